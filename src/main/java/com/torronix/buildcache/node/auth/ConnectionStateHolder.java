/*
 * Tracks the node's latest controller connection status and the RSA signing key received at
 * sign-in, and derives from them whether clients may be admitted and whether a key may be used.
 * Each update builds a new immutable SessionState and swaps it into a volatile field inside
 * synchronized listener methods, so currentStatus and signingKey read one consistent snapshot
 * without locking. A SignedIn status brings a new key and options and stamps signedInAt. Any other
 * status keeps the previous key and options, which stay usable for one day after signedInAt, and
 * successful requests move that timestamp forward.
 */
package com.torronix.buildcache.node.auth;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.buildcache.node.controller.client.ControllerConnectionStatus;
import com.torronix.buildcache.node.controller.client.StatusListener;
import com.torronix.buildcache.rpc.config.SignInEndpoint.SignInResponse.SignInSession.SessionOptions;
import com.torronix.crypto.RsaKeys;
import com.torronix.nullability.Nullable;

import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.time.Clock;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Optional;

import ratpack.util.Exceptions;

/**
 * Keeps track of the connection state and owns our signing key.
 */
@Singleton
final class ConnectionStateHolder implements StatusListener {

    private final Clock clock;

    /**
     * Starts with every field null, so status is NOT_CONFIGURED and no key is offered until the
     * first status arrives.
     */
    private volatile SessionState state = new SessionState();

    /**
     * Inner, not static, so it can read the enclosing clock. Instances are never mutated; each
     * change produces a new one.
     */
    private final class SessionState {
        @Nullable
        private final ControllerConnectionStatus connectionStatus;
        private final boolean acceptMavenRequests;
        @Nullable
        private final RSAPrivateKey signingKey;
        @Nullable
        private final Instant signedInAt;

        private SessionState() {
            this.connectionStatus = null;
            this.acceptMavenRequests = false;
            this.signingKey = null;
            this.signedInAt = null;
        }

        private SessionState(@Nullable ControllerConnectionStatus connectionStatus, boolean acceptMavenRequests, @Nullable RSAPrivateKey key, @Nullable Instant signedInAt) {
            this.connectionStatus = connectionStatus;
            this.acceptMavenRequests = acceptMavenRequests;
            this.signingKey = key;
            this.signedInAt = signedInAt;
        }

        /**
         * Only SignedIn replaces the key, acceptMavenRequests and signedInAt. Any other status
         * keeps them, so a disconnected node still has a key and options for the one-day window.
         */
        private SessionState withConnectionStatus(ControllerConnectionStatus connectionStatus) {
            if (connectionStatus instanceof ControllerConnectionStatus.SignedIn) {
                ControllerConnectionStatus.SignedIn signedInStatus = (ControllerConnectionStatus.SignedIn) connectionStatus;
                SessionOptions config = signedInStatus.session.config;
                RSAPrivateKey key = parseKey(config.k.n, config.k.d);
                return new SessionState(signedInStatus, config.acceptMavenRequests, key, clock.instant());
            } else {
                return new SessionState(connectionStatus, acceptMavenRequests, signingKey, signedInAt);
            }
        }

        /**
         * Before the first sign-in this returns the same state, so a successful request cannot
         * start a session on its own.
         */
        private SessionState withSessionRefreshed() {
            if (signedInAt == null) {
                return this;
            } else {
                return new SessionState(connectionStatus, acceptMavenRequests, signingKey, clock.instant());
            }
        }

        private RSAPrivateKey parseKey(byte[] modulus, byte[] exponent) {
            try {
                return RsaKeys.loadPrivateKey(modulus, exponent);
            } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
                // The exception propagates out of onStatusChanged before the field is assigned, so
                // the previous state stays in place.
                throw Exceptions.uncheck(e);
            }
        }

        /**
         * Checks run in order: no status, then never signed in, then currently signed in, then the
         * one-day window. For example, while disconnected with acceptMavenRequests true, a
         * signedInAt 23 hours ago gives HISTORICALLY_OK and 25 hours ago gives EXPIRED.
         */
        SessionStatus status() {
            if (connectionStatus == null) {
                return SessionStatus.NOT_CONFIGURED;
            }
            if (signedInAt == null) {
                return SessionStatus.NO_SESSION;
            }
            if (connectionStatus instanceof ControllerConnectionStatus.SignedIn) {
                return acceptMavenRequests ? SessionStatus.OK : SessionStatus.NOT_ENABLED;
            } else {
                // isAfter is strict, so a signedInAt exactly 24 hours old already counts as
                // EXPIRED.
                if (signedInAt.isAfter(clock.instant().minus(1, ChronoUnit.DAYS))) {
                    return acceptMavenRequests ? SessionStatus.HISTORICALLY_OK : SessionStatus.HISTORICALLY_NOT_ENABLED;
                } else {
                    return SessionStatus.EXPIRED;
                }
            }
        }

        /**
         * Uses the same one-day rule as status() but ignores acceptMavenRequests, so a key is
         * returned even in the NOT_ENABLED state.
         */
        private Optional<RSAPrivateKey> signingKey() {
            if (connectionStatus == null || signedInAt == null) {
                // never signed in
                return Optional.empty();
            }
            if ((connectionStatus instanceof ControllerConnectionStatus.SignedIn) || signedInAt.isAfter(clock.instant().minus(1, ChronoUnit.DAYS))) {
                return Optional.ofNullable(signingKey);
            }
            return Optional.empty();
        }
    }

    @Inject
    ConnectionStateHolder(Clock clock) {
        this.clock = clock;
    }

    @Override
    public synchronized void onStatusChanged(ControllerConnectionStatus connectionStatus) {
        this.state = state.withConnectionStatus(connectionStatus);
    }

    @Override
    public synchronized void onSuccessfulRequest() {
        // Restarts the one-day window from the latest successful request, not from the original
        // sign-in, so after a disconnection it runs from about the moment of disconnection.
        this.state = state.withSessionRefreshed();
    }

    enum SessionStatus {
        NOT_CONFIGURED,
        NO_SESSION,
        NOT_ENABLED,
        EXPIRED,
        HISTORICALLY_NOT_ENABLED,
        OK,
        HISTORICALLY_OK
    }

    /**
     * Reads the volatile field once and works on that snapshot.
     */
    SessionStatus currentStatus() {
        return this.state.status();
    }

    Optional<RSAPrivateKey> signingKey() {
        return this.state.signingKey();
    }
}
