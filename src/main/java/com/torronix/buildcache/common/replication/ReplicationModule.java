/*
 * Wires node-to-node replication. It registers the RPC handlers, binds the catalog manager and its
 * periodic sync job, and installs ReplicatingStoreLookup as the lookup for store misses, backed by
 * DefaultStoreReplicator. It also routes session-change events to the catalog manager.
 */
package com.torronix.buildcache.common.replication;

import com.google.inject.AbstractModule;
import com.google.inject.multibindings.Multibinder;
import com.google.inject.multibindings.OptionalBinder;
import com.torronix.buildcache.common.node.NodeApiServer;
import com.torronix.buildcache.common.node.NodeRpcHandler;
import com.torronix.buildcache.common.node.auth.SessionInvalidatedListener;
import com.torronix.buildcache.common.parent.SessionChangedEvent;
import com.torronix.enterprise.app.rpc.server.RpcHandlers;
import com.torronix.enterprise.ratpack.filestore.EmptyEntryLookup;
import com.torronix.ratpack.event.ListenerBinder;
import com.torronix.ratpack.http.HttpModule;

public final class ReplicationModule extends AbstractModule {

    @Override
    protected void configure() {
        requireBinding(NodeApiServer.class);
        requireBinding(Node2NodeReplicationConfig.class);

        RpcHandlers.bind(
            binder(),
            NodeRpcHandler.class,
            CatalogChecksumHandler.class,
            CatalogReplicationHandler.class,
            CopyOutHandler.class
        );

        // Bound as itself and as CatalogManager, so both the interface and the listener
        // registration resolve to the same singleton.
        bind(DefaultCatalogManager.class);
        bind(CatalogManager.class).to(DefaultCatalogManager.class);

        bind(CatalogSyncJob.class);

        // setBinding takes precedence over any default EmptyEntryLookup set elsewhere through the
        // optional binder.
        OptionalBinder.newOptionalBinder(binder(), EmptyEntryLookup.class)
            .setBinding()
            .to(ReplicatingStoreLookup.class);
        bind(StoreReplicator.class).to(DefaultStoreReplicator.class);

        install(new HttpModule());

        // Session changes reach DefaultCatalogManager, which resets its catalog and closes any V2
        // stream.
        ListenerBinder.register(binder(), SessionChangedEvent.class, DefaultCatalogManager.class);

        Multibinder.newSetBinder(binder(), SessionInvalidatedListener.class)
            .addBinding()
            .to(CatalogReplicationHandler.class);
    }
}
