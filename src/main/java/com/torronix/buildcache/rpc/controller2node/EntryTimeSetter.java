/*
 * Fluent setter for target cache size from a CacheSize, returning B.
 */
package com.torronix.buildcache.rpc.controller2node;

public interface EntryTimeSetter<B> {
    B targetCacheSize(CacheSize cacheSize);
}
