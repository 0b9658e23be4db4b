/*
 * Exposes one health check, StartedUsingDeprecatedCliOptions, whose result comes only from the
 * injected startup report's usedDeprecatedCli flag.
 */
package com.torronix.buildcache.node.startup;

import com.google.common.collect.ImmutableList;
import com.torronix.ratpack.health.HealthCheckProvider;

import java.util.Collection;

import javax.inject.Inject;

import ratpack.exec.Promise;
import ratpack.health.HealthCheck;

/**
 * Checks if the node has been started using deprecated CLI options.
 */
public class DeprecatedOptionsHealthCheck implements HealthCheckProvider {
    private final StartupReport startupReport;

    @Inject
    public DeprecatedOptionsHealthCheck(StartupReport startupReport) {
        this.startupReport = startupReport;
    }

    @Override
    public Collection<HealthCheck> healthChecks() {
        return ImmutableList.of(HealthCheck.of("StartedUsingDeprecatedCliOptions", ctx -> checkDeprecatedOptions()));
    }

    private Promise<HealthCheck.Result> checkDeprecatedOptions() {
        // Promise.value wraps a result that is already computed, so nothing is deferred or retried
        // when the check runs.
        if (startupReport.usedDeprecatedCli()) {
            return Promise.value(HealthCheck.Result.unhealthy("Build cache node was started using deprecated CLI options."));
        }
        return Promise.value(HealthCheck.Result.healthy());
    }
}
