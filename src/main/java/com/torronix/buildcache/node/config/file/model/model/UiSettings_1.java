/*
 * Declares UI credentials as a username and a password, both strings, with no JSON type name or
 * property order set. ImmutableUiSettings_1 requires both values, rejects null for either, and
 * compares and hashes instances by both values.
 */
package com.torronix.buildcache.node.config.file.model.model;

import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.ImmutableMarker;
import com.torronix.enterprise.value.ValueType;
import com.torronix.enterprise.g.a.annotation.Labels;
import com.torronix.obfuscation.Keep;

@ImmutableMarker
@Keep
@Labels(values = "These credentials are used to restrict access to the build cache node UI")
public interface UiSettings_1 extends ValueType<UiSettings_1, ImmutableUiSettings_1, ImmutableUiSettings_1.UiSettings1Builder> {

    @Labels(values = "The username for securing the cache node UI")
    String getUsername();

    @Labels(values = "The password for securing the cache node UI")
    String getPassword();


    interface UiSettings1BuilderContract extends BuilderBase<UiSettings_1, ImmutableUiSettings_1.UiSettings1Builder> {}
}
