/*
 * Sets CacheEventPublisher as the value of the optional bindings for both listener interfaces,
 * overriding any default binding. Because the publisher is a Guice @Singleton, both interfaces
 * resolve to the same instance.
 */
package com.torronix.buildcache.common.events;

import com.google.inject.AbstractModule;
import com.google.inject.multibindings.OptionalBinder;
import com.torronix.enterprise.ratpack.filestore.cache.EvictionListener;

public final class CacheEventsModule extends AbstractModule {

    @Override
    protected void configure() {
        OptionalBinder.newOptionalBinder(binder(), com.torronix.buildcache.access.control.CacheEventListener.class).setBinding().to(CacheEventPublisher.class);
        OptionalBinder.newOptionalBinder(binder(), EvictionListener.class).setBinding().to(CacheEventPublisher.class);
    }

}
