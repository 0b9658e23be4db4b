/*
 * Recomputes the cache's maximum artifact size on each file store event. Once the node
 * configuration is loaded, it reads the current settings and sets the limit to the smaller of the
 * configured maximum and the event's effective target size. Before that, it does nothing.
 */
package com.torronix.buildcache.node.config;

import com.torronix.buildcache.access.control.CacheControl;
import com.torronix.enterprise.ratpack.filestore.cache.FileStoreEventListener;
import com.torronix.enterprise.ratpack.filestore.cache.StorageOperationFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

import ratpack.exec.Operation;

@Singleton
final class ConfigEventHandler implements StorageOperationFactory {

    private final CacheControl control;
    private final NodeConfigService configService;

    @Inject
    ConfigEventHandler(
        CacheControl control,
        NodeConfigService configurationService
    ) {
        this.control = control;
        this.configService = configurationService;
    }

    @Override
    public Operation createOperation(FileStoreEventListener event) {
        // Flatten defers the loaded check until the operation runs, so an operation created before
        // configuration loads still applies the limit if it executes afterwards.
        return Operation.flatten(() -> {
            if (configService.needsCleanup()) {
                return configService
                    .cleanAsync()
                    .operation(config ->
                            control.setMaxArtifactSize(configService.calculateExclusiveSize(config, event.storageState))
                    );
            }
            return Operation.noop();
        });
    }

}
