/*
 * Immutable per-entry purge event that adds a PurgeCause of FULL or SINGLE to the key and size of
 * PurgeItemEvent_1. Jackson binds it through the annotated constructor.
 */
package com.torronix.buildcache.rpc.cacheeventdescriptor;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.torronix.obfuscation.KeepName;
import com.torronix.obfuscation.KeepProperties;

@KeepName
@KeepProperties
public final class PurgeItemEvent_2 implements CacheEvent {
    public final String key;
    public final long size;
    public final PurgeCause cause;

    @JsonCreator
    public PurgeItemEvent_2(String key, long size, PurgeCause cause) {
        this.key = key;
        this.size = size;
        this.cause = cause;
    }

    /**
     * Jackson serializes these constants by name by default, so renaming one changes the JSON
     * written for stored events.
     */
    public enum PurgeCause {
        FULL,
        SINGLE
    }
}
