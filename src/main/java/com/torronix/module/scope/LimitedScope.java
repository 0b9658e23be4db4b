/*
 * Guice scope whose instances live for a single getInstance call on one thread. getInstance
 * installs a fresh per-thread map, resolves the key through the injector and clears the map
 * afterwards. Providers wrapped by scope read and fill that map, so each scoped key is built at
 * most once per lookup and shared within it. A lookup started while another is running on the same
 * thread is rejected.
 */
package com.torronix.module.scope;

import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.OutOfScopeException;
import com.google.inject.Provider;
import com.google.inject.Scope;
import com.google.inject.Scopes;

import java.util.HashMap;
import java.util.Map;

final class LimitedScope implements Scope, InstanceLocator {
    private final Provider<Injector> injectorProvider;
    /**
     * Non-null only while a getInstance call is running on this thread; scoped providers fail
     * outside that window.
     */
    private final ThreadLocal<Map<Key<?>, Object>> scopedValues = new ThreadLocal<>();

    LimitedScope(Provider<Injector> injectorProvider) {
        this.injectorProvider = injectorProvider;
    }

    // Resolves the key inside a fresh limited scope that lasts only for this lookup on the current thread
    @Override
    public <T> T getInstance(Key<T> k) {
        Map<Key<?>, Object> state = scopedValues.get();
        if (state != null) {
            throw new IllegalStateException("overlapping limited scopes");
        }

        try {
            scopedValues.set(new HashMap<>());
            return injectorProvider.get().getInstance(k);
        } finally {
            // Reset in finally so a failed lookup doesn't leave the thread looking as if it were
            // still in scope.
            scopedValues.set(null);
        }
    }

    @Override
    public <T> Provider<T> scope(final Key<T> key, final Provider<T> unscoped) {
        return () -> {
            Map<Key<?>, Object> state = scopedValues.get();
            if (state == null) {
                throw new OutOfScopeException("Cannot access " + key + " outside of limited scope");
            }

            @SuppressWarnings("unchecked") T current = (T) state.get(key);

            // Fast path is that we've already seen 'key'
            if (current == null && !state.containsKey(key)) {
                current = unscoped.get();

                // A circular proxy from a dependency cycle is returned uncached, so the real
                // instance can be stored once it is built.
                if (Scopes.isCircularProxy(current)) {
                    return current;
                }

                state.put(key, current);
            }

            return current;
        };
    }
}
