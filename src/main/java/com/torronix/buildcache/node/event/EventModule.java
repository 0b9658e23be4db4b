/*
 * Registers the event sender service and buffering sender, and routes CacheEventListener to
 * EventForwarder so cache events reach the batching sender.
 */
package com.torronix.buildcache.node.event;

import com.google.inject.AbstractModule;
import com.torronix.buildcache.common.events.CacheEventListener;

public final class EventModule extends AbstractModule {

    @Override
    protected void configure() {
        bind(EventSenderService.class);
        bind(BufferingEventSender.class);

        bind(CacheEventListener.class).to(EventForwarder.class);
    }
}
