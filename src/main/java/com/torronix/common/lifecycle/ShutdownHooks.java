package com.torronix.common.lifecycle;

import com.torronix.logging.config.Logging;

/**
 * JVM shutdown hooks that can be removed again. They run through the logging shutdown, before logging stops, so
 * what they do can still be logged.
 */
public final class ShutdownHooks {

    private ShutdownHooks() {
    }

    /**
     * Runs the action when the JVM shuts down, unless the returned handle is closed first.
     */
    public static AutoCloseable registerShutdownHook(Runnable action) {
        return Logging.registerShutdownHook(action::run);
    }
}
