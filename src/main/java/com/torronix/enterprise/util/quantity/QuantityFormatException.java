package com.torronix.enterprise.util.quantity;

/**
 * A string that is no Kubernetes quantity, or one too large to represent.
 */
public class QuantityFormatException extends RuntimeException {

    public enum Kind {
        MALFORMED,
        TOO_LARGE
    }

    public final Kind kind;

    public QuantityFormatException(Kind kind, String message) {
        super(message);
        this.kind = kind;
    }
}
