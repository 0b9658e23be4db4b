/*
 * Declares the node's settings operations: Ratpack Operations that evict the cache or change one
 * setting each, and a Promise for a storage snapshot. SettingsServiceImpl implements them over the
 * eviction controller and the node config service.
 */
package com.torronix.buildcache.node.settings2;

import com.torronix.buildcache.common.access.ArtifactSizeLimit;
import com.torronix.buildcache.common.access.CacheSizeLimit;
import com.torronix.buildcache.common.access.EntryAgeLimit;
import com.torronix.buildcache.common.access.FreeSpaceBufferLimit;
import com.torronix.buildcache.common.access.NodeCredentials;
import com.torronix.buildcache.common.access.StrictAccessCommand;
import com.torronix.buildcache.node.ui.StorageSnapshot;

import ratpack.exec.Operation;
import ratpack.exec.Promise;

public interface SettingsService {

    Operation evictToTarget();

    Operation setTargetCacheSize(CacheSizeLimit command);

    Operation setArtifactSizeLimit(ArtifactSizeLimit command);

    Operation setFreeSpaceBufferLimit(FreeSpaceBufferLimit command);

    Operation setEntryAgeLimit(EntryAgeLimit command);

    Operation setStrictAccess(StrictAccessCommand command);

    Operation setCredentials(NodeCredentials command);

    /**
     * Unlike the other methods, returns data: the current settings combined with store size and
     * storage state.
     */
    Promise<StorageSnapshot> getStorageSnapshot();

}
