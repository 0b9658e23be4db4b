package com.torronix.enterprise.ratpack.filestore.eviction;

import ratpack.service.ServiceDependencies;
import ratpack.service.ServiceDependenciesSpec;

/**
 * Makes every eviction component other than StoreLifecycleListener a Ratpack service that depends
 * on it, so those components start after it and stop before it.
 */
public interface EvictionComponent extends ServiceDependencies {
    @Override
    default void define(ServiceDependenciesSpec spec) throws Exception {
        if (!(this instanceof StoreLifecycleListener)) {
            spec.dependsOn(getClass(), StoreLifecycleListener.class);
        }
    }
}
