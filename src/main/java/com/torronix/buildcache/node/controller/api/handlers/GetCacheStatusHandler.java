package com.torronix.buildcache.node.controller.api.handlers;

import com.google.inject.Inject;
import com.torronix.buildcache.node.config.NodeConfigService;
import com.torronix.buildcache.node.controller.api.ControllerRpcHandler;
import com.torronix.buildcache.rpc.access.CacheSnapshotSpec;
import com.torronix.buildcache.rpc.controller2node.Endpoints;
import com.torronix.buildcache.rpc.controller2node.GetCacheStatusEndpoint.GetCacheStatusRequest;
import com.torronix.buildcache.rpc.controller2node.GetCacheStatusEndpoint.GetCacheStatusResponse;
import com.torronix.enterprise.app.rpc.AuthToken;
import com.torronix.enterprise.value.ValueType;
import com.torronix.enterprise.util.units.ByteSize;
import com.torronix.enterprise.ratpack.filestore.e.CatalogSize;
import com.torronix.enterprise.ratpack.filestore.FileStore;
import com.torronix.enterprise.ratpack.filestore.cache.EvictionController;
import com.torronix.enterprise.ratpack.filestore.cache.FileStoreManagerConfig;
import com.torronix.nullability.Nullable;

import ratpack.exec.Promise;
import ratpack.handling.Context;

/**
 * Reports live cache usage, the eviction controller's effective limits and the configured node
 * settings in one snapshot.
 */
final class GetCacheStatusHandler extends ControllerRpcHandler<GetCacheStatusRequest, GetCacheStatusResponse> {

    private final FileStore store;
    private final EvictionController manager;
    private final NodeConfigService settingsManager;

    @Inject
    GetCacheStatusHandler(
        FileStore store,
        EvictionController manager,
        NodeConfigService settingsManager
    ) {
        super(Endpoints.GET_CACHE_STATUS);
        this.store = store;
        this.manager = manager;
        this.settingsManager = settingsManager;
    }

    @Override
    public Promise<GetCacheStatusResponse> handle(
        Context ctx,
        GetCacheStatusRequest request,
        @Nullable AuthToken sessionToken
    ) {
        // Store stats and storage state are read inside the settings callback, so they are sampled
        // only after the settings have resolved.
        return settingsManager.getSettings().map(
            settings -> {
                CatalogSize catalogSize = store.getStats();
                FileStoreManagerConfig storageState = manager.getStorageState();
                // Fields before settings() are live values from the store and eviction controller;
                // fields after it are configured values. A missing size override is sent as
                // ByteSize.ZERO, so the caller cannot tell it apart from a zero override. A
                // missing max entry age is sent as null.
                CacheSnapshotSpec cacheSnapshot = ValueType.build(
                    CacheSnapshotSpec.class,builder ->
                        builder
                            .entryCount(catalogSize.items()).entriesSize(ByteSize.ofBytes(catalogSize.bytes()))
                            .maximumSizeOverride(storageState.getOverrideMaximumSize().orElse(ByteSize.ZERO))
                            .targetSize(storageState.getTargetSize())
                            .freeSpaceBuffer(storageState.getFreeSpaceBufferSize())
                            .incomingBufferEntrySize(storageState.getIncomingBufferEntrySize())
                            .settings()
                            .optionalFreeSpaceBufferSize((settings.getOptionalFreeSpaceBufferSize()))
                            .targetCacheSizeType(settings.getTargetCacheSize().getType().toRpc())
                            .targetCacheSize(settings.getTargetCacheSize().getSize())
                            .maxArtifactSize(settings.getMaxArtifactSize())
                            .freeSpaceBufferSize(settings.getFreeSpaceBufferSize())
                            .maxEntryAgeInHours(settings.getMaxEntryAgeInHours().orElse(null))
                );
                return ValueType.build(GetCacheStatusResponse.class,
                    builder ->
                        builder
                            .cacheSnapshot(cacheSnapshot)
                            .accessControl(settings.getCredentials().toRpc())
                );
            }
        );

    }
}
