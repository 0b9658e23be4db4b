/*
 * Unchecked error for a data, store or config directory that could not be prepared. No message is
 * passed to the superclass, so callers read the public fields instead.
 */
package com.torronix.buildcache.node.layout;

import java.nio.file.Path;

public final class InvalidDirException extends RuntimeException {
    public final ErrorType errorType;
    public final DirType dirType;
    public final Path path;

    public enum ErrorType {
        DIR_IS_FILE,
        FAILED_TO_CREATE,
        VALIDATION_TIMEOUT,
        VALIDATION_INTERRUPTED
    }

    public enum DirType {
        CONFIG("--config-dir"),
        DATA("--data-dir"),
        /**
         * Each helpLocation names the option or setting a user would change to point that
         * directory elsewhere.
         */
        STORE("--data-dir or change system/cache in the data dir");

        public final String helpLocation;

        DirType(String helpLocation) {
            this.helpLocation = helpLocation;
        }
    }

    /**
     * Callers pass whichever directory failed, not only the base directory.
     */
    InvalidDirException(ErrorType errorType, DirType dirType, Path baseDir) {
        this.errorType = errorType;
        this.dirType = dirType;
        this.path = baseDir;
    }
}
