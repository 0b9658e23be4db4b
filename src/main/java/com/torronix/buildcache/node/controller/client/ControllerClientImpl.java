/*
 * Sends the node's RPC calls to the controller through one queue, signing in on demand. Callers'
 * requests go into a deque, and drainQueue starts at most one background drain job, which keeps
 * running the throttled signInLoop. Each pass of that loop does one of two things: when the
 * connection has no session it signs in (version check, sign-in, check-in), and otherwise it sends
 * the next queued request with the session token. Failures update the shared connection status and
 * are retried with backoff. Transient failures of retryable requests put the request back at the
 * head of the queue. Requests wait until connect supplies settings, and onStop fails whatever is
 * left once stopping is allowed.
 */
package com.torronix.buildcache.node.controller.client;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.buildcache.common.backoff.BackoffStrategy;
import com.torronix.buildcache.common.version.NodeVersion;
import com.torronix.buildcache.common.version.NodeVersionHolder;
import com.torronix.buildcache.node.config.NodeConfigService;
import com.torronix.buildcache.node.controller.NodeInstanceId;
import com.torronix.buildcache.node.settings.ConnectionConfig;
import com.torronix.buildcache.rpc.access.CallbackErrorCode;
import com.torronix.buildcache.rpc.access.NodeInstanceRegistration;
import com.torronix.buildcache.rpc.session2.SessionRpcClient;
import com.torronix.buildcache.rpc.config.CheckInDescriptor.CheckInRequest;
import com.torronix.buildcache.rpc.config.NodeApiDescriptors;
import com.torronix.buildcache.rpc.config.SignInEndpoint.SignInResponse.SignInSession;
import com.torronix.enterprise.app.rpc.AuthToken;
import com.torronix.enterprise.app.rpc.RpcEndpoint;
import com.torronix.enterprise.app.rpc.client.RpcClient;
import com.torronix.enterprise.app.rpc.exceptions.ConnectionException;
import com.torronix.enterprise.app.rpc.exceptions.ControllerMismatchException;
import com.torronix.enterprise.app.rpc.exceptions.ErrorRpcResponseException;
import com.torronix.enterprise.app.rpc.exceptions.NotControllerException;
import com.torronix.enterprise.app.rpc.exceptions.response.ErrorType;
import com.torronix.enterprise.console.Console;
import com.torronix.enterprise.ratpack.filestore.cache.EvictionController;
import com.torronix.nullability.Nullable;
import com.torronix.ratpack.diagnostics.DiagnosticContext;
import com.torronix.ratpack.support.BackgroundJob;
import com.torronix.ratpack.shutdown.ExecutionTrackerHandle;
import com.torronix.ratpack.validation.RequestValidator;

import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.util.Deque;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.exec.Downstream;
import ratpack.exec.Operation;
import ratpack.exec.Promise;
import ratpack.exec.Throttle;
import ratpack.exec.util.retry.AttemptRetryPolicy;
import ratpack.exec.util.retry.IndexedDelay;
import ratpack.func.Action;
import ratpack.service.DependsOn;
import ratpack.service.StopEvent;
import ratpack.util.Exceptions;

/**
 * Controller client implementation.
 *
 * The client signs in to the controller as necessary to perform requests.
 */
@Singleton
@DependsOn({NodeConfigService.class, EvictionController.class})
final class ControllerClientImpl implements ControllerClient, ExecutionTrackerHandle {

    private static final Logger logger = LoggerFactory.getLogger(ControllerClientImpl.class);
    // One shared instance is given to every request failed during shutdown;
    // ControllerClientException captures no stack trace, so sharing it carries no stale trace.
    private static final ControllerClientException shutdownError = new ControllerClientException("Application is shutting down");
    // These are checked with isInstance, so subclasses also count as transient, alongside
    // retryable RPC error responses.
    private static final Set<Class<? extends Throwable>> transientErrorTypes = ImmutableSet.of(
        ConnectionException.class,
        NotControllerException.class,
        ControllerMismatchException.class
    );

    private final RpcClient rpcClient;
    private final Clock clock;
    private final RequestValidator validator;
    private final NodeVersion nodeVersion;
    private final Duration shutdownGracePeriod;
    // FIFO of pending calls; a retryable request that fails transiently is pushed back to the
    // front, so it keeps its place ahead of later calls.
    private final Deque<QueuedRequest<?, ?>> requestQueue = new ConcurrentLinkedDeque<>();
    // Size one and shared by connect and every loop pass, so settings are never replaced while a
    // pass is running, and no two passes overlap.
    private final Throttle signInThrottle = Throttle.ofSize(1);

    // Set while a drain job exists; drainQueue flips it with compareAndSet so that at most one job
    // runs at a time.
    private final AtomicBoolean drainScheduled = new AtomicBoolean();
    // Null until connect is first called; each connect replaces it with a fresh connection that
    // has no session.
    private final AtomicReference<ControllerConnection> connection = new AtomicReference<>();
    // Null until onStop; any non-null value means the client is stopping.
    private final AtomicReference<StopCommand> stopCommand = new AtomicReference<>();

    private final Promise<Void> signInLoop;

    private final Console console;
    private final MaxNodeVersionClient maxNodeVersionService;
    private final NodeInstanceId instanceId;

    private final StatusListener statusListener;
    // Last reported status; updateStatus compares against it to suppress repeated notifications.
    private ControllerConnectionStatus status = new ControllerConnectionStatus.Idle();

    @Inject
    ControllerClientImpl(MaxNodeVersionClient maxNodeVersionService,
                         SessionRpcClient rpcClient,
                         Clock clock,
                         RequestValidator validator,
                         NodeVersionHolder nodeVersion,
                         ControllerClientConfig config,
                         Console console,
                         StatusListener statusListener,
                         NodeInstanceId instanceId) {
        // Retry delays between failed loop passes come from an exponential backoff built from the
        // configured maximum delay and increment.
        this(maxNodeVersionService,
            rpcClient,
            clock,
            validator,
            nodeVersion.getNodeVersion(),
            config.shutdownGracePeriod,
            BackoffStrategy.exponential(
                config.maxRetryDelay,
                config.retryDelayIncrement
            ),
            console, statusListener,
            instanceId
        );
    }

    @VisibleForTesting
    ControllerClientImpl(MaxNodeVersionClient maxNodeVersionService,
                         RpcClient rpcClient,
                         Clock clock,
                         RequestValidator validator,
                         NodeVersion nodeVersion,
                         Duration shutdownGracePeriod,
                         BackoffStrategy retryDelayCalculator,
                         Console console,
                         StatusListener statusListener,
                         NodeInstanceId instanceId) {
        this.maxNodeVersionService = maxNodeVersionService;
        this.rpcClient = rpcClient;
        this.clock = clock;
        this.validator = validator;
        this.nodeVersion = nodeVersion;
        this.shutdownGracePeriod = shutdownGracePeriod;
        this.instanceId = instanceId;
        // Lazy: each subscription from drainLoop builds and runs one fresh pass of
        // processNextRequest under the throttle, maps any failure to a status, and retries it.
        this.signInLoop = Promise.flatten(() -> {
            // With Integer.MAX_VALUE attempts a failing pass is retried practically forever, each
            // delay computed by the backoff strategy from the attempt index.
            AttemptRetryPolicy retryPolicy = AttemptRetryPolicy.of(b -> b
                .maxAttempts(Integer.MAX_VALUE)
                .delay(IndexedDelay.of(retryDelayCalculator::calculate))
            );

            return Operation.of(this::processNextRequest)
                .promise()
                .throttled(signInThrottle)
                .onError(error -> {
                    // A controller refusal carries the controller's failure code into the
                    // SignInFailure status.
                    if (error instanceof SignInRejectedException) {
                        updateStatus(new ControllerConnectionStatus.SignInFailure(((SignInRejectedException) error).failure));
                    } else if (error instanceof ErrorRpcResponseException) {
                        ErrorRpcResponseException errorRpcResponseException = (ErrorRpcResponseException) error;
                        ErrorType type = errorRpcResponseException.response.getType();

                        // Response types other than the three listed leave the status unchanged
                        // but are still rethrown and retried.
                        switch (type) {
                            case SERVER_ERROR:
                                updateStatus(new ControllerConnectionStatus.ControllerError(error.getMessage()));
                                break;
                            // Dropping the token makes the connection signed out again, so the
                            // next pass performs a full sign-in before sending anything.
                            case INVALID_REQUEST:
                            case INVALID_SESSION:
                                logger.warn("Invalid session response, forgetting session token");
                                Optional.ofNullable(connection.get())
                                    .ifPresent(current -> current.session = null);
                                updateStatus(new ControllerConnectionStatus.SignedOut());
                                break;
                        }
                    } else if (error instanceof ConnectionException || ConnectionException.isConnectionFailure(error)) {
                        updateStatus(new ControllerConnectionStatus.ConnectionFailed(error));
                    } else if (error instanceof NotControllerException || error instanceof ControllerMismatchException) {
                        updateStatus(new ControllerConnectionStatus.NotController(error));
                    } else {
                        updateStatus(new ControllerConnectionStatus.UnknownError(error));
                    }
                    // Rethrowing is what makes the retry policy schedule another attempt after the
                    // backoff delay.
                    throw Exceptions.toException(error);
                })
                .retry(retryPolicy, (attempt, error) -> logger.debug("Controller request error: {}", error.toString()))
                .onError(error -> logger.error("unexpected error attempting sign-in", error));
        });
        this.console = console;
        this.statusListener = statusListener;
    }

    @Override
    public Optional<AuthToken> getSession() {
        // The token is available as soon as sign-in stores it, even before check-in has completed.
        return Optional.ofNullable(this.connection.get()).flatMap(connection -> Optional.ofNullable(connection.session))
            .map(session -> new AuthToken(session.token));
    }

    @Override
    public Optional<ControllerSession> getSessionInfo() {
        // Requires connectedAt as well, so a session is reported only after check-in has
        // succeeded.
        return Optional.ofNullable(connection.get())
            .filter(currentConnection -> currentConnection.session != null && currentConnection.connectedAt != null)
            .map(currentConnection -> new ControllerSession() {
                @Override
                public AuthToken getSession() {
                    return new AuthToken(currentConnection.session.token);
                }

                @Override
                public Instant getConnectedAt() {
                    // The time check-in completed.
                    return currentConnection.connectedAt;
                }
            });
    }

    @Override
    public Operation connect(ConnectionConfig registrationSettings) {
        // Validation throws before anything is replaced. The new connection has no session, so
        // drainQueue sees needsSignIn and starts a sign-in even with an empty queue.
        return signInThrottle.throttle(Operation.of(() -> {
            validator.validate(registrationSettings);
            connection.set(new ControllerConnection(registrationSettings));
            updateStatus(new ControllerConnectionStatus.Connecting());
            drainQueue();
        }).promise()).operation();
    }

    @Override
    public void onStop(StopEvent event) {
        // The deferred promise stays pending until processNextRequest runs signalStopped.
        // shouldDrain stays true until that happens, so drainQueue starts a pass even when the
        // queue is empty.
        Promise.ofNull()
            .defer(signalStopped -> {
                stopCommand.set(new StopCommand(signalStopped, clock.instant()));
                drainQueue();
            })
            .then(Action.noop());
    }

    @Override
    public <REQ, RES> Promise<RES> call(
        RpcEndpoint<REQ, RES> endpoint,
        REQ request,
        boolean retry
    ) {
        // The downstream is completed later by dispatch, by a failed sign-in or by shutdown. The
        // execution id is captured now so it can be put into the diagnostic context when the
        // request is actually sent.
        return Promise.async(downstream -> {
                requestQueue.add(new QueuedRequest<>(
                    endpoint, request, downstream, DiagnosticContext.get("executionId"), retry)
                );
                drainQueue();
            }
        );
    }

    @Override
    public ControllerConnectionStatus getStatus() {
        return status;
    }

    private void updateStatus(ControllerConnectionStatus status) {
        // Ensure we don't notify listeners about the same state twice
        if (!this.status.equals(status)) {
            if (status instanceof ControllerConnectionStatus.SignedIn) {
                // SignedIn is only produced after a sign-in on an existing connection, and the
                // connection is never reset to null, so get() is non-null here.
                String address = connection.get().registration.controllerAddress.toASCIIString();
                console.info("Connected to Gradle Enterprise server " + address + ".");
            } else if (status instanceof ControllerConnectionStatus.UnknownError) {
                logger.error("Unknown controller connection error", ((ControllerConnectionStatus.UnknownError) status).cause);
            } else if (status instanceof ControllerConnectionStatus.ConnectionFailed) {
                Throwable underlyingError = ((ControllerConnectionStatus.ConnectionFailed) status).cause;
                logger.error("Controller connection status changed from " + this.status + " to " + status, underlyingError);
            } else {
                logger.info("Controller connection status changed from {} to {}", this.status, status);
            }
            statusListener.onStatusChanged(status);
        }
        this.status = status;
    }

    private void drainQueue() {
        // If the job is already running, nothing happens. When it completes it clears the flag and
        // calls drainQueue again, so work that arrived while it was finishing is not left
        // stranded.
        if (shouldDrain() && drainScheduled.compareAndSet(false, true)) {
            BackgroundJob.create(getClass(), "Drain")
                .onComplete(error -> {
                    drainScheduled.set(false);
                    drainQueue();
                })
                .start(error -> drainLoop());
        }
    }

    private boolean shouldDrain() {
        // Queued requests can proceed with a connection, or while stopping, where they are failed.
        if (!requestQueue.isEmpty()) {
            return connection.get() != null || isStopping();
        } else if (isStopping()) {
            // After stop one more pass is needed to signal completion, even with nothing queued;
            // once stopped is set, draining ends.
            return !stopCommand.get().stopped;
        } else {
            // With an idle queue the loop still runs to sign in after connect or after the session
            // was dropped.
            return needsSignIn();
        }
    }

    private boolean needsSignIn() {
        ControllerConnection connection = this.connection.get();
        return connection != null && connection.isSignedOut();
    }

    // Each iteration re-checks shouldDrain, so the loop, and with it the background job, ends once
    // there is nothing left to do.
    private void drainLoop() {
        if (!shouldDrain()) {
            return;
        }

        // Every subscription re-runs signInLoop, that is, one more throttled and retried pass.
        signInLoop.then(result -> drainLoop());
    }

    private void processNextRequest() {
        StopCommand stopCommand = this.stopCommand.get();
        // All queued requests get the shared shutdown error; the stopped flag makes sure
        // completion is signalled only once even if more passes run.
        if (shouldStop(stopCommand)) {
            for (QueuedRequest<?, ?> queuedRequest = requestQueue.poll(); queuedRequest != null; queuedRequest = requestQueue.poll()) {
                queuedRequest.downstream.error(shutdownError);
            }
            if (!stopCommand.stopped) {
                stopCommand.stopped = true;
                stopCommand.signalStopped.run();
            }
            return;
        }

        ControllerConnection connection = this.connection.get();
        if (connection != null) {
            // A failed sign-in drops the head request only if it is non-retry, failing it with
            // SignInException instead of making it wait through the backoff. Retryable requests
            // stay queued for the next attempt.
            if (connection.isSignedOut()) {
                Operation.of(() -> performSignIn(connection))
                    .mapError(error -> {
                        QueuedRequest<?, ?> request = requestQueue.peek();
                        if (request != null && !request.retry) {
                            request.downstream.error(new SignInException(error));
                            requestQueue.poll();
                        }
                        throw Exceptions.toException(error);
                    })
                    .then();
            } else {
                // Only one request is sent per pass; drainLoop keeps running passes until the
                // queue is empty.
                QueuedRequest<?, ?> request = requestQueue.poll();
                if (request != null) {
                    dispatch(connection, request);
                }
            }
        }
    }

    private void markSignedIn(ControllerConnection connection) {
        // After a transient error status such as ConnectionFailed, a successful request restores
        // SignedIn.
        if (!(getStatus() instanceof ControllerConnectionStatus.SignedIn)) {
            updateStatus(new ControllerConnectionStatus.SignedIn(connection.session));
        }
    }

    private boolean shouldStop(@Nullable StopCommand stopCommand) {
        if (stopCommand == null) {
            return false;
        }

        // Stop at once unless signed in; otherwise wait for the queue to empty or the grace period to pass.
        if (!(status instanceof ControllerConnectionStatus.SignedIn)) {
            return true;
        }

        // Example: with a 30 second grace period and stop requested at 10:00:00, a pass at
        // 10:00:31 sees the request time before 10:00:01 and fails the remaining requests.
        return requestQueue.isEmpty() || stopCommand.isGraceExpired();
    }

    // An INVALID_SESSION or SERVER_ERROR response counts as transient; INVALID_REQUEST does not,
    // unless some other rule matches.
    private static boolean isTransient(Throwable error) {
        return isRetryableError(error)
            || Iterables.any(transientErrorTypes, errorType -> errorType.isInstance(error));
    }

    private static boolean isRetryableError(Throwable error) {
        return error instanceof ErrorRpcResponseException
            && ((ErrorRpcResponseException) error).response.getType() != ErrorType.INVALID_REQUEST;
    }

    private <REQ, RES> void dispatch(ControllerConnection connection, QueuedRequest<REQ, RES> request) {
        sendQueued(connection, request)
            .onError(error -> {
                // Only a retryable request with a transient error, while not stopping, is
                // re-queued and rethrown, so the loop sets a status and backs off. Every other
                // outcome fails the caller and swallows the error, so the status is unchanged.
                if (request.retry) {
                    if (isTransient(error)) {
                        if (!isStopping()) {
                            // addFirst keeps the request ahead of the ones queued after it.
                            requestQueue.addFirst(request);
                            throw Exceptions.toException(error);
                        } else {
                            request.downstream.error(new ControllerClientException(
                                "Error occurred while application stopping",
                                error
                            ));
                        }
                    } else {
                        request.downstream.error(new ControllerClientException("Non transient error occurred", error));
                    }
                } else {
                    // Non-retry callers receive the raw error, without a wrapper.
                    request.downstream.error(error);
                }
            })
            .onYield(() -> DiagnosticContext.put("requestExecutionId", request.executionId))
            .then(res -> {
                markSignedIn(connection);
                DiagnosticContext.remove("requestExecutionId");
                // A throwing listener is logged so that the caller still receives its result.
                try {
                    statusListener.onSuccessfulRequest();
                } catch (Exception exception) {
                    logger.warn("Status listener threw in onSuccessfulRequest", exception);
                }
                request.downstream.success(res);
            });
    }

    private boolean isStopping() {
        return stopCommand.get() != null;
    }

    private void performSignIn(ControllerConnection connection) {
        // The version check runs before sign-in. A false answer rejects with UNSUPPORTED_VERSION
        // and the sign-in endpoint is never called.
        maxNodeVersionService.checkMaxNodeVersion(connection.registration.controllerAddress, nodeVersion.major)
            .flatMap(mightSupport -> {
                if (!mightSupport) {
                    throw new SignInRejectedException(CallbackErrorCode.UNSUPPORTED_VERSION);
                }

                NodeInstanceRegistration request = new NodeInstanceRegistration(
                    connection.registration.address.toASCIIString(),
                    connection.registration.key,
                    connection.registration.secret,
                    nodeVersion.toRpc(),
                    instanceId.value
                );
                // No auth token is passed, since there is no session yet.
                return rpcClient.call(connection.registration.controllerAddress, NodeApiDescriptors.signInEndpoint, request, null);
            })
            .then(signInResponse -> {
                // A response without a session is a refusal; its failure code reaches the status
                // through SignInRejectedException.
                if (signInResponse.session == null) {
                    throw new SignInRejectedException(signInResponse.failure);
                }
                // The session is stored before check-in, so isSignedOut is already false, and
                // getSession returns a token while check-in is still running.
                connection.session = signInResponse.session;
                rpcClient.call(
                    connection.registration.controllerAddress,
                    NodeApiDescriptors.checkIn,
                    new CheckInRequest(),
                    new AuthToken(connection.session.token)
                )
                    .onError(error -> {
                        // Clearing the session makes the connection signed out again, so a failed
                        // check-in leads to a full new sign-in on the next attempt.
                        connection.session = null;
                        throw Exceptions.toException(error);
                    })
                    .then(checkInResponse -> {
                        // connectedAt records when check-in completed and is what getSessionInfo
                        // requires.
                        connection.connectedAt = clock.instant();
                        updateStatus(new ControllerConnectionStatus.SignedIn(connection.session));
                    });
            });
    }

    // Expects a non-null session; processNextRequest only dispatches when the connection is not
    // signed out.
    private <REQ, RES> Promise<RES> sendQueued(ControllerConnection connection, QueuedRequest<REQ, RES> queuedRequest) {
        return rpcClient.call(
            connection.registration.controllerAddress,
            queuedRequest.endpoint,
            queuedRequest.request,
            new AuthToken(connection.session.token)
        );
    }

    // Settings plus sign-in state for one connect call; a null session means signed out, and
    // connectedAt is set only after check-in succeeds.
    private static class ControllerConnection {
        private final ConnectionConfig registration;

        @Nullable
        private volatile SignInSession session;

        @Nullable
        private Instant connectedAt;

        private ControllerConnection(ConnectionConfig registration) {
            this.registration = registration;
        }

        private boolean isSignedOut() {
            return session == null;
        }
    }

    // One pending call; retry decides between re-queueing on transient errors and failing at once,
    // including on sign-in failure.
    private static class QueuedRequest<REQ, RES> {
        private final RpcEndpoint<REQ, RES> endpoint;
        private final REQ request;
        private final Downstream<? super RES> downstream;
        private final String executionId;
        private final boolean retry;

        private QueuedRequest(
            RpcEndpoint<REQ, RES> endpoint,
            REQ request,
            Downstream<? super RES> downstream,
            String executionId,
            boolean retry
        ) {
            this.endpoint = endpoint;
            this.request = request;
            this.downstream = downstream;
            this.executionId = executionId;
            this.retry = retry;
        }
    }

    // Carries the controller's failure code to the loop's status mapping; it captures no stack
    // trace.
    private static class SignInRejectedException extends RuntimeException {
        private final CallbackErrorCode failure;

        private SignInRejectedException(CallbackErrorCode failure) {
            this.failure = failure;
        }

        @Override
        public synchronized Throwable fillInStackTrace() {
            return this;
        }
    }

    // Inner class, so it can read the client's clock and grace period; stopped is set once
    // completion has been signalled.
    private class StopCommand {
        private final Runnable signalStopped;
        private final Instant requestedAt;
        private boolean stopped;

        private StopCommand(Runnable signalStopped, Instant requestedAt) {
            this.signalStopped = signalStopped;
            this.requestedAt = requestedAt;
        }

        private boolean isGraceExpired() {
            return requestedAt.isBefore(clock.instant().minus(shutdownGracePeriod));
        }
    }

}
