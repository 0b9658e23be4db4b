/*
 * Runs the catalog manager's sync operation on a timer at config.catalogSyncFrequency. Each tick
 * starts that operation and neither waits for it nor inspects its outcome, so any failure handling
 * belongs to the manager.
 */
package com.torronix.buildcache.common.replication;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.ratpack.service.periodic.PeriodicService;

import ratpack.exec.ExecController;

@Singleton
final class CatalogSyncJob extends PeriodicService {

    private final CatalogManager catalogManager;

    @Inject
    CatalogSyncJob(
        ExecController execController,
        Node2NodeReplicationConfig config,
        CatalogManager catalogManager
    ) {
        super("parent-node-catalog-periodic-sync", execController, config.catalogSyncFrequency);
        this.catalogManager = catalogManager;
    }

    @Override
    protected void tick() {
        catalogManager.getSyncOperation().then();
    }
}
