/*
 * Unchecked error for an unusable config file. The message quotes the path, e.g. Invalid config
 * file "conf/config.yaml": Not a regular file.
 */
package com.torronix.buildcache.node.layout;

import com.torronix.nullability.Nullable;

import java.nio.file.Path;

public final class InvalidConfigException extends RuntimeException {
    InvalidConfigException(Path configFile, String message, @Nullable Throwable cause) {
        super(String.format("Invalid config file \"%s\": %s", configFile, message), cause);
    }

    InvalidConfigException(Path configFile, String message) {
        this(configFile, message, null);
    }
}
