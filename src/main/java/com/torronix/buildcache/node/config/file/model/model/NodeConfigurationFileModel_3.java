/*
 * Top-level node configuration in its third layout: optional registration, NodeSettings_3 cache
 * settings and UI access that is always present. Defaults now come from ValueType.defaultInstance,
 * and implementing NodeConfigurationModel lets code handle it alongside the other numbered
 * layouts.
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
public interface NodeConfigurationFileModel_3 extends NodeConfigurationModel, ValueType<NodeConfigurationFileModel_3, ImmutableNodeConfigurationFileModel, ImmutableNodeConfigurationFileModel.Builder> {
    @Labels(values = "The registration details to connect to Gradle Enterprise")
    Optional<NodeRegistration> getRegistration();

    @Labels(values = "The cache settings")
    default NodeSettings_3 getCache() {
        // The default is obtained by interface class through ValueType.defaultInstance rather than
        // a static method on the implementation.
        return ValueType.defaultInstance(NodeSettings_3.class);
    }

    @Labels(values = "The credentials for securing the UI")
    default UiAccess getUiAccess() {
        // No longer Optional: an absent section gives the default UiAccessGenerated instance, so
        // callers never see an empty UI access value.
        return ValueType.defaultInstance(UiAccessGenerated.class);
    }

    interface Spec extends BuilderBase<NodeConfigurationFileModel_3, ImmutableNodeConfigurationFileModel.Builder> {
    }
}
