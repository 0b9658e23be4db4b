/*
 * Prepares and checks the data, store and config directories, returning the data directory path
 * that NodePaths then uses as its root.
 */
package com.torronix.buildcache.node.layout;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.Consumer;

import ratpack.util.Exceptions;

public interface PathValidator {
    Duration DEFAULT_VALIDATION_TIMEOUT = Duration.ofSeconds(10);
    /**
     * IOException is rethrown unchecked, so creation failures arrive as UncheckedIOException.
     */
    Consumer<Path> DEFAULT_DIR_CREATOR = dir -> Exceptions.uncheck(() -> Files.createDirectories(dir));

    Path validate(Path baseDir, Path storeDir, Path configDir);
}
