/*
 * Provides one shared session RPC client, built from the injected factory.
 */
package com.torronix.buildcache.rpc.session2;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.torronix.enterprise.app.rpc.client.RpcClientFactory;

public final class SessionRpcModule extends AbstractModule {

    @Override
    protected void configure() {
        // Injector creation fails unless some module binds RpcClientFactory.
        requireBinding(RpcClientFactory.class);
    }

    @Provides
    @Singleton
    static SessionRpcClient provideClient(RpcClientFactory rpcClientFactory) {
        // Sets the header name under which the client sends the session token on each call.
        return new DelegatingSessionRpcClient(
            rpcClientFactory.create(clientBuilder -> clientBuilder.sessionTokenHeader("X-Build-Cache-Node-Session-Token"))
        );
    }

}
