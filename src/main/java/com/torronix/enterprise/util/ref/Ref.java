/*
 * Holds one value that callers, often lambdas, can read and replace; a separate present flag lets
 * null count as a set value, so empty() and of(null) are different states.
 */
package com.torronix.enterprise.util.ref;

import com.torronix.nullability.Nullable;

import java.util.NoSuchElementException;

/**
 * A mutable holder, for values that lambdas update.
 */
public final class Ref<T> {

    private boolean present;
    @Nullable
    private T value;

    private Ref(boolean present, @Nullable T value) {
        this.present = present;
        this.value = value;
    }

    public static <T> Ref<T> of(@Nullable T value) {
        return new Ref<>(true, value);
    }

    public static <T> Ref<T> empty() {
        return new Ref<>(false, null);
    }

    /**
     * Throws only when the holder was never set; after of(null) or set(null) this returns null.
     */
    public T get() {
        if (!present) {
            throw new NoSuchElementException("Ref is empty");
        }
        return value;
    }

    public void set(@Nullable T value) {
        this.value = value;
        this.present = true;
    }

    public boolean isEmpty() {
        return !present;
    }
}
