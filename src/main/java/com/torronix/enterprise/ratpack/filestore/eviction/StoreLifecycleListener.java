/*
 * Initializes the file store on service start and compacts it on stop. Every other eviction
 * component depends on it through EvictionComponent, so they start after it and stop before it.
 * After initialization, the store's entry count and total size are reported to the listener.
 */
package com.torronix.enterprise.ratpack.filestore.eviction;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.enterprise.ratpack.filestore.FileStore;
import com.torronix.enterprise.ratpack.filestore.cache.EvictionListener;
import com.torronix.ratpack.shutdown.ExecutionTrackerHandle;

import ratpack.service.StartEvent;
import ratpack.service.StopEvent;

@Singleton
final class StoreLifecycleListener implements EvictionComponent, ExecutionTrackerHandle {

    private final FileStore store;
    private final EvictionListener listener;

    @Inject
    StoreLifecycleListener(FileStore store, EvictionListener listener) {
        this.store = store;
        this.listener = listener;
    }

    @Override
    public void onStart(StartEvent event) {
        // The listing is taken only after initialize completes, so the reported count and size
        // reflect the initialized store.
        store.initialize()
            .flatMap(store::getListing)
            .then(listing -> listener.onSpaceChanged(listing.entries.size(), listing.size));
    }

    @Override
    public void onStop(StopEvent event) {
        // Starts compaction on stop; the dependent eviction tasks have already stopped by this
        // point.
        store.compact().then();
    }

}
