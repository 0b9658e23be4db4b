/*
 * Builds a status snapshot for the controller. It waits for the node settings from the config
 * service, then reads the store's catalog size and the eviction controller's storage state inside
 * the same map step. It combines these with the settings into a CacheSnapshotSpec, which is sent
 * together with the access-control credentials. The live figures are read only after the settings
 * promise completes, so they reflect the moment the response is built. No state is kept between
 * calls.
 */
package com.torronix.buildcache.node.controller.api.handlers;

import com.google.inject.Inject;
import com.torronix.buildcache.node.config.NodeConfigService;
import com.torronix.buildcache.node.controller.api.ControllerApiHandler;
import com.torronix.buildcache.rpc.access.CacheSnapshotSpec;
import com.torronix.buildcache.rpc.controller2node.Endpoints;
import com.torronix.buildcache.rpc.controller2node.StateSnapshotV8.Request3;
import com.torronix.buildcache.rpc.controller2node.StateSnapshotV8.Response3;
import com.torronix.enterprise.app.rpc.AuthToken;
import com.torronix.enterprise.value.ValueType;
import com.torronix.enterprise.util.size.ByteSize;
import com.torronix.enterprise.ratpack.filestore.e.CatalogSize;
import com.torronix.enterprise.ratpack.filestore.FileStore;
import com.torronix.enterprise.ratpack.filestore.cache.EvictionController;
import com.torronix.enterprise.ratpack.filestore.cache.FileStoreManagerConfig;
import com.torronix.nullability.Nullable;

import ratpack.exec.Promise;
import ratpack.handling.Context;

final class GetCacheStatusHandler extends ControllerApiHandler<Request3, Response3> {

    private final FileStore store;
    private final EvictionController manager;
    private final NodeConfigService settingsManager;

    @Inject
    GetCacheStatusHandler(
        FileStore store,
        EvictionController manager,
        NodeConfigService settingsManager
    ) {
        super(Endpoints.STATE_SNAPSHOT_V8);
        this.store = store;
        this.manager = manager;
        this.settingsManager = settingsManager;
    }

    @Override
    public Promise<Response3> handle(
        Context ctx,
        Request3 request,
        @Nullable AuthToken sessionToken
    ) {
        // The settings value from cleanAsync feeds both the configured snapshot fields and the
        // credentials, so both come from a single settings read.
        return settingsManager.cleanAsync().map(
            settings -> {
                // Item count and byte count come from one stats object, so the two figures in the
                // snapshot belong to the same reading.
                CatalogSize catalogSize = store.getStats();
                // Free space, effective target, maximum target and incoming buffer all come from
                // this single storage-state object.
                FileStoreManagerConfig storageState = manager.getStorageState();
                // Fields before getConfigBuilder() are live values from the store and eviction
                // controller; fields after it are configured values. A missing size override is
                // sent as ByteSize.ZERO, so the caller cannot tell it apart from a zero override. A
                // missing max entry age is sent as null.
                CacheSnapshotSpec cacheSnapshot = ValueType.build(
                    CacheSnapshotSpec.class,builder ->
                        builder
                            .setSizeNumItems(catalogSize.items()).setSizeBytes(ByteSize.ofBytes(catalogSize.bytes()))
                            .setSizeFreeBytes(storageState.getFreeSpaceSize().orElse(ByteSize.ZERO))
                            .setEffectiveTargetCacheSize(storageState.getEffectiveTargetSize())
                            .setMaximumTargetCacheSize(storageState.getMaximumTargetSize())
                            .setIncomingBufferSize(storageState.getIncomingBufferSize())
                            .getConfigBuilder()
                            .withExclusiveVolumeSize((settings.getExclusiveVolumeSize()))
                            .withTargetCacheSizeType(settings.getTargetCacheSize().getType().toRpc())
                            .withTargetCacheSize(settings.getTargetCacheSize().getSize())
                            .withMaxArtifactSize(settings.getMaxArtifactSize())
                            .withFreeSpaceBufferSize(settings.getFreeSpaceBufferSize())
                            .withMaxEntryAgeInHours(settings.getMaxEntryAgeInHours().orElse(null))
                );
                // The response pairs the finished snapshot with the credentials converted to their
                // RPC form. The snapshot is built first so it can be passed as one value.
                return ValueType.build(Response3.class,
                    builder ->
                        builder
                            .cache(cacheSnapshot)
                            .accessControl(settings.getCredentials().toRpc())
                );
            }
        );

    }
}
