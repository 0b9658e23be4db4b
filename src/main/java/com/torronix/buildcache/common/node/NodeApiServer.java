/*
 * Singleton RPC server for node-to-node calls, typed on the node session token, NodeRpcHandler
 * handlers and SessionTokenResolver; apiName supplies its name.
 */
package com.torronix.buildcache.common.node;

import com.google.inject.Singleton;
import com.torronix.buildcache.common.node.auth.SessionTokenResolver;
import com.torronix.enterprise.app.rpc.server.AbstractRpcServer;

@Singleton
public final class NodeApiServer extends AbstractRpcServer<NodeSessionToken, NodeRpcHandler<?, ?>, SessionTokenResolver> {

    @Override
    protected String apiName() {
        return "cache-node/node-2-node-api";
    }

}
