/*
 * Exposes one health check, named ConfigLoad, that reports unhealthy while the config service
 * holds a load failure and healthy otherwise.
 */
package com.torronix.buildcache.node.startup;

import com.google.common.collect.ImmutableList;
import com.torronix.buildcache.node.config.NodeConfigService;
import com.torronix.ratpack.health.HealthCheckProvider;

import java.util.Collection;

import javax.inject.Inject;

import ratpack.exec.Promise;
import ratpack.health.HealthCheck;

/**
 * Checks if the config was loaded successfully.
 */
public class ConfigLoadHealthCheck implements HealthCheckProvider {
    private final NodeConfigService settingsManager;

    @Inject
    public ConfigLoadHealthCheck(NodeConfigService settingsManager) {
        this.settingsManager = settingsManager;
    }

    @Override
    public Collection<HealthCheck> healthChecks() {
        return ImmutableList.of(HealthCheck.of("ConfigLoad", ctx -> loadConfigResult()));
    }

    private Promise<HealthCheck.Result> loadConfigResult() {
        // A present failure's retry count fills the %s in the message, and an empty result maps to
        // healthy. Promise.sync repeats the lookup on every check run, so the status follows the
        // service's current state.
        return Promise.sync(() -> settingsManager.getAuthHolder()
            .map(failure ->
                HealthCheck.Result.unhealthy(
                    "Build cache node is failing to load its configuration after %s retries." +
                        "  It will be inoperable until this succeeds.",
                    failure.getRetries()
                )
            )
            .orElseGet(HealthCheck.Result::healthy)
        );
    }
}
