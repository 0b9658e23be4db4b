package com.torronix.enterprise.cli;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import picocli.CommandLine;

/**
 * The application version, {@code major.minor}, read from the {@code version.txt} resource at the class path root.
 */
public final class VersionProvider implements CommandLine.IVersionProvider {

    static final String RESOURCE = "/version.txt";

    @Override
    public String[] getVersion() throws IOException {
        try (InputStream stream = VersionProvider.class.getResourceAsStream(RESOURCE)) {
            if (stream == null) {
                throw new IOException("Missing resource " + RESOURCE);
            }
            return new String[]{new String(stream.readAllBytes(), StandardCharsets.UTF_8).trim()};
        }
    }
}
