/*
 * Serves local-store misses from the parent, but only for keys the catalog manager reports the
 * parent holds; every other key is absent with no remote request.
 */
package com.torronix.buildcache.common.replication;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.enterprise.ratpack.filestore.EmptyEntryLookup;
import com.torronix.enterprise.ratpack.filestore.e.CacheKey;
import com.torronix.enterprise.ratpack.filestore.e.LazyEntryLookup;

@Singleton
final class ReplicatingStoreLookup implements EmptyEntryLookup {

    private final CatalogManager catalogManager;
    private final StoreReplicator replicator;

    @Inject
    ReplicatingStoreLookup(CatalogManager catalogManager, StoreReplicator replicator) {
        this.catalogManager = catalogManager;
        this.replicator = replicator;
    }

    @Override
    public LazyEntryLookup lookup(CacheKey storeKey) {
        // Before a first sync, or after a session change empties the catalog, this is false for
        // every key.
        if (catalogManager.contains(storeKey)) {
            return LazyEntryLookup.of(replicator.fetch(storeKey));
        } else {
            return LazyEntryLookup.absent();
        }
    }
}
