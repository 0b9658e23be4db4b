/*
 * Registers the deprecated-options and config-load health checks, and declares StartupReport as a
 * binding this module requires.
 */
package com.torronix.buildcache.node.startup;

import com.google.inject.AbstractModule;
import com.torronix.ratpack.health.HealthCheckProvider;

public final class HealthModule extends AbstractModule {

    @Override
    protected void configure() {
        requireBinding(StartupReport.class);

        HealthCheckProvider.register(binder(), DeprecatedOptionsHealthCheck.class);
        HealthCheckProvider.register(binder(), ConfigLoadHealthCheck.class);
    }
}
