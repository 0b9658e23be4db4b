/*
 * Immutable copy-out event recording a key, its size, a client and a node; all four public final
 * fields are fixed at construction.
 */
package com.torronix.buildcache.rpc.cacheeventdescriptor;

import com.torronix.obfuscation.KeepName;
import com.torronix.obfuscation.KeepProperties;

@KeepName
@KeepProperties
public final class CopyOutEvent_1 implements CacheEvent {
    public final String key;
    public final long size;
    public final String client;
    public final String node;

    public CopyOutEvent_1(String key, long size, String client, String node) {
        this.key = key;
        this.size = size;
        this.client = client;
        this.node = node;
    }
}
