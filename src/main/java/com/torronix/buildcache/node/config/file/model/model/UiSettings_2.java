/*
 * Declares UI credentials as a username and a password held as a CryptographicHashedValue, whereas
 * UiSettings_1 stores the password as a String. ValueType and the nested BuilderBase contract bind
 * it to its value class, ImmutableUiSettings2, and that class's Builder.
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
public interface UiSettings_2 extends ValueType<UiSettings_2, ImmutableUiSettings2, ImmutableUiSettings2.Builder> {

    @Labels(values = "The username for securing the cache node UI")
    String getUsername();

    @Labels(values = "The hashed password for securing the cache node UI")
    CryptographicHashedValue getPassword();


    interface UiSettings2BuilderContract extends BuilderBase<UiSettings_2, ImmutableUiSettings2.Builder> {}
}
