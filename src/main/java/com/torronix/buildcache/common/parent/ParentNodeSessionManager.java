/*
 * Keeps one sign-in session with a parent node and sends RPCs through it. updateConnectionSpec
 * installs or clears a SessionState in an atomic reference. A periodic tick signs in for a state
 * that has no session yet, stores the returned token and dispatches a SessionChangedEvent.
 * sendRequest attaches that token to calls, and an error showing the session is invalid swaps in a
 * fresh state for the same spec, so the next tick signs in again.
 */
package com.torronix.buildcache.common.parent;

import com.google.common.annotations.VisibleForTesting;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.buildcache.common.version.NodeVersion;
import com.torronix.buildcache.common.version.NodeVersionHolder;
import com.torronix.buildcache.rpc.session2.SessionRpcClient;
import com.torronix.buildcache.rpc.node.CacheNodeRpcs;
import com.torronix.buildcache.rpc.node.SignInV1.SignInRequest;
import com.torronix.buildcache.rpc.node.SignInV1.SignInResponse.SignInFailure;
import com.torronix.enterprise.app.rpc.AuthToken;
import com.torronix.enterprise.app.rpc.RpcEndpoint;
import com.torronix.enterprise.app.rpc.exceptions.ErrorRpcResponseException;
import com.torronix.enterprise.app.rpc.client.RpcClient;
import com.torronix.nullability.Nullable;
import com.torronix.ratpack.event.EventDispatcher;
import com.torronix.ratpack.service.periodic.PeriodicService;

import java.net.URI;
import java.time.Clock;
import java.time.Instant;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.exec.ExecController;
import ratpack.exec.Operation;
import ratpack.exec.Promise;
import ratpack.util.Exceptions;

@Singleton
final class ParentNodeSessionManager extends PeriodicService implements ParentNodeGateway, ParentSessionManager {

    private static final Logger LOG = LoggerFactory.getLogger(ParentNodeSessionManager.class);

    /**
     * Null when no spec is set. Spec changes and resets replace the whole object, so comparing a
     * held state by identity tells whether it is still current.
     */
    private final AtomicReference<SessionState> session = new AtomicReference<>();
    private final EventDispatcher eventDispatcher;
    private final RpcClient rpcClient;
    private final Clock clock;
    private final ParentNodeSessionConfig config;
    /**
     * This node's own version, sent with each sign-in; getNodeVersion instead returns the parent's
     * version.
     */
    private final NodeVersion nodeVersion;

    @Nullable
    private Instant lastConnectionErrorLog;

    @Inject
    ParentNodeSessionManager(
        ExecController execController,
        ParentNodeSessionConfig config,
        EventDispatcher eventDispatcher,
        SessionRpcClient rpcClient,
        Clock clock,
        NodeVersionHolder nodeVersion
    ) {
        super("parent-node-session-manager", execController, config.signInFrequency);
        this.eventDispatcher = eventDispatcher;
        this.rpcClient = rpcClient;
        this.clock = clock;
        this.config = config;
        this.nodeVersion = nodeVersion.getNodeVersion();
    }

    @Override
    public Operation updateConnectionSpec(@Nullable ParentConnectionSpec spec) {
        // Flattened so the reference is read and changed only when the returned Operation runs.
        return Operation.flatten(() -> {
            if (spec == null) {
                SessionState previous = session.getAndSet(null);

                // A null-session event is sent only if a state existed, so clearing twice notifies
                // once.
                if (previous != null) {
                    return dispatchSessionChange(null);
                }
            } else {
                return Operation.of(() -> {
                    // An equal spec keeps the existing state, with its session and failure
                    // history. A different spec gets a fresh, unsigned state that the next tick
                    // signs in; no event is sent until that sign-in succeeds.
                    session.getAndAccumulate(new SessionState(spec), (prev, next) -> {
                        if (prev != null && prev.connectionSpec.equals(next.connectionSpec)) {
                            return prev; // no change in spec? no update
                        }
                        return next; // replaced spec?
                    });
                });
            }

            return Operation.noop();
        });
    }

    /**
     * Swaps in a fresh state only if the given one is still current. This way a late error from a
     * replaced spec cannot overwrite the newer state.
     */
    @VisibleForTesting
    void resetSession(SessionState state) {
        // destroy the session, keeping the connection spec
        session.updateAndGet(currentState -> {
            if (currentState == state) {
                return new SessionState(state.connectionSpec);
            }
            return currentState;
        });
    }

    private Operation dispatchSessionChange(@Nullable ParentNodeSessionManager.SessionState state) {
        return eventDispatcher.dispatch(new SessionChangedEvent(state == null ? null : state.session));
    }

    @Override
    public Optional<SessionStatus> getSession() {
        return Optional.ofNullable(session.get());
    }

    /**
     * An inner class, so since comes from the manager's clock when the spec is installed or reset.
     */
    @VisibleForTesting
    final class SessionState implements SessionStatus {

        private final Instant since = clock.instant();
        private final ParentConnectionSpec connectionSpec;

        /**
         * Null until tick signs in; while null, tick retries and sendRequest returns empty.
         */
        @Nullable
        private ParentSession session;

        @Nullable
        private SessionFailure signInFailure;

        private SessionState(ParentConnectionSpec connectionSpec) {
            this.connectionSpec = connectionSpec;
        }

        @Override
        public ParentConnectionSpec getConnectionSpec() {
            return connectionSpec;
        }

        @Override
        public Instant getSince() {
            return since;
        }

        @Override
        public Optional<ParentSession> getSession() {
            return Optional.ofNullable(session);
        }

        @Override
        public Optional<SessionFailure> getSignInFailure() {
            return Optional.ofNullable(signInFailure);
        }

        private void clearSignInFailure() {
            recordSignInFailure(null, null);
        }

        /**
         * Both arguments null clear the failure. Otherwise since stays at the first failure of a
         * run: failures at t=0s and t=3s give since 0s and latest 3s.
         */
        private synchronized void recordSignInFailure(@Nullable SignInFailure failure, @Nullable Exception exception) {
            if (failure == null && exception == null) {
                signInFailure = null;
            } else {
                final Instant now = clock.instant();
                if (signInFailure == null) {
                    signInFailure = new SessionFailure(now, now, failure, exception);
                } else {
                    signInFailure = new SessionFailure(
                        signInFailure.since,
                        now,
                        failure,
                        exception
                    );
                }
            }
        }

    }

    /**
     * With a 5-minute interval and a log at t=0, an error at 2 min is suppressed and one at 6 min
     * is logged. An error at exactly 5 min is not logged, because isAfter is strict.
     */
    private boolean shouldLogConnectionError() {
        final Instant now = clock.instant();
        final boolean should = lastConnectionErrorLog == null
            || now.isAfter(lastConnectionErrorLog.plus(config.connectionErrorLogFrequency));

        if (should) {
            lastConnectionErrorLog = now;
        }
        return should;
    }

    @Override
    protected void tick() {
        final SessionState state = session.get();
        if (state == null || state.session != null) {
            return; // either no session specified, or session already registered
        }

        final ParentConnectionSpec connectionSpec = state.connectionSpec;
        final String parentKey = state.connectionSpec.parentKey;
        final URI parentAddress = state.connectionSpec.parentAddress;

        final SignInRequest request = new SignInRequest(
            connectionSpec.identity,
            connectionSpec.credential,
            nodeVersion.toRpc()
        );

        // This state has no session, so no token is sent. sendRequestWithSession has already
        // recorded and rethrown the error; here it is only logged.
        sendRequestWithSession(CacheNodeRpcs.signIn, request, state)
            .onError(e -> {
                if (shouldLogConnectionError()) {
                    LOG.error("Sign in with parent node '{}' @ {} failed with error", parentKey, parentAddress, e);
                }
            })
            .then(response -> {
                // The session stays unset, so the next tick tries again.
                if (response.hasFailure()) {
                    state.recordSignInFailure(response.failure, null);

                    if (shouldLogConnectionError()) {
                        LOG.warn("Sign in with parent node '{}' failed with {}", parentKey, response.failure);
                    }
                } else {
                    LOG.info("Sign in with parent node '{}' succeeded", parentKey);
                    state.clearSignInFailure();

                    state.session = new ParentSession(
                        connectionSpec,
                        clock.instant(),
                        new AuthToken(response.sessionToken),
                        NodeVersion.fromRpc(response.version)
                    );

                    // A spec changed or cleared while sign-in was in flight makes this state
                    // stale, and then nothing is dispatched.
                    if (session.get() == state) { // only dispatch if we are still the "current" session
                        dispatchSessionChange(state).then();
                    }
                }
            });
    }

    @Override
    public <REQ, RES> Promise<Optional<ParentResponse<RES>>> sendRequest(RpcEndpoint<REQ, RES> descriptor, REQ request) {
        return Promise.flatten(() -> {
            SessionState state = session.get();
            if (state == null || state.session == null) {
                // either absent or currently inactive session
                return Promise.<ParentResponse<RES>>ofNull();
            }

            return sendRequestWithSession(descriptor, request, state)
                .map(r -> new ParentResponse<>(state.connectionSpec.parentKey, r))
                .next(r -> state.clearSignInFailure());
        }).map(Optional::ofNullable);
    }

    @Override
    public Optional<NodeVersion> getNodeVersion() {
        // The parent's version from its sign-in response; empty until signed in.
        return Optional.ofNullable(session.get())
            .map(s -> s.session)
            .map(s -> s.nodeVersion);
    }

    /**
     * Shared by sign-in and ordinary calls; the token is null when the state has no session.
     */
    private <REQ, RES> Promise<RES> sendRequestWithSession(RpcEndpoint<REQ, RES> descriptor, REQ request, SessionState state) {
        return rpcClient.call(
            state.connectionSpec.parentAddress,
            descriptor,
            request,
            Optional.ofNullable(state.session).map(s -> s.sessionToken).orElse(null)
        ).onError(e -> {
            final Exception exception = Exceptions.toException(e);

            // if an established session fails, reset the session
            if (state.session != null && ErrorRpcResponseException.indicatesInvalidSession(e)) {
                resetSession(state);
            }

            // Every error, ordinary calls included, is stored as the state's failure and then
            // rethrown to the caller.
            state.recordSignInFailure(null, exception);

            throw exception;
        });
    }

}
