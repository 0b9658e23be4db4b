/*
 * Immutable redundant-store event with key and client only, whereas StoreEvent_1 also records a
 * size and an overwrite flag.
 */
package com.torronix.buildcache.rpc.cacheeventdescriptor;

import com.torronix.obfuscation.KeepName;
import com.torronix.obfuscation.KeepProperties;

@KeepName
@KeepProperties
public final class RedundantStoreEvent_1 implements CacheEvent {
    public final String key;
    public final String client;

    public RedundantStoreEvent_1(String key, String client) {
        this.key = key;
        this.client = client;
    }
}
