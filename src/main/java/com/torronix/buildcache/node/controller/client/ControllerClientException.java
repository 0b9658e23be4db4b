/*
 * Unchecked error for controller client failures; overriding fillInStackTrace leaves every
 * instance without a captured stack trace.
 */
package com.torronix.buildcache.node.controller.client;

public final class ControllerClientException extends RuntimeException {

    ControllerClientException(String message) {
        super(message);
    }

    ControllerClientException(String message, Throwable cause) {
        super(message, cause);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }

}
