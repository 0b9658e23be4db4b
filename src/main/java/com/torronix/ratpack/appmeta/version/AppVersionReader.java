package com.torronix.ratpack.appmeta.version;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Reads the app version shipped in the base directory.
 */
public final class AppVersionReader {

    public static final String VERSION_FILE_NAME = "version.txt";

    private AppVersionReader() {
    }

    /**
     * The trimmed content of {@value #VERSION_FILE_NAME} in the base dir, or null when there is no
     * such file (or it is blank).
     */
    public static String readVersion(Path baseDir) {
        Path file = baseDir.resolve(VERSION_FILE_NAME);
        if (!Files.isRegularFile(file)) {
            return null;
        }
        try {
            String version = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).trim();
            return version.isEmpty() ? null : version;
        } catch (IOException e) {
            throw new UncheckedIOException("Could not read app version from " + file, e);
        }
    }
}
