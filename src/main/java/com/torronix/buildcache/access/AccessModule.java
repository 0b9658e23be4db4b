/*
 * Guice module that wires the cache access layer by installing the cache and file store modules.
 */
package com.torronix.buildcache.access;

import com.google.inject.AbstractModule;
import com.torronix.buildcache.access.control.CacheModule;
import com.torronix.enterprise.ratpack.filestore.FileStoreModule;
import com.torronix.ratpack.appmeta.model.AppMetadata;

public final class AccessModule extends AbstractModule {
    @Override
    protected void configure() {
        // Injector creation fails unless some other module binds AppMetadata.
        requireBinding(AppMetadata.class);
        install(new CacheModule());
        install(new FileStoreModule());
    }
}
