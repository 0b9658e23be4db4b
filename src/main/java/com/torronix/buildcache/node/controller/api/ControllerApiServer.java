/*
 * Singleton RPC server for the controller API, typed by AuthToken, ControllerApiHandler and
 * ControllerTokenValidator. It supplies only the API name.
 */
package com.torronix.buildcache.node.controller.api;

import com.google.inject.Singleton;
import com.torronix.enterprise.app.rpc.AuthToken;
import com.torronix.enterprise.app.rpc.server.AbstractRpcServer;

@Singleton
public final class ControllerApiServer extends AbstractRpcServer<AuthToken, ControllerApiHandler<?, ?>, ControllerTokenValidator> {

    @Override
    protected String apiName() {
        return "cache-node/controller-api";
    }
}
