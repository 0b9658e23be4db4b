/*
 * Cache settings of the first layout: target cache size and largest single artifact, both in MiB,
 * plus the NodeCacheCredentials_1 access rules. Every getter has a default, so an empty cache
 * section still yields a complete value.
 */
package com.torronix.buildcache.node.config.file.model.model;

import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.SettingsType;
import com.torronix.enterprise.value.ValueType;
import com.torronix.enterprise.g.a.annotation.Labels;
import com.torronix.obfuscation.Keep;

import javax.validation.constraints.Min;

@Keep
@SettingsType
@Labels(values = "Settings around cache size and access")
public interface NodeSettings_1 extends ValueType<NodeSettings_1, ImmutableNodeSettings1, ImmutableNodeSettings1.Builder> {
    @Labels(values = "The total available size of the cache in MiB")
    @Min(value = 1)
    default long getTargetSize() {
        return 10000L;
    }

    @Labels(values = "The maximum size of a single artifact in the cache in MiB")
    @Min(value = 1)
    default long getMaxArtifactSize() {
        return 100L;
    }

    @Labels(values = "The credentials for reading and writing to the cache")
    default NodeCacheCredentials_1 getCredentials() {
        // Defaults to the empty credentials instance: no anonymous level and no users.
        return ImmutableNodeCacheCredentials1.getDefaultInstance();
    }

    interface Spec extends BuilderBase<NodeSettings_1, ImmutableNodeSettings1.Builder> {
    }
}
