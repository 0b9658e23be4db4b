/*
 * Base class for node-to-node RPC handlers; it fixes the session token type to NodeSessionToken
 * and passes the endpoint descriptor on to SessionRpcServer.
 */
package com.torronix.buildcache.common.node;

import com.torronix.buildcache.rpc.session.SessionRpcServer;
import com.torronix.enterprise.app.rpc.RpcEndpoint;

public abstract class NodeRpcHandler<REQ, RES> extends SessionRpcServer<REQ, RES, NodeSessionToken> {

    protected NodeRpcHandler(RpcEndpoint<REQ, RES> descriptor) {
        super(descriptor);
    }

}
