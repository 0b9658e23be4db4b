/*
 * Base class whose subclasses pass only their own path; the string "cache-node/controller-api" is
 * always supplied as the first argument.
 */
package com.torronix.buildcache.rpc.controller2node;

import com.torronix.enterprise.app.rpc.RpcEndpoint;

public abstract class ControllerEndpoint<REQ, RES> extends RpcEndpoint<REQ, RES> {
    ControllerEndpoint(String path) {
        super("cache-node/controller-api", path);
    }
}
