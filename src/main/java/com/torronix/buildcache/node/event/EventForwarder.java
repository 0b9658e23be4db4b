/*
 * Turns each cache listener callback into a BuildCacheEvent, converting the timestamp to epoch
 * milliseconds and keeping the ordinal, and submits it to EventSenderService for batched sending.
 */
package com.torronix.buildcache.node.event;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.buildcache.common.events.CacheEventListener;
import com.torronix.buildcache.rpc.config.CacheEventsDescriptor.CacheEventsRequest.BuildCacheEvent;
import com.torronix.buildcache.rpc.cacheeventdescriptor.CacheEvent;

import java.time.Instant;

@Singleton
final class EventForwarder implements CacheEventListener {

    private final EventSenderService sender;

    @Inject
    EventForwarder(EventSenderService eventSender) {
        this.sender = eventSender;
    }

    @Override
    public void onEvent(Instant timestamp, long ordinal, CacheEvent event) {
        sender.submit(BuildCacheEvent.of(timestamp.toEpochMilli(), ordinal, event));
    }
}
