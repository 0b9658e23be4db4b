/*
 * Declares cache size counts and settings as a value type paired with CacheSnapshot and its
 * builder; each long must be zero or more under bean validation.
 */
package com.torronix.buildcache.rpc.access;

import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.ImmutableMarker;
import com.torronix.enterprise.value.ValueType;

import javax.annotation.Nullable;
import javax.validation.constraints.Min;

@ImmutableMarker
public interface CacheSettings extends ValueType<CacheSettings, CacheSnapshot, CacheSnapshot.CacheSnapshotBuilder> {

    @Min(0)
    long getSizeNumItems();

    @Min(0)
    long getSizeBytes();

    @Min(0)
    long getSettingTargetCacheSize();

    @Min(0)
    long getSettingMaxArtifactSize();

    @Min(0)
    long getSettingFreeSpaceBufferSize();

    @Min(0)
    long getSizeFreeBytes();

    /**
     * Bean validation treats null as valid here, while a present value must be at least 1.
     */
    @Nullable
    @Min(1)
    Long getSettingMaxEntryAgeInHours();

    interface CacheSettingsBuilder extends BuilderBase<CacheSettings, CacheSnapshot.CacheSnapshotBuilder> {}
}
