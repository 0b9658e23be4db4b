package com.torronix.buildcache.rpc.access;

import com.torronix.buildcache.rpc.controller2node.AccessSettings;

import java.util.Optional;

import javax.annotation.Nullable;
import javax.validation.constraints.Min;

import com.torronix.enterprise.common.units.ByteSize;
import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.ImmutableMarker;
import com.torronix.enterprise.value.ValueType;

@ImmutableMarker
public interface CacheNodeSettings extends ValueType<CacheNodeSettings, CacheConfig, CacheConfig.CacheConfigBuilder> {

    /**
     * Must not be negative; zero is allowed.
     */
    @Min(0)
    ByteSize targetCacheSize();

    @Min(0)
    ByteSize freeSpaceBufferSize();

    /**
     * Null when not set; when present it must be at least 1.
     */
    @Nullable
    @Min(1)
    Long maxEntryAge();

    AccessSettings accessSettings();

    /**
     * Empty when not set; a present value must not be negative.
     */
    @Min(0)
    Optional<ByteSize> maxArtifactSize();

    @Min(0)
    Optional<ByteSize> maxCacheSize();

    interface CacheNodeSettingsBuilder extends BuilderBase<CacheNodeSettings, CacheConfig.CacheConfigBuilder> {
    }
}
