/*
 * Answers a client challenge by signing it with the key from ConnectionStateHolder and returning
 * the signature in a Promise. When no key is available, either because the node never signed in or
 * because the one-day window has lapsed while disconnected, it logs a warning and returns an empty
 * response instead of failing.
 */
package com.torronix.buildcache.node.auth;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.cacheclient.ClientDescriptor;
import com.torronix.cacheclient.ChallengeResponder.ChallengeResponse;
import com.torronix.cacheclient.validation.ClientValidator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.exec.Promise;

@Singleton
final class SigningChallengeResponder implements com.torronix.cacheclient.ChallengeResponder {
    private static final Logger LOG = LoggerFactory.getLogger(SigningChallengeResponder.class);

    private final ConnectionStateHolder state;

    @Inject
    private SigningChallengeResponder(ConnectionStateHolder state) {
        this.state = state;
    }

    @Override
    public Promise<ChallengeResponse> respondTo(String challenge, ClientDescriptor clientDescriptor) {
        // The key is looked up inside the Promise.sync factory, and an exception thrown while
        // signing becomes an error of the promise.
        return Promise.sync(() -> state.signingKey()
                .map(key -> ChallengeResponse.of(ClientValidator.sign(challenge, key)))
                .orElseGet(() -> {
                    LOG.warn("No key available to respond to challenge");
                    return ChallengeResponse.empty();
                }));
    }
}
