/*
 * Answers another node's catalog request by comparing the store listing's checksum with the one
 * the caller sent. A match gives a not-modified reply with no keys. Otherwise the caller gets the
 * listing's key strings together with the current checksum, and it can send that checksum on its
 * next call.
 */
package com.torronix.buildcache.common.replication;

import com.google.common.base.Function;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.buildcache.common.node.NodeRpcHandler;
import com.torronix.buildcache.common.node.NodeSessionToken;
import com.torronix.buildcache.rpc.node.CacheNodeRpcs;
import com.torronix.buildcache.rpc.node.GetCacheCatalogV1;
import com.torronix.enterprise.ratpack.filestore.FileStore;
import com.torronix.enterprise.ratpack.filestore.e.CacheEntry;
import com.torronix.nullability.Nullable;
import com.torronix.ratpack.util.collect.PropertiesCollector;

import java.util.function.Predicate;

import ratpack.exec.Promise;
import ratpack.handling.Context;

@Singleton
final class CatalogChecksumHandler extends NodeRpcHandler<GetCacheCatalogV1.GetCacheCatalogV1Request, GetCacheCatalogV1.GetCacheCatalogV1Response> {

    private final FileStore fileStore;

    @Inject
    CatalogChecksumHandler(FileStore fileStore) {
        super(CacheNodeRpcs.getCacheCatalogV1);
        this.fileStore = fileStore;
    }

    @Override
    public Promise<GetCacheCatalogV1.GetCacheCatalogV1Response> handle(Context ctx, GetCacheCatalogV1.GetCacheCatalogV1Request request, @Nullable NodeSessionToken nodeInfo) {
        return fileStore.getListing()
            .map(listing -> {
                // The checksum from the request is the only thing compared, so an unchanged store
                // costs the caller no key transfer.
                if (listing.checksum.equals(request.checksum)) {
                    return GetCacheCatalogV1.GetCacheCatalogV1Response.notModifiedResponse();
                } else {
                    // Entries whose key has a namespace are dropped before the keys are turned
                    // into strings, so this reply only ever carries keys without a namespace.
                    return GetCacheCatalogV1.GetCacheCatalogV1Response.modifiedResponse(
                        PropertiesCollector.filterAndTransform(listing.entries,
                            (Predicate<CacheEntry>) e -> !e.key().hasNamespace(),
                            (Function<CacheEntry, String>) e -> e.key().asString()),
                        listing.checksum
                    );
                }
            });
    }

}
