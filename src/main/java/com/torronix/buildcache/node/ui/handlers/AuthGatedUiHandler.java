/*
 * Decides, per request, how the node UI is gated. The current UI access setting is read from the
 * config service and turned into a handler, and the request is handed to that handler. The handler
 * for each distinct setting is built once by a small loading cache, so repeated requests with the
 * same setting reuse it.
 */
package com.torronix.buildcache.node.ui.handlers;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.torronix.buildcache.node.config.NodeConfigService;
import com.torronix.buildcache.node.ui.OptionalUiCredentials;
import com.torronix.ratpack.auth.basic.BasicAuthHandlerFactory;
import com.torronix.ratpack.shutdown.ExecutionTrackerHandle;

import java.util.Optional;

import javax.inject.Inject;
import javax.inject.Singleton;

import ratpack.exec.Promise;
import ratpack.handling.Context;
import ratpack.handling.Handler;
import ratpack.handling.Handlers;
import ratpack.service.DependsOn;

@Singleton
@DependsOn({NodeConfigService.class})
final class AuthGatedUiHandler implements CacheNodeUiHandler, ExecutionTrackerHandle {

    private final BasicAuthHandlerFactory authHandlerFactory;
    private final NodeConfigService configurationService;

    // Per UI access setting: no UI -> not found, no credentials -> pass through, otherwise basic auth
    private final LoadingCache<Optional<OptionalUiCredentials>, Handler> handlerCache;

    @Inject
    AuthGatedUiHandler(BasicAuthHandlerFactory authHandlerFactory,
                       NodeConfigService configurationService) {
        this.authHandlerFactory = authHandlerFactory;
        this.configurationService = configurationService;

        // Holds at most three entries. When more distinct settings appear, older handlers are
        // evicted and the loader rebuilds them on their next use.
        handlerCache = CacheBuilder.newBuilder()
            .maximumSize(3)
            .initialCapacity(3)
            .build(new CacheLoader<Optional<OptionalUiCredentials>, Handler>() {
                @Override
                public Handler load(Optional<OptionalUiCredentials> creds) {
                    // An empty setting gives a not-found handler. A setting without credentials
                    // gives Handlers.next(), so the request falls through to the rest of the
                    // chain. A setting with credentials gives a basic-auth handler under a fixed
                    // realm name.
                    return creds.map(optCacheCreds -> optCacheCreds.credentials.map(cacheCreds -> authHandlerFactory.create("Gradle Build Cache Node", cacheCreds, BasicAuthHandlerFactory.Mode.DISABLED)).orElse(Handlers.next())).orElse(Handlers.notFound());
                }
            });
    }

    private Promise<Handler> resolveHandler() {
        return configurationService.getUiHandle()
            .map(uiAccess ->
                uiAccess
                    .map(access ->
                        access.credentials
                            .map(credentials ->
                                authHandlerFactory.create("Gradle Build Cache Node",
                                    credentials,
                                    BasicAuthHandlerFactory.Mode.DISABLED)
                            )
                            .orElse(Handlers.next())
                    )
                    .orElse(Handlers.notFound())
            );
    }

    @Override
    public void handle(Context ctx) throws Exception {
        // A loader exception fails the promise, so the then block does not run and the error goes
        // to Ratpack's error handling.
        configurationService.getUiHandle().map(handlerCache::get).then(h -> h.handle(ctx));
    }
    
}
