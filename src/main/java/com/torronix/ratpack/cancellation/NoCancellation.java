/*
 * A singleton token that is never cancelled; and() returns the other token as is, since combining
 * with it changes nothing.
 */
package com.torronix.ratpack.cancellation;

final class NoCancellation implements CancellationToken {

    static final CancellationToken NONE = new NoCancellation();

    private NoCancellation() {
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public CancellationToken and(CancellationToken cancellationToken) {
        return cancellationToken;
    }

}
