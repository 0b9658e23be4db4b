package com.torronix.enterprise.ratpack.filestore.eviction;

import com.torronix.enterprise.ratpack.filestore.FileStoreConfig;
import com.torronix.enterprise.ratpack.filestore.FileStore;
import com.torronix.ratpack.scheduling.periodic.PeriodicTask;

import javax.inject.Inject;
import javax.inject.Singleton;

import ratpack.exec.ExecController;

/**
 * Periodically maintains the LRU table of the store.
 */
@Singleton
final class MaintainLruTableTask extends PeriodicTask implements EvictionComponent {

    private final FileStore store;

    @Inject
    MaintainLruTableTask(ExecController execController, FileStoreConfig fileStoreConfig, FileStore store) {
        // Runs once per index persist interval rather than once per scheduling interval, which sets
        // how often the index is persisted.
        super("MaintainLruTableTask", execController, fileStoreConfig.getIndexPersistInterval());
        this.store = store;
    }

    @Override
    protected void execute() throws Exception {
        // The persist result is subscribed but not inspected.
        store.persistIndex().then();
    }

}
