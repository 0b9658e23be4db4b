/*
 * Describes a cache node's settings as an immutable value type tied to CacheConfig and its builder
 * through ValueType. It holds floors for cache size and free space, an optional cap on artifact
 * size, an access policy, and optional entry-age and free-space thresholds.
 */
package com.torronix.buildcache.rpc.access;

import com.torronix.buildcache.rpc.controller2node.AccessSettings;

import java.util.Optional;

import javax.annotation.Nullable;
import javax.validation.constraints.Min;

import com.torronix.enterprise.util.size.ByteSize;
import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.ImmutableMarker;
import com.torronix.enterprise.value.ValueType;

@ImmutableMarker
public interface CacheNodeSettings extends ValueType<CacheNodeSettings, CacheConfig, CacheConfig.CacheConfigBuilder> {

    @Min(0)
    ByteSize minCacheSize();

    @Min(0)
    ByteSize minFreeSpace();

    /**
     * Null means no cap; when set it must be at least 1.
     */
    @Nullable
    @Min(1)
    Long maxArtifactSize();

    AccessSettings accessPolicy();

    @Min(0)
    Optional<ByteSize> optionalMinEntryAge();

    @Min(0)
    Optional<ByteSize> optionalMinFreeSpace();

    /**
     * Builds CacheNodeSettings through the CacheConfig builder type.
     */
    interface CacheNodeSettingsBuilder extends BuilderBase<CacheNodeSettings, CacheConfig.CacheConfigBuilder> {
    }
}
