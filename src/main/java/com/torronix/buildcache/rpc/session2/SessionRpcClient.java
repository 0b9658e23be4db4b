/*
 * Separate client type for node RPC calls that carry a session token.
 */
package com.torronix.buildcache.rpc.session2;

import com.torronix.enterprise.app.rpc.client.RpcClient;

public interface SessionRpcClient extends RpcClient {
}
