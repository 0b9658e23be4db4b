/*
 * Common view of a cache item: its key and a size.
 */
package com.torronix.enterprise.ratpack.filestore.e;

public interface CacheEntry {

    CacheKey key();

    long size();
}
