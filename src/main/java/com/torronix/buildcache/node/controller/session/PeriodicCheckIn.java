package com.torronix.buildcache.node.controller.session;

import com.google.common.base.MoreObjects;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.buildcache.node.controller.client.ControllerClient;
import com.torronix.buildcache.rpc.config.CheckInDescriptor;
import com.torronix.buildcache.rpc.config.NodeApiDescriptors;
import com.torronix.enterprise.app.rpc.AuthToken;
import com.torronix.nullability.Nullable;
import com.torronix.ratpack.service.periodic.PeriodicService;

import java.time.Clock;
import java.time.Instant;

import ratpack.exec.ExecController;
import ratpack.service.DependsOn;

@DependsOn(ControllerClient.class)
@Singleton
final class PeriodicCheckIn extends PeriodicService {

    private final ControllerSessionConfig sessionConfig;
    private final ControllerClient controllerClient;
    private final Clock clock;

    /**
     * Session token seen at the last successful check-in. A different token from the client resets
     * lastCheckInAt.
     */
    @Nullable
    private AuthToken lastSession;
    @Nullable
    private Instant lastCheckInAt;
    // True while a check-in is queued: the client retries it until the controller answers, so a
    // tick adds no second one.
    private volatile boolean checkInQueued;

    @Inject
    PeriodicCheckIn(ExecController execController, ControllerSessionConfig config, ControllerClient controllerClient, Clock clock) {
        super("periodic-controller-check-in", execController, config.checkInCheckInterval);
        this.sessionConfig = config;
        this.controllerClient = controllerClient;
        this.clock = clock;
    }

    @Override
    protected void tick() {
        controllerClient.getSessionInfo().ifPresent(session -> {
            if (!session.getSession().equals(lastSession)) {
                // session changed: measure from the session's own timestamp instead
                lastCheckInAt = null;
            }

            // Until a check-in has succeeded for the current session, the time it connected (its
            // first check-in) is the reference point.
            Instant firstSessionTime = MoreObjects.firstNonNull(lastCheckInAt, session.getConnectedAt());
            if (!checkInQueued && isCheckInDue(firstSessionTime)) {
                checkInQueued = true;
                controllerClient.call(NodeApiDescriptors.checkIn, new CheckInDescriptor.CheckInRequest()).wiretap(result -> checkInQueued = false).then(res -> {
                    // Set only when the call succeeds, so a failed call is retried on a later
                    // tick.
                    lastCheckInAt = clock.instant();
                    controllerClient.getSession().ifPresent(t -> lastSession = t);
                });
            }
        });
    }

    private boolean isCheckInDue(Instant lastCheckinAt) {
        // The comparison is strict. With a 15-minute interval and a reference of 10:00, a check-in
        // is due only after 10:15, not at 10:15.
        return clock.instant().isAfter(lastCheckinAt.plus(sessionConfig.checkInInterval));
    }
}
