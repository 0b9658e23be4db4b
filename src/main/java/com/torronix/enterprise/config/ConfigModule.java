package com.torronix.enterprise.config;

import com.torronix.module.AbstractProvidesModule;

import ratpack.server.ServerConfig;

/**
 * Installed by modules that bind config through {@link ConfigBinder}: config is read from the
 * server config, which must be bound.
 */
public final class ConfigModule extends AbstractProvidesModule {

    @Override
    protected void configure() {
        requireBinding(ServerConfig.class);
    }
}
