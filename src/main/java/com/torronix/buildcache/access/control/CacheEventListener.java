/*
 * Callbacks for cache request outcomes, each given the key and the client's remote address; hits
 * and stores also carry the entry size in bytes.
 */
package com.torronix.buildcache.access.control;

import com.torronix.enterprise.ratpack.filestore.e.CacheKey;

public interface CacheEventListener {
    void onMiss(CacheKey key, String remoteAddress);
    void onHit(CacheKey key, long size, String remoteAddress);
    void onStore(CacheKey key, long size, String remoteAddress, boolean overwrite);
    void onRedundantStore(CacheKey key, String remoteAddress);
}
