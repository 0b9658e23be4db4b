/*
 * Immutable copy-out miss event with key, client and node, matching CopyOutEvent_1 except that it
 * has no size field.
 */
package com.torronix.buildcache.rpc.cacheeventdescriptor;

import com.torronix.obfuscation.KeepName;
import com.torronix.obfuscation.KeepProperties;

@KeepName
@KeepProperties
public final class CopyOutMissEvent_1 implements CacheEvent {
    public final String key;
    public final String client;
    public final String node;

    public CopyOutMissEvent_1(String key, String client, String node) {
        this.key = key;
        this.client = client;
        this.node = node;
    }
}
