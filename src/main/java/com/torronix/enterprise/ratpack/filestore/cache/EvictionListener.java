/*
 * Callbacks that report a cache's used space, added and removed entries, resets and age-limit
 * changes, with sizes given as raw longs.
 */
package com.torronix.enterprise.ratpack.filestore.cache;

import com.torronix.enterprise.ratpack.filestore.e.CacheKey;

import java.time.Duration;

public interface EvictionListener {

    void onSpaceChanged(long used, long maxSpace);

    void onEntryAdded(CacheKey key, long entrySize);

    void onReset();

    void onEntryRemoved(CacheKey key, long entrySize, EvictionScope scope);

    void onAgeLimitChanged(long oldDuration, long newDuration, Duration oldestTime);

    /**
     * Two-valued tag passed with each onEntryRemoved call.
     */
    enum EvictionScope {
        FULL, SINGLE
    }
}
