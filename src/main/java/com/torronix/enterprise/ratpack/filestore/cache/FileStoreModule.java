/*
 * Guice wiring for file store eviction: it needs an external FileStore binding, serves
 * EvictionController through EvictionService, supplies an overridable listener default, registers
 * event handling and installs EvictionModule.
 */
package com.torronix.enterprise.ratpack.filestore.cache;

import com.google.inject.multibindings.OptionalBinder;
import com.torronix.enterprise.ratpack.filestore.FileStore;
import com.torronix.enterprise.ratpack.filestore.eviction.EvictionModule;
import com.torronix.module.AbstractProvidesModule;
import com.torronix.ratpack.event.Event;

public final class FileStoreModule extends AbstractProvidesModule {

    @Override
    protected void configure() {
        // Injector creation fails unless another module binds FileStore.
        requireBinding(FileStore.class);
        bind(EvictionService.class);
        bind(EvictionController.class).to(EvictionService.class);
        // Another module can replace LoggingCacheListener by calling setBinding on the same
        // OptionalBinder.
        OptionalBinder.newOptionalBinder(binder(), EvictionListener.class).setDefault().to(LoggingCacheListener.class);
        Event.register(binder(), FileStoreEventListener.class);
        install(new EvictionModule());
    }
}
