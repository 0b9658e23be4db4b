/*
 * Parses a client descriptor of the form name/version into a name and a validated
 * BuildAgentVersion, and renders it back in the same form.
 */
package com.torronix.cacheclient;

import com.torronix.enterprise.version.buildagent.BuildAgentVersion;

import java.util.Optional;

public final class ClientDescriptor {
    public final String name;
    public final BuildAgentVersion version;

    private ClientDescriptor(String name, BuildAgentVersion version) {
        this.name = name;
        this.version = version;
    }

    public static Optional<ClientDescriptor> parse(String value) {
        // Limit 2 splits only at the first slash, so "Tool/1.0" gives name "Tool" and version
        // "1.0"; a value with no slash yields empty.
        String[] split = value.split("/", 2);
        if (split.length != 2) {
            return Optional.empty();
        }
        BuildAgentVersion version = BuildAgentVersion.parse(split[1]);
        try {
            version.validated();
        } catch (IllegalStateException ex) {
            return Optional.empty();
        }
        return Optional.of(new ClientDescriptor(split[0], version));
    }

    @Override
    public String toString() {
        return name + "/" + version.asString();
    }
}
