package com.torronix.ratpack.util;

import java.util.Optional;

import ratpack.exec.Promise;

/**
 * Promises of nothing.
 */
public final class Empty {

    private Empty() {
    }

    public static <T> Promise<Optional<T>> emptyPromise() {
        return Promise.value(Optional.empty());
    }
}
