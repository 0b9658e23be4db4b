/*
 * Wraps a typed config payload together with a token and a node page URI, all three required by
 * bean-validation constraints.
 */
package com.torronix.buildcache.rpc.access;

import com.torronix.obfuscation.KeepProperties;

import java.net.URI;

import javax.validation.Valid;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

@KeepProperties
public class ConfigEnvelope<C> {
    @NotEmpty
    public final String token;
    @NotNull
    public final URI nodePageAddress;
    @NotNull @Valid
    public final C config;

    public ConfigEnvelope(String token, URI nodePageAddress, C config) {
        this.token = token;
        this.nodePageAddress = nodePageAddress;
        this.config = config;
    }
}
