/*
 * Keeps an in-memory set of the cache keys the parent node holds, so lookups can skip asking the
 * parent for keys it lacks. Every sync goes through one operation throttled to a single run at a
 * time. runSync reads the parent's version and picks a protocol: V1 polls for the full key list,
 * sends the last checksum so an unchanged list comes back as notModified, and reuses the result
 * for catalogCacheDuration. V2 opens a long-lived event stream of full catalogs plus single
 * additions and removals. A session change bumps stateCounter, clears the catalog, timestamps and
 * backoff, and closes the stream, and runSync also closes any connection tagged with an older
 * state number. Errors delay the next attempt by one second per error, capped at ten, and are
 * logged at most once per errorReportingFrequency.
 */
package com.torronix.buildcache.common.replication;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableSet;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.buildcache.common.parent.ParentNodeGateway;
import com.torronix.buildcache.common.parent.ParentResponse;
import com.torronix.buildcache.common.parent.SessionChangedEvent;
import com.torronix.buildcache.common.parent.SessionChangedListener;
import com.torronix.buildcache.common.version.NodeVersion;
import com.torronix.buildcache.rpc.node.CacheNodeRpcs;
import com.torronix.buildcache.rpc.node.GetCacheCatalogV1;
import com.torronix.buildcache.rpc.node.GetCacheCatalogV2;
import com.torronix.enterprise.app.rpc.stream.EventStreamReply;
import com.torronix.enterprise.app.rpc.stream.StreamEvent;
import com.torronix.enterprise.util.lang.UnknownValueException;
import com.torronix.enterprise.ratpack.filestore.EmptyEntryLookup;
import com.torronix.enterprise.ratpack.filestore.FileStore;
import com.torronix.enterprise.ratpack.filestore.e.CacheKey;
import com.torronix.ratpack.support.BackgroundJob;
import com.torronix.ratpack.shutdown.ExecutionTrackerHandle;
import com.torronix.ratpack.util.collect.PropertiesCollector;

import java.io.Closeable;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.util.Collection;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.exec.Operation;
import ratpack.exec.Promise;
import ratpack.exec.Throttle;
import ratpack.func.Action;
import ratpack.service.StopEvent;
import ratpack.stream.Streams;

@Singleton
final class DefaultCatalogManager implements SessionChangedListener, CatalogManager, ExecutionTrackerHandle {
    private static final Logger LOG = LoggerFactory.getLogger(DefaultCatalogManager.class);

    private final Node2NodeReplicationConfig config;

    private final ParentNodeGateway parentNodeClient;
    private final FileStore store;
    private final Clock clock;

    /**
     * Built once in the constructor; the size-1 throttle makes overlapping subscriptions queue, so
     * runSync never runs twice at the same time.
     */
    private final Operation syncOperation;

    /**
     * Passed to store.readOrLoad when an ADD event triggers a preemptive copy.
     */
    private final EmptyEntryLookup replicationSource;

    /**
     * Recomputed on every session change; a null session leaves it false.
     */
    private boolean preemptive;

    /**
     * Empty means no usable catalog, and then contains answers false for every key.
     */
    private Optional<Catalog> catalog = Optional.empty();

    /**
     * Generation number for V2 connections, incremented on every session change and whenever a V2
     * request fails or its stream ends; a connection whose stateNum no longer matches is closed on
     * the next runSync.
     */
    private AtomicInteger stateCounter = new AtomicInteger();
    private final ErrorBackoff errorBackoff = new ErrorBackoff();

    /**
     * Null until a V1 response arrives, and reset to null on session change or when the parent
     * returns no response, which makes the next tick fetch again.
     */
    private Instant lastV1SyncAt;

    /**
     * Non-null from the moment a V2 request starts until the connection is closed, and
     * canStartV2Sync refuses a new start while it is set.
     */
    private final AtomicReference<V2Connection> v2Connection = new AtomicReference<>();
    /**
     * Cleared when a stream subscribes and set when it ends, so getLastSyncAt can tell a live
     * stream from a finished one.
     */
    private Instant lastV2SyncAt;

    private final Throttle copyThrottle;

    /**
     * Ties a V2 stream to the state number it was opened under and lets any thread cancel its
     * subscription, whether close runs before or after the subscription is handed over.
     */
    private static final class V2Connection implements Closeable {
        private final int stateNum;
        private final AtomicBoolean closed = new AtomicBoolean();
        private final AtomicReference<Subscription> subscription = new AtomicReference<>();

        private V2Connection(int stateNum) {
            this.stateNum = stateNum;
        }

        /**
         * A subscription is stored only while the slot is still null; if the connection is already
         * flagged closed at that point, it is cancelled at once.
         */
        void setSubscription(Subscription newSubscription) {
            if (subscription.compareAndSet(null, newSubscription)) {
                if (closed.get()) {
                    cancelSubscription();
                }
            }
        }

        @Override
        public void close() {
            // Only the first close performs the cancel, so repeated closes from onStop, session
            // changes and stale checks are harmless.
            if (closed.compareAndSet(false, true)) {
                cancelSubscription();
            }
        }

        private void cancelSubscription() {
            // Leaving the no-op placeholder in the slot keeps it non-null, so setSubscription's
            // compare-and-set from null can no longer store a subscription once cancellation has
            // run.
            Subscription oldSubscription = subscription.getAndSet(NO_OP_SUBSCRIPTION);
            if (oldSubscription != null) {
                oldSubscription.cancel();
            }
        }

        private static final Subscription NO_OP_SUBSCRIPTION = new Subscription() {
            @Override
            public void request(long n) {
            }

            @Override
            public void cancel() {
            }
        };
    }

    /**
     * Counts consecutive errors for the retry delay in isErrorBackoffElapsed and limits how often
     * they are logged.
     */
    private class ErrorBackoff {
        private int errorCount;
        private Instant lastErrorAt;
        private Instant lastReportedAt;

        private void recordError(Throwable throwable) {
            errorCount += 1;
            lastErrorAt = clock.instant();
            // The count grows on every error, but logging happens only for the first error and
            // then once the reporting period has passed: with a 60 s period, errors at 0 s, 10 s
            // and 70 s log at 0 s and 70 s.
            if (lastReportedAt == null || hasElapsed(lastReportedAt, config.errorReportingFrequency, lastErrorAt)) {
                lastReportedAt = lastErrorAt;
                LOG.error("Error fetching parent node catalog", throwable);
            }
        }

        private void reset() {
            errorCount = 0;
            lastErrorAt = null;
            lastReportedAt = null;
        }
    }

    @Inject
    DefaultCatalogManager(
        Clock clock,
        Node2NodeReplicationConfig config,
        ParentNodeGateway parentNodeClient,
        FileStore store,
        EmptyEntryLookup replicationSource
    ) {
        this.clock = clock;
        this.config = config;
        this.parentNodeClient = parentNodeClient;
        this.store = store;
        this.replicationSource = replicationSource;
        // Wrapping runSync as a promise lets Throttle.ofSize(1) serialize the periodic ticks and
        // any other caller of getSyncOperation.
        this.syncOperation = Operation.of(this::runSync)
            .promise()
            .throttled(Throttle.ofSize(1))
            .operation();
        this.copyThrottle = Throttle.ofSize(config.maxConcurrentPreemptiveCopies);
    }

    @Override
    public void onStop(StopEvent event) {
        closeV2Connection();
    }

    @Override
    public boolean contains(CacheKey storeKey) {
        // Reads either an immutable V1 set or the concurrent V2 set that stream events keep
        // changing in place.
        return catalog.map(it -> it.keys.contains(storeKey)).orElse(false);
    }

    @VisibleForTesting
    boolean shouldFetchCatalog() {
        Instant now = clock.instant();

        // Fetches only when there has never been a V1 sync or the cached list is older than
        // catalogCacheDuration, and in both cases only once the error backoff has passed.
        return (this.lastV1SyncAt == null || hasElapsed(this.lastV1SyncAt, config.catalogCacheDuration, now)) &&
            isErrorBackoffElapsed(now);
    }

    private boolean canStartV2Sync() {
        // One V2 connection at a time; a stale one must first be cleared by closeStaleConnection.
        return this.v2Connection.get() == null &&
            isErrorBackoffElapsed(clock.instant());
    }

    private boolean isErrorBackoffElapsed(Instant now) {
        if (this.errorBackoff.lastErrorAt == null) {
            return true;
        } else {
            // The delay is min(errorCount, 10) seconds after the last error: 3 errors wait 3 s,
            // and 15 errors wait 10 s.
            Duration backoff = Duration.ofSeconds(Math.min(this.errorBackoff.errorCount, 10));
            return hasElapsed(this.errorBackoff.lastErrorAt, backoff, now);
        }
    }

    @Override
    public Operation onSessionChanged(SessionChangedEvent event) {
        return Operation.of(() -> {
            this.preemptive = Optional.ofNullable(event.session).map(it -> it.connectionSpec.preemptive).orElse(false);
            // Bumping the counter marks any in-flight V2 stream as stale, in addition to the
            // direct close below.
            this.stateCounter.incrementAndGet();
            this.catalog = Optional.empty();
            this.lastV1SyncAt = null;
            this.lastV2SyncAt = null;
            this.errorBackoff.reset();
            closeV2Connection();
        });
    }

    @Override
    public Operation getSyncOperation() {
        return syncOperation;
    }

    @Override
    public Optional<Instant> getLastSyncAt() {
        // A V1 sync time wins; otherwise, with a V2 connection open, the time its stream ended is
        // returned, or the current instant while no end has been recorded.
        final Instant lastSuccessfulV1SyncAt = this.lastV1SyncAt;
        if (lastSuccessfulV1SyncAt != null) {
            return Optional.of(lastSuccessfulV1SyncAt);
        }

        V2Connection v2Connection = this.v2Connection.get();
        if (v2Connection != null) {
            return Optional.ofNullable(lastV2SyncAt == null ? clock.instant() : lastV2SyncAt);
        }

        return Optional.empty();
    }

    private enum SyncProtocol {
        V1, V2
    }

    private void runSync() {
        // Captured before any other work so a V2 connection opened in this run is tagged with the
        // generation that was current when it started.
        final int stateNum = this.stateCounter.get();

        // Frees the slot held by a connection from an earlier generation, for example one whose
        // stream ended or failed, so canStartV2Sync can pass below.
        closeStaleConnection(stateNum);

        NodeVersion parentVersion = parentNodeClient.getNodeVersion().orElse(null);
        // Without a known parent version nothing is synced on this tick.
        if (parentVersion == null) {
            return;
        }

        SyncProtocol syncProtocol = CatalogManager.supportsV2Sync(parentVersion) ? SyncProtocol.V2 : SyncProtocol.V1;

        switch (syncProtocol) {
            case V1:
                if (shouldFetchCatalog()) {
                    fetchCatalogV1();
                }
                break;
            case V2:
                if (canStartV2Sync()) {
                    // Parents at 9.6 or later are treated as sending the catalog in chunks that
                    // add up, rather than as whole lists that each replace the set.
                    startV2Sync(stateNum, preemptive, parentVersion.isAtLeast(9, 6));
                }
                break;
            default:
                throw new UnknownValueException(syncProtocol);
        }
    }

    private void closeStaleConnection(int stateNum) {
        V2Connection v2Connection = this.v2Connection.get();
        if (v2Connection != null && v2Connection.stateNum != stateNum) {
            LOG.warn("Closing open v2 connection due to state change");
            closeConnection(v2Connection);
        }
    }

    private void closeV2Connection() {
        closeConnection(this.v2Connection.get());
    }

    private void closeConnection(V2Connection v2Connection) {
        if (v2Connection != null) {
            v2Connection.close();
        }
        // The slot is cleared even when the given connection was null.
        this.v2Connection.set(null);
    }

    private void fetchCatalogV1() {
        parentNodeClient.sendRequest(
            CacheNodeRpcs.getCacheCatalogV1,
            new GetCacheCatalogV1.GetCacheCatalogV1Request(this.catalog.map(it -> it.checksum).orElse(null))
        ).onError(errorBackoff::recordError)
            .then(responseOpt -> {
                // Any present response resets the backoff and stamps the sync time, even when it
                // is notModified and the catalog is kept.
                if (responseOpt.isPresent()) {
                    errorBackoff.reset();
                    lastV1SyncAt = clock.instant();

                    ParentResponse<GetCacheCatalogV1.GetCacheCatalogV1Response> parentNodeResponse = responseOpt.get();
                    GetCacheCatalogV1.GetCacheCatalogV1Response response = parentNodeResponse.response;
                    boolean notModified = response.notModified;
                    if (!notModified) {
                        LOG.info("Fetched catalog of {} entries", response.keys.size());
                        catalog = Optional.of(toCatalog(response));
                    }
                } else {
                    // With no response, the catalog is dropped and the timestamp reset so the next
                    // permitted tick fetches again.
                    catalog = Optional.empty();
                    lastV1SyncAt = null;
                }
            });
    }

    private void startV2Sync(int stateNum, boolean preemptive, boolean receiveCatalogChunks) {
        // Registered before the request is sent, so a concurrent runSync sees the slot taken and
        // does not start a second stream.
        V2Connection v2Connection = new V2Connection(stateNum);
        this.v2Connection.set(v2Connection);

        BackgroundJob.create(getClass(), "get catalog connection")
            .start(execution -> parentNodeClient.sendRequest(
                CacheNodeRpcs.getCacheCatalogV2,
                new GetCacheCatalogV2.GetCacheCatalogV2Request()
            )
                .onError(e -> {
                    errorBackoff.recordError(e);

                    // A failed request stamps a completion time and bumps the generation, so the
                    // next runSync closes this connection and may start another once the backoff
                    // allows it.
                    recordV2Completion();
                    stateCounter.incrementAndGet();
                })
                .then(responseOpt -> {
                    if (responseOpt.isPresent()) {
                        errorBackoff.reset();
                        consumeV2Events(preemptive, receiveCatalogChunks, v2Connection, responseOpt);
                    } else {
                        this.catalog = Optional.empty();
                    }
                })
            );
    }

    private void consumeV2Events(
        boolean preemptive,
        boolean receiveCatalogChunks,
        V2Connection v2Connection,
        Optional<ParentResponse<EventStreamReply<GetCacheCatalogV2.CatalogOperation>>> responseOpt
    ) throws Exception {
        ParentResponse<EventStreamReply<GetCacheCatalogV2.CatalogOperation>> parentNodeResponse = responseOpt.get();
        EventStreamReply<GetCacheCatalogV2.CatalogOperation> response = parentNodeResponse.response;

        // A concurrent set, because contains reads it while events write it. Unless the connection
        // was already closed, it is published at once, empty until the first CATALOG event.
        Set<CacheKey> storeKeys = ConcurrentHashMap.newKeySet();
        // If the connection was closed while the request was pending, the new set is not
        // published.
        if (!v2Connection.closed.get()) {
            this.catalog = Optional.of(new Catalog(storeKeys, null));
        }

        response.read(events -> Streams.bindExec(events).subscribe(new Subscriber<StreamEvent<GetCacheCatalogV2.CatalogOperation>>() {
            @Override
            public void onSubscribe(Subscription subscription) {
                // Null while the stream is live makes getLastSyncAt report the current instant.
                lastV2SyncAt = null;
                // Requests without limit; events are applied as fast as they arrive.
                subscription.request(Long.MAX_VALUE);
                // Hands the subscription to the connection so close can cancel the stream.
                v2Connection.setSubscription(subscription);
            }

            @Override
            public void onNext(StreamEvent<GetCacheCatalogV2.CatalogOperation> event) {
                switch (event.type()) {
                    case CATALOG: {
                        GetCacheCatalogV2.CatalogListRequest catalog = event.payload(GetCacheCatalogV2.CatalogListRequest.class);
                        LOG.info("Received catalog event of {} entries", catalog.keys.size());
                        // Without chunking, each CATALOG event is a whole list that replaces the
                        // set; with chunking, events add to it.
                        if (!receiveCatalogChunks) {
                            storeKeys.clear();
                        }
                        storeKeys.addAll(Collections2.transform(catalog.keys, CacheKey::parse));
                        break;
                    }
                    case ADD: {
                        GetCacheCatalogV2.AddCatalogEntryRequest add = event.payload(GetCacheCatalogV2.AddCatalogEntryRequest.class);
                        CacheKey addCacheKey = CacheKey.parse(add.key);
                        storeKeys.add(addCacheKey);
                        // In preemptive mode each added key also starts a background load into the
                        // local store, limited by copyThrottle; its result is discarded.
                        if (preemptive) {
                            BackgroundJob.create(getClass(), "replicate " + addCacheKey)
                                .start(execution -> store.readOrLoad(addCacheKey, r -> Promise.ofNull(), replicationSource)
                                    .throttled(copyThrottle)
                                    .then(Action.noop()));
                        }
                        break;
                    }
                    case REMOVE: {
                        GetCacheCatalogV2.RemoveCatalogEntryRequest remove = event.payload(GetCacheCatalogV2.RemoveCatalogEntryRequest.class);
                        CacheKey removeCacheKey = CacheKey.parse(remove.key);
                        storeKeys.remove(removeCacheKey);
                        break;
                    }
                    default:
                        // An unknown event type throws from onNext.
                        throw new UnknownValueException(event.type());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                errorBackoff.recordError(throwable);
                // Failure stamps completion and bumps the generation, so the next runSync closes
                // this connection and, after the backoff, reconnects.
                recordV2Completion();
                stateCounter.incrementAndGet();
            }

            @Override
            public void onComplete() {
                // A normal end is handled like a failure except that it is not counted as an
                // error, so the next runSync reconnects at once.
                recordV2Completion();
                stateCounter.incrementAndGet();
            }
        }));
    }

    private void recordV2Completion() {
        // Keeps only the first end time recorded after the last subscribe.
        if (lastV2SyncAt == null) {
            lastV2SyncAt = clock.instant();
        }
    }

    private boolean hasElapsed(Instant since, Duration backoff, Instant now) {
        // Strictly after: since 10:00:00 with a 5 s backoff is not elapsed at exactly 10:00:05.
        return since.plus(backoff).isBefore(now);
    }

    private Catalog toCatalog(GetCacheCatalogV1.GetCacheCatalogV1Response response) {
        // V1 catalogs are immutable copies that keep the checksum for the next notModified check.
        return new Catalog(ImmutableSet.copyOf(PropertiesCollector.transform(response.keys, CacheKey::parse)), response.checksum);
    }

    /**
     * Checksum is null for V2 catalogs, whose keys are a live concurrent set.
     */
    private static final class Catalog {
        private final Collection<CacheKey> keys;
        private final String checksum;

        private Catalog(Collection<CacheKey> keys, String checksum) {
            this.keys = keys;
            this.checksum = checksum;
        }
    }
}
