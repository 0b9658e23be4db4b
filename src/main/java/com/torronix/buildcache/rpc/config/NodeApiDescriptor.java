/*
 * Base for node API RPCs. It places each endpoint path under the shared prefix.
 */
package com.torronix.buildcache.rpc.config;

import com.torronix.enterprise.app.rpc.RpcEndpoint;

abstract class NodeApiDescriptor<REQ, RES> extends RpcEndpoint<REQ, RES> {

    NodeApiDescriptor(String path) {
        super(NodeApiDescriptors.PATH, path);
    }

}
