/*
 * Once per scheduling interval, compares the store's byte size with the usable target (the
 * effective target minus the incoming buffer) and, while the store is over it, evicts one entry at
 * a time through store.evictIf. After every eviction the storage state and store stats are read
 * again, so the stop condition follows live values. The loop ends on cancellation, when the target
 * is met, when the store is empty, or when no entry passing the config's filter could be evicted.
 * Evicted entries are collected in a list for a summary debug log.
 */
package com.torronix.enterprise.ratpack.filestore.eviction;

import com.torronix.enterprise.ratpack.filestore.FileStoreConfig;
import com.torronix.enterprise.ratpack.filestore.FileStore;
import com.torronix.enterprise.ratpack.filestore.cache.EvictionListener;
import com.torronix.enterprise.ratpack.filestore.cache.FileStoreManagerConfig;
import com.torronix.enterprise.ratpack.filestore.e.CacheEntry;
import com.torronix.enterprise.ratpack.filestore.e.CatalogSize;
import com.torronix.enterprise.ratpack.filestore.e.OptionalEntry;
import com.torronix.ratpack.cancellation.CancellationToken;
import com.torronix.ratpack.scheduling.periodic.PeriodicTask;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.exec.ExecController;
import ratpack.exec.Operation;
import ratpack.exec.Promise;
import ratpack.service.DependsOn;

/**
 * Evicts least recently used entries until the size of the store is below the usable target size.
 */
@Singleton
@DependsOn(StorageStateMonitor.class)
public final class MaintainSizeTask extends PeriodicTask implements EvictionComponent {

    private static final Logger logger = LoggerFactory.getLogger(MaintainSizeTask.class);

    private final FileStore store;
    private final EvictionListener listener;
    private final EvictionConfigProvider configRef;
    private final StorageStateProvider storageStateRef;

    @Inject
    MaintainSizeTask(
        ExecController execController,
        FileStoreConfig storeConfig,
        FileStore store,
        EvictionListener listener,
        EvictionConfigProvider configRef,
        StorageStateProvider storageStateRef
    ) {
        // Size is checked once per scheduling interval.
        super("MaintainSizeTask", execController, storeConfig.getSchedulingInterval());
        this.store = store;
        this.listener = listener;
        this.configRef = configRef;
        this.storageStateRef = storageStateRef;
    }

    @Override
    protected void execute() throws Exception {
        evictToTargetSize(this::isCancelled).then();
    }

    /**
     * Checks before evicting anything, so a run where the store is already within target returns
     * without logging.
     */
    Operation evictToTargetSize(CancellationToken cancellationToken) {
        if (cancellationToken.isCancelled()) {
            return Operation.noop();
        }

        // Be careful to capture values from storageState only _once_ per loop
        FileStoreManagerConfig storageState = storageStateRef.storageState();
        long effectiveTargetSize = storageState.getEffectiveTargetSize().bytes();
        long incomingBufferSize = storageState.getIncomingBufferSize().bytes();
        // For example, an effective target of 10 GB with a 1 GB incoming buffer gives 9 GB usable,
        // so a 9.5 GB store triggers eviction. If the buffer exceeds the effective target, usable
        // is negative and can never reach the size check, so eviction runs until the store is
        // empty or nothing is evictable.
        long usableTargetSize = effectiveTargetSize - incomingBufferSize;
        CatalogSize catalogSize = store.getStats();

        if (usableTargetSize >= catalogSize.bytes()) {
            return Operation.noop();
        }

        logger.debug("Starting eviction from {} bytes to {}", catalogSize.bytes(), usableTargetSize);
        List<CacheEntry> evicted = new ArrayList<>();
        // The effective target is passed in only so later steps can detect and log a change in it.
        return evictLoop(cancellationToken, evicted, effectiveTargetSize)
            .promise().timeResult((result, duration) -> {
                // The summary is logged only on success, and only if at least one entry was
                // evicted; the evicted bytes are summed from the collected entries.
                if (result.isSuccess() && !evicted.isEmpty() && logger.isDebugEnabled()) {
                    long bytesEvicted = evicted.stream().mapToLong(CacheEntry::size).sum();
                    logger.debug(
                        "Finished eviction of {} entries and {} bytes in {}ms",
                        evicted.size(),
                        bytesEvicted,
                        duration.toMillis()
                    );
                }
            }).operation();
    }

    /**
     * Each pass evicts first and then decides whether to continue, so the loop body always
     * performs at least one eviction attempt.
     */
    private Operation evictLoop(CancellationToken cancellationToken, List<CacheEntry> entries, long previousEffectiveTargetSize) {
        return evictLeastRecentlyUsed(entries)
            .flatOp(evictionResult -> evictStep(cancellationToken, entries, previousEffectiveTargetSize, evictionResult));
    }

    private Operation evictStep(CancellationToken cancellationToken, List<CacheEntry> entries, long previousEffectiveTargetSize, OptionalEntry evictionResult) {
        if (cancellationToken.isCancelled()) {
            return Operation.noop();
        }

        // Be careful to capture values from storageState only _once_ per loop
        FileStoreManagerConfig storageState = storageStateRef.storageState();
        long effectiveTargetSize = storageState.getEffectiveTargetSize().bytes();
        // A changed target does not restart or stop the loop; the new value is used for this
        // step's check and carried forward.
        if (effectiveTargetSize != previousEffectiveTargetSize) {
            // Log changes in effective target size during eviction
            logger.info("Effective target size changed from {} to {} during eviction", previousEffectiveTargetSize, effectiveTargetSize);
        }

        long incomingBufferSize = storageState.getIncomingBufferSize().bytes();
        long usableTargetSize = effectiveTargetSize - incomingBufferSize;
        CatalogSize catalogSize = store.getStats();
        if (usableTargetSize >= catalogSize.bytes()) {
            logger.debug("Usable target size of {} satisfied", usableTargetSize);
            return Operation.noop();
        }

        // Guards against a size figure that stays over target with no items left, which would
        // otherwise repeat futile eviction attempts.
        if (catalogSize.items() == 0) {
            logger.warn("Store is over target size but is empty");
            return Operation.noop();
        }

        // This check comes after the target check, so a final attempt that found nothing still
        // ends with the "satisfied" message if the size is already within target.
        if (!evictionResult.isPresent()) {
            // we couldn't find an evictable entry at the last eviction attempt, so stop trying
            logger.warn("Could not find evictable entry, aborting with current size of {}", catalogSize.bytes());
            return Operation.noop();
        }

        // Carries the effective target just read, so the next step compares against it.
        return evictLoop(cancellationToken, entries, effectiveTargetSize);
    }

    /**
     * Evicts at most one entry that passes the current config's entry filter; any evicted entry is
     * reported to the listener and appended to the run's list.
     */
    private Promise<OptionalEntry> evictLeastRecentlyUsed(List<CacheEntry> entries) {
        return store.evictIf(configRef.config().getEntryFilter())
            .next(evictionResult -> {
                if (evictionResult.isPresent()) {
                    CacheEntry entry = evictionResult.get();
                    logger.debug("Evicted least recently used {}", entry);
                    listener.onEntryAdded(entry.key(), entry.size());
                    entries.add(entry);
                }
            });
    }

}
