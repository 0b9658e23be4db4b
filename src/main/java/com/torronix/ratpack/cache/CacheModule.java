/*
 * Wires caching into the injector: installs the metrics module, binds the system Ticker, and
 * exposes the shared CacheFactory.DEFAULT once it has been initialized and registered with the
 * metric registry and that ticker. The eager-singleton binding makes this setup happen when the
 * injector is built, not on first use.
 */
package com.torronix.ratpack.cache;

import com.codahale.metrics.MetricRegistry;
import com.github.benmanes.caffeine.cache.Ticker;
import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.inject.Singleton;
import com.torronix.module.AbstractProvidesModule;
import com.torronix.ratpack.metrics.MetricsModule;

public final class CacheModule extends AbstractProvidesModule {

    @Override
    protected void configure() {
        install(new MetricsModule());
        bind(Ticker.class).toInstance(Ticker.systemTicker());
        // asEagerSingleton makes the provider's get run during injector creation, so metrics
        // registration happens before any cache is requested.
        bind(CacheFactory.class).toProvider(CacheFactoryProvider.class).asEagerSingleton();
    }

    @Singleton
    private static final class CacheFactoryProvider implements Provider<CacheFactory> {

        private final MetricRegistry metricRegistry;
        private final Ticker ticker;

        @Inject
        public CacheFactoryProvider(MetricRegistry metricRegistry, Ticker ticker) {
            this.metricRegistry = metricRegistry;
            this.ticker = ticker;
        }

        /**
         * Configures the static CacheFactory.DEFAULT instance instead of creating a new one,
         * keeping the order initialize then register.
         */
        public CacheFactory cacheFactory() {
            CacheFactory cacheFactory = CacheFactory.DEFAULT;
            cacheFactory.initialize();
            cacheFactory.register(metricRegistry, ticker);
            return cacheFactory;
        }

        @Override
        public CacheFactory get() {
            return cacheFactory();
        }

    }

}
