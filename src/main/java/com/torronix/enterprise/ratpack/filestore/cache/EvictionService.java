/*
 * Runs eviction over a FileStore and reports each removal to an EvictionListener. The active
 * EvictionConfig lives in a volatile field that setConfig replaces and logs, and getConfig returns
 * it. evictToTarget takes the store's listing and evicts its entries one after another, summing
 * evicted bytes and count. It then reports the totals with the elapsed time from the injected
 * Clock. evictKey removes one key and notifies the listener only when the store returned an entry.
 */
package com.torronix.enterprise.ratpack.filestore.cache;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.enterprise.ratpack.filestore.FileStore;
import com.torronix.enterprise.ratpack.filestore.e.CacheEntry;
import com.torronix.enterprise.ratpack.filestore.e.CacheKey;
import com.torronix.enterprise.ratpack.filestore.e.CatalogSize;
import com.torronix.enterprise.ratpack.filestore.e.OptionalEntry;
import com.torronix.enterprise.ratpack.filestore.eviction.EvictionComponent;
import com.torronix.enterprise.ratpack.filestore.eviction.StorageStateProvider;
import com.torronix.ratpack.shutdown.ExecutionTrackerHandle;

import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.util.Iterator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.exec.Operation;
import ratpack.exec.Promise;
import ratpack.func.Action;
import ratpack.service.DependsOn;

@Singleton
@DependsOn(EvictionComponent.class)
final class EvictionService implements EvictionController, ExecutionTrackerHandle {

    private static final Logger LOG = LoggerFactory.getLogger(EvictionService.class);

    private final FileStore store;
    private final EvictionListener listener;
    private final StorageStateProvider storageStateRef;
    private final Clock clock;

    /**
     * Volatile, so a config set on one thread is seen by later reads on other threads; it starts
     * from EvictionConfig.defaults.
     */
    private volatile EvictionConfig config = EvictionConfig.defaults();

    @Inject
    EvictionService(FileStore store, EvictionListener listener, Clock clock, StorageStateProvider storageStateRef) {
        this.store = store;
        this.listener = listener;
        this.clock = clock;
        this.storageStateRef = storageStateRef;
    }

    @Override
    public CatalogSize currentStore() {
        return store.getStats();
    }

    @Override
    public FileStoreManagerConfig getStorageState() {
        return storageStateRef.storageState();
    }

    @Override
    public void setConfig(EvictionConfig config) {
        this.config = config;
        // Absent optional sizes are logged as null.
        LOG.info("Target size set to {}, free space buffer size set to {}, incoming buffer entry size set to {}",
            config.getTargetSize().orElse(null), config.getFreeSpaceBufferSize(), config.getIncomingBufferEntrySize().orElse(null));
        config.getMaxEntryAge()
            .ifPresentOrElse(maxAge -> LOG.info("Enabled age based eviction with max age set to {}", maxAge),
                () -> LOG.info("Disabled age based eviction"));
    }

    @Override
    public EvictionConfig getConfig() {
        return config;
    }

    @Override
    public Operation evictToTarget() {
        // flatten defers the body, so the start time and onReset happen when the operation runs,
        // not when this method is called.
        return Operation.flatten(() -> {
            Instant start = clock.instant();
            listener.onReset();

            return store.getListing().nextOp(listing -> {
                // Sums the size and count of the entries the store actually evicted, and reports
                // each one to the listener with FULL scope.
                class EvictionCollector implements Action<CacheEntry> {
                    private long bytes;
                    private long count;

                    public void record(CacheEntry storeEntry) {
                        listener.onEntryRemoved(storeEntry.key(), storeEntry.size(), EvictionListener.EvictionScope.FULL);
                        bytes += storeEntry.size();
                        count += 1;
                    }

                    @Override
                    public void execute(CacheEntry c) throws Exception {
                        record(c);
                    }
                }

                EvictionCollector collector = new EvictionCollector();

                return Operation.of(() -> evictEntries(listing.entries.iterator(), collector))
                    .next(() -> listener.onAgeLimitChanged(collector.count, collector.bytes, Duration.between(start, clock.instant())));
            }).operation();
        });

    }

    @Override
    public Promise<OptionalEntry> evictKey(CacheKey key) {
        return store
            .evict(key)
            .next(result -> {
                // Only an entry the store returned is reported, with SINGLE scope.
                if (result.isPresent()) {
                    listener.onEntryRemoved(key, result.get().size(), EvictionListener.EvictionScope.SINGLE);
                }
            });
    }

    /**
     * Evicts one key at a time, because the next call starts only from the previous eviction's
     * then callback, so evictions in this chain never overlap. Keys whose eviction yields nothing
     * are skipped and not counted. For example, with three listed entries where the second returns
     * empty, the collector ends with count 2 and the bytes of the first and third.
     */
    private void evictEntries(Iterator<CacheEntry> entries, Action<? super CacheEntry> onEvict) {
        if (entries.hasNext()) {
            store.evict(entries.next().key()).then(result -> {
                if (result.isPresent()) {
                    onEvict.execute(result.get());
                }
                evictEntries(entries, onEvict);
            });
        }
    }

}
