/*
 * Declares the built-in node's configuration, whose only setting is an optional controller
 * registration, and ties it to its immutable implementation and builder through the ValueType type
 * parameters.
 */
package com.torronix.buildcache.node.builtin;

import com.torronix.enterprise.value.ValueType;
import com.torronix.enterprise.value.ConfigStyle;
import com.torronix.enterprise.value.BuilderBase;
import com.torronix.obfuscation.KeepNameAndProperties;

import java.util.Optional;

@ConfigStyle
@KeepNameAndProperties
public interface BuiltInBuildCacheNodeConfig
        extends ValueType<BuiltInBuildCacheNodeConfig, ImmutableBuiltInBuildCacheNodeConfig, ImmutableBuiltInBuildCacheNodeConfig.Builder> {
    /**
     * Empty leaves the built-in node feature disabled, through the module's enabledWhenConfig
     * predicate.
     */
    Optional<RegistrationConfig> registration();

    interface Builder extends BuilderBase<BuiltInBuildCacheNodeConfig, ImmutableBuiltInBuildCacheNodeConfig.Builder> {}
}
