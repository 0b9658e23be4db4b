package com.torronix.enterprise.app.rpc.client;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.Singleton;

import ratpack.server.ServerConfig;

/**
 * Binds the {@link RpcClientFactory} and its config, read from the server config section
 * {@code /rpcClient} (defaults when the section is absent).
 */
public final class RpcClientModule extends AbstractModule {

    @Override
    protected void configure() {
        bind(RpcClientFactory.class);
    }

    @Provides
    @Singleton
    static HttpRpcClientConfig config(ServerConfig serverConfig) {
        JsonNode section = serverConfig.getRootNode().at("/rpcClient");
        if (section.isMissingNode() || section.isNull()) {
            return new HttpRpcClientConfig(null);
        }
        return serverConfig.get("/rpcClient", HttpRpcClientConfig.class);
    }
}
