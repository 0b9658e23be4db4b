/*
 * Holds what a node needs to register with its central server: the server address, this node's own
 * address, and a key and secret pair. Every layout reaches it through an Optional registration
 * getter, so the whole block may be left out, but none of its four getters has a default.
 */
package com.torronix.buildcache.node.config.file.model.model;

import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.ImmutableMarker;
import com.torronix.enterprise.value.ValueType;
import com.torronix.enterprise.g.a.annotation.Labels;
import com.torronix.obfuscation.Keep;

import org.hibernate.validator.constraints.URL;

@Keep
@ImmutableMarker
@Labels(values = "Settings for connecting to Gradle Enterprise")
public interface NodeRegistration extends ValueType<NodeRegistration, ImmutableNodeRegistration, ImmutableNodeRegistration.NodeRegistrationBuilder> {
    @Labels(values = "The URI of the Gradle Enterprise instance")
    @URL
    String getServerAddress();

    @Labels(values = "The URI of this build cache node")
    @URL
    String getNodeAddress();

    @Labels(values = "The key of the node (can be found on the nodes screen of Gradle Enterprise)")
    String getKey();

    @Labels(values = "The secret of the node (can be found on the nodes screen of Gradle Enterprise)")
    String getSecret();

    interface Spec extends BuilderBase<NodeRegistration, ImmutableNodeRegistration.NodeRegistrationBuilder> {
    }
}
