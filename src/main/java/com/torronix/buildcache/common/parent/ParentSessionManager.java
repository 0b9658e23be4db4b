package com.torronix.buildcache.common.parent;

import com.torronix.buildcache.rpc.node.SignInV1.SignInResponse.SignInFailure;
import com.torronix.nullability.Nullable;

import java.time.Instant;
import java.util.Optional;

import ratpack.exec.Operation;

public interface ParentSessionManager {

    /**
     * Update the connection spec of the parent session. If the spec has changed
     * then the existing session is dropped.
     *
     * @param spec The parent session connection specs
     */
    Operation updateConnectionSpec(@Nullable ParentConnectionSpec spec);

    /**
     * Get the current session status, or <code>Optional#empty</code> if no connection spec is set.
     *
     * @return An optional parent session status
     */
    Optional<SessionStatus> getSession();

    /**
     * {@code ParentSessionManager.SessionStatus} keeps track of current session
     * along with status of sign-in failures.
     */
    interface SessionStatus {

        ParentConnectionSpec getConnectionSpec();

        /**
         * Creation time of this state, reset whenever the spec changes or the session is dropped.
         */
        Instant getSince();

        /**
         * Empty until sign-in succeeds.
         */
        Optional<ParentSession> getSession();

        Optional<SessionFailure> getSignInFailure();

        /**
         * since is the first failure of the current run and latest the most recent one. A rejected
         * sign-in sets signInFailure, a request error sets exception, and the other stays null.
         */
        final class SessionFailure {

            public final Instant since;
            public final Instant latest;

            @Nullable
            public final SignInFailure signInFailure;

            @Nullable
            public final Exception exception;

            public SessionFailure(
                Instant since,
                Instant latest,
                SignInFailure signInFailure,
                Exception exception
            ) {
                this.since = since;
                this.latest = latest;
                this.signInFailure = signInFailure;
                this.exception = exception;
            }
        }
    }
}
