package com.torronix.ratpack.launch;

import com.google.common.collect.ImmutableList;
import com.google.common.reflect.TypeToken;
import com.torronix.ratpack.health.HealthCheckProvider;

import java.util.Set;

import ratpack.handling.Chain;
import ratpack.health.HealthCheck;

/**
 * Handlers every app serves: {@code GET health} runs the checks of all registered
 * {@link HealthCheckProvider}s (JSON when asked for, else text; 503 when one is unhealthy).
 */
public final class DefaultHandlers {

    static final String HEALTH_PATH = "health";

    private static final TypeToken<Set<HealthCheckProvider>> PROVIDERS = new TypeToken<Set<HealthCheckProvider>>() {
    };

    private DefaultHandlers() {
    }

    public static void addTo(Chain chain) throws Exception {
        chain.get(HEALTH_PATH, ctx -> {
            ImmutableList.Builder<HealthCheck> checks = ImmutableList.builder();
            ctx.maybeGet(PROVIDERS).ifPresent(providers -> providers.forEach(p -> checks.addAll(p.healthChecks())));
            HealthCheck.checkAll(ctx, checks.build()).then(ctx::render);
        });
    }
}
