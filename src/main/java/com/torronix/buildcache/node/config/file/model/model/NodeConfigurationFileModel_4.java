/*
 * Top-level node configuration in its fourth layout, which differs from the third in using
 * NodeSettings_4, where the target size becomes a choice between variants. Its implementation and
 * builder are NodeConfigurationFileImpl, and implementing NodeConfigurationModel lets code treat
 * it like the other layouts.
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
public interface NodeConfigurationFileModel_4 extends NodeConfigurationModel, ValueType<NodeConfigurationFileModel_4, NodeConfigurationFileImpl, NodeConfigurationFileImpl.Builder> {
    @Labels(values = "The registration details to connect to Gradle Enterprise")
    Optional<NodeRegistration> getRegistration();

    @Labels(values = "The cache settings")
    default NodeSettings_4 getCache() {
        // A missing cache section yields the default NodeSettings_4, whose target size defaults to
        // the fixed variant.
        return ValueType.defaultInstance(NodeSettings_4.class);
    }

    @Labels(values = "The credentials for securing the UI")
    default UiAccess getUiAccess() {
        // Never empty: an absent section gives the default UiAccessGenerated instance.
        return ValueType.defaultInstance(UiAccessGenerated.class);
    }

    interface Spec extends BuilderBase<NodeConfigurationFileModel_4, NodeConfigurationFileImpl.Builder> {
    }
}
