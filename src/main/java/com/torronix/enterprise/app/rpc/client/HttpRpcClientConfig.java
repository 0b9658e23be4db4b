package com.torronix.enterprise.app.rpc.client;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Suppliers;

import io.netty.handler.ssl.SslContext;
import io.netty.handler.ssl.SslContextBuilder;
import io.netty.handler.ssl.util.InsecureTrustManagerFactory;

import java.util.function.Supplier;

import javax.net.ssl.SSLException;

/**
 * The server config section {@code /rpcClient}.
 */
public final class HttpRpcClientConfig {

    /**
     * When true, RPC calls over https accept any server certificate (e.g. a self-signed one).
     */
    public final boolean allowUntrustedSsl;

    private final Supplier<SslContext> sslContext = Suppliers.memoize(this::buildSslContext);

    @JsonCreator
    public HttpRpcClientConfig(@JsonProperty("allowUntrustedSsl") Boolean allowUntrustedSsl) {
        this.allowUntrustedSsl = allowUntrustedSsl != null && allowUntrustedSsl;
    }

    /**
     * The TLS client context for RPC calls: the JVM's trusted certificates, or any certificate
     * when allowUntrustedSsl.
     */
    public SslContext getSslContext() {
        return sslContext.get();
    }

    private SslContext buildSslContext() {
        try {
            SslContextBuilder builder = SslContextBuilder.forClient();
            if (allowUntrustedSsl) {
                builder.trustManager(InsecureTrustManagerFactory.INSTANCE);
            }
            return builder.build();
        } catch (SSLException e) {
            throw new IllegalStateException("Cannot create the RPC client's TLS context", e);
        }
    }
}
