/*
 * Guice module that wires the eviction tasks, the shared eviction queue and the lifecycle
 * listener. StorageStateMonitor also serves as the StorageStateProvider. The eviction config comes
 * from the EvictionController.
 */
package com.torronix.enterprise.ratpack.filestore.eviction;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.torronix.enterprise.ratpack.filestore.cache.EvictionController;
import com.torronix.ratpack.common.CommonModule;

/**
 * Contains all jobs which are responsible for deleting entries from the file store
 * when certain criteria are met.
 */
public final class EvictionModule extends AbstractModule {
    @Override
    protected void configure() {
        install(new CommonModule());
        bind(StoreLifecycleListener.class);
        // tasks
        bind(EvictFromEvictionQueueTask.class);
        bind(MaintainLruTableTask.class);
        bind(StorageStateMonitor.class);
        bind(MaintainSizeTask.class);
        bind(EnqueueTooOldEntriesTask.class);
        bind(StorageStateProvider.class).to(StorageStateMonitor.class);

        bind(EvictionQueue.class);
    }

    @Provides
    @Singleton
    static EvictionConfigProvider provideConfig(EvictionController fileStoreManager) {
        // The method reference calls getConfig on every config() call rather than once at
        // provision time.
        return fileStoreManager::getConfig;
    }
}
