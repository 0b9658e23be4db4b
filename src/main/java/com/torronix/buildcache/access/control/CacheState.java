/*
 * Whether the cache serves reads and writes; insufficient space keeps reads but stops writes.
 */
package com.torronix.buildcache.access.control;

public enum CacheState {

    DISABLED(false, false),
    INSUFFICIENT_SPACE(true, false),
    ENABLED(true, true);

    public final boolean acceptsWrites;
    public final boolean acceptsReads;

    /**
     * Parameters are reads then writes, unlike the field order.
     */
    CacheState(boolean acceptsReads, boolean acceptsWrites) {
        this.acceptsReads = acceptsReads;
        this.acceptsWrites = acceptsWrites;
    }
}
