/*
 * Wires the local store: installs CacheModule, binds the backing store type to LocalFileStore and
 * registers MetadataCodec.
 */
package com.torronix.enterprise.ratpack.filestore.local;

import com.torronix.enterprise.ratpack.filestore.BackingStore;
import com.torronix.module.AbstractProvidesModule;
import com.torronix.ratpack.cache.CacheModule;

public final class StoreModule extends AbstractProvidesModule {
    @Override
    protected void configure() {
        install(new CacheModule());
        bind(BackingStore.backingType).to(LocalFileStore.class);
        bind(MetadataCodec.class);
    }
}
