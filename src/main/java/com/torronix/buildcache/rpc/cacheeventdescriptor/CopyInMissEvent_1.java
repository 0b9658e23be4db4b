/*
 * Immutable copy-in miss event holding only a key and a node name; unlike CopyInEvent_1 it carries
 * no size or duration.
 */
package com.torronix.buildcache.rpc.cacheeventdescriptor;

import com.torronix.obfuscation.KeepName;
import com.torronix.obfuscation.KeepProperties;

@KeepName
@KeepProperties
public final class CopyInMissEvent_1 implements CacheEvent {
    public final String key;
    public final String node;

    public CopyInMissEvent_1(String key, String node) {
        this.key = key;
        this.node = node;
    }
}
