/*
 * Declares the UI access variant that protects the UI with a username and a SHA-256 hashed
 * password. It is serialized as type "secure", followed by username and then password. Both
 * attributes are required: ImmutableUiAccessSecure's builder rejects null for either one and
 * refuses to build until both are set.
 */
package com.torronix.buildcache.node.config.file.model.model;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.ImmutableMarker;
import com.torronix.enterprise.value.ValueType;
import com.torronix.enterprise.g.a.annotation.Labels;
import com.torronix.obfuscation.Keep;

@ImmutableMarker
@Keep
@Labels(values = "Credentials used for secure access to cache node UI")
@JsonTypeName("secure")
@JsonPropertyOrder(value = {"type", "username", "password"})
public interface UiAccessSecure extends UiAccess, ValueType<UiAccessSecure, ImmutableUiAccessSecure, ImmutableUiAccessSecure.UiAccessSecureBuilder> {

    @Labels(values = "The username for securing the cache node UI")
    String getUsername();

    // The password is typed as Sha256HashedSecretString, rather than the String that UiSettings_1
    // uses.
    @Labels(values = "The hashed password for securing the cache node UI")
    Sha256HashedSecretString getPassword();

    interface UiAccessSecureBuilderContract extends BuilderBase<UiAccessSecure, ImmutableUiAccessSecure.UiAccessSecureBuilder> {}
}
