/*
 * Top-level node configuration in its second layout, shaped like the first but pointing at
 * NodeSettings_2 and UiSettings_2, so user passwords come in hashed form. Implementing
 * NodeConfigurationModel lets code handle it alongside the other numbered layouts.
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
public interface NodeConfigurationFileModel_2 extends NodeConfigurationModel, ValueType<NodeConfigurationFileModel_2, ImmutableNodeConfigurationFileModel2, ImmutableNodeConfigurationFileModel2.Builder> {
    @Labels(values = "The registration details to connect to Gradle Enterprise")
    Optional<NodeRegistration> getRegistration();

    @Labels(values = "The cache settings")
    default NodeSettings_2 getCache() {
        // A missing cache section yields the default NodeSettings_2 instance, whose own defaults
        // supply sizes and credentials.
        return ImmutableNodeSettings2.getDefaultInstance();
    }

    @Labels(values = "The credentials for securing the UI")
    Optional<UiSettings_2> getUiAccess();

    interface Spec extends BuilderBase<NodeConfigurationFileModel_2, ImmutableNodeConfigurationFileModel2.Builder> {
    }
}
