package com.torronix.enterprise.config;

import com.google.inject.Binder;
import com.google.inject.Provider;
import com.google.inject.Singleton;

import ratpack.server.ServerConfig;

/**
 * Binds a config type to the object read from the server config at a path.
 */
public final class ConfigBinder {

    private ConfigBinder() {
    }

    /**
     * The object is read once, when first injected. A path absent from the config gives the type's
     * defaults (Jackson binds an empty object).
     */
    public static <T> void bindConfig(Binder binder, String path, Class<T> type) {
        Binder sourced = binder.skipSources(ConfigBinder.class);
        Provider<ServerConfig> serverConfig = sourced.getProvider(ServerConfig.class);
        sourced.bind(type).toProvider(() -> serverConfig.get().get(path, type)).in(Singleton.class);
    }
}
