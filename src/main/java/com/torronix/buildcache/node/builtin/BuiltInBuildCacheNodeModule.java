/*
 * Guice module that binds the SignedIn health check provider and declares the built-in node
 * feature, active in every environment whenever a registration is present.
 */
package com.torronix.buildcache.node.builtin;

import com.google.inject.AbstractModule;
import com.torronix.ratpack.feature.ConfigurableFeature;
import com.torronix.ratpack.health.HealthCheckProvider;

import java.util.function.Predicate;

public final class BuiltInBuildCacheNodeModule extends AbstractModule {
    @Override
    protected void configure() {
        // Registered regardless of the feature; the provider itself returns no checks while the
        // feature is disabled.
        HealthCheckProvider.register(binder(), SignedInHealthCheckProvider.class);
        // The feature is enabled when a registration is configured.
        ConfigurableFeature.of(BuiltInBuildCacheNodeFeature.class, binder(),
                spec -> spec.enabledWhenConfig((Predicate<BuiltInBuildCacheNodeConfig>) conf -> conf.registration().isPresent()).enabledInAllEnvs());
    }
}
