/*
 * Cache settings of the third layout, adding a reserved free-space buffer and optional expiry by
 * age to the size limits, and switching to the map-based NodeCacheCredentials_3. Sizes are in MiB,
 * and all getters but the expiry age have defaults, so an empty section yields target 10000,
 * buffer 1024, artifact limit 100, no expiry and anonymous level NONE.
 */
package com.torronix.buildcache.node.config.file.model.model;

import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.SettingsType;
import com.torronix.enterprise.value.ValueType;
import com.torronix.enterprise.g.a.annotation.Labels;
import com.torronix.obfuscation.Keep;

import java.util.Optional;

import javax.validation.constraints.Min;

@Keep
@SettingsType
@Labels(values = "Settings around cache size and access")
public interface NodeSettings_3 extends ValueType<NodeSettings_3, CacheNodeSettings, CacheNodeSettings.CacheNodeSettingsBuilder> {
    @Min(1)
    @Labels(values = "The total available size of the cache in MiB")
    default long getTargetSize() {
        return 10000L;
    }

    @Min(0)
    @Labels(values = "The free space buffer to reserve in MiB")
    default long getFreeSpaceBufferSize() {
        return 1024L;
    }

    /**
     * Must be at least 1 MiB; the default 100 MiB is a hundredth of the default target.
     */
    @Min(1)
    @Labels(values = "The maximum size of a single artifact in the cache in MiB")
    default long getMaxArtifactSize() {
        return 100L;
    }

    /**
     * The bound applies to the value inside the Optional: 168 passes and means one week, 0 fails,
     * and an empty Optional is not checked at all.
     */
    @Min(1)
    @Labels(values = "The maximum age of an artifact in the cache in hours, if enabled")
    Optional<Long> getMaxEntryAgeInHours();

    /**
     * The getter is named access control, but it returns the same credentials type as before and
     * defaults to anonymous NONE with no users.
     */
    @Labels(values = "The credentials for reading and writing to the cache")
    default NodeCacheCredentials_3 getAccessControl() {
        return ImmutableNodeCacheCredentials.defaultInstance();
    }

    interface Spec extends BuilderBase<NodeSettings_3, CacheNodeSettings.CacheNodeSettingsBuilder> {
    }
}
