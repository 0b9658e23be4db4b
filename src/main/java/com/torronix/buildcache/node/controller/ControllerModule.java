/*
 * Guice module that assembles the node's controller-facing side by installing the RPC, session,
 * controller API, client, handler, parent-session and node API modules. It then binds the common
 * NodeAuthenticator interface to this package's implementation and supplies one NodeInstanceId.
 */
package com.torronix.buildcache.node.controller;

import com.google.inject.AbstractModule;
import com.torronix.buildcache.common.node.NodeApiModule;
import com.torronix.buildcache.common.parent.ParentNodeSessionModule;
import com.torronix.buildcache.node.controller.api.ControllerApiModule;
import com.torronix.buildcache.node.controller.api.handlers.HandlersModule;
import com.torronix.buildcache.node.controller.client.ControllerClientModule;
import com.torronix.buildcache.node.controller.session.ControllerSessionModule;
import com.torronix.buildcache.rpc.session2.SessionRpcModule;
import com.torronix.enterprise.app.rpc.AppRpcModule;

public final class ControllerModule extends AbstractModule {

    @Override
    protected void configure() {
        install(new AppRpcModule());
        install(new SessionRpcModule());
        install(new ControllerApiModule());
        install(new ControllerClientModule());
        install(new ControllerSessionModule());
        install(new HandlersModule());
        install(new ParentNodeSessionModule());
        install(new NodeApiModule());

        bind(com.torronix.buildcache.common.node.auth.NodeAuthenticator.class).to(NodeAuthenticator.class);
        // The id is generated once, when configure runs, so every injection from this binding gets
        // the same value.
        bind(NodeInstanceId.class).toInstance(NodeInstanceId.create());
    }
}
