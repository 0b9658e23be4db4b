/*
 * Implements the settings operations over two collaborators: eviction goes straight to the
 * eviction controller, while each setter hands the node config service a function that copies the
 * old settings into a new NodeSettingsSpec with one field replaced. UI credentials take a separate
 * path, converted into a UiAccess union and passed to setUiAccess. The storage snapshot combines
 * settings from the config service with the store's current catalog size and storage state.
 */
package com.torronix.buildcache.node.settings2;

import com.google.inject.Inject;
import com.torronix.buildcache.common.access.ArtifactSizeLimit;
import com.torronix.buildcache.common.access.CacheSizeLimit;
import com.torronix.buildcache.common.access.EntryAgeLimit;
import com.torronix.buildcache.common.access.FreeSpaceBufferLimit;
import com.torronix.buildcache.common.access.NodeCredentials;
import com.torronix.buildcache.common.access.StrictAccessCommand;
import com.torronix.buildcache.common.access.TargetCacheSize;
import com.torronix.buildcache.common.settings.NodeSettingsSpec;
import com.torronix.buildcache.node.config.NodeConfigService;
import com.torronix.buildcache.node.config.file.model.model.Sha256HashedSecretString;
import com.torronix.buildcache.node.config.file.model.model.UiAccess;
import com.torronix.buildcache.node.ui.StorageSnapshot;
import com.torronix.enterprise.builder.Builders;
import com.torronix.enterprise.ratpack.filestore.e.CatalogSize;
import com.torronix.enterprise.ratpack.filestore.cache.EvictionController;
import com.torronix.enterprise.ratpack.filestore.cache.FileStoreManagerConfig;
import com.torronix.enterprise.util.size.ByteSize;
import com.torronix.enterprise.util.lang.UnknownValueException;
import com.torronix.security.secret.SecureString;

import java.util.Optional;

import ratpack.exec.Operation;
import ratpack.exec.Promise;

final class SettingsServiceImpl implements SettingsService {

    /**
     * Source of eviction and of the store's catalog size and storage state for snapshots.
     */
    private final EvictionController storeManager;
    /**
     * Holds node settings; setters update them through applyTo or setUiAccess, and snapshots read
     * them through cleanAsync.
     */
    private final NodeConfigService settingsManager;

    @Inject
    SettingsServiceImpl(EvictionController storeManager, NodeConfigService settingsManager) {
        this.storeManager = storeManager;
        this.settingsManager = settingsManager;
    }

    @Override
    public Operation evictToTarget() {
        return storeManager.evictToTarget();
    }

    @Override
    public Operation setTargetCacheSize(CacheSizeLimit command) {
        // copyFrom carries every existing setting into the new spec, so only the target cache size
        // changes.
        return settingsManager.applyTo(oldSettings -> Builders.build(NodeSettingsSpec.class, spec ->
            spec.copyFrom(oldSettings)
                .withTargetCacheSize(TargetCacheSize.fromSettings(command))
        ));
    }

    @Override
    public Operation setFreeSpaceBufferLimit(FreeSpaceBufferLimit command) {
        return settingsManager.applyTo(oldSettings -> Builders.build(NodeSettingsSpec.class, spec ->
            spec.copyFrom(oldSettings)
                .withFreeSpaceBufferSize(ByteSize.of(command.freeSpaceBufferSize))
        ));
    }

    @Override
    public Operation setArtifactSizeLimit(ArtifactSizeLimit command) {
        return settingsManager.applyTo(oldSettings -> Builders.build(NodeSettingsSpec.class, spec ->
            spec.copyFrom(oldSettings)
                .withMaxArtifactSize(ByteSize.of(command.maxArtifactSize))
        ));
    }

    @Override
    public Operation setEntryAgeLimit(EntryAgeLimit command) {
        // A null maxEntryAgeInHours becomes Optional.empty(), so the age limit is stored as absent
        // rather than as null.
        return settingsManager.applyTo(oldSettings -> Builders.build(NodeSettingsSpec.class, spec ->
            spec.copyFrom(oldSettings)
                .withMaxEntryAgeInHours(Optional.ofNullable(command.maxEntryAgeInHours))
        ));
    }

    /**
     * The command is merged into the credentials read from the old settings, and every other
     * setting is copied unchanged.
     */
    @Override
    public Operation setStrictAccess(StrictAccessCommand command) {
        // Operation.flatten defers the applyTo call itself until the operation runs.
        return Operation.flatten(() -> settingsManager.applyTo(oldSettings ->
            Builders.build(NodeSettingsSpec.class, spec ->
                spec.copyFrom(oldSettings)
                    .withCredentials(oldSettings.getCredentials().merge(command))
            )));
    }

    @Override
    public Operation setCredentials(NodeCredentials command) {
        // UI access goes through setUiAccess, not through applyTo.
        return settingsManager.setUiAccess(toUiAccess(command));
    }

    @Override
    public Promise<StorageSnapshot> getStorageSnapshot() {
        // The snapshot is built once cleanAsync yields settings, so catalog size and storage state
        // are read at that moment, not when this method is called.
        return settingsManager.cleanAsync().map(settings -> {
            CatalogSize catalogSize = storeManager.currentStore();
            FileStoreManagerConfig storageState = storeManager.getStorageState();

            // The config service derives this size from both the settings and the storage state;
            // it is reported next to the configured limits.
            ByteSize effectiveMaxArtifactSize = settingsManager.calculateExclusiveSize(settings, storageState);

            // Free space buffer and max artifact size are reported in MiB; a storage state with no
            // free space figure reports 0 bytes.
            return new StorageSnapshot(
                new StorageSnapshot.CacheSettings(
                    settings.getTargetCacheSize(),
                    settings.getExclusiveVolumeSize(),
                    settings.getFreeSpaceBufferSize().to(ByteSize.Unit.MiB),
                    settings.getMaxArtifactSize().to(ByteSize.Unit.MiB),
                    settings.getMaxEntryAgeInHours().orElse(null),
                    settings.getCredentials(),
                    effectiveMaxArtifactSize
                ),
                new StorageSnapshot.CacheSize(
                    catalogSize.items(),
                    catalogSize.bytes(),
                    storageState
                        .getFreeSpaceSize()
                        .orElse(ByteSize.ZERO)
                        .toBytes()
                ),
                storageState
            );
        });
    }

    /**
     * Maps each uiAccessType to the matching UiAccess union variant; only SECURE carries a
     * username and password.
     */
    private static UiAccess toUiAccess(NodeCredentials command) {
        switch(command.uiAccessType) {
            case OPEN:
                return new UiAccess.UiAccessUnion().open().build();

            case DISABLED:
                return new UiAccess.UiAccessUnion().disabled().build();

            case GENERATED:
                return new UiAccess.UiAccessUnion().generated().build();

            // The password is hashed with the default SecureString algorithm, so the UiAccess
            // holds only the hash.
            case SECURE:
                return new UiAccess.UiAccessUnion()
                    .secure()
                    .username(command.username)
                    .password(Sha256HashedSecretString.of(SecureString.Hashing.Algorithm.DEFAULT.hash(command.password)))
                    .build();
        }

        // Reached when uiAccessType matches none of the cases; the exception carries the unmatched
        // value, while a null uiAccessType throws NullPointerException at the switch.
        throw new UnknownValueException(command.uiAccessType);

    }

}
