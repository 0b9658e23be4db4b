package com.torronix.buildcache.common.replication;

import com.torronix.buildcache.common.version.NodeVersion;
import com.torronix.enterprise.ratpack.filestore.e.CacheKey;

import java.time.Instant;
import java.util.Optional;

import ratpack.exec.Operation;

public interface CatalogManager {
    /**
     * Parents whose major version is at least this get streaming V2 catalog sync; older ones are
     * polled with V1.
     */
    int V2_PROTOCOL_VERSION = 4;

    boolean contains(CacheKey storeKey);

    Operation getSyncOperation();

    /**
     * Time of the latest sync of the catalog. If the catalog has not been synced yet, returns empty
     */
    Optional<Instant> getLastSyncAt();

    static boolean supportsV2Sync(NodeVersion nodeVersion) {
        return nodeVersion.isMajorAtLeast(V2_PROTOCOL_VERSION);
    }
}
