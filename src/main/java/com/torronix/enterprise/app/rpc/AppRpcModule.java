package com.torronix.enterprise.app.rpc;

import com.google.inject.AbstractModule;

/**
 * Server-side RPC setup: the JSON mapping and validation the mounted RPC servers read requests
 * with and write replies with.
 */
public final class AppRpcModule extends AbstractModule {

    @Override
    protected void configure() {
        bind(RpcCodec.class);
    }
}
