/*
 * Builds Caffeine loading caches through one shared instance. Both the metric registry and the
 * ticker are read when create runs. A cache built before register, or after initialize, keeps the
 * system ticker and reports no metrics. When a registry is set, create turns on stats recording
 * and registers four gauges that read the cache live.
 */
package com.torronix.ratpack.cache;

import com.codahale.metrics.Gauge;
import com.codahale.metrics.MetricRegistry;
import com.github.benmanes.caffeine.cache.CacheLoader;
import com.github.benmanes.caffeine.cache.Caffeine;
import com.github.benmanes.caffeine.cache.LoadingCache;
import com.torronix.nullability.Nullable;

import java.util.function.Consumer;

/**
 * Creates the app's in-memory caches (Caffeine). Once registered with a metric registry, each cache
 * created reports its size and hit, miss and eviction counts under {@code <owner>.<name>}, and
 * reads time from the registered ticker.
 */
public final class CacheFactory {

    /**
     * The constructor is private, so callers share this instance and its registered registry and
     * ticker.
     */
    public static final CacheFactory DEFAULT = new CacheFactory();

    /**
     * Both fields are volatile so that a register call on one thread is seen by create on another.
     */
    @Nullable
    private volatile MetricRegistry metricRegistry;
    private volatile com.github.benmanes.caffeine.cache.Ticker ticker = com.github.benmanes.caffeine.cache.Ticker.systemTicker();

    private CacheFactory() {
    }

    /**
     * Back to no metrics and the system ticker.
     */
    public void initialize() {
        // Caches created earlier keep their ticker and gauges; only later caches are affected.
        metricRegistry = null;
        ticker = com.github.benmanes.caffeine.cache.Ticker.systemTicker();
    }

    public void register(MetricRegistry metricRegistry, com.github.benmanes.caffeine.cache.Ticker ticker) {
        this.metricRegistry = metricRegistry;
        this.ticker = ticker;
    }

    public <K, V> LoadingCache<K, V> create(Consumer<? super Spec> specAction, CacheLoader<K, V> loader) {
        Spec spec = new Spec();
        specAction.accept(spec);
        Caffeine<Object, Object> builder = Caffeine.newBuilder().ticker(ticker);
        // The default of -1 leaves the cache unbounded.
        if (spec.maximumSize >= 0) {
            builder.maximumSize(spec.maximumSize);
        }
        // Reads the field once, so stats recording and gauge registration agree even if register
        // runs in between.
        MetricRegistry registry = metricRegistry;
        if (registry != null) {
            builder.recordStats();
        }
        LoadingCache<K, V> cache = builder.build(loader);
        if (registry != null) {
            // For example, owner com.x.Users with name "byId" gives "com.x.Users.byId". With
            // neither set it gives "com.torronix.ratpack.cache.CacheFactory.cache".
            String prefix = MetricRegistry.name(spec.owner == null ? CacheFactory.class.getName() : spec.owner.getName(), spec.name == null ? "cache" : spec.name);
            // MetricRegistry.register throws on a name already taken, so each gauge is removed
            // first. A second cache with the same owner and name takes over the first cache's
            // gauges.
            registry.remove(MetricRegistry.name(prefix, "size"));
            registry.register(MetricRegistry.name(prefix, "size"), (Gauge<Long>) cache::estimatedSize);
            registry.remove(MetricRegistry.name(prefix, "hits"));
            registry.register(MetricRegistry.name(prefix, "hits"), (Gauge<Long>) () -> cache.stats().hitCount());
            registry.remove(MetricRegistry.name(prefix, "misses"));
            registry.register(MetricRegistry.name(prefix, "misses"), (Gauge<Long>) () -> cache.stats().missCount());
            registry.remove(MetricRegistry.name(prefix, "evictions"));
            registry.register(MetricRegistry.name(prefix, "evictions"), (Gauge<Long>) () -> cache.stats().evictionCount());
        }
        return cache;
    }

    /**
     * Describes one cache: the class that owns it, its name, and its maximum entry count.
     */
    public static final class Spec {
        private Class<?> owner;
        private String name;
        private long maximumSize = -1;

        private Spec() {
        }

        public Spec owner(Class<?> owner) {
            this.owner = owner;
            return this;
        }

        public Spec name(String name) {
            this.name = name;
            return this;
        }

        public Spec maximumSize(long maximumSize) {
            this.maximumSize = maximumSize;
            return this;
        }
    }
}
