/*
 * Removes the single cache entry named by the request key and tells the controller whether
 * anything was removed. The key string is parsed into a CacheKey and passed to
 * EvictionController.evictKey, and the OptionalEntry it yields decides the response.
 */
package com.torronix.buildcache.node.controller.api.handlers;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.buildcache.node.controller.api.ControllerApiHandler;
import com.torronix.buildcache.rpc.controller2node.Endpoints;
import com.torronix.buildcache.rpc.controller2node.PurgeArtifact;
import com.torronix.enterprise.app.rpc.AuthToken;
import com.torronix.enterprise.ratpack.filestore.cache.EvictionController;
import com.torronix.enterprise.ratpack.filestore.e.CacheKey;
import com.torronix.enterprise.ratpack.filestore.e.OptionalEntry;
import com.torronix.nullability.Nullable;

import ratpack.exec.Promise;
import ratpack.func.Function;
import ratpack.handling.Context;

@Singleton
final class PurgeArtifactHandler extends ControllerApiHandler<PurgeArtifact.PurgeArtifactRequest, PurgeArtifact.PurgeArtifactResponse> {

    private final EvictionController storeManager;

    @Inject
    PurgeArtifactHandler(EvictionController storeManager) {
        super(Endpoints.PURGE_ARTIFACT);
        this.storeManager = storeManager;
    }

    @Override
    public Promise<PurgeArtifact.PurgeArtifactResponse> handle(Context ctx, PurgeArtifact.PurgeArtifactRequest request, @Nullable AuthToken sessionToken) {
        // Function.when picks purged() when the evicted entry is present and notFound() otherwise,
        // so a key with no stored entry gets a normal answer rather than an error.
        return storeManager.evictKey(CacheKey.parse(request.key))
                .map(Function.when(
                        OptionalEntry::isPresent,
                        r -> PurgeArtifact.PurgeArtifactResponse.purged(),
                        r -> PurgeArtifact.PurgeArtifactResponse.notFound()));
    }
}
