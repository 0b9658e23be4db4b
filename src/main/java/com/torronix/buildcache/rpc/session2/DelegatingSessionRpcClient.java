/*
 * Adapts a plain RpcClient to the SessionRpcClient type, so the session client can be injected as
 * its own binding.
 */
package com.torronix.buildcache.rpc.session2;

import com.torronix.enterprise.app.rpc.AuthToken;
import com.torronix.enterprise.app.rpc.RpcEndpoint;
import com.torronix.enterprise.app.rpc.client.RpcClient;
import com.torronix.nullability.Nullable;

import java.net.URI;

import ratpack.exec.Promise;

final class DelegatingSessionRpcClient implements SessionRpcClient {
    private final RpcClient delegate;

    DelegatingSessionRpcClient(RpcClient delegate) {
        this.delegate = delegate;
    }

    @Override
    public <REQ, RES> Promise<RES> call(URI baseAddress, RpcEndpoint<REQ, RES> descriptor, REQ request, @Nullable AuthToken sessionToken) {
        // Forwards every argument unchanged, including a null session token.
        return delegate.call(baseAddress, descriptor, request, sessionToken);
    }
}
