/*
 * Makes RpcClients that share the injected HTTP client, RPC client config and codec. create runs
 * the caller's spec on a fresh Builder, then refuses to build unless a session token header was
 * set.
 */
package com.torronix.enterprise.app.rpc.client;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.enterprise.app.rpc.RpcCodec;

import ratpack.func.Action;
import ratpack.http.client.HttpClient;
import ratpack.util.Exceptions;

/**
 * Makes {@link RpcClient}s that call over the server's HTTP client.
 */
@Singleton
public final class RpcClientFactory {

    private final HttpClient httpClient;
    private final HttpRpcClientConfig config;
    private final RpcCodec codec;

    @Inject
    public RpcClientFactory(HttpClient httpClient, HttpRpcClientConfig config, RpcCodec codec) {
        this.httpClient = httpClient;
        this.config = config;
        this.codec = codec;
    }

    public RpcClient create(Action<? super Builder> spec) {
        Builder builder = new Builder();
        // A checked exception thrown by the spec leaves create as an unchecked one.
        Exceptions.uncheck(() -> spec.execute(builder));
        // Only null is refused; an empty header name passes this check.
        if (builder.sessionTokenHeader == null) {
            throw new IllegalStateException("An RPC client needs a session token header");
        }
        return new HttpRpcClient(httpClient, config, codec, builder.sessionTokenHeader);
    }

    public static final class Builder {
        /**
         * Stays null until sessionTokenHeader is called; a later call replaces an earlier one.
         */
        private String sessionTokenHeader;

        /**
         * Private, so Builders are made only by create.
         */
        private Builder() {
        }

        /**
         * The request header that carries the session token; the servers called must read the same.
         */
        public Builder sessionTokenHeader(String headerName) {
            this.sessionTokenHeader = headerName;
            return this;
        }
    }
}
