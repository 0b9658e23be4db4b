/*
 * Top-level node configuration in its first layout: optional registration, cache settings and
 * optional UI access settings. Implementing NodeConfigurationModel lets code handle it alongside
 * the other numbered layouts, and the cache settings chain down to NodeSettings_1 and
 * NodeCacheCredentials_1.
 */
package com.torronix.buildcache.node.config.file.model.model;

import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.SettingsType;
import com.torronix.enterprise.value.ValueType;
import com.torronix.enterprise.g.a.annotation.Labels;
import com.torronix.obfuscation.Keep;

import java.util.Optional;

@Keep
@SettingsType
@Labels(values = "The configuration format for build cache nodes")
public interface NodeConfigurationFileModel_1 extends NodeConfigurationModel, ValueType<NodeConfigurationFileModel_1, ImmutableNodeConfigurationFileModel1, ImmutableNodeConfigurationFileModel1.Builder> {
    @Labels(values = "The registration details to connect to Gradle Enterprise")
    Optional<NodeRegistration> getRegistration();

    @Labels(values = "The cache settings")
    default NodeSettings_1 getCache() {
        // A missing cache section yields the default NodeSettings_1 instance, whose own defaults
        // supply sizes and credentials.
        return ImmutableNodeSettings1.getDefaultInstance();
    }

    @Labels(values = "The credentials for securing the UI")
    Optional<UiSettings_1> getUiAccess();

    interface Spec extends BuilderBase<NodeConfigurationFileModel_1, ImmutableNodeConfigurationFileModel1.Builder> {
    }
}
