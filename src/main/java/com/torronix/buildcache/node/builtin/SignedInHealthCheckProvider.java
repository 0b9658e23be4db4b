/*
 * Supplies a SignedIn health check while the built-in node feature is enabled. Each run reads the
 * controller client's current status. Signed in is healthy and reports when the session connected.
 * Idle or Connecting counts as healthy only within one minute of application start. Any other
 * status is unhealthy with the status text. The clock and start time are injected so the grace
 * window is computed against them rather than the system clock.
 */
package com.torronix.buildcache.node.builtin;

import com.torronix.buildcache.node.controller.client.ControllerClient;
import com.torronix.buildcache.node.controller.client.ControllerConnectionStatus;
import com.torronix.ratpack.appmeta.version.ApplicationStartTime;
import com.torronix.ratpack.health.HealthCheckProvider;

import java.time.Clock;
import java.time.Duration;
import java.time.temporal.ChronoUnit;
import java.util.Collection;
import java.util.Set;

import javax.inject.Inject;

import ratpack.exec.Promise;
import ratpack.health.HealthCheck;

public class SignedInHealthCheckProvider implements HealthCheckProvider {
    /**
     * Length of the window after application start in which a node not yet signed in is still
     * reported healthy.
     */
    private static final Duration STARTUP_GRACE_PERIOD = Duration.ofMinutes(1L);
    private final BuiltInBuildCacheNodeFeature feature;
    private final ControllerClient controllerClient;
    private final Clock clock;
    private final ApplicationStartTime applicationStartTime;

    @Inject
    public SignedInHealthCheckProvider(BuiltInBuildCacheNodeFeature feature, ControllerClient controllerClient,
            Clock clock, ApplicationStartTime applicationStartTime) {
        this.feature = feature;
        this.controllerClient = controllerClient;
        this.clock = clock;
        this.applicationStartTime = applicationStartTime;
    }

    @Override
    public Collection<HealthCheck> healthChecks() {
        // When the feature is disabled, an empty set is returned, so no check is exposed.
        if (feature.isEnabled()) {
            return Set.of(HealthCheck.of("SignedIn", registry -> signedInCheck()));
        }
        return Set.of();
    }

    private Promise<HealthCheck.Result> signedInCheck() {
        // Status is read once and used for every branch below, so all decisions in one run see the
        // same value.
        ControllerConnectionStatus status = controllerClient.getStatus();
        if (status instanceof ControllerConnectionStatus.SignedIn) {
            // Fractional seconds are dropped before formatting. A missing session prints
            // "(unknown)" instead of failing the check.
            return Promise.value(HealthCheck.Result.healthy("Signed in since " + controllerClient.getSessionInfo()
                    .map(session -> session.getConnectedAt().truncatedTo(ChronoUnit.SECONDS).toString()).orElse("(unknown)")));
        }
        // Checked only after SignedIn, so a signed-in node is never described as starting up.
        if (isStartingUp(status)) {
            return Promise.value(HealthCheck.Result.healthy("Starting up, " + status));
        }
        return Promise.value(HealthCheck.Result.unhealthy(status.toString()));
    }

    // Idle or connecting counts as healthy only within the grace period after application start.
    private boolean isStartingUp(ControllerConnectionStatus status) {
        // With start at t=0, a check at t=61s returns false. At exactly t=60s isAfter is false, so
        // that instant still falls in the grace window.
        if (clock.instant().isAfter(applicationStartTime.instant.plus(STARTUP_GRACE_PERIOD))) {
            return false;
        }
        return status instanceof ControllerConnectionStatus.Idle
                || status instanceof ControllerConnectionStatus.Connecting;
    }
}
