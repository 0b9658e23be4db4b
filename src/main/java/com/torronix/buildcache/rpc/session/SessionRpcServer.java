package com.torronix.buildcache.rpc.session;

import com.torronix.enterprise.app.rpc.RpcEndpoint;
import com.torronix.enterprise.app.rpc.server.RpcServer;

/**
 * {@link RpcServer} whose session token travels in the build cache node session header.
 */
public abstract class SessionRpcServer<REQ, RES, SES> extends RpcServer<REQ, RES, SES> {

    protected SessionRpcServer(RpcEndpoint<REQ, RES> rpcEndpoint) {
        super(rpcEndpoint);
    }

    /**
     * Final, so every session server reads its token from this one header.
     */
    @Override
    public final String sessionTokenHeaderName() {
        return "X-Build-Cache-Node-Session-Token";
    }
}
