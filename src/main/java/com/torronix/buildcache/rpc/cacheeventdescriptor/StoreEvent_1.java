/*
 * Immutable store event recording key, size and client plus a boolean overwrite flag, all fixed
 * once the four-argument constructor returns.
 */
package com.torronix.buildcache.rpc.cacheeventdescriptor;

import com.torronix.obfuscation.KeepName;
import com.torronix.obfuscation.KeepProperties;

@KeepName
@KeepProperties
public final class StoreEvent_1 implements CacheEvent {
    public final String key;
    public final long size;
    public final String client;
    public final boolean overwrite;

    public StoreEvent_1(String key, long size, String client, boolean overwrite) {
        this.key = key;
        this.size = size;
        this.client = client;
        this.overwrite = overwrite;
    }
}
