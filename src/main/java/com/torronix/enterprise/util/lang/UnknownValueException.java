package com.torronix.enterprise.util.lang;

/**
 * Thrown where code meets a value (typically an enum constant) it has no branch for.
 */
public class UnknownValueException extends RuntimeException {

    public UnknownValueException(Object value) {
        super("Unknown value: " + value);
    }
}
