package com.torronix.buildcache.node.builtin;

import com.torronix.enterprise.model.net.Endpoint;
import com.torronix.enterprise.value.BuildableValue;
import com.torronix.enterprise.value.NestedConfigStyle;
import com.torronix.enterprise.value.ValueBuilder;
import com.torronix.obfuscation.KeepProperties;

@NestedConfigStyle
@KeepProperties
public interface RegistrationConfig extends BuildableValue<RegistrationConfig, ImmutableRegistrationConfig, ImmutableRegistrationConfig.Builder> {
    /**
     * None of these four values is Optional, so all must be set for a registration to be built.
     */
    Endpoint serverEndpoint();

    Endpoint nodeEndpoint();

    String credentialKey();

    String credentialSecret();

    interface Builder extends ValueBuilder<RegistrationConfig, ImmutableRegistrationConfig.Builder> {}
}
