/*
 * Sends typed RPC requests to a parent node and reports the parent's version, with Optional
 * results where nothing may be available.
 */
package com.torronix.buildcache.common.parent;

import com.torronix.buildcache.common.version.NodeVersion;
import com.torronix.enterprise.app.rpc.RpcEndpoint;

import java.util.Optional;

import ratpack.exec.Promise;

public interface ParentNodeGateway {

    <REQ, RES> Promise<Optional<ParentResponse<RES>>> sendRequest(RpcEndpoint<REQ, RES> descriptor, REQ request);

    Optional<NodeVersion> getNodeVersion();

}
