/*
 * Registers the nine controller API handlers under the ControllerApiHandler type with
 * RpcHandlers.bind.
 */
package com.torronix.buildcache.node.controller.api.handlers;

import com.google.inject.AbstractModule;
import com.torronix.buildcache.node.controller.api.ControllerApiHandler;
import com.torronix.enterprise.app.rpc.server.RpcHandlers;

public final class HandlersModule extends AbstractModule {

    @Override
    protected void configure() {
        // A class that extends ControllerApiHandler is not registered by this call unless it
        // appears in this list.
        RpcHandlers.bind(binder(), ControllerApiHandler.class,
                HealthCheckHandler.class,
                InitiatePurgeHandler.class,
                SetSettingsHandler.class,
                SetParentHandler.class,
                InvalidateKeyHandler.class,
                GetCacheStatusHandler.class,
                EntryMetadataHandler.class,
                PurgeArtifactHandler.class,
                DownloadEntryV2Handler.class
        );
    }
}
