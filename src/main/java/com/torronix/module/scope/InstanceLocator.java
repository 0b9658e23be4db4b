package com.torronix.module.scope;

import com.google.inject.Key;

/**
 * Looks up instances by Guice key; getInstanceOf wraps a class in a key first.
 */
public interface InstanceLocator {

    <T> T getInstance(Key<T> k);

    public default <T> T getInstanceOf(Class<T> k) {
        return getInstance(Key.get(k));
    }
}
