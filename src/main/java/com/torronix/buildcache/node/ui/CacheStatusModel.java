/*
 * Read-only view over one StorageSnapshot that exposes its settings, size summary, target size and
 * status through getters. Each getter delegates to the snapshot, which is fixed at construction.
 */
package com.torronix.buildcache.node.ui;

import com.torronix.obfuscation.KeepProperties;

@KeepProperties
public final class CacheStatusModel {
    private final StorageSnapshot snapshot;

    CacheStatusModel(StorageSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    public long getMaxArtifactSize() {
        return snapshot.settings.maxArtifactSize;
    }

    public String getFormattedSizeSnapshot() {
        return snapshot.summary();
    }

    /**
     * Reads the storage state's maximum target size, converted to MiB and returned as a decimal
     * string.
     */
    public String getMaximumTargetCacheSizeMiB() {
        return snapshot.getTotalSizeMiB();
    }

    public String getStorageHealth() {
        return snapshot.getStatusLevel();
    }

    public String getStorageHealthMessage() {
        return snapshot.getStatusMessage();
    }

    public boolean isEmpty() {
        return snapshot.isEmpty2();
    }
}
