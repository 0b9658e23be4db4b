/*
 * Answers a controller's query about one cache entry. The request key is parsed into a cache key
 * and the file store is read under that key. If an entry is found, its archive metadata is read
 * and turned into a found response carrying the archive type and properties; otherwise a not-found
 * response is returned. The metadata read runs inside the callback passed to the store's read, and
 * the promise that callback returns becomes the response.
 */
package com.torronix.buildcache.node.controller.api.handlers;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.buildcache.common.archive.ArchiveMetadata;
import com.torronix.buildcache.common.archive.ArchiveReader;
import com.torronix.buildcache.node.controller.api.ControllerApiHandler;
import com.torronix.buildcache.rpc.controller2node.Endpoints;
import com.torronix.buildcache.rpc.controller2node.QueryEntry.QueryEntryRequest;
import com.torronix.buildcache.rpc.controller2node.QueryEntry.QueryEntryResponse;
import com.torronix.enterprise.app.rpc.AuthToken;
import com.torronix.enterprise.util.lang.UnknownValueException;
import com.torronix.enterprise.ratpack.filestore.e.CacheKey;
import com.torronix.enterprise.ratpack.filestore.FileStore;
import com.torronix.nullability.Nullable;

import ratpack.exec.Promise;
import ratpack.handling.Context;

@Singleton
final class EntryMetadataHandler extends ControllerApiHandler<QueryEntryRequest, QueryEntryResponse> {

    private final FileStore store;
    private final ArchiveReader metadataExtractor;

    @Inject
    EntryMetadataHandler(
        FileStore store,
        ArchiveReader metadataExtractor
    ) {
        super(Endpoints.QUERY_ENTRY);
        this.store = store;
        this.metadataExtractor = metadataExtractor;
    }


    @Override
    public Promise<QueryEntryResponse> handle(
        Context ctx,
        QueryEntryRequest request,
        @Nullable AuthToken sessionToken
    ) {
        return store.read(CacheKey.parse(request.key), entry -> {
            // Both branches must yield a Promise, because the store's read takes the callback's
            // promise as the result of the whole call.
            if (entry.isFound()) {
                return metadataExtractor.read(entry.entry())
                    .map(metadata ->
                        QueryEntryResponse.found(
                            toProtoType(metadata),
                            metadata.properties
                        )
                    );
            } else {
                return Promise.value(QueryEntryResponse.notFound());
            }
        });
    }

    /**
     * Maps the archive type onto the response enum case by case. Any value of metadata.type
     * without a case here throws UnknownValueException and fails the response; it is not sent as
     * UNKNOWN.
     */
    private QueryEntryResponse.EntryType toProtoType(ArchiveMetadata metadata) {
        switch (metadata.type) {
            case TAR_GZ:
                return QueryEntryResponse.EntryType.TAR_GZ;
            case UNKNOWN:
                return QueryEntryResponse.EntryType.UNKNOWN;
            default:
                throw new UnknownValueException(metadata.type);
        }
    }
}
