/*
 * Settings-type interface describing cache cleanup policy, space limits, an entry age and
 * credentials. Default methods supply every value except the entry age, so an implementation only
 * has to provide getMaxEntryAgeInHours. SettingsFactory ties the type to a NodeSettings builder.
 */
package com.torronix.buildcache.common.settings;

import com.google.common.annotations.VisibleForTesting;
import com.torronix.buildcache.common.access.AccessControl;
import com.torronix.buildcache.common.access.TargetCacheSize;
import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.SettingsType;
import com.torronix.enterprise.value.ValueType;
import com.torronix.enterprise.util.size.ByteSize;
import com.torronix.ratpack.validation.ValidationGroup;

import java.util.Optional;

import javax.validation.Valid;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.groups.ConvertGroup;

@SettingsType
public interface CacheSettings extends ValueType<CacheSettings, NodeSettings, NodeSettings.Builder> {
    @VisibleForTesting
    int DEFAULT_FREE_SPACE_BUFFER_SIZE_MB = 1024;
    @VisibleForTesting
    int DEFAULT_MAX_ARTIFACT_SIZE_MB = 100;

    @NotNull
    default TargetCacheSize getCleanupPolicy() {
        return TargetCacheSize.fixedDefault();
    }

    @Min(0)
    default ByteSize getFreeSpaceBufferSize() {
        // Defaults to 1024 megabytes via ByteSize, the same number CacheConfig uses for its buffer
        // default.
        return ByteSize.ofMegabytes(DEFAULT_FREE_SPACE_BUFFER_SIZE_MB);
    }

    @Min(1)
    default ByteSize getMaxArtifactSize() {
        return ByteSize.ofMegabytes(DEFAULT_MAX_ARTIFACT_SIZE_MB);
    }

    /**
     * The only abstract getter, so every implementation must supply it; the Optional return type
     * allows empty.
     */
    @Min(1)
    Optional<Long> getMaxEntryAgeInHours();

    @NotNull
    @Valid
    @ConvertGroup(to = ValidationGroup.class)
    default AccessControl getCredentials() {
        return AccessControl.createDefault();
    }

    interface SettingsFactory extends BuilderBase<CacheSettings, NodeSettings.Builder> {
    }
}
