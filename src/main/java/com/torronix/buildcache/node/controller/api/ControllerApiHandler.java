/*
 * Base type for controller API handlers. It fixes the session token type to AuthToken, and each
 * subclass passes its endpoint descriptor up to SessionRpcServer.
 */
package com.torronix.buildcache.node.controller.api;

import com.torronix.buildcache.rpc.session.SessionRpcServer;
import com.torronix.enterprise.app.rpc.AuthToken;
import com.torronix.enterprise.app.rpc.RpcEndpoint;

public abstract class ControllerApiHandler<REQ, RES> extends SessionRpcServer<REQ, RES, AuthToken> {
    protected ControllerApiHandler(RpcEndpoint<REQ, RES> descriptor) {
        super(descriptor);
    }
}
