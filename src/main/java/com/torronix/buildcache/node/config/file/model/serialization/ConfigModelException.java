package com.torronix.buildcache.node.config.file.model.serialization;

/**
 * Exception class for any and all failures to bind/validate config file content
 */
public abstract class ConfigModelException extends RuntimeException {
    /**
     * Callers can catch this base type to handle validation and binding failures alike.
     */
    public ConfigModelException() {
    }

    public ConfigModelException(Throwable cause) {
        super(cause);
    }

    public ConfigModelException(String message) {
        super(message);
    }

    public ConfigModelException(String message, Throwable cause) {
        super(message, cause);
    }
}
