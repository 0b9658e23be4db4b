/*
 * Contract for the node's client to the controller. It covers session lookup, connecting with an
 * optional parent connection config, RPC calls to typed endpoints, and the current connection
 * status.
 */
package com.torronix.buildcache.node.controller.client;

import com.torronix.buildcache.node.settings.ConnectionConfig;
import com.torronix.enterprise.app.rpc.AuthToken;
import com.torronix.enterprise.app.rpc.RpcEndpoint;

import java.util.Optional;

import ratpack.api.Nullable;
import ratpack.exec.Operation;
import ratpack.exec.Promise;

public interface ControllerClient {
    Optional<AuthToken> getSession();

    Optional<ControllerSession> getSessionInfo();

    /**
     * Connected means only that a session token is present.
     */
    default boolean isConnected() {
        return getSession().isPresent();
    }

    Operation connect(@Nullable ConnectionConfig parent);

    <REQ, RES> Promise<RES> call(RpcEndpoint<REQ, RES> endpoint, REQ body, boolean autoConnect);

    /**
     * The two-argument form always passes autoConnect as true.
     */
    default <REQ, RES> Promise<RES> call(RpcEndpoint<REQ, RES> endpoint, REQ body) {
        return call(endpoint, body, true);
    }

    ControllerConnectionStatus getStatus();
}
