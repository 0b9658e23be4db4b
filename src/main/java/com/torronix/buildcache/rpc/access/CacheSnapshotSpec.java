package com.torronix.buildcache.rpc.access;

import javax.validation.constraints.Min;

import com.torronix.enterprise.util.size.ByteSize;
import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.ImmutableMarker;
import com.torronix.enterprise.value.ValueType;

@ImmutableMarker
public interface CacheSnapshotSpec extends ValueType<CacheSnapshotSpec, ImmutableCacheSnapshot, ImmutableCacheSnapshot.Builder> {
    /**
     * Number of items in the cache
     */
    @Min(0)
    long getSizeNumItems();

    /**
     * Total size of the used storage
     */
    @Min(0)
    ByteSize getSizeBytes();

    /**
     * Remaining space available for the cache to use
     */
    @Min(0)
    ByteSize getSizeFreeBytes();

    @Min(0)
    ByteSize getEffectiveTargetCacheSize();

    @Min(0)
    ByteSize getMaximumTargetCacheSize();

    @Min(0)
    ByteSize getIncomingBufferSize();

    CacheNodeSettings getCacheSettings();

    /**
     * Adds nothing of its own. Its building methods all come from BuilderBase.
     */
    interface Builder extends BuilderBase<CacheSnapshotSpec, ImmutableCacheSnapshot.Builder> {
    }
}
