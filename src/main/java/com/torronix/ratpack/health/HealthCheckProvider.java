package com.torronix.ratpack.health;

import com.google.inject.Binder;
import com.google.inject.multibindings.Multibinder;

import java.util.Collection;

import ratpack.health.HealthCheck;

/**
 * Contributes health checks. Each provider is asked for its checks every time health is checked,
 * so the set of checks can follow the app's state.
 */
public interface HealthCheckProvider {

    /**
     * Adds the provider type to the set of health check providers.
     */
    static void register(Binder binder, Class<? extends HealthCheckProvider> type) {
        Multibinder.newSetBinder(binder, HealthCheckProvider.class).addBinding().to(type);
    }

    Collection<HealthCheck> healthChecks();
}
