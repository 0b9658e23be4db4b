package com.torronix.buildcache.common.events;

import java.time.Instant;

import com.torronix.buildcache.rpc.cacheeventdescriptor.CacheEvent;

/**
 * Receiver for each broadcast event, with its timestamp and sequence number.
 */
public interface CacheEventListener {

    void onEvent(Instant time, long sequence, CacheEvent entry);

}
