/*
 * Immutable purge-summary event with the number of items purged, their total size and a duration.
 * It has no key, so it describes a whole purge rather than one entry.
 */
package com.torronix.buildcache.rpc.cacheeventdescriptor;

import com.torronix.obfuscation.KeepName;
import com.torronix.obfuscation.KeepProperties;

@KeepName
@KeepProperties
public final class PurgeCompleteEvent_1 implements CacheEvent {
    public final long itemsPurged;
    public final long sizePurged;
    public final long duration;

    public PurgeCompleteEvent_1(long itemsPurged, long sizePurged, long duration) {
        this.itemsPurged = itemsPurged;
        this.sizePurged = sizePurged;
        this.duration = duration;
    }
}
