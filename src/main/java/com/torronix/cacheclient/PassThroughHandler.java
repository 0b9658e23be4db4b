/*
 * Lenient descriptor check: requests without the header pass straight to the next handler, while
 * those carrying one are still parsed and checked.
 */
package com.torronix.cacheclient;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import ratpack.handling.Context;

@Singleton
public final class PassThroughHandler extends AbstractCacheClientHandler {

    @Inject
    PassThroughHandler(AccessControl accessControl, ChallengeResponder challengeResponder) {
        super(accessControl, challengeResponder);
    }

    @Override
    protected void handleMissingDescriptor(Context ctx) {
        ctx.next();
    }
}
