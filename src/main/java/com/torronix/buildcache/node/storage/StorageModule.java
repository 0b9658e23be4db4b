/*
 * Provides the FileStoreConfig for the node's file store, built as a value from the node
 * configuration and the path layout. Each of the three optional settings is copied only when
 * present, so an absent one is left unset here. The cache directory is always set from the
 * layout's store directory.
 */
package com.torronix.buildcache.node.storage;

import com.google.inject.Provides;
import com.torronix.buildcache.node.app.BuildCacheNodeConfig;
import com.torronix.buildcache.node.layout.NodePaths;
import com.torronix.enterprise.value.ValueType;
import com.torronix.enterprise.ratpack.filestore.FileStoreConfig;
import com.torronix.module.AbstractProvidesModule;

public final class StorageModule extends AbstractProvidesModule {

    @Provides
    static FileStoreConfig provideFileStoreConfig(NodePaths layout, BuildCacheNodeConfig nodeConfig) {
        // The provider is static and unscoped, so each injection builds a new config from the
        // current node values.
        return ValueType.build(FileStoreConfig.class, cfg -> {
            // The eviction interval feeds the store's scheduling interval setter.
            nodeConfig.getEvictionInterval().ifPresent(cfg::setSchedulingInterval);
            nodeConfig.getIndexPersistInterval().ifPresent(cfg::setIndexPersistInterval);
            nodeConfig.getPathCacheMaxSize().ifPresent(cfg::setPathCacheMaxSize);
            cfg.setCacheDirectory(layout.getStoreDir());
        });
    }
}
