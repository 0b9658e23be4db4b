/*
 * Wires the parent session: it requires a ParentNodeSessionConfig binding from elsewhere, routes
 * both ParentSessionManager and ParentNodeGateway to ParentNodeSessionManager, and registers
 * SessionChangedEvent.
 */
package com.torronix.buildcache.common.parent;

import com.google.inject.AbstractModule;
import com.torronix.ratpack.event.Event;

public final class ParentNodeSessionModule extends AbstractModule {

    @Override
    protected void configure() {
        requireBinding(ParentNodeSessionConfig.class);

        bind(ParentSessionManager.class).to(ParentNodeSessionManager.class);
        bind(ParentNodeSessionManager.class);

        Event.register(binder(), SessionChangedEvent.class);

        bind(ParentNodeGateway.class).to(ParentNodeSessionManager.class);
    }

}
