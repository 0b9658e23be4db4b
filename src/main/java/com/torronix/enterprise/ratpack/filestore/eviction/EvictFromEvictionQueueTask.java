/*
 * Drains the shared eviction queue once per scheduling interval, evicting one queued key at a time
 * while the run's time budget, cancellation state and current config allow it. Each eviction is
 * chained to the next through flatOp, so evictions within a run never overlap. Counts of evicted
 * and failed keys are kept per run in an EvictionStatistics and logged at debug level only when
 * something happened.
 */
package com.torronix.enterprise.ratpack.filestore.eviction;

import com.torronix.enterprise.ratpack.filestore.FileStoreConfig;
import com.torronix.enterprise.ratpack.filestore.FileStore;
import com.torronix.enterprise.ratpack.filestore.cache.EvictionListener;
import com.torronix.enterprise.ratpack.filestore.e.CacheEntry;
import com.torronix.enterprise.ratpack.filestore.e.CacheKey;
import com.torronix.enterprise.ratpack.filestore.e.OptionalEntry;
import com.torronix.ratpack.cancellation.CancellationToken;
import com.torronix.ratpack.scheduling.periodic.PeriodicTask;

import java.time.Clock;
import java.time.Duration;
import java.time.Instant;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.exec.ExecController;
import ratpack.exec.Operation;

/**
 * Evicts items from eviction queue that are too old.
 */
@Singleton
final class EvictFromEvictionQueueTask extends PeriodicTask implements EvictionComponent {

    private static final Logger logger = LoggerFactory.getLogger(EvictFromEvictionQueueTask.class);

    private final FileStore store;
    private final EvictionConfigProvider configRef;
    private final EvictionListener listener;
    private final EvictionQueue evictionQueue;
    private final Duration maxDuration;
    private final Clock clock;

    @Inject
    EvictFromEvictionQueueTask(
        ExecController execController,
        FileStore store,
        FileStoreConfig storeConfig,
        EvictionConfigProvider configRef,
        EvictionListener listener,
        EvictionQueue evictionQueue,
        Clock clock
    ) {
        super("EvictFromEvictionQueueTask", execController, storeConfig.getSchedulingInterval());
        this.store = store;
        this.listener = listener;
        this.evictionQueue = evictionQueue;
        // The maximum evict duration bounds how long one run may spend draining the queue.
        this.maxDuration = storeConfig.getMaxEvictDuration();
        this.configRef = configRef;
        this.clock = clock;
    }

    @Override
    protected void execute() throws Exception {
        evictFromQueue(this::isCancelled).then();
    }

    Operation evictFromQueue(CancellationToken cancellationToken) {
        // The starting queue size is used only for the log; keys enqueued while the run is in
        // progress are still polled.
        EvictionStatistics statistics = new EvictionStatistics(evictionQueue.size());
        // The deadline is fixed once per run. For example, a 5 s max duration starting at t=0
        // gives t=5 s, and because it is checked before each poll, an eviction begun at t=4.9 s
        // runs to completion and the run ends after it.
        Instant stopWhenTimeReached = clock.instant().plus(maxDuration);
        return evictWhile(cancellationToken, statistics, stopWhenTimeReached)
            .promise().timeResult((result, duration) -> {
                // A run that polled nothing, or only discarded keys, leaves both counts at zero
                // and logs nothing.
                if (!statistics.isUnchanged() && logger.isDebugEnabled()) {
                    logger.debug(
                        "Evicted {} entries due to age in {} ms ({} evictions failed, queue: at start {} entries, at end {} entries)",
                        statistics.evictedCount,
                        duration.toMillis(),
                        statistics.failedCount,
                        statistics.initialQueueSize,
                        evictionQueue.size()
                    );
                }
            }).operation();
    }

    private Operation evictWhile(CancellationToken cancellationToken, EvictionStatistics statistics, Instant stopWhenTimeReached) {
        // Checking before polling means no key is taken off the queue and then lost because the
        // run is stopping.
        if (cancellationToken.isCancelled() || clock.instant().isAfter(stopWhenTimeReached)) {
            return Operation.noop();
        }
        CacheKey storeKey = evictionQueue.poll();
        if (storeKey == null) {
            return Operation.noop();
        }

        // A key the current config does not match is dropped, and the run also ends there; any
        // remaining keys wait for the next interval.
        if (configRef.config().matches(storeKey)) {
            return store.evict(storeKey)
                .flatOp(result -> {
                    // An empty result is counted as failed, and only a present entry is passed to
                    // the listener with its key and size.
                    if (result.isPresent()) {
                        CacheEntry entry = result.get();
                        listener.onEntryAdded(entry.key(), entry.size());
                    }
                    statistics.recordResult(result);
                    // Moves on to the next key only after this eviction has finished.
                    return evictWhile(cancellationToken, statistics, stopWhenTimeReached);
                });
        } else {
            // Discard the key
            return Operation.noop();
        }
    }

    /**
     * Holds the counters for a single run; a new instance is created per run and updated only by
     * that run's chain of evictions.
     */
    static class EvictionStatistics {
        final long initialQueueSize;
        long evictedCount;
        long failedCount;

        EvictionStatistics(long initialQueueSize) {
            this.initialQueueSize = initialQueueSize;
        }

        void recordResult(OptionalEntry result) {
            if (result.isPresent()) {
                evictedCount++;
            } else {
                failedCount++;
            }
        }

        boolean isUnchanged() {
            return evictedCount == 0 && failedCount == 0;
        }
    }
}
