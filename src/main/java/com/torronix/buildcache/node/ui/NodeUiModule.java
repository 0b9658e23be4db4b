package com.torronix.buildcache.node.ui;

import com.google.inject.AbstractModule;
import com.torronix.buildcache.node.ui.handlers.CacheNodeUiModule;
import com.torronix.ratpack.asset.AssetHandler;
import com.torronix.ratpack.asset.AssetManifest;
import com.torronix.ratpack.feature.Feature;

import ratpack.rocker.RockerModule;

public final class NodeUiModule extends AbstractModule {

    @Override
    protected void configure() {
        // The feature is off unless switched on. NodeUiRouter uses it to place the metrics route
        // behind UI auth.
        Feature.of(AuthenticatedMetricsFeature.class, binder(), spec -> spec.enabledInAllEnvs().disabledByDefault());

        bind(NodeUiRouter.class);
        bind(AssetHandler.class);
        bind(AssetManifest.class);

        install(new RockerModule());
        install(new CacheNodeUiModule());

        bind(ControllerStatusProvider.class);
        bind(MetricsHandler.class);
    }
}
