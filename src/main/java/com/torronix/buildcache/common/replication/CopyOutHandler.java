/*
 * The key is parsed and the caller's address captured when the request arrives. The store lookup
 * itself is deferred until the returned response is read. Inside the store's read callback, the
 * handler picks either a found handle or a miss handle, plus a matching event. It passes the
 * handle to the reader and broadcasts the event only after the reader's promise succeeds.
 */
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
import com.torronix.enterprise.app.rpc.stream.StreamingResponse;
import com.torronix.enterprise.ratpack.filestore.FileStore;
import com.torronix.enterprise.ratpack.filestore.e.CacheKey;
import com.torronix.enterprise.ratpack.filestore.e.StreamableEntry;
import com.torronix.ratpack.http.ClientAddresses;

import io.netty.buffer.ByteBuf;

import org.reactivestreams.Publisher;

import ratpack.exec.Promise;
import ratpack.func.Function;
import ratpack.handling.Context;
import ratpack.stream.Streams;

/**
 * Serves one cache entry to another node. The reply carries true with the entry bytes or false
 * with no bytes, and a copy-out or copy-out-miss event is broadcast either way.
 */
@Singleton
final class CopyOutHandler extends NodeRpcHandler<GetCacheEntryV1.GetCacheEntryV1Request, StreamingResponse<Boolean>> {

    private final FileStore fileStore;
    private final CacheEventBroadcaster eventBroadcaster;

    @Inject
    CopyOutHandler(FileStore fileStore, CacheEventBroadcaster eventBroadcaster) {
        super(CacheNodeRpcs.getCacheEntryV1);
        this.fileStore = fileStore;
        this.eventBroadcaster = eventBroadcaster;
    }

    @Override
    public Promise<StreamingResponse<Boolean>> handle(Context ctx, GetCacheEntryV1.GetCacheEntryV1Request request, NodeSessionToken nodeInfo) {
        // The key and the remote address are taken from the request context here, outside the
        // deferred read that later uses them.
        CacheKey cacheKey = CacheKey.parse(request.key);
        String remoteAddress = ClientAddresses.remoteAddress(ctx);
        return Promise.value(new StreamingResponse<Boolean>() {
            @Override
            public <T> Promise<T> read(Function<? super StreamingResponse.Handle<Boolean>, ? extends Promise<T>> reader) {
                // Nothing is looked up in the store until a reader calls read, and the reader runs
                // within the store's read callback.
                return fileStore.<T>read(cacheKey, storeLookupResult -> {
                    final StreamingResponse.Handle<Boolean> replyStream;
                    final CacheEvent event;
                    if (storeLookupResult.isFound()) {
                        StreamableEntry entry = storeLookupResult.entry();
                        replyStream = new CachedEntryReply(entry);
                        // A hit event records the entry's size along with the remote address and
                        // the requesting node's key.
                        event = new CopyOutEvent_1(cacheKey.asString(), entry.size(), remoteAddress, nodeInfo.key);
                    } else {
                        // A miss reports size 0, metadata false and an empty content publisher.
                        replyStream = StreamingResponse.Handle.of(0L, Boolean.FALSE, Streams.empty());
                        event = new CopyOutMissEvent_1(cacheKey.asString(), remoteAddress, nodeInfo.key);
                    }
                    // next broadcasts the event only once the reader's promise succeeds, and
                    // passes the reader's value through unchanged. If the reader fails, no event
                    // is broadcast.
                    return reader.apply(replyStream)
                        .next(__ -> eventBroadcaster.broadcast(event));
                });
            }
        });
    }

    /**
     * Always reports found. Size and content come from the same stored entry.
     */
    private final static class CachedEntryReply implements StreamingResponse.Handle<Boolean> {

        /**
         * Size and content both come from this one entry, so the reported size matches the bytes
         * that are published.
         */
        private final StreamableEntry entry;

        CachedEntryReply(StreamableEntry entry) {
            this.entry = entry;
        }

        @Override
        public Boolean metadata() {
            return Boolean.TRUE;
        }

        @Override
        public long size() {
            return entry.size();
        }

        @Override
        public Publisher<? extends ByteBuf> content() {
            return entry.publish();
        }
    }

}
