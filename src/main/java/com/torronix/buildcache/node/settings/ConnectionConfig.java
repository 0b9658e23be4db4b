/*
 * Immutable settings for reaching the controller: controllerAddress, this node's own address, and
 * a key and secret, built by Jackson. The constructor checks nothing; the constraint annotations
 * only take effect when a javax.validation validator is run on the object.
 */
package com.torronix.buildcache.node.settings;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.torronix.obfuscation.KeepProperties;

import java.net.URI;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

@KeepProperties
public final class ConnectionConfig {
    @NotNull
    public final URI controllerAddress;
    @NotNull
    public final URI address;
    /**
     * NotEmpty rejects both null and zero-length strings, while NotNull on the URIs rejects only
     * null.
     */
    @NotEmpty
    public final String key;
    @NotEmpty
    public final String secret;

    @JsonCreator
    public ConnectionConfig(URI controllerAddress, URI address, String key, String secret) {
        this.controllerAddress = controllerAddress;
        this.address = address;
        this.key = key;
        this.secret = secret;
    }
}
