package com.torronix.buildcache.node.config.file.model.serialization;

/**
 * Thrown when config file content could not be parsed or bound to the model,
 * or when serializing a model produced invalid content.
 */
public final class ConfigBindingException extends ConfigModelException {

    /**
     * Covers content that couldn't be parsed or bound, and models that serialized to invalid
     * content.
     */
    public ConfigBindingException(String message) {
        super(message);
    }

    public ConfigBindingException(String message, Throwable cause) {
        super(message, cause);
    }

}
