/*
 * Periodically measures the file store's catalog size and free space, turns them into a storage
 * state with effective, maximum and incoming buffer sizes, keeps that state for synchronous
 * readers and dispatches it to event listeners. Each run re-reads the eviction config and catalog
 * stats and gets free space from a configured maximum storage size or from the store's summary.
 * Static helpers then compute the sizes. The state is classified into one of three notable kinds,
 * and a log line is written only when the kind changes or the size change reaches the tolerance.
 * storageState fails until the first run has published.
 */
package com.torronix.enterprise.ratpack.filestore.eviction;

import com.google.common.annotations.VisibleForTesting;
import com.torronix.enterprise.ratpack.filestore.FileStore;
import com.torronix.enterprise.ratpack.filestore.FileStoreConfig;
import com.torronix.enterprise.ratpack.filestore.cache.EvictionConfig;
import com.torronix.enterprise.ratpack.filestore.cache.FileStoreEventListener;
import com.torronix.enterprise.ratpack.filestore.cache.FileStoreManagerConfig;
import com.torronix.enterprise.ratpack.filestore.e.CatalogSize;
import com.torronix.enterprise.util.Checks;
import com.torronix.enterprise.util.lang.ByteSizeMath;
import com.torronix.enterprise.util.lang.UnknownValueException;
import com.torronix.enterprise.util.size.ByteSize;
import com.torronix.enterprise.value.ValueType;
import com.torronix.nullability.Nullable;
import com.torronix.ratpack.event.EventDispatcher;
import com.torronix.ratpack.cancellation.CancellationToken;
import com.torronix.ratpack.scheduling.periodic.PeriodicTask;
import com.torronix.ratpack.scheduling.periodic.PeriodicTaskOptions;

import java.util.Objects;
import java.util.Optional;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.exec.ExecController;
import ratpack.exec.Operation;
import ratpack.exec.Promise;

/**
 * Periodical monitor of the storage state, which includes asking the file store for the catalog size
 * and the disk space availability. Then a calculation of the storage state is executed and the state
 * is propagated via the event dispatcher.
 */
@Singleton
@VisibleForTesting
public final class StorageStateMonitor extends PeriodicTask implements EvictionComponent, StorageStateProvider {

    private static final Logger logger = LoggerFactory.getLogger(StorageStateMonitor.class);

    private final FileStore fileStore;
    private final EventDispatcher eventDispatcher;
    private final EvictionConfigProvider configSource;
    private final ByteSize tolerance;
    /**
     * Multiplied by the configured entry size to get the incoming buffer size; read once at
     * construction.
     */
    private final int incomingBufferEntryCount;

    /**
     * Null until the first publishState run; volatile because storageState may read it from
     * threads other than the one running the task.
     */
    @Nullable
    private volatile PreviousState lastState;

    /**
     * Pairs the most recent raw state with the last reported notable state; the two can come from
     * different runs when a change was below the tolerance.
     */
    private static final class PreviousState {

        private final FileStoreManagerConfig state;
        private final NotableState<?> notableState;

        PreviousState(FileStoreManagerConfig state, NotableState<?> notableState) {
            this.state = state;
            this.notableState = notableState;
        }

    }

    @Inject
    StorageStateMonitor(
        ExecController execController,
        FileStoreConfig storeConfig,
        FileStore fileStore,
        EventDispatcher eventDispatcher,
        EvictionConfigProvider configSource
    ) {
        // The tolerance and incoming entry count are captured once here, while the eviction config
        // is re-read on every run, so only the latter picks up later changes.
        super("MonitorFileStoreStorageStateTask", execController, storeConfig.getSchedulingInterval(), PeriodicTaskOptions.ExecutionMode.INLINE);
        this.fileStore = fileStore;
        this.eventDispatcher = eventDispatcher;
        this.configSource = configSource;
        this.tolerance = storeConfig.getTargetSizeReductionDeltaLogThreshold();
        // Changes in the effective target smaller than this threshold are treated as noise and are
        // not reported.
        this.incomingBufferEntryCount = storeConfig.getIncomingBufferEntryCount();
    }

    @Override
    public FileStoreManagerConfig storageState() {
        // Throws NullPointerException if called before the first run has stored a state.
        return Objects.requireNonNull(lastState).state;
    }

    @Override
    protected void execute() throws Exception {
        // The cancellation token is backed by isStopped, so stopping the task is visible to the
        // event dispatch through that token; then() starts the operation.
        createOperation(this::isStopped).then();
    }

    @VisibleForTesting
    public Operation createOperation(CancellationToken cancellationToken) {
        // Read once per run so every size in one state comes from the same config snapshot.
        EvictionConfig config = configSource.config();

        // This single catalog reading feeds both the free-space derivation and currentSize,
        // keeping them consistent within a run.
        CatalogSize catalogSize = fileStore.getStats();
        return resolveRequestedSize(config, catalogSize).flatOp(freeSpace -> {
            FileStoreManagerConfig state =
                computeState(
                    config.getTargetSize(),
                    config.getFreeSpaceBufferSize(),
                    ByteSize.ofBytes(catalogSize.bytes()),
                    freeSpace,
                    incomingBufferEntryCount,
                    config.getIncomingBufferEntrySize()
                );
            return publishState(cancellationToken, state);
        });
    }

    /**
     * Yields free space. With a maximum storage size it is that maximum minus the catalog bytes,
     * e.g. a 20 GB maximum and 15 GB catalog give 5 GB. Without one, the store's summary promise
     * is used.
     */
    private Promise<ByteSize> resolveRequestedSize(EvictionConfig config, CatalogSize catalogSize) {
        return config.getMaxStorageSize().isPresent()
            ? Promise.value(config.getMaxStorageSize().get().minus(ByteSize.ofBytes(catalogSize.bytes())))
            : fileStore.getSummary();
    }

    /**
     * Combines the three size calculations with the raw inputs into one immutable state value.
     */
    private static FileStoreManagerConfig computeState(
        Optional<ByteSize> requestedTargetSizeOpt,
        ByteSize requestedFreeSpaceBufferSize,
        ByteSize currentSize,
        ByteSize freeSpaceSize,
        int incomingBufferEntryCount,
        Optional<ByteSize> incomingBufferEntrySize
    ) {
        ByteSize effectiveTargetSize = calculateEffectiveTargetSize(
            requestedTargetSizeOpt,
            requestedFreeSpaceBufferSize,
            currentSize,
            freeSpaceSize
        );

        ByteSize maximumTargetSize = calculateMaximumTargetSize(
            requestedFreeSpaceBufferSize,
            currentSize,
            freeSpaceSize
        );

        ByteSize incomingBufferSize = calculateIncomingBufferSize(
            incomingBufferEntryCount,
            incomingBufferEntrySize
        );

        return ValueType.build(FileStoreManagerConfig.class, builder ->
            builder
                .effectiveTargetSize(effectiveTargetSize)
                .maximumTargetSize(maximumTargetSize)
                .requestedTargetSize(requestedTargetSizeOpt)
                .requestedFreeSpaceBufferSize(requestedFreeSpaceBufferSize)
                .currentSize(currentSize)
                .freeSpaceSize(freeSpaceSize)
                .incomingBufferSize(incomingBufferSize)
        );
    }

    @VisibleForTesting
    static ByteSize calculateEffectiveTargetSize(
        Optional<ByteSize> requestedTargetSizeOpt,
        ByteSize requestedFreeSpaceBufferSize,
        ByteSize currentSize,
        ByteSize freeBytes
    ) {
        logger.debug(
            "Calculating effective target size (requestedTarget: {}, requestedFreeSpaceBuffer: {}, currentSize: {}, freeBytes: {})",
            requestedTargetSizeOpt, requestedFreeSpaceBufferSize, currentSize, freeBytes
        );
        // A requested target of zero short-circuits before any free-space math, so it yields zero
        // even when space is plentiful.
        if (requestedTargetSizeOpt.map(ByteSize::isZero).orElse(false)) {
            logger.debug("Using requested size of zero");
            return ByteSize.ZERO;
        }
        // Example: current 5 GB, free 4 GB, buffer 2 GB gives usable 2 GB and a maximum potential
        // catalog of 7 GB.
        ByteSize usableFreeSpaceSize = freeBytes.minus(requestedFreeSpaceBufferSize);
        ByteSize maximumPotentialCatalogSize = currentSize.plus(usableFreeSpaceSize);

        // Happens when free space is below the buffer by more than the current catalog size, e.g.
        // current 0, free 1 GB, buffer 2 GB gives -1 GB.
        if (ByteSizeMath.isLessThan(maximumPotentialCatalogSize, ByteSize.ZERO)) {
            logger.debug(
                "The calculated effective target size of {} is negative. " +
                    "Using 0 instead in order to maintain the free space buffer.",
                maximumPotentialCatalogSize
            );
            return ByteSize.ZERO;
        }

        // Without a requested target the catalog may grow to fill everything but the buffer.
        if (requestedTargetSizeOpt.isEmpty()) {
            logger.debug("Using maximum potential size of {} due to no requested target size", maximumPotentialCatalogSize);
            return maximumPotentialCatalogSize;
        }

        ByteSize requestedTargetSize = requestedTargetSizeOpt.get();

        // With a 7 GB maximum potential, a 10 GB request is cut to 7 GB while a 6 GB request is
        // kept. On equality both branches return the same value.
        if (ByteSizeMath.isLessThanOrEqualTo(maximumPotentialCatalogSize, requestedTargetSize)) {
            logger.debug("Reducing target size to {} from requested {} to maintain free space", maximumPotentialCatalogSize, requestedTargetSize);
            return maximumPotentialCatalogSize;
        }

        logger.debug("Using requested target size of {}, with maximum potential size of {}", requestedTargetSize, maximumPotentialCatalogSize);
        return requestedTargetSize;
    }

    @VisibleForTesting
    static ByteSize calculateMaximumTargetSize(
        ByteSize requestedFreeSpaceBufferSize,
        ByteSize currentSize,
        ByteSize freeBytes
    ) {
        logger.debug(
            "Calculating maximum target size (requestedFreeSpaceBuffer: {}, currentSize: {}, freeBytes: {})",
            requestedFreeSpaceBufferSize, currentSize, freeBytes
        );
        // Same formula as the effective target but ignoring any requested target, so the result is
        // never below the effective target size.
        ByteSize usableFreeSpaceSize = freeBytes.minus(requestedFreeSpaceBufferSize);
        ByteSize maximumPotentialCatalogSize = currentSize.plus(usableFreeSpaceSize);

        if (ByteSizeMath.isLessThan(maximumPotentialCatalogSize, ByteSize.ZERO)) {
            logger.debug(
                "The calculated maximum target size of {} is negative. " +
                    "Using 0 instead in order to maintain the free space buffer.",
                maximumPotentialCatalogSize
            );
            return ByteSize.ZERO;
        }

        return maximumPotentialCatalogSize;
    }

    @VisibleForTesting
    static ByteSize calculateIncomingBufferSize(
        int incomingBufferEntryCount,
        Optional<ByteSize> incomingBufferEntrySize
    ) {
        logger.debug(
            "Calculating incoming buffer size (incomingBufferEntryCount: {}, incomingBufferEntrySize: {})",
            incomingBufferEntryCount, incomingBufferEntrySize
        );
        // Only logs; the expression below already gives zero for a zero count or zero entry size.
        if (incomingBufferEntrySize.map(ByteSize::isZero).orElse(false) || incomingBufferEntryCount == 0) {
            logger.debug("Using requested incoming buffer size of zero");
        }
        // Example: 3 entries of 64 MB give 192 MB; an absent entry size gives zero whatever the
        // count.
        return incomingBufferEntrySize
            .map(it -> it.multipliedBy(incomingBufferEntryCount))
            .orElse(ByteSize.ZERO);
    }

    private Operation publishState(CancellationToken cancellationToken, FileStoreManagerConfig rawState) {
        // flatten defers reading and writing lastState until the operation runs, not when
        // createOperation builds it.
        return Operation.flatten(() -> {
            PreviousState previousState = lastState;
            NotableState<? extends NotableState<?>> nextNotableState = resolveNotableState(
                previousState == null ? null : previousState.notableState,
                classifyState(rawState)
            );

            // The latest raw state is stored even when the previous notable state is kept.
            // storageState therefore sees current sizes while comparisons stay anchored to the
            // last reported state. It is written before dispatch, so listeners calling
            // storageState see this run's state.
            lastState = new PreviousState(rawState, nextNotableState);
            // An event is dispatched on every run; the tolerance only governs logging.
            return eventDispatcher.dispatch(cancellationToken, new FileStoreEventListener(rawState));
        });
    }

    /**
     * The self-type limits isSignificantChange to comparing two states of the same kind;
     * resolveNotableState guarantees that with its class check before casting.
     */
    private static abstract class NotableState<SELF extends NotableState<SELF>> {

        abstract void report();

        abstract boolean isSignificantChange(SELF that);

    }

    /**
     * Non-static so it can read the enclosing monitor's tolerance. Used when a requested target
     * exists but the effective target differs from it.
     */
    private final class ReducedTargetState extends NotableState<ReducedTargetState> {

        private final FileStoreManagerConfig state;

        ReducedTargetState(FileStoreManagerConfig state) {
            Checks.checkArgument(state.getRequestedTargetSize().isPresent(), () -> "must have requested size to be reduced");
            this.state = state;
        }

        @Override
        boolean isSignificantChange(ReducedTargetState that) {
            // As called from resolveNotableState, that is the previously reported state and this
            // is the new one.
            long thatEffectiveSize = that.state.getEffectiveTargetSize().bytes();
            long thisEffectiveSize = this.state.getEffectiveTargetSize().bytes();

            // A drop to zero is always reported, even when below the tolerance, e.g. 50 MB to 0
            // with a 100 MB tolerance.
            if (thatEffectiveSize != 0 && thisEffectiveSize == 0) {
                return true;
            } else {
                ByteSize delta = ByteSize.ofBytes(Math.abs(thatEffectiveSize - thisEffectiveSize));
                // With a 100 MB tolerance, 5 GB to 4.95 GB is not reported. Since the 5 GB state
                // is kept, a later 4.85 GB is measured against 5 GB and is reported.
                return ByteSizeMath.isGreaterThanOrEqualTo(delta, tolerance);
            }
        }

        @Override
        void report() {
            logger.warn(
                "Using reduced target cache size of {} (requested size: {}, requested free space buffer: {}, free space: {})",
                state.getEffectiveTargetSize(),
                state.getRequestedTargetSize().orElseThrow(),
                state.getRequestedFreeSpaceBufferSize(),
                state.getFreeSpaceSize()
            );
        }

    }

    /**
     * Static because it does not use the tolerance; used when the effective target equals the
     * requested one.
     */
    private static final class RequestedTargetState extends NotableState<RequestedTargetState> {

        private final FileStoreManagerConfig state;

        private RequestedTargetState(FileStoreManagerConfig state) {
            Checks.checkArgument(state.getRequestedTargetSize().isPresent(), () -> "must have requested size to be reduced");
            this.state = state;
        }

        @Override
        boolean isSignificantChange(RequestedTargetState that) {
            // Only a change in the requested size counts; free-space swings are not reported while
            // the request is still met.
            return !that.state.getRequestedTargetSize().equals(state.getRequestedTargetSize());
        }

        @Override
        void report() {
            logger.warn(
                "Using requested target size of {} (requested free space buffer: {}, free space: {})",
                state.getRequestedTargetSize().orElseThrow(),
                state.getRequestedFreeSpaceBufferSize(),
                state.getFreeSpaceSize().orElse(ByteSize.ZERO)
            );
        }

    }

    /**
     * Used when no target size is requested, so the effective target follows free space.
     */
    private class DynamicTargetState extends NotableState<DynamicTargetState> {

        private final FileStoreManagerConfig state;

        DynamicTargetState(FileStoreManagerConfig state) {
            this.state = state;
        }

        @Override
        boolean isSignificantChange(DynamicTargetState that) {
            ByteSize thatSize = that.state.getEffectiveTargetSize();
            ByteSize thisSize = this.state.getEffectiveTargetSize();

            // Same rule as the reduced state: falling to zero is reported regardless of the
            // tolerance.
            if (thisSize.isZero() && !thatSize.isZero()) {
                return true;
            } else {
                ByteSize delta = ByteSize.ofBytes(Math.abs(thatSize.bytes() - thisSize.bytes()));
                return ByteSizeMath.isGreaterThanOrEqualTo(delta, tolerance);
            }
        }

        @Override
        void report() {
            ByteSize effectiveSize = state.getEffectiveTargetSize();
            // A zero dynamic target is logged as a warning; any other size only at info level.
            if (effectiveSize.isZero()) {
                logger.warn(
                    "Dynamic target cache size is reduced to ZERO (requested free space buffer: {}, free space: {})",
                    state.getRequestedFreeSpaceBufferSize(),
                    state.getFreeSpaceSize()
                );
            } else {
                logger.info(
                    "Using reduced dynamic target cache size of {} (requested free space buffer: {}, free space: {})",
                    state.getEffectiveTargetSize(),
                    state.getRequestedFreeSpaceBufferSize(),
                    state.getFreeSpaceSize()
                );
            }
        }

    }

    /**
     * The lastState parameter shadows the field and holds only the notable part of the previous
     * state.
     */
    private NotableState<?> resolveNotableState(
        @Nullable NotableState<?> lastState, NotableState<?> newState
    ) {
        if (lastState == null || lastState.getClass() != newState.getClass()) {
            // always store a transition from one class of state to a different class of state,
            // independent of whether the differences are captured by the tolerance
            newState.report();
            return newState;
        }
        // For the same kind the old instance is returned when the change is not significant, so
        // later comparisons keep measuring from the last reported state.
        if (newState instanceof DynamicTargetState) {
            DynamicTargetState lastDynamicTargetState = (DynamicTargetState) lastState;
            DynamicTargetState newDynamicTargetState = (DynamicTargetState) newState;
            if (newDynamicTargetState.isSignificantChange(lastDynamicTargetState)) {
                newState.report();
                return newState;
            } else {
                return lastState;
            }
        } else if (newState instanceof ReducedTargetState) {
            ReducedTargetState lastReducedTargetState = (ReducedTargetState) lastState;
            ReducedTargetState newReducedTargetState = (ReducedTargetState) newState;
            if (newReducedTargetState.isSignificantChange(lastReducedTargetState)) {
                newState.report();
                return newState;
            } else {
                return lastState;
            }
        } else if (newState instanceof RequestedTargetState) {
            RequestedTargetState lastRequestedTargetState = (RequestedTargetState) lastState;
            RequestedTargetState newRequestedTargetState = (RequestedTargetState) newState;
            if (newRequestedTargetState.isSignificantChange(lastRequestedTargetState)) {
                newState.report();
                return newState;
            } else {
                return lastState;
            }
        } else {
            // Any new NotableState subclass needs its own branch here, or classification ends in
            // this exception.
            throw new UnknownValueException(newState.getClass());
        }
    }

    /**
     * Example: requested 10 GB with effective 7 GB is reduced; requested 10 GB with effective 10
     * GB is requested; no request is dynamic.
     */
    private NotableState<?> classifyState(FileStoreManagerConfig state) {
        ByteSize effectiveTargetSize = state.getEffectiveTargetSize();

        Optional<ByteSize> requestedTargetSizeOpt = state.getRequestedTargetSize();

        if (requestedTargetSizeOpt.isPresent()) {
            ByteSize requestedTargetSize = requestedTargetSizeOpt.get();
            // A zero request always gives a zero effective target, so it lands here rather than in
            // the reduced state.
            if (requestedTargetSize.equals(effectiveTargetSize)) {
                return new RequestedTargetState(state);
            } else {
                return new ReducedTargetState(state);
            }
        } else {
            return new DynamicTargetState(state);
        }
    }

}
