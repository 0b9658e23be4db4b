package com.torronix.ratpack.server;

import com.torronix.module.AbstractProvidesModule;

import ratpack.server.ServerConfig;

/**
 * Installed by the launcher and by apps: what the server itself provides (its config, from
 * Ratpack's base registry) must be bound.
 */
public final class ServerModule extends AbstractProvidesModule {

    @Override
    protected void configure() {
        requireBinding(ServerConfig.class);
    }
}
