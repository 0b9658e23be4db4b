package com.torronix.common.lifecycle;

/**
 * JVM shutdown hooks that can be removed again.
 */
public final class ShutdownHooks {

    private ShutdownHooks() {
    }

    /**
     * Runs the action when the JVM shuts down, unless the returned handle is closed first.
     */
    public static AutoCloseable registerShutdownHook(Runnable action) {
        Thread hook = new Thread(action, "shutdown-hook");
        Runtime.getRuntime().addShutdownHook(hook);
        return () -> {
            try {
                Runtime.getRuntime().removeShutdownHook(hook);
            } catch (IllegalStateException e) {
                // the JVM is already shutting down: the hook runs or has run
            }
        };
    }
}
