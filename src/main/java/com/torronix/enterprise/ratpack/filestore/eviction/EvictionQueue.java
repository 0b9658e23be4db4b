package com.torronix.enterprise.ratpack.filestore.eviction;

import com.torronix.enterprise.ratpack.filestore.e.CacheKey;
import com.torronix.nullability.Nullable;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.inject.Singleton;

/**
 * Unbounded FIFO of store keys shared between the enqueue and evict tasks. ConcurrentLinkedQueue
 * allows concurrent add and poll without locking, allows duplicates, returns null from poll when
 * empty, and computes size by traversal.
 */
@Singleton
final class EvictionQueue {

    private final Queue<CacheKey> queue = new ConcurrentLinkedQueue<>();

    public boolean isEmpty() {
        return queue.isEmpty();
    }

    @Nullable
    public CacheKey poll() {
        return queue.poll();
    }

    public int size() {
        return queue.size();
    }

    public void enqueue(CacheKey storeKey) {
        queue.add(storeKey);
    }

}
