/*
 * Serves one stored cache entry to the controller as a streaming response, with a flag saying
 * whether the key was found. handle returns at once with a lazy StreamingResponse, and the store
 * lookup only happens when the caller invokes read. The reader then gets a handle that carries the
 * size, the found flag and the body stream.
 */
package com.torronix.buildcache.node.controller.api.handlers;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.buildcache.node.controller.api.ControllerApiHandler;
import com.torronix.buildcache.rpc.controller2node.DownloadEntryV2;
import com.torronix.buildcache.rpc.controller2node.Endpoints;
import com.torronix.enterprise.app.rpc.AuthToken;
import com.torronix.enterprise.app.rpc.stream.StreamingResponse;
import com.torronix.enterprise.ratpack.filestore.FileStore;
import com.torronix.enterprise.ratpack.filestore.e.CacheKey;
import com.torronix.enterprise.ratpack.filestore.e.StoreLookupResult;
import com.torronix.enterprise.ratpack.filestore.e.StreamableEntry;
import com.torronix.nullability.Nullable;

import ratpack.exec.Promise;
import ratpack.func.Function;
import ratpack.handling.Context;
import ratpack.stream.Streams;

@Singleton
final class DownloadEntryV2Handler extends ControllerApiHandler<DownloadEntryV2.DownloadEntryV2Request, StreamingResponse<Boolean>> {

    private final FileStore store;

    @Inject
    DownloadEntryV2Handler(FileStore cacheStore) {
        super(Endpoints.DOWNLOAD_ENTRY_V2);
        this.store = cacheStore;
    }

    @Override
    public Promise<StreamingResponse<Boolean>> handle(Context ctx, DownloadEntryV2.DownloadEntryV2Request request, @Nullable AuthToken sessionToken) {
        // Nothing is looked up here; each call to read parses request.key again and does a fresh
        // store lookup.
        return Promise.value(new StreamingResponse<>() {

            @Override
            public <T> Promise<T> read(Function<? super StreamingResponse.Handle<Boolean>, ? extends Promise<T>> reader) {
                return store.read(CacheKey.parse(request.key), (StoreLookupResult lookup) -> {
                    StreamingResponse.Handle<Boolean> handle;
                    if (lookup.isFound()) {
                        StreamableEntry entry = lookup.entry();
                        // The entry's size becomes the declared length of the published body
                        // stream.
                        handle = StreamingResponse.Handle.of(entry.size(), Boolean.TRUE, entry.publish());
                    } else {
                        // Missing entries are answered with an empty stream and a false flag
                        handle = StreamingResponse.Handle.of(0L, Boolean.FALSE, Streams.empty());
                    }
                    // The reader is applied inside the lookup callback, and its promise is what
                    // the callback hands back to store.read.
                    return reader.apply(handle);
                });
            }
        });
    }
}
