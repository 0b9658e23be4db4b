/*
 * Cache access levels as read and write flags; there is no write-only level, so any level that can
 * write can also read.
 */
package com.torronix.buildcache.access.control;

public enum CachePermission {
    NONE(false, false), READ(true, false), READ_WRITE(true, true);

    private final boolean reads;
    private final boolean writes;

    CachePermission(boolean reads, boolean writes) {
        this.reads = reads;
        this.writes = writes;
    }

    public boolean getReads() {
        return reads;
    }

    public boolean getWrites() {
        return writes;
    }
}
