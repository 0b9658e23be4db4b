/*
 * Builds the node's configuration storage. It registers the file-backed store and installs the
 * built-in module's bindings. It then provides a single ConfigurationStore: the built-in store
 * when the built-in feature is enabled, and the file store otherwise.
 */
package com.torronix.buildcache.node.config.store;

import com.google.inject.Provides;
import com.torronix.buildcache.node.builtin.BuiltInBuildCacheNodeFeature;
import com.torronix.buildcache.node.config.store.builtin.BuiltInConfigurationModule;
import com.torronix.buildcache.node.config.store.builtin.BuiltInConfigurationStore;
import com.torronix.module.AbstractProvidesModule;

import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * 配置文件 module
 */
public class ConfigurationModule extends AbstractProvidesModule {

    @Override
    protected void configure() {
        bind(FileConfigurationStore.class);
        install(new BuiltInConfigurationModule());
    }

    @Provides
    @Singleton
    static ConfigurationStore provideConfigurationStore(
            BuiltInBuildCacheNodeFeature builtInFeature,
            Provider<BuiltInConfigurationStore> builtIn,
            Provider<FileConfigurationStore> remote
    ) {
        // Both stores arrive as Providers, so only the chosen one is constructed. The choice is
        // made once, because the result is a singleton.
        if (builtInFeature.isEnabled()) {
            return builtIn.get();
        } else {
            return remote.get();
        }
    }
}
