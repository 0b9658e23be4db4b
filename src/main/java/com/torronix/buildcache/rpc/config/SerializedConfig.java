/*
 * Declares an immutable value holding an integer format and a configuration byte array;
 * SerializedConfigImpl supplies its builder, copies and JSON mapping, cloning the array.
 */
package com.torronix.buildcache.rpc.config;

import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.ImmutableValue;
import com.torronix.enterprise.value.ValueType;

@ImmutableValue
public interface SerializedConfig extends ValueType<SerializedConfig, SerializedConfigImpl, SerializedConfigImpl.SerializedConfigBuilder> {

    int getFormat();

    byte[] getConfig();

    interface SerializedConfigTemplate extends BuilderBase<SerializedConfig, SerializedConfigImpl.SerializedConfigBuilder> {

    }
}
