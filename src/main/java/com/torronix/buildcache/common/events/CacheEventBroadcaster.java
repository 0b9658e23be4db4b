/*
 * Stamps each cache event with the current clock instant and a sequence number, then hands it to
 * the single injected listener.
 */
package com.torronix.buildcache.common.events;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.time.Clock;
import java.util.concurrent.atomic.AtomicInteger;

import com.torronix.buildcache.rpc.cacheeventdescriptor.CacheEvent;

@Singleton
public final class CacheEventBroadcaster {

    private final Clock clock;
    private final CacheEventListener listener;
    /**
     * getAndIncrement gives each broadcast a distinct number, starting at 0, even across threads.
     * After Integer.MAX_VALUE it wraps to negative values.
     */
    private final AtomicInteger sequence = new AtomicInteger();

    @Inject
    public CacheEventBroadcaster(Clock clock, CacheEventListener listener) {
        this.clock = clock;
        this.listener = listener;
    }

    public void broadcast(CacheEvent descriptor) {
        listener.onEvent(clock.instant(), sequence.getAndIncrement(), descriptor);
    }

}
