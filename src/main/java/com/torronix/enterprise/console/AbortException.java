package com.torronix.enterprise.console;

/**
 * Ends the running command at once. Whatever the user needs to know has already been printed, so nothing more is
 * reported: the command fails without a message.
 */
public class AbortException extends RuntimeException {

    public AbortException(String message) {
        super(message);
    }
}
