/*
 * Declares a read-only view of cache size figures and cache settings: item count, used and free
 * bytes, the target-size type, optional target sizes, a free-space buffer, a maximum artifact size
 * and an optional entry age. Each figure carries a bean-validation lower bound. The nested builder
 * interface adds a shortcut that sets the target size on the CacheSnapshot2 builder.
 */
package com.torronix.buildcache.rpc.access;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.torronix.buildcache.rpc.controller2node.AccessSettings;
import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.ImmutableMarker;
import com.torronix.enterprise.value.ValueType;
import com.torronix.enterprise.util.size.ByteSize;

import java.util.Optional;

import javax.annotation.Nullable;
import javax.validation.constraints.Min;

@ImmutableMarker
public interface CacheStatistics extends ValueType<CacheStatistics, CacheSnapshot2, CacheSnapshot2.Builder> {
    @Min(0)
    long getSizeNumItems();

    @Min(0)
    ByteSize getSizeBytes();

    @Min(0)
    ByteSize getSizeFreeBytes();

    AccessSettings getSettingTargetCacheSizeType();

    /**
     * Returns empty unless an implementation overrides it.
     */
    @Min(0)
    default Optional<ByteSize> getSettingTargetCacheSize() {
        return Optional.empty();
    }

    @Min(0)
    Optional<ByteSize> getEffectiveTargetCacheSize();

    @Min(0)
    Optional<ByteSize> getMaximumTargetCacheSize();

    @Min(0)
    ByteSize getSettingFreeSpaceBufferSize();

    @Min(0)
    ByteSize getSettingMaxArtifactSize();

    @Min(1)
    @Nullable
    Long getSettingMaxEntryAgeInHours();

    interface CacheStatisticsBuilder extends BuilderBase<CacheStatistics, CacheSnapshot2.Builder> {
        @JsonIgnore
        default CacheStatisticsBuilder withValue(ByteSize value) {
            return configure(builder -> {
                // Optional.of throws NullPointerException if the given value is null.
                builder.setSettingTargetCacheSize(Optional.of(value));
            });
        }
    }
}
