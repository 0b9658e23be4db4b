/*
 * Checks that an RPC client made by RpcClientModule's factory reaches a TLS server with a
 * self-signed certificate only when rpcClient.allowUntrustedSsl is true. The TLS server mounts the
 * echo handler from RpcFrameworkTest behind its TestServer. For each set of properties, a separate
 * caller app makes the echo call and renders either the reply text or the simple class name of the
 * error.
 */
package com.torronix.enterprise.app.rpc.client;

import com.google.inject.AbstractModule;
import com.torronix.enterprise.app.rpc.AppRpcModule;
import com.torronix.enterprise.app.rpc.RpcFrameworkTest;
import com.torronix.enterprise.app.rpc.server.RpcHandlers;

import io.netty.handler.ssl.SslContextBuilder;
import io.netty.handler.ssl.util.SelfSignedCertificate;

import java.util.Map;

import org.junit.jupiter.api.Test;

import ratpack.guice.Guice;
import ratpack.server.ServerConfig;
import ratpack.test.embed.EmbeddedApp;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The client made from RpcClientModule's factory calls a server with a self-signed certificate
 * only when /rpcClient allows untrusted TLS.
 */
class RpcClientModuleTest {

    @Test
    void rpcClientAllowUntrustedSslDecidesWhetherASelfSignedServerIsTrusted() throws Exception {
        // Creates a self-signed certificate and key for the TLS server.
        SelfSignedCertificate certificate = new SelfSignedCertificate();
        try (EmbeddedApp tlsServer = EmbeddedApp.of(s -> s
            .serverConfig(ServerConfig.embedded().ssl(SslContextBuilder.forServer(certificate.certificate(), certificate.privateKey()).build()))
            .registry(Guice.registry(b -> b.module(new AbstractModule() {
                @Override
                protected void configure() {
                    install(new AppRpcModule());
                    bind(RpcFrameworkTest.TestServer.class);
                    RpcHandlers.bind(binder(), RpcFrameworkTest.TestHandler.class, RpcFrameworkTest.EchoHandler.class);
                }
            })))
            .handlers(chain -> chain.insert(RpcFrameworkTest.TestServer.class)))) {

            // With untrusted TLS allowed the echo comes back; with no properties the call fails
            // and the caller renders "ConnectionException".
            assertEquals("hello", callFromClientWith(Map.of("rpcClient.allowUntrustedSsl", "true"), tlsServer));
            assertEquals("ConnectionException", callFromClientWith(Map.of(), tlsServer));
        }
    }

    /**
     * Calls echo on tlsServer from an app configured with props, through its RpcClientModule.
     */
    private static String callFromClientWith(Map<String, String> props, EmbeddedApp tlsServer) throws Exception {
        // The props go into the caller's server config, which is where RpcClientModule reads them.
        try (EmbeddedApp caller = EmbeddedApp.of(s -> s
            .serverConfig(ServerConfig.embedded().props(props))
            .registry(Guice.registry(b -> b.module(new RpcClientModule())))
            .handlers(chain -> chain.get(ctx -> ctx.get(RpcClientFactory.class)
                .create(c -> c.sessionTokenHeader("X-Build-Cache-Node-Session-Token"))
                .call(tlsServer.getAddress(), RpcFrameworkTest.Echo.ENDPOINT, new RpcFrameworkTest.Echo.Request("hello"), RpcFrameworkTest.GOOD_TOKEN)
                .map(reply -> reply.text)
                .mapError(error -> error.getClass().getSimpleName())
                .then(ctx::render))))) {
            // Makes a GET request to the caller app and returns its body: the echoed text or the
            // error's class name.
            return caller.getHttpClient().getText();
        }
    }
}
