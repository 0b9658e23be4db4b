/*
 * Declares an immutable request value whose only own attribute is an int schema version, together
 * with a builder interface for it.
 */
package com.torronix.buildcache.rpc.controller2node;

import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.ImmutableMarker;
import com.torronix.enterprise.value.ValueType;

@ImmutableMarker
public interface NodeRequest extends ValueType<NodeRequest, ConfigError, ConfigError.ConfigErrorBuilder> {

    int schemaVersion();

    interface NodeRequestBuilder extends BuilderBase<NodeRequest, ConfigError.ConfigErrorBuilder> {
    }
}
