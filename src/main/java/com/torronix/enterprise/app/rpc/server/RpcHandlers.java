package com.torronix.enterprise.app.rpc.server;

import com.google.inject.Binder;
import com.google.inject.multibindings.Multibinder;

/**
 * Adds RPC handlers to the set an {@link AbstractRpcServer} with handler type H serves.
 */
public final class RpcHandlers {

    private RpcHandlers() {
    }

    @SafeVarargs
    public static <H> Multibinder<H> bind(Binder binder, Class<H> handlerType, Class<? extends H>... handlers) {
        Multibinder<H> multibinder = Multibinder.newSetBinder(binder, handlerType);
        for (Class<? extends H> handler : handlers) {
            multibinder.addBinding().to(handler);
        }
        return multibinder;
    }
}
