package com.torronix.buildcache.node.app;

/* Startup failure whose message is shown to the user as is. */
public final class BuildCacheNodeException extends RuntimeException {
    public BuildCacheNodeException(String message) {
        super(message);
    }

    /**
     * The cause keeps the original bind or socket error for the log.
     */
    public BuildCacheNodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
