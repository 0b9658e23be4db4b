package com.torronix.buildcache.common.replication;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.buildcache.common.events.CacheEventBroadcaster;
import com.torronix.buildcache.common.node.NodeRpcHandler;
import com.torronix.buildcache.common.node.NodeSessionToken;
import com.torronix.buildcache.rpc.cacheeventdescriptor.CacheEvent;
import com.torronix.buildcache.rpc.cacheeventdescriptor.CopyOutEvent_1;
import com.torronix.buildcache.rpc.cacheeventdescriptor.CopyOutMissEvent_1;
import com.torronix.buildcache.rpc.node.CacheNodeRpcs;
import com.torronix.buildcache.rpc.node.GetCacheEntryV1;
import com.torronix.enterprise.app.rpc.stream.BinaryReply;
import com.torronix.enterprise.ratpack.filestore.FileStore;
import com.torronix.enterprise.ratpack.filestore.e.CacheKey;
import com.torronix.enterprise.ratpack.filestore.e.StreamableEntry;
import com.torronix.ratpack.http.HttpRequests;

import io.netty.buffer.ByteBuf;

import org.reactivestreams.Publisher;

import ratpack.exec.Promise;
import ratpack.func.Function;
import ratpack.handling.Context;
import ratpack.http.Response;

/**
 * Serves one cache entry to another node. The reply carries FOUND with the entry bytes or
 * NOT_FOUND, and a copy-out or copy-out-miss event is broadcast either way.
 */
@Singleton
final class CopyOutHandler extends NodeRpcHandler<GetCacheEntryV1.Request, BinaryReply<BinaryReply.Status>> {

    private final FileStore fileStore;
    private final CacheEventBroadcaster eventBroadcaster;

    @Inject
    CopyOutHandler(FileStore fileStore, CacheEventBroadcaster eventBroadcaster) {
        super(CacheNodeRpcs.getCacheEntryV1);
        this.fileStore = fileStore;
        this.eventBroadcaster = eventBroadcaster;
    }

    @Override
    public Promise<BinaryReply<BinaryReply.Status>> handle(Context ctx, GetCacheEntryV1.Request request, NodeSessionToken nodeInfo) {
        CacheKey cacheKey = CacheKey.parse(request.key);
        String remoteAddress = HttpRequests.remoteAddress(ctx);
        // The store is read only when the caller consumes this reply, not when handle runs.
        return Promise.value(new BinaryReply<BinaryReply.Status>() {
            @Override
            public <T> Promise<T> consume(Function<? super BinaryReply.Body<BinaryReply.Status>, ? extends Promise<T>> reader) {
                return fileStore.<T>read(cacheKey, storeLookupResult -> {
                    final BinaryReply.Body<BinaryReply.Status> replyStream;
                    final CacheEvent event;
                    if (storeLookupResult.isFound()) {
                        StreamableEntry entry = storeLookupResult.entry();
                        replyStream = new CachedEntryReply(entry);
                        event = new CopyOutEvent_1(cacheKey.asString(), entry.size(), remoteAddress, nodeInfo.key);
                    } else {
                        replyStream = BinaryReply.Body.NOT_FOUND;
                        event = new CopyOutMissEvent_1(cacheKey.asString(), remoteAddress, nodeInfo.key);
                    }
                    // The event is broadcast only after the reader's promise succeeds. If the
                    // reader fails, nothing is broadcast for this request.
                    return reader.apply(replyStream)
                        .next(__ -> eventBroadcaster.broadcast(event));
                });
            }
        });
    }

    /**
     * Always reports FOUND. Length, content and response writing all come from the same stored
     * entry.
     */
    private final static class CachedEntryReply implements BinaryReply.Body {

        private final StreamableEntry entry;

        CachedEntryReply(StreamableEntry entry) {
            this.entry = entry;
        }

        public BinaryReply.Status getStatus() {
            return BinaryReply.Status.FOUND;
        }

        @Override
        public long length() {
            return entry.size();
        }

        @Override
        public Publisher<? extends ByteBuf> content() {
            return entry.publish();
        }

        @Override
        public void writeTo(Response response) {
            entry.sendTo(response);
        }

        @Override
        public Object status() {
            return getStatus();
        }
    }

}
