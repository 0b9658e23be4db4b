/*
 * Pairs a named cache with the class that defines it, holding the synchronous Caffeine cache and,
 * when built through of, the asynchronous loading cache it came from. The public constructor
 * covers sync-only caches and leaves asyncCache null.
 */
package com.torronix.ratpack.cache;

import com.github.benmanes.caffeine.cache.AsyncLoadingCache;
import com.github.benmanes.caffeine.cache.Cache;
import com.torronix.enterprise.util.Checks;

import ratpack.api.Nullable;

public final class CacheDefinition<K, V, C extends Cache<K, V>> {

    /**
     * Non-null; passed through Checks.requireNonNull in the private constructor.
     */
    public final String name;
    public final Class<?> location;
    public final C cache;

    /**
     * Null for definitions built with the public constructor; set only by of.
     */
    @Nullable
    public final AsyncLoadingCache<K, V> asyncCache;

    private CacheDefinition(String name, Class<?> location, C cache, @Nullable AsyncLoadingCache<K, V> asyncCache) {
        this.name = Checks.requireNonNull(name);
        this.location = Checks.requireNonNull(location);
        this.cache = Checks.requireNonNull(cache);
        this.asyncCache = asyncCache;
    }

    public CacheDefinition(String name, Class<?> location, C cache) {
        this(name, location, cache, null);
    }

    public static <K, V> CacheDefinition<K, V, Cache<K, V>> of(String name, Class<?> location, AsyncLoadingCache<K, V> asyncCache) {
        // Caffeine's synchronous() is a view over the same async cache, so cache and asyncCache
        // share one set of entries.
        return new CacheDefinition<>(name, location, asyncCache.synchronous(), asyncCache);
    }

}
