package com.torronix.ratpack.metrics;

import com.codahale.metrics.Histogram;
import com.codahale.metrics.MetricRegistry;

/**
 * Histograms registered in the app's metric registry.
 */
public final class Histograms {

    private Histograms() {
    }

    /**
     * The histogram of that name in the registry, created on first use.
     */
    public static Histogram create(MetricRegistry metricRegistry, String name) {
        return metricRegistry.histogram(name);
    }
}
