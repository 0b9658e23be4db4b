/*
 * Immutable copy-in cache event carrying a key, size, duration and node, all set once by the
 * constructor. It is one of only two event classes here whose constructor carries a Jackson
 * @JsonCreator marker.
 */
package com.torronix.buildcache.rpc.cacheeventdescriptor;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.torronix.obfuscation.KeepName;
import com.torronix.obfuscation.KeepProperties;

@KeepName
@KeepProperties
public final class CopyInEvent_1 implements CacheEvent {
    public final String key;
    public final long size;
    public final long duration;
    public final String node;

    @JsonCreator
    public CopyInEvent_1(String key, long size, long duration, String node) {
        this.key = key;
        this.size = size;
        this.duration = duration;
        this.node = node;
    }
}
