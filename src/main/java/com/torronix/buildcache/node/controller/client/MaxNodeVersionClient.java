/*
 * Asks the controller over plain HTTP, using the RPC client's SSL context, for the highest node
 * major version it supports, and answers whether this node may try to sign in. Only SSL trust and
 * connection failures fail the promise, as ConnectionException. Missing, unparsable or otherwise
 * unexpected answers count as supported.
 */
package com.torronix.buildcache.node.controller.client;

import com.google.common.primitives.Ints;
import com.torronix.buildcache.rpc.config.CacheAdminMaxNodeVersionHandler;
import com.torronix.enterprise.app.rpc.client.HttpRpcClientConfig;
import com.torronix.enterprise.app.rpc.client.RpcClient;
import com.torronix.enterprise.app.rpc.exceptions.ConnectionException;

import java.net.URI;

import javax.inject.Inject;

import ratpack.exec.Promise;
import ratpack.http.HttpUrlBuilder;
import ratpack.http.client.HttpClient;
import ratpack.http.client.ReceivedResponse;

final class MaxNodeVersionClient {

    private final HttpClient httpClient;
    private final HttpRpcClientConfig rpcClientConfig;

    @Inject
    MaxNodeVersionClient(HttpClient client, HttpRpcClientConfig rpcClientConfig) {
        this.httpClient = client;
        this.rpcClientConfig = rpcClientConfig;
    }

    Promise<Boolean> checkMaxNodeVersion(URI controllerAddress, int majorVersion) {
        URI path = buildVersionUrl(controllerAddress);
        return httpClient.get(path, options -> options.sslContext(rpcClientConfig.getSslContext()))
            .map(response -> {
                if (isVersionResponse(response)) {
                    String text = response.getBody().getText();
                    Integer version = Ints.tryParse(text);
                    // Example: a body of 3 with node major 4 gives false; node major 3, or a body
                    // that does not parse as an integer, gives true.
                    return version == null || majorVersion <= version;
                }

                // Not a version response from the server; don't refuse the node because of it.
                return true;
            })
            .mapError(error -> {
                // Trust failures are checked first so that they get their own message. Both cases
                // become ConnectionException, which the sign-in loop reports as a failed
                // connection and retries.
                if (RpcClient.isSslTrustFailure(error)) {
                    throw new ConnectionException("SSL trust exception for " + path, error);
                } else if (ConnectionException.isConnectionFailure(error)) {
                    throw new ConnectionException("Unable to contact " + path, error);
                } else {
                    // Ignore unexpected failures.
                    return true;
                }
            });
    }

    private boolean isVersionResponse(ReceivedResponse response) {
        // Counts as a version response only with a 2xx status, a text body, and the max node
        // version header present.
        return response.getStatus().is2xx()
            && response.getHeaders().contains(CacheAdminMaxNodeVersionHandler.MAX_NODE_VERSION_HEADER)
            && response.getBody().getContentType().isText();
    }

    private URI buildVersionUrl(URI controllerAddress) {
        // The fixed path is resolved against the controller address, keeping any base path it
        // already has.
        return HttpUrlBuilder.base(controllerAddress)
            .path("cache-admin/node-api/max-node-version")
            .build();
    }

}
