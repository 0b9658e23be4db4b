/*
 * Registers the session pieces: it requires a NodeInstanceId binding, adds SignInCallbackHandler
 * as an RPC handler and binds PeriodicCheckIn.
 */
package com.torronix.buildcache.node.controller.session;

import com.google.inject.AbstractModule;
import com.torronix.buildcache.node.controller.NodeInstanceId;
import com.torronix.buildcache.node.controller.api.ControllerApiHandler;
import com.torronix.enterprise.app.rpc.server.RpcHandlers;

public final class ControllerSessionModule extends AbstractModule {

    @Override
    protected void configure() {
        // Injector creation fails unless another module binds NodeInstanceId, which
        // SignInCallbackHandler needs.
        requireBinding(NodeInstanceId.class);
        RpcHandlers.bind(binder(), ControllerApiHandler.class, SignInCallbackHandler.class);
        bind(PeriodicCheckIn.class);
    }
}
