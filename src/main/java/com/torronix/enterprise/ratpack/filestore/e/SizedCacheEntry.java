/*
 * Pairs a fixed key with a size as a CacheEntry, exposed both as public final fields and through
 * the accessors; neither value is validated.
 */
package com.torronix.enterprise.ratpack.filestore.e;

public final class SizedCacheEntry implements CacheEntry {

    public final CacheKey key;
    public final long size;

    public SizedCacheEntry(CacheKey key, long size) {
        this.key = key;
        this.size = size;
    }

    @Override
    public CacheKey key() {
        return key;
    }

    @Override
    public long size() {
        return size;
    }
}
