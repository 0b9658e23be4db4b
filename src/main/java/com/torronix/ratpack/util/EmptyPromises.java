/*
 * Gives Ratpack promises already resolved to an empty Optional, typed for any element type.
 */
package com.torronix.ratpack.util;

import java.util.Optional;

import ratpack.exec.Promise;

/**
 * Promises of an empty Optional.
 */
public final class EmptyPromises {

    private EmptyPromises() {
    }

    public static <T> Promise<Optional<T>> empty() {
        return Promise.value(Optional.empty());
    }
}
