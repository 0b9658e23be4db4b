package com.torronix.enterprise.util.exceptions;

import java.io.IOException;
import java.io.UncheckedIOException;

public final class Exceptions2 {

    private Exceptions2() {
    }

    /**
     * The exception itself if unchecked, else wrapped in an unchecked one. Callers write {@code throw unchecked(e)}.
     */
    public static RuntimeException unchecked(Exception e) {
        if (e instanceof RuntimeException) {
            return (RuntimeException) e;
        }
        if (e instanceof IOException) {
            return new UncheckedIOException((IOException) e);
        }
        return new RuntimeException(e);
    }
}
