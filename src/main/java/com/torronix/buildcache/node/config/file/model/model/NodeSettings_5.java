/*
 * Cache settings of the fifth layout, like the fourth but with a free-space buffer floor of 256
 * MiB and a default access control that grants anonymous users read and write. Sizes are in MiB,
 * and all getters but the expiry age have defaults.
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
public interface NodeSettings_5 extends ValueType<NodeSettings_5, NodeSettingsValue, NodeSettingsValue.Builder> {
    long MIN_FSB_SIZE = 256L;

    @Labels(values = "The total available size of the cache in MiB")
    default TargetSize getTargetSize() {
        return ValueType.defaultInstance(TargetSizeFixed.class);
    }

    /**
     * Unlike the earlier floor of 0, a buffer of 100 MiB now fails validation while the 1024
     * default and exactly 256 pass.
     */
    @Min(MIN_FSB_SIZE)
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
     * The bound applies to the value inside the Optional: 1 passes as the shortest age, 0 fails,
     * and an empty Optional is not checked at all.
     */
    @Min(1)
    @Labels(values = "The maximum age of an artifact in the cache in hours, if enabled")
    Optional<Long> getMaxEntryAgeInHours();

    @Labels(values = "The credentials for reading and writing to the cache")
    default NodeCacheCredentials_3 getAccessControl() {
        // Without an access control section anonymous users may read and write, as with the default
        // credentials of the node settings (AccessControl.createDefault).
        return ValueType.build(NodeCacheCredentials_3.class, credentials -> credentials.setAnonymousLevel(UiAccessLevel.READWRITE));
    }

    interface Spec extends BuilderBase<NodeSettings_5, NodeSettingsValue.Builder> {
    }
}
