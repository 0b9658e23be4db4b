/*
 * Bundles a listing's entries with a total size and a checksum, as given; toString reports only
 * the entry count and size and leaves out the checksum.
 */
package com.torronix.enterprise.ratpack.filestore.e;

import java.util.List;

public final class StoreListing {

    public final List<CacheEntry> entries;
    public final long size;
    public final String checksum;

    public StoreListing(List<CacheEntry> entries, long size, String checksum) {
        this.entries = entries;
        this.size = size;
        this.checksum = checksum;
    }

    @Override
    public String toString() {
        return "StoreListing{" +
                "count=" + entries.size() +
                ", size=" + size +
                '}';
    }
}
