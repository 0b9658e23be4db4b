/*
 * Holds a node's key, secret and address; toString prints them with the secret cut to a short
 * prefix.
 */
package com.torronix.buildcache.rpc.access;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.torronix.obfuscation.KeepProperties;

import java.net.URI;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

@KeepProperties
public class NodeCredentials {
    @NotBlank
    public final String key;
    @NotBlank
    public final String secret;
    @NotNull
    public final URI address;

    @JsonCreator
    public NodeCredentials(String key, String secret, URI address) {
        this.key = key;
        this.secret = secret;
        this.address = address;
    }

    @Override
    public String toString() {
        return "NodeParent_1{" +
            "key:" + key +
            ", address:" + address +
            ", secret:" + maskedSecret() +
            '}';
    }

    private String maskedSecret() {
        if (secret == null) {
            // A null secret prints as empty text instead of throwing.
            return "";
        }
        // Keeps at most six characters, then appends "...": "abc" gives "abc..." and "abcdefgh"
        // gives "abcdef...".
        return secret.substring(0, Math.min(secret.length(), 6)) + "...";
    }

}
