package com.torronix.buildcache.node.ui;

import com.google.inject.AbstractModule;
import com.torronix.buildcache.node.ui.handlers.CacheNodeUiModule;
import com.torronix.ratpack.feature.Feature;

import ratpack.rocker.RockerModule;

public final class NodeUiModule extends AbstractModule {

    @Override
    protected void configure() {
        // The feature is enabled when the metrics spec is authenticated. NodeUiRouter uses it to
        // place the metrics route behind UI auth.
        Feature.of(AuthenticatedMetricsFeature.class, binder(), spec -> spec.getMetrics().isAuthenticated());

        bind(NodeUiRouter.class);

        install(new RockerModule());
        install(new CacheNodeUiModule());

        bind(ControllerStatusProvider.class);
        bind(MetricsHandler.class);
    }
}
