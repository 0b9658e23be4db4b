/*
 * Holds config validation problems as a list of messages; the single-message constructor wraps its
 * message in a one-element list.
 */
package com.torronix.buildcache.node.config.file.model.serialization;

import com.google.common.base.Joiner;

import java.util.Collections;
import java.util.List;

/**
 * Exception class for any and all failures of validating config file content.
 */
public final class ConfigValidationException extends ConfigModelException {

    public final List<String> messages;

    public ConfigValidationException(String message) {
        this(Collections.singletonList(message));
    }

    public ConfigValidationException(List<String> messages) {
        this.messages = messages;
    }

    @Override
    public String getMessage() {
        // Built on each call, e.g. messages [a, b] give the fixed heading, a blank line, then a
        // and b on separate lines.
        return "The config file content is invalid:\n\n" + Joiner.on("\n").join(messages);
    }
}
