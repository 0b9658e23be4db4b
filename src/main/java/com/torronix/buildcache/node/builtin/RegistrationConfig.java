/*
 * Registration settings for the built-in node: the controller's address, the node's own address,
 * and a key and secret pair, as a nested value with its own immutable builder.
 */
package com.torronix.buildcache.node.builtin;

import com.torronix.enterprise.net.address.ServerAddress;
import com.torronix.enterprise.value.ValueType;
import com.torronix.enterprise.value.NestedConfigStyle;
import com.torronix.enterprise.value.BuilderBase;
import com.torronix.obfuscation.KeepProperties;

@NestedConfigStyle
@KeepProperties
public interface RegistrationConfig extends ValueType<RegistrationConfig, ImmutableBuiltInBuildCacheNodeRegistration, ImmutableBuiltInBuildCacheNodeRegistration.Builder> {
    /**
     * Both addresses use ServerAddress, and these two accessors have no defaults here.
     */
    ServerAddress getController();

    ServerAddress getSelf();

    String getKey();

    String getSecret();

    interface Builder extends BuilderBase<RegistrationConfig, ImmutableBuiltInBuildCacheNodeRegistration.Builder> {}
}
