/*
 * Result of reading an archive: its detected type and the key/value properties found in it. EMPTY
 * is the shared answer when nothing could be read.
 */
package com.torronix.buildcache.common.archive;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

public final class ArchiveMetadata {

    /**
     * Uses UNKNOWN with an empty immutable map, so callers receive a non-null map even when there
     * is no metadata.
     */
    public static final ArchiveMetadata EMPTY = new ArchiveMetadata(ArchiveType.UNKNOWN, ImmutableMap.of());

    public enum ArchiveType {
        UNKNOWN, TAR_GZ
    }

    public final ArchiveType type;
    public final Map<String, String> properties;

    public ArchiveMetadata(ArchiveType type, Map<String, String> properties) {
        this.type = type;
        this.properties = properties;
    }

}
