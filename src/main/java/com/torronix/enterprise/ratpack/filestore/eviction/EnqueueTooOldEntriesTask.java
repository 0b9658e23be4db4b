/*
 * Periodically scans the store listing for entries whose creation time is past the configured
 * max-age, and puts their keys on the shared eviction queue that EvictFromEvictionQueueTask
 * drains. A run is skipped unless a max-age is configured and the queue is already empty. Each
 * listed entry is looked up again by key and its metadata read before deciding. A counter records
 * how many keys were queued, for the log line at the end of the run.
 */
package com.torronix.enterprise.ratpack.filestore.eviction;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.enterprise.ratpack.filestore.FileStore;
import com.torronix.enterprise.ratpack.filestore.EntryExpiry;
import com.torronix.enterprise.ratpack.filestore.FileStoreConfig;
import com.torronix.enterprise.ratpack.filestore.e.CacheEntry;
import com.torronix.ratpack.support.OperationLoop;
import com.torronix.ratpack.cancellation.CancellationToken;
import com.torronix.ratpack.scheduling.periodic.PeriodicTask;

import java.time.Clock;
import java.time.Instant;

import org.apache.commons.lang3.mutable.MutableLong;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.exec.ExecController;
import ratpack.exec.Operation;
import ratpack.exec.Promise;

/**
 * Searches for entries that have exceeded their max-age and enqueues the found ones for eviction.
 */
@Singleton
class EnqueueTooOldEntriesTask extends PeriodicTask implements EvictionComponent {

    private static final Logger logger = LoggerFactory.getLogger(EnqueueTooOldEntriesTask.class);

    private final FileStore store;
    private final EvictionConfigProvider configRef;
    private final EvictionQueue evictionQueue;
    private final Clock clock;

    @Inject
    EnqueueTooOldEntriesTask(
        ExecController execController,
        FileStore store,
        FileStoreConfig storeConfig,
        EvictionConfigProvider managerConfigRef,
        EvictionQueue evictionQueue,
        Clock clock
    ) {
        // The store is scanned for too-old entries once per enqueue-evictions interval.
        super("EnqueueTooOldEntriesForEvictionTask", execController, storeConfig.getEnqueueEvictionsInterval());
        this.store = store;
        this.configRef = managerConfigRef;
        this.evictionQueue = evictionQueue;
        this.clock = clock;
    }

    @Override
    protected void execute() {
        // Requiring an empty queue keeps a new scan from queuing keys again while the keys from an
        // earlier scan are still waiting to be evicted.
        if (isEnabled()) {
            // The operation is lazy, and then() is what starts it; the task's isCancelled serves
            // as the cancellation token for the scan.
            enqueueTooOldEntries(this::isCancelled).then();
        }
    }

    private boolean isEnabled() {
        return configRef.config().getMaxEntryAge().isPresent() && evictionQueue.isEmpty();
    }

    Operation enqueueTooOldEntries(CancellationToken cancellationToken) {
        // A MutableLong is used because the lambdas below can capture only effectively final
        // variables; the log lines read it after the loop ends.
        MutableLong counter = new MutableLong();
        return store.getListing()
            .nextOp(storeListing ->
                OperationLoop.ofEach(cancellationToken, storeListing.entries, entry ->
                    isEntryTooOld(entry).operation(should -> {
                        if (should) {
                            counter.increment();
                            evictionQueue.enqueue(entry.key());
                        }
                    })
                ).toOperation()
            ).timeResult((result, duration) -> {
                // Both branches log the count reached so far, so on failure the message shows how
                // many keys were queued before the error.
                if (result.isSuccess()) {
                    logger.debug("Finished scheduling of {} entries for eviction in {} ms", counter, duration.toMillis());
                } else {
                    logger.warn("Finished scheduling of {} entries for eviction in {} ms with error:", counter, duration.toMillis(), result.getThrowable());
                }
            }).operation();
    }

    private Promise<Boolean> isEntryTooOld(CacheEntry entry) {
        // The entry is re-read by key because the listing may be older than the store's current
        // contents; a key removed since the listing was taken yields a not-found result.
        return store.read(entry.key(), lookupResult -> {
            if (lookupResult.isFound()) {
                return lookupResult.entry().fetchMetadata()
                    .map(metadata -> isOlderThanMaxAge(metadata.creationTime))
                    .mapError(e -> {
                        logger.warn("Failed to determine if entry with store key {} has exceeded max-age:", entry.key(), e);
                        return false;
                    });
            } else {
                // entry is no longer in the store, skip it
                return Promise.value(false);
            }
        });
    }

    private boolean isOlderThanMaxAge(Instant creationTime) {
        // The config is read again here rather than captured once at the start of the scan, so a
        // max-age change made during a scan applies to the remaining entries.
        return EntryExpiry.isExpired(creationTime, configRef.config().getMaxEntryAge(), clock);
    }

}
