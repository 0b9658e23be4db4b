/*
 * Wraps a config model failure together with the path of the file it came from, rethrown as an
 * unchecked IllegalStateException caused by that failure.
 */
package com.torronix.buildcache.node.config.file.error;

import com.torronix.buildcache.node.config.file.model.serialization.ConfigModelException;

import java.nio.file.Path;

public final class ConfigFileException extends IllegalStateException {
    public final Path path;
    public final ConfigModelException cause;

    public ConfigFileException(Path file, ConfigModelException cause) {
        super(cause);
        this.path = file;
        this.cause = cause;
    }
}
