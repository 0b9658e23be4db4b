/*
 * Top-level node configuration in its fifth layout, which differs from the fourth in using
 * NodeSettings_5, with its higher free-space floor and anonymous read-write default. Implementing
 * NodeConfigurationModel lets code treat it like the other layouts, and the builder type is
 * ImmutableNodeConfigurationFileModel3.NodeConfigurationFileModelBuilder.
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
public interface NodeConfigurationFileModel_5 extends NodeConfigurationModel, ValueType<NodeConfigurationFileModel_5, ImmutableNodeConfigurationFileModel3, ImmutableNodeConfigurationFileModel3.NodeConfigurationFileModelBuilder> {
    @Labels(values = "The registration details to connect to Gradle Enterprise")
    Optional<NodeRegistration> getRegistration();

    @Labels(values = "The cache settings")
    default NodeSettings_5 getCache() {
        // A missing cache section yields the default NodeSettings_5, so anonymous users get
        // READWRITE unless access control is given.
        return ValueType.defaultInstance(NodeSettings_5.class);
    }

    @Labels(values = "The credentials for securing the UI")
    default UiAccess getUiAccess() {
        // Never empty: an absent section gives the default UiAccessGenerated instance.
        return ValueType.defaultInstance(UiAccessGenerated.class);
    }

    interface Spec extends BuilderBase<NodeConfigurationFileModel_5, ImmutableNodeConfigurationFileModel3.NodeConfigurationFileModelBuilder> {
    }
}
