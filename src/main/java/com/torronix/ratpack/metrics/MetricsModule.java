package com.torronix.ratpack.metrics;

import com.torronix.module.AbstractProvidesModule;

import ratpack.dropwizard.metrics.DropwizardMetricsConfig;
import ratpack.dropwizard.metrics.DropwizardMetricsModule;
import ratpack.server.ServerConfig;

/**
 * Ratpack's Dropwizard metrics (MetricRegistry and friends), configured from the
 * {@code /dropwizardMetrics} config section. Installed by several modules; it is installed once.
 */
public final class MetricsModule extends AbstractProvidesModule {

    static final String CONFIG_PATH = "/dropwizardMetrics";

    @Override
    protected void configure() {
        install(new DropwizardMetricsModule() {
            @Override
            protected DropwizardMetricsConfig createConfig(ServerConfig serverConfig) {
                return serverConfig.get(CONFIG_PATH, DropwizardMetricsConfig.class);
            }
        });
    }
}
