/*
 * Immutable eviction event naming an entry's key and its size; it carries no client or node.
 */
package com.torronix.buildcache.rpc.cacheeventdescriptor;

import com.torronix.obfuscation.KeepName;
import com.torronix.obfuscation.KeepProperties;

@KeepName
@KeepProperties
public final class EvictionEvent_1 implements CacheEvent {
    public final String key;
    public final long size;

    public EvictionEvent_1(String key, long size) {
        this.key = key;
        this.size = size;
    }
}
