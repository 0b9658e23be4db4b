/*
 * A token that counts as cancelled when any of its member tokens is, re-checking them lazily on
 * every call.
 */
package com.torronix.ratpack.cancellation;

final class CompositeToken implements CancellationToken {

    private final Iterable<? extends CancellationToken> tokens;

    CompositeToken(Iterable<? extends CancellationToken> tokens) {
        this.tokens = tokens;
    }

    @Override
    public boolean isCancelled() {
        for (final CancellationToken token : tokens) {
            if (token.isCancelled()) {
                return true;
            }
        }
        // An empty iterable gives a never-cancelled token.
        return false;
    }

}
