/*
 * Immutable per-entry purge event with key and size only; PurgeItemEvent_2 adds a cause to the
 * same two fields.
 */
package com.torronix.buildcache.rpc.cacheeventdescriptor;

import com.torronix.obfuscation.KeepName;
import com.torronix.obfuscation.KeepProperties;

@KeepName
@KeepProperties
public final class PurgeItemEvent_1 implements CacheEvent {
    public final String key;
    public final long size;

    public PurgeItemEvent_1(String key, long size) {
        this.key = key;
        this.size = size;
    }
}
