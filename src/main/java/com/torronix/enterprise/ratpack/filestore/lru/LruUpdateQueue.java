/*
 * Buffers LRU updates in a concurrent queue, so callers on any thread can record access and
 * removal without touching the list. The buffered updates are applied in the order they were
 * recorded, and only when evictLeastRecent or listKeys runs. A throttle of size one lets only one
 * such run use the unsynchronized LruList at a time.
 */
package com.torronix.enterprise.ratpack.filestore.lru;

import com.torronix.enterprise.ratpack.filestore.e.CacheKey;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Predicate;

import ratpack.exec.Promise;
import ratpack.exec.Throttle;
import ratpack.func.Factory;

/**
 * Tracks entry access in LRU order. The exposed methods are all lock-free.
 */
public final class LruUpdateQueue {

    private final LruList lru;
    private final Queue<Runnable> pending = new ConcurrentLinkedQueue<>();
    private final Throttle throttle = Throttle.ofSize(1);

    public LruUpdateQueue(List<CacheKey> keysOldestToNewest) {
        this.lru = new LruList(keysOldestToNewest);
    }

    public void recordAccess(CacheKey key) {
        // Not applied yet; the touch takes effect at the next throttled call.
        pending.add(() -> lru.touch(key));
    }

    public void recordRemoval(CacheKey key) {
        pending.add(() -> lru.remove(key));
    }

    /**
     * Evicts the least recently used entry accepted by the given predicate.
     */
    public Promise<CacheKey> evictLeastRecent(Predicate<? super CacheKey> evictable) {
        // The promise yields null when no key in the list passes the predicate.
        return runThrottled(() -> lru.evict(evictable));
    }

    /**
     * Keys in LRU order.
     */
    public Promise<List<CacheKey>> listKeys() {
        return runThrottled(lru::keys);
    }

    private <T> Promise<T> runThrottled(Factory<T> factory) {
        return Promise.sync(() -> {
            drainPending();
            return factory.create();
        }).throttled(throttle);
    }

    private void drainPending() {
        Runnable op;
        while ((op = pending.poll()) != null) {
            op.run();
        }
    }

}
