package com.torronix.ratpack.cancellation;

import java.util.Arrays;

@FunctionalInterface
public interface CancellationToken {

    /**
     * Never cancelled token.
     */
    static CancellationToken none() {
        return NoCancellation.NONE;
    }

    /**
     * Always cancelled token.
     */
    static CancellationToken always() {
        return () -> true;
    }

    boolean isCancelled();

    /**
     * Creates new token that is cancelled if one of the tokens (this or cancellationToken) is cancelled.
     */
    default CancellationToken and(CancellationToken cancellationToken) {
        // When combined with the never-cancelled token, this token is returned unchanged instead
        // of being wrapped.
        if (cancellationToken instanceof NoCancellation) {
            return this;
        }
        return new CompositeToken(Arrays.asList(this, cancellationToken));
    }

    /**
     * Throws cancellation exception if the token is cancelled.
     */
    default void throwIfCancelled() {
        if (isCancelled()) {
            throw new CancellationException();
        }
    }

    /**
     * Lets the token serve as an event callback that throws a CancellationException once the token
     * is cancelled.
     */
    default void onEvent(Object ignored) {
        throwIfCancelled();
    }

}
