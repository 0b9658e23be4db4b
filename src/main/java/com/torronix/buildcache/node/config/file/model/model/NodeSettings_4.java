/*
 * Cache settings of the fourth layout, identical to the third except that target size is a
 * TargetSize object that picks between a fixed size and a maximum-available variant. Sizes are in
 * MiB, and all getters but the expiry age have defaults, with anonymous access NONE unless
 * configured.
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
public interface NodeSettings_4 extends ValueType<NodeSettings_4, ImmutableNodeSettings, ImmutableNodeSettings.Builder> {
    @Labels(values = "The total available size of the cache in MiB")
    default TargetSize getTargetSize() {
        return ValueType.defaultInstance(TargetSizeFixed.class);
    }

    @Min(0)
    @Labels(values = "The free space buffer to reserve in MiB")
    default long getFreeSpaceBufferSize() {
        return 1024L;
    }

    /**
     * Must be at least 1 MiB; the default is 100 MiB.
     */
    @Min(1)
    @Labels(values = "The maximum size of a single artifact in the cache in MiB")
    default long getMaxArtifactSize() {
        return 100L;
    }

    /**
     * The bound applies to the value inside the Optional: 24 passes and means one day, 0 fails,
     * and an empty Optional is not checked at all.
     */
    @Min(1)
    @Labels(values = "The maximum age of an artifact in the cache in hours, if enabled")
    Optional<Long> getMaxEntryAgeInHours();

    /**
     * Defaults to the NodeCacheCredentials_3 default: anonymous level NONE and no users.
     */
    @Labels(values = "The credentials for reading and writing to the cache")
    default NodeCacheCredentials_3 getAccessControl() {
        return ImmutableNodeCacheCredentials.defaultInstance();
    }

    interface Spec extends BuilderBase<NodeSettings_4, ImmutableNodeSettings.Builder> {
    }
}
