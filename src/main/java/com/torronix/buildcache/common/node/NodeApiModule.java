/*
 * Guice module for the node-to-node API: it installs the authentication bindings and binds the RPC
 * server.
 */
package com.torronix.buildcache.common.node;

import com.google.inject.AbstractModule;
import com.torronix.buildcache.common.node.auth.AuthModule;

public final class NodeApiModule extends AbstractModule {

    @Override
    protected void configure() {
        install(new AuthModule());
        bind(NodeApiServer.class);
    }

}
