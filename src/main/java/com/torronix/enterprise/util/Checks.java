/*
 * Static guards that throw when a condition or null check fails. The Supplier variants build their
 * message only on the failing path, so callers pay for string building only when the check fails.
 * The null checks return their argument so they can be used inline.
 */
package com.torronix.enterprise.util;

import com.torronix.nullability.Nullable;

import java.util.function.Supplier;

/**
 * Precondition checks with lazily built messages.
 */
public final class Checks {

    private Checks() {
    }

    public static void checkArgument(boolean condition, Supplier<String> message) {
        if (!condition) {
            throw new IllegalArgumentException(message.get());
        }
    }

    public static void checkState(boolean condition, Supplier<String> message) {
        if (!condition) {
            throw new IllegalStateException(message.get());
        }
    }

    /**
     * Like {@link #checkArgument(boolean, Supplier)}.
     */
    public static void check(boolean condition, Supplier<String> message) {
        // Throws IllegalArgumentException, not IllegalStateException, on failure.
        checkArgument(condition, message);
    }

    public static <T> T checkNotNull(@Nullable T value, Supplier<String> message) {
        if (value == null) {
            // The supplier runs only here, after the null has been found.
            throw new NullPointerException(message.get());
        }
        return value;
    }

    public static <T> T checkNotNull(@Nullable T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void checkNull(@Nullable Object value) {
        if (value != null) {
            // The message includes the value's toString, which is evaluated only on this failure
            // path.
            throw new IllegalStateException("Expected null but was: " + value);
        }
    }

    public static <T> T requireNonNull(@Nullable T value) {
        if (value == null) {
            // Thrown without a message, unlike the two checkNotNull overloads.
            throw new NullPointerException();
        }
        return value;
    }
}
