/*
 * Carries a node's public address, key, secret and version plus an instance id, as one immutable
 * value Jackson builds through its constructor.
 */
package com.torronix.buildcache.rpc.access;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.torronix.obfuscation.KeepProperties;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

@KeepProperties
public final class NodeInstanceRegistration {

    @NotEmpty public final String publicAddress;

    @NotEmpty public final String key;

    @NotEmpty public final String secret;

    @NotNull public final Version2 version;

    @NotNull
    public final String instanceId;

    @JsonCreator
    public NodeInstanceRegistration(String publicAddress, String key, String secret, Version2 version, String instanceId) {
        this.publicAddress = publicAddress;
        this.key = key;
        this.secret = secret;
        this.version = version;
        this.instanceId = instanceId;
    }
}
