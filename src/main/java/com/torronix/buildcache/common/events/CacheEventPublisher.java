/*
 * Turns callbacks from the access-control cache event listener and the file store's eviction
 * listener into RPC event descriptors, one per callback. Each descriptor goes straight to
 * CacheEventBroadcaster, which adds the time and sequence number. Cache keys are sent as strings
 * through asString.
 */
package com.torronix.buildcache.common.events;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.buildcache.rpc.cacheeventdescriptor.EvictionEvent_1;
import com.torronix.buildcache.rpc.cacheeventdescriptor.HitEvent_1;
import com.torronix.buildcache.rpc.cacheeventdescriptor.InitEvent_1;
import com.torronix.buildcache.rpc.cacheeventdescriptor.MissEvent_1;
import com.torronix.buildcache.rpc.cacheeventdescriptor.PurgeCompleteEvent_1;
import com.torronix.buildcache.rpc.cacheeventdescriptor.PurgeItemEvent_2;
import com.torronix.buildcache.rpc.cacheeventdescriptor.PurgeStartEvent_1;
import com.torronix.buildcache.rpc.cacheeventdescriptor.RedundantStoreEvent_1;
import com.torronix.buildcache.rpc.cacheeventdescriptor.StoreEvent_1;
import com.torronix.enterprise.ratpack.filestore.cache.EvictionListener;
import com.torronix.enterprise.ratpack.filestore.e.CacheKey;

import java.time.Duration;

@Singleton
final class CacheEventPublisher implements com.torronix.buildcache.access.control.CacheEventListener, EvictionListener {

    private final CacheEventBroadcaster broadcaster;

    @Inject
    CacheEventPublisher(CacheEventBroadcaster broadcaster) {
        this.broadcaster = broadcaster;
    }

    @Override
    public void onMiss(CacheKey cacheKey, String clientId) {
        broadcaster.broadcast(new MissEvent_1(cacheKey.asString(), clientId));
    }

    @Override
    public void onHit(CacheKey cacheKey, long length, String clientId) {
        broadcaster.broadcast(new HitEvent_1(cacheKey.asString(), length, clientId));
    }

    @Override
    public void onStore(CacheKey cacheKey, long length, String clientId, boolean replaced) {
        broadcaster.broadcast(new StoreEvent_1(cacheKey.asString(), length, clientId, replaced));
    }

    @Override
    public void onRedundantStore(CacheKey cacheKey, String clientId) {
        broadcaster.broadcast(new RedundantStoreEvent_1(cacheKey.asString(), clientId));
    }

    /**
     * A change in space usage is reported as an InitEvent_1 carrying the item count and size.
     */
    @Override
    public void onSpaceChanged(long itemsInCache, long size) {
        broadcaster.broadcast(new InitEvent_1(itemsInCache, size));
    }

    @Override
    public void onEntryRemoved(CacheKey key, long size, EvictionListener.EvictionScope type) {
        // FULL eviction scope maps to PurgeCause.FULL; every other scope maps to SINGLE.
        broadcaster.broadcast(new PurgeItemEvent_2(key.asString(), size, type == EvictionListener.EvictionScope.FULL ? PurgeItemEvent_2.PurgeCause.FULL : PurgeItemEvent_2.PurgeCause.SINGLE));
    }

    @Override
    public void onReset() {
        // A reset is published as a PurgeStartEvent_1 with no payload.
        broadcaster.broadcast(new PurgeStartEvent_1());
    }

    @Override
    public void onAgeLimitChanged(long numEntries, long numBytes, Duration time) {
        // Sends a PurgeCompleteEvent_1 with the entry count and byte count, and the duration
        // converted to whole milliseconds.
        broadcaster.broadcast(new PurgeCompleteEvent_1(numEntries, numBytes, time.toMillis()));
    }

    @Override
    public void onEntryAdded(CacheKey cacheKey, long length) {
        // An added entry is published as EvictionEvent_1 with its key and length.
        broadcaster.broadcast(new EvictionEvent_1(cacheKey.asString(), length));
    }

}
