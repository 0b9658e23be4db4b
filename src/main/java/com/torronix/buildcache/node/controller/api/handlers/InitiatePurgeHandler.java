/*
 * Handles the controller's request to shrink the cache to its target size. It starts
 * EvictionController.evictToTarget and passes that promise's result to the response constructor;
 * the request fields and session token are not read.
 */
package com.torronix.buildcache.node.controller.api.handlers;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.buildcache.node.controller.api.ControllerApiHandler;
import com.torronix.buildcache.rpc.controller2node.Endpoints;
import com.torronix.buildcache.rpc.controller2node.InitiatePurge;
import com.torronix.enterprise.app.rpc.AuthToken;
import com.torronix.enterprise.ratpack.filestore.cache.EvictionController;
import com.torronix.nullability.Nullable;

import ratpack.exec.Promise;
import ratpack.handling.Context;

@Singleton
final class InitiatePurgeHandler extends ControllerApiHandler<InitiatePurge.InitiatePurgeRequest, InitiatePurge.InitiatePurgeResponse> {

    private final EvictionController manager;

    @Inject
    InitiatePurgeHandler(EvictionController manager) {
        super(Endpoints.INITIATE_PURGE);
        this.manager = manager;
    }

    @Override
    public Promise<InitiatePurge.InitiatePurgeResponse> handle(Context ctx, InitiatePurge.InitiatePurgeRequest request, @Nullable AuthToken sessionToken) {
        // The reply is only produced once eviction completes, so a long eviction delays the
        // answer, and a failed eviction fails the call.
        return manager.evictToTarget()
                .map(InitiatePurge.InitiatePurgeResponse::new);
    }
}
