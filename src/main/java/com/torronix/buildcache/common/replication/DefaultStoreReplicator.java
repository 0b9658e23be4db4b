/*
 * Copies a cache entry from the parent node into local storage when asked for a key. fetch first
 * checks a shared error-state deadline; while it lies in the future, no request is made and the
 * result is empty. Otherwise the entry is requested: a zero-size stream counts as a miss and
 * broadcasts CopyInMissEvent_1, while a non-empty one is wrapped so that a CopyInEvent_1 with
 * size, duration and node key is broadcast on completion, then passed to the entry writer.
 * Failures that are not error RPC responses push the deadline forward by
 * getCacheEntryErrorBackOffInterval, and every failure resolves to empty.
 */
package com.torronix.buildcache.common.replication;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.buildcache.common.events.CacheEventBroadcaster;
import com.torronix.buildcache.common.parent.ParentNodeGateway;
import com.torronix.buildcache.common.parent.ParentResponse;
import com.torronix.buildcache.rpc.cacheeventdescriptor.CopyInEvent_1;
import com.torronix.buildcache.rpc.cacheeventdescriptor.CopyInMissEvent_1;
import com.torronix.buildcache.rpc.node.CacheNodeRpcs;
import com.torronix.buildcache.rpc.node.GetCacheEntryV1;
import com.torronix.enterprise.app.rpc.exceptions.ErrorRpcResponseException;
import com.torronix.enterprise.app.rpc.stream.StreamingResponse;
import com.torronix.enterprise.util.lang.Comparables;
import com.torronix.enterprise.ratpack.filestore.EntryWriter;
import com.torronix.enterprise.ratpack.filestore.e.CacheKey;
import com.torronix.enterprise.ratpack.filestore.e.EntryMetadata;
import com.torronix.enterprise.ratpack.filestore.e.EntrySource;
import com.torronix.ratpack.util.EmptyPromises;

import io.netty.buffer.ByteBuf;

import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.exec.Promise;
import ratpack.stream.Streams;
import ratpack.stream.TransformablePublisher;

@Singleton
final class DefaultStoreReplicator implements StoreReplicator {
    private static final Logger LOG = LoggerFactory.getLogger(DefaultStoreReplicator.class);

    private final ParentNodeGateway parentNodeClient;
    private final CacheEventBroadcaster eventBroadcaster;
    private final Clock clock;
    /**
     * Null means the parent is not in error state; otherwise it holds the instant until which
     * fetches are skipped.
     */
    private final AtomicReference<Instant> errorStateUntil = new AtomicReference<>();
    private final EntryWriter storeSubmissionFactory;
    private final Node2NodeReplicationConfig config;

    @Inject
    DefaultStoreReplicator(
        ParentNodeGateway parentNodeClient,
        CacheEventBroadcaster eventBroadcaster,
        Node2NodeReplicationConfig config,
        Clock clock,
        EntryWriter storeSubmissionFactory
    ) {
        this.parentNodeClient = parentNodeClient;
        this.eventBroadcaster = eventBroadcaster;
        this.config = config;
        this.clock = clock;
        this.storeSubmissionFactory = storeSubmissionFactory;
    }

    @Override
    public Promise<Optional<EntrySource>> fetch(CacheKey storeKey) {
        // Flatten defers the error-state check until the promise is actually subscribed.
        return Promise.flatten(() -> {
            if (isInErrorState()) {
                LOG.info("Not attempting to copy {} as parent is in error state", storeKey.asString());
                return EmptyPromises.empty();
            } else {
                return fetchFromParent(storeKey).mapError(e -> {
                    // Error RPC responses still resolve to empty but neither log nor start a
                    // backoff.
                    if (!ErrorRpcResponseException.isErrorResponse(e)) {
                        LOG.error("Fetching cache entry {} failed", storeKey.asString(), e);
                        Instant timeoutAt = clock.instant().plus(config.getCacheEntryErrorBackOffInterval);
                        // Keeps the later deadline so concurrent failures never shorten it: an
                        // existing 10:00:30 stays when a new failure computes 10:00:20.
                        errorStateUntil.updateAndGet(old -> old == null ? timeoutAt : Comparables.max(old, timeoutAt));
                    }

                    return Optional.empty();
                });
            }
        });
    }

    private Promise<Optional<EntrySource>> fetchFromParent(CacheKey storeKey) {
        // Taken before the request so the reported duration covers the round trip and the
        // transfer.
        Instant start = Instant.now(clock);
        return parentNodeClient.sendRequest(
            CacheNodeRpcs.getCacheEntryV1,
            new GetCacheEntryV1.GetCacheEntryV1Request(storeKey.asString())
        ).flatMap(respOpt -> {
            if (respOpt.isPresent()) {
                ParentResponse<StreamingResponse<Boolean>> resp = respOpt.get();
                StreamingResponse<Boolean> rawStream = resp.response;
                return rawStream.read(streamHandle -> {
                    // A size of zero is the parent's miss signal; no entry is written.
                    if (streamHandle.size() == 0) {
                        eventBroadcaster.broadcast(new CopyInMissEvent_1(storeKey.asString(), resp.nodeKey));
                        return EmptyPromises.empty();
                    } else {
                        TransformablePublisher<? extends ByteBuf> stream = Streams.bindExec(streamHandle.content())
                            .wiretap(e -> {
                                // The wiretap sees every stream signal, but only completion
                                // broadcasts, so a failed or cancelled transfer sends no copy-in
                                // event.
                                if (e.isComplete()) {
                                    eventBroadcaster.broadcast(new CopyInEvent_1(storeKey.asString(), streamHandle.size(), Duration.between(start, Instant.now(clock)).toMillis(), resp.nodeKey));
                                }
                            });

                        // Metadata is stamped with the local time of the copy.
                        return Promise.value(Optional.of(storeSubmissionFactory.write(
                            storeKey, stream, new EntryMetadata(clock.instant())
                        )));
                    }
                });
            } else {
                // No response from the parent yields empty without any event.
                return EmptyPromises.empty();
            }
        });
    }

    // An expired error state is cleared by the first caller that observes it.
    private boolean isInErrorState() {
        Instant errorStateTimeoutAt = errorStateUntil.get();
        // Trace: a deadline still ahead returns true; a passed one is cleared by compare-and-set
        // and returns false, and if another thread changed the value first, this call returns
        // true.
        return errorStateTimeoutAt != null && (
            errorStateTimeoutAt.isAfter(clock.instant()) ||
                !errorStateUntil.compareAndSet(errorStateTimeoutAt, null)
        );
    }
}
