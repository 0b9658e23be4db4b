package com.torronix.enterprise.app.rpc.client;

import com.google.common.base.Throwables;
import com.torronix.enterprise.app.rpc.AuthToken;
import com.torronix.enterprise.app.rpc.RpcEndpoint;

import java.net.URI;
import java.security.cert.CertificateException;

import javax.annotation.Nullable;
import javax.net.ssl.SSLHandshakeException;

import ratpack.exec.Promise;

/**
 * Calls RPC endpoints of a server at a base address: {@code POST <base>/<basePath>/<path>}. Made
 * by {@link RpcClientFactory}.
 *
 * <p>The promise fails with ErrorRpcResponseException for an error reply, ConnectionException
 * when the server cannot be reached, and NotControllerException when the address answers with
 * something that is not an RPC reply.
 */
public interface RpcClient {

    /**
     * Sends request, with sessionToken in the client's session header unless it is null.
     */
    <REQ, RES> Promise<RES> call(URI baseAddress, RpcEndpoint<REQ, RES> endpoint, REQ request, @Nullable AuthToken sessionToken);

    /**
     * True when error, or one of its causes, is a TLS handshake failure or a certificate that is
     * not trusted.
     */
    static boolean isSslTrustFailure(Throwable error) {
        for (Throwable t : Throwables.getCausalChain(error)) {
            if (t instanceof SSLHandshakeException || t instanceof CertificateException) {
                return true;
            }
        }
        return false;
    }
}
