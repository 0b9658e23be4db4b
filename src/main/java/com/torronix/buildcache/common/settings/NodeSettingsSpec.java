/*
 * Declares a settings value type whose accessors carry bean-validation constraints, with default
 * methods for every attribute except the exclusive volume size and maximum entry age, which stay
 * optional with no default.
 */
package com.torronix.buildcache.common.settings;

import com.google.common.annotations.VisibleForTesting;
import com.torronix.buildcache.common.access.AccessControl;
import com.torronix.buildcache.common.access.TargetCacheSize;
import com.torronix.enterprise.util.size.ByteSize;
import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.SettingsType;
import com.torronix.enterprise.value.ValueType;
import com.torronix.ratpack.validation.ValidationGroup;

import java.util.Optional;

import javax.validation.Valid;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.groups.ConvertGroup;

@SettingsType
public interface NodeSettingsSpec extends ValueType<NodeSettingsSpec, NodeSettings6, NodeSettings6.Builder> {

    /**
     * Passed to ByteSize.of to form the default that getMaxArtifactSize returns.
     */
    @VisibleForTesting
    int DEFAULT_MAX_ARTIFACT_SIZE = 100;

    @VisibleForTesting
    int DEFAULT_FREE_SPACE_BUFFER_SIZE = 1024;

    default TargetCacheSize getTargetCacheSize() {
        return TargetCacheSize.fixedDefault();
    }

    @Min(0)
    Optional<ByteSize> getExclusiveVolumeSize();

    @Min(0)
    default ByteSize getMaxArtifactSize() {
        return ByteSize.of(DEFAULT_MAX_ARTIFACT_SIZE);
    }

    /**
     * Must be at least 1, which is stricter than the exclusive volume size above, where 0 is
     * accepted.
     */
    @Min(1)
    default ByteSize getFreeSpaceBufferSize() {
        return ByteSize.of(DEFAULT_FREE_SPACE_BUFFER_SIZE);
    }

    /**
     * An empty Optional means no age is set; a present value must be at least 1.
     */
    @Min(1)
    Optional<Long> getMaxEntryAgeInHours();

    @Valid()
    @ConvertGroup(to = ValidationGroup.class)
    @NotNull()
    default AccessControl getCredentials() {
        return AccessControl.createDefault();
    }

    interface Builder extends BuilderBase<NodeSettingsSpec, NodeSettings6.Builder> {
    }
}
