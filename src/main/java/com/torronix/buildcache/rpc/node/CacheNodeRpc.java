/*
 * Package-private base for node-to-node RPC endpoints that prefixes each endpoint path with
 * CacheNodeRpcs.nodeApiPath.
 */
package com.torronix.buildcache.rpc.node;

import com.torronix.enterprise.app.rpc.RpcEndpoint;

abstract class CacheNodeRpc<REQ, RES> extends RpcEndpoint<REQ, RES> {
    CacheNodeRpc(String path) {
        super(CacheNodeRpcs.nodeApiPath, path);
    }
}
