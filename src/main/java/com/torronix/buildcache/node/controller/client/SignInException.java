/*
 * Unchecked error wrapping the cause of a failed controller sign-in, without a captured stack
 * trace.
 */
package com.torronix.buildcache.node.controller.client;

public class SignInException extends RuntimeException {

    SignInException(Throwable cause) {
        super("Signing into the controller failed", cause);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }

}
