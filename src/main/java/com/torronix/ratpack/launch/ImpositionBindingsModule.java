/*
 * Applies every BindingsImposition currently registered with Ratpack's Impositions to the bindings
 * spec, in the order getAll returns them, using the ServerConfig passed to the parent
 * ServerBindingsModule.
 */
package com.torronix.ratpack.launch;

import ratpack.guice.BindingsImposition;
import ratpack.guice.BindingsSpec;
import ratpack.impose.Impositions;
import ratpack.server.ServerConfig;

final class ImpositionBindingsModule extends ServerBindingsModule {
    ImpositionBindingsModule(ServerConfig serverConfig) {
        super(serverConfig);
    }

    @Override
    protected void configureBindings(BindingsSpec bindingsSpec) throws Exception {
        for (BindingsImposition imposition : Impositions.current().getAll(BindingsImposition.class)) {
            imposition.getBindings().execute(bindingsSpec);
        }
    }
}
