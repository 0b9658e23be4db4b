/*
 * Guice bindings for node sign-in and sessions: the token resolver, the session manager, the
 * sign-in RPC handler, and the session-invalidated event with its listener set.
 */
package com.torronix.buildcache.common.node.auth;

import com.google.inject.AbstractModule;
import com.google.inject.multibindings.Multibinder;
import com.torronix.buildcache.common.node.NodeRpcHandler;
import com.torronix.enterprise.app.rpc.server.RpcHandlers;
import com.torronix.ratpack.event.Event;

public final class AuthModule extends AbstractModule {

    @Override
    protected void configure() {
        // NodeAuthenticator is not bound here, so the injector fails unless another module
        // provides it.
        requireBinding(NodeAuthenticator.class);

        bind(SessionTokenResolver.class);
        bind(SessionManager.class);

        RpcHandlers.bind(binder(), NodeRpcHandler.class, SignInHandler.class);

        Event.register(binder(), SessionInvalidatedEvent.class);
        // Declaring the set binder lets the listener set be injected even when no module adds a
        // listener.
        Multibinder.newSetBinder(binder(), SessionInvalidatedListener.class);
    }

}
