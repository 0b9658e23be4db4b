/*
 * Immutable init event carrying an item count and a total size, with no key, client or node.
 */
package com.torronix.buildcache.rpc.cacheeventdescriptor;

import com.torronix.obfuscation.KeepName;
import com.torronix.obfuscation.KeepProperties;

@KeepName
@KeepProperties
public final class InitEvent_1 implements CacheEvent {
    public final long items;
    public final long size;

    public InitEvent_1(long items, long size) {
        this.items = items;
        this.size = size;
    }
}
