/*
 * Streams catalog changes to a connected node for as long as its stream stays open. Each request
 * builds a write-stream publisher whose callback registers a file store listener. That listener
 * turns a full listing into CATALOG events and a single store or eviction into an ADD or REMOVE
 * event. Open streams are kept per node key in a shared map: a new stream for the same node closes
 * the old one, cancelling removes only its own entry, and an invalidated session completes and
 * detaches that node's stream. The caller's version decides whether namespaced keys are sent
 * (major 7 or later) and whether listings are split into chunks (9.6 or later).
 */
package com.torronix.buildcache.common.replication;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.Lists;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.buildcache.common.node.NodeRpcHandler;
import com.torronix.buildcache.common.node.NodeSessionToken;
import com.torronix.buildcache.common.node.auth.SessionInvalidatedEvent;
import com.torronix.buildcache.common.node.auth.SessionInvalidatedListener;
import com.torronix.buildcache.rpc.node.CacheNodeRpcs;
import com.torronix.buildcache.rpc.node.GetCacheCatalogV2;
import com.torronix.buildcache.rpc.node.GetCacheCatalogV2.CatalogOperation;
import com.torronix.enterprise.app.rpc.stream.EventStreamReply;
import com.torronix.enterprise.app.rpc.stream.StreamEvent;
import com.torronix.enterprise.ratpack.filestore.FileStore;
import com.torronix.enterprise.ratpack.filestore.FileStoreListener;
import com.torronix.enterprise.ratpack.filestore.e.CacheEntry;
import com.torronix.enterprise.ratpack.filestore.e.StoreListing;
import com.torronix.ratpack.streams.StreamSubscription;
import com.torronix.ratpack.streams.WriteStreamPublisher;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.reactivestreams.Publisher;

import ratpack.exec.Operation;
import ratpack.exec.Promise;
import ratpack.func.Action;
import ratpack.handling.Context;
import ratpack.stream.Streams;
import ratpack.stream.WriteStream;

@Singleton
final class CatalogReplicationHandler extends NodeRpcHandler<GetCacheCatalogV2.GetCacheCatalogV2Request, EventStreamReply<CatalogOperation>> implements SessionInvalidatedListener {

    private final FileStore fileStore;
    private final Node2NodeReplicationConfig replicationConfig;
    /**
     * Node key to its current stream. The handle method, each stream's cancel and session
     * invalidation all read and change this map, so it is concurrent and holds at most one
     * connection per node.
     */
    private final Map<String, Connection> connections = new ConcurrentHashMap<>();

    @Inject
    CatalogReplicationHandler(FileStore fileStore, Node2NodeReplicationConfig config) {
        super(CacheNodeRpcs.getCacheCatalogV2);
        this.fileStore = fileStore;
        this.replicationConfig = config;
    }

    @Override
    public Promise<EventStreamReply<CatalogOperation>> handle(Context ctx, GetCacheCatalogV2.GetCacheCatalogV2Request request, NodeSessionToken nodeInfo) {
        // Both version checks are worked out once per request, and every listener callback on this
        // stream then reuses them.
        boolean nodeSupportsNamespacedKeys = nodeInfo.version.isMajorAtLeast(7);
        boolean nodeSupportsCatalogChunks = nodeInfo.version.isAtLeast(9, 6);
        // The reader receives a publisher. Registering the listener and recording the connection
        // happen inside the write callback, so each stream gets its own listener.
        return Promise.<EventStreamReply<CatalogOperation>>value(reader -> {
            Publisher<StreamEvent<CatalogOperation>> events =
                new WriteStreamPublisher<StreamEvent<CatalogOperation>>(
                    Action.noop(),
                    write -> {
                        FileStoreListener catalogListener = new FileStoreListener() {
                            @Override
                            public void onListing(StoreListing listing) {
                                // The chunked path applies no namespace filter, so every key in
                                // the listing is sent.
                                if (nodeSupportsCatalogChunks) {
                                    sendCatalogInChunks(listing);
                                } else {
                                    sendCatalog(listing);
                                }
                            }

                            private void sendCatalogInChunks(StoreListing listing) {
                                // Lists.partition cuts the entries into consecutive sublists of at
                                // most the configured size. For example, 250,000 entries with the
                                // default of 100,000 give three CATALOG events of 100,000, 100,000
                                // and 50,000 keys. An empty listing yields no chunks and therefore
                                // no CATALOG event.
                                Lists.partition(listing.entries, replicationConfig.maxCatalogReplicationChunkSize)
                                    .forEach(chunk ->
                                        write.item(StreamEvent.of(CatalogOperation.CATALOG, new GetCacheCatalogV2.CatalogListRequest(Lists.transform(chunk, e -> e.key().asString()))))
                                    );
                            }

                            private void sendCatalog(StoreListing listing) {
                                List<String> keyStrings;
                                // Lists.transform gives a lazy view over the entries. The
                                // FluentIterable path filters out namespaced keys and copies the
                                // rest into a new list.
                                if (nodeSupportsNamespacedKeys) {
                                    keyStrings = Lists.transform(listing.entries, e -> e.key().asString());
                                } else {
                                    keyStrings = FluentIterable.from(listing.entries)
                                        .filter(e -> !e.key().hasNamespace())
                                        .transform(e -> e.key().asString())
                                        .toList();
                                }

                                // Without chunking, the whole listing goes out as a single CATALOG
                                // event, even when that list is empty.
                                write.item(StreamEvent.of(CatalogOperation.CATALOG, new GetCacheCatalogV2.CatalogListRequest(keyStrings)));
                            }

                            @Override
                            public void onStored(CacheEntry entry) {
                                // This is the same namespace rule as for full listings, so a node
                                // older than major 7 never receives a namespaced key in an ADD or
                                // REMOVE event either.
                                if (nodeSupportsNamespacedKeys || !entry.key().hasNamespace()) {
                                    write.item(StreamEvent.of(CatalogOperation.ADD, new GetCacheCatalogV2.AddCatalogEntryRequest(entry.key().asString())));
                                }
                            }

                            @Override
                            public void onEvicted(CacheEntry entry) {
                                if (nodeSupportsNamespacedKeys || !entry.key().hasNamespace()) {
                                    write.item(StreamEvent.of(CatalogOperation.REMOVE, new GetCacheCatalogV2.RemoveCatalogEntryRequest(entry.key().asString())));
                                }
                            }
                        };
                        // The listener is added before the connection is recorded, so any store
                        // event that follows is already written to this stream.
                        fileStore.addListener(catalogListener);
                        Connection connection = new Connection(write, catalogListener);
                        // put replaces any earlier connection for the same node key. That older
                        // stream is then completed and its listener removed, so the store stops
                        // feeding two streams to one node.
                        Connection previousConnection = connections.put(nodeInfo.key, connection);
                        if (previousConnection != null) {
                            previousConnection.closeConnection();
                        }
                        return new StreamSubscription() {
                            // Demand is not tracked: items are written whenever store events
                            // arrive, whatever n was requested.
                            @Override
                            public void request(long n) {
                                // ignore
                            }

                            @Override
                            public void cancel() {
                                // The two-argument remove only removes the entry if the map still
                                // maps this node to this connection. That way, cancelling a stream
                                // that was already replaced leaves its successor in place.
                                connections.remove(nodeInfo.key, connection);
                                fileStore.removeListener(catalogListener);
                            }
                        };
                    }
                );
            // Streams.bindExec binds the publisher to the current Ratpack execution before it is
            // handed to the reader.
            events = Streams.bindExec(events);
            reader.execute(events);
        });
    }

    @Override
    public Operation onSessionInvalidated(SessionInvalidatedEvent event) {
        // This removes whatever connection is stored under the node key, and does nothing if the
        // node has no open stream.
        return Operation.of(() -> {
            Connection connection = connections.remove(event.nodeKey);
            if (connection != null) {
                connection.closeConnection();
            }
        });
    }

    /**
     * Pairs a node's write stream with its listener so that both can be torn down together from
     * either the replacement path or session invalidation.
     */
    private final class Connection {

        private final WriteStream<StreamEvent<CatalogOperation>> writeStream;
        private final FileStoreListener listener;

        private Connection(WriteStream<StreamEvent<CatalogOperation>> write, FileStoreListener listener) {
            this.writeStream = write;
            this.listener = listener;
        }

        /**
         * Completing the stream ends it for the caller, and removing the listener then stops any
         * further writes to the completed stream.
         */
        private void closeConnection() {
            writeStream.complete();
            fileStore.removeListener(listener);
        }
    }

}
