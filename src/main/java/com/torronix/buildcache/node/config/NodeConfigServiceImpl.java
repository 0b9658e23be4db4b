/*
 * Runs the node's configuration lifecycle as a Ratpack service. On start it disables the cache and
 * loads the stored configuration in a background job. It then applies access rules, size limits,
 * eviction settings, UI credentials and controller registration, and enables the cache. Reads wait
 * on the holder's loaded model, and writes go through the holder, which saves the new model and
 * then runs a commit operation that applies the change at runtime. With the built-in feature
 * enabled, registration comes from the built-in configuration and UI access is turned off.
 */
package com.torronix.buildcache.node.config;

import com.google.inject.Singleton;
import com.torronix.buildcache.access.control.AccessControl;
import com.torronix.buildcache.access.control.CacheControl;
import com.torronix.buildcache.access.control.CachePermission;
import com.torronix.buildcache.access.control.CacheState;
import com.torronix.buildcache.common.access.AccessLevel;
import com.torronix.buildcache.common.access.AnonymousAccessLevel;
import com.torronix.buildcache.common.access.HashedCacheUser;
import com.torronix.buildcache.common.access.TargetCacheSize;
import com.torronix.buildcache.common.config.RetryConfig;
import com.torronix.buildcache.common.settings.NodeSettingsSpec;
import com.torronix.buildcache.node.app.BuildCacheNodeSettings;
import com.torronix.buildcache.node.builtin.BuiltInBuildCacheNodeFeature;
import com.torronix.buildcache.node.config.file.model.model.ImmutableNodeConfigurationFileModel3;
import com.torronix.buildcache.node.config.file.model.model.NodeConfigurationFileModel_5;
import com.torronix.buildcache.node.config.file.model.model.TargetSizeMaxAvailable;
import com.torronix.buildcache.node.config.file.model.model.UiAccess;
import com.torronix.buildcache.node.controller.client.ControllerClient;
import com.torronix.buildcache.node.settings.ConnectionConfig;
import com.torronix.buildcache.node.ui.OptionalUiCredentials;
import com.torronix.buildcache.node.ui.UiCredentialsResolver;
import com.torronix.enterprise.util.lang.UnknownValueException;
import com.torronix.enterprise.util.size.ByteSize;
import com.torronix.enterprise.ratpack.filestore.cache.EvictionConfig;
import com.torronix.enterprise.ratpack.filestore.cache.EvictionController;
import com.torronix.enterprise.ratpack.filestore.cache.FileStoreManagerConfig;
import com.torronix.enterprise.value.ValueType;
import com.torronix.nullability.Nullable;
import com.torronix.ratpack.auth.basic.BasicAuthCredentials;
import com.torronix.ratpack.support.BackgroundJob;
import com.torronix.ratpack.shutdown.ExecutionTrackerHandle;
import com.torronix.ratpack.validation.ValidationGroup.ValidationGroupMarker;

import java.time.Duration;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;

import javax.inject.Inject;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.groups.ConvertGroup;
import javax.validation.groups.Default;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.exec.Operation;
import ratpack.exec.Promise;
import ratpack.func.Function;
import ratpack.service.DependsOn;
import ratpack.service.StartEvent;
import ratpack.service.StopEvent;
import ratpack.util.Exceptions;

/**
 * Ratpack starts the eviction controller before this service, so storeManager is running when
 * loaded settings are applied.
 */
@Singleton
@DependsOn(EvictionController.class)
final class NodeConfigServiceImpl implements NodeConfigService, ExecutionTrackerHandle {

    private static final Logger log = LoggerFactory.getLogger(NodeConfigServiceImpl.class);

    private final EvictionController storeManager;
    private final CacheControl interfaceControl;
    private final UiCredentialsResolver credentialsFactory;
    private final ControllerClient controllerClient;
    private final BuiltInBuildCacheNodeFeature builtInFeature;
    private final BuildCacheNodeSettings appContext;
    private final NodeConfigHolder holder;

    /**
     * Stays null until the load action or setUiAccess assigns it; the load action runs before the
     * holder publishes the model, so any read that waits on loadConfig finds it set.
     */
    @Nullable
    private volatile Optional<OptionalUiCredentials> uiHandle;

    @Inject
    NodeConfigServiceImpl(
        EvictionController storeManager,
        CacheControl interfaceControl,
        UiCredentialsResolver credentialsFactory,
        ControllerClient controllerClient,
        BuiltInBuildCacheNodeFeature builtInFeature,
        BuildCacheNodeSettings appContext,
        NodeConfigHolder holder
    ) {
        this.storeManager = storeManager;
        this.interfaceControl = interfaceControl;
        this.credentialsFactory = credentialsFactory;
        this.controllerClient = controllerClient;
        this.builtInFeature = builtInFeature;
        this.appContext = appContext;
        this.holder = holder;
    }

    /**
     * Builds the cache's control policy: the anonymous permission first, then one basic-auth
     * credential per user with that user's permission. Under ValidationGroupMarker the list and
     * each user must be non-null, and users are validated against the Default group.
     */
    private static AccessControl toAccessPolicy(
        AccessLevel anonymousLevel,
        @NotNull(groups = ValidationGroupMarker.class) List<
            @NotNull(groups = ValidationGroupMarker.class)
            @Valid
            @ConvertGroup(from = ValidationGroupMarker.class, to = Default.class)
                HashedCacheUser> users
    ) {
        return AccessControl
            .create(credentials -> {
                credentials.withAnonymous(toCachePermission(anonymousLevel));
                users.forEach(user -> credentials.withUser(new BasicAuthCredentials(user.username, user.password.toSecret()), toCacheAccessLevel(user.level)));
            });
    }

    private static CachePermission toCacheAccessLevel(AnonymousAccessLevel cacheAccessLevel) {
        switch (cacheAccessLevel) {
            case READWRITE:
                return CachePermission.READ_WRITE;
            case READ:
                return CachePermission.READ;
            default:
                throw new IllegalStateException(cacheAccessLevel.name());
        }
    }

    /**
     * Unlike per-user levels, the anonymous level can be NONE, which maps to CachePermission.NONE.
     */
    private static CachePermission toCachePermission(AccessLevel cacheAccessLevel) {
        switch (cacheAccessLevel) {
            case READWRITE:
                return CachePermission.READ_WRITE;
            case READ:
                return CachePermission.READ;
            case NONE:
                return CachePermission.NONE;
            default:
                throw new IllegalStateException(cacheAccessLevel.name());
        }
    }

    /**
     * The exclusive volume size comes from the application settings rather than the file, and
     * makes toCacheSettings ignore the file's target size.
     */
    private NodeSettingsSpec toNodeSettings(NodeConfigurationFileModel_5 config) {
        return NodeConfigMapper.toCacheSettings(config.getCache(), appContext.getExclusiveVolumeSize());
    }

    @Override
    public Optional<RetryConfig> getAuthHolder() {
        return holder.getLoadFailure();
    }

    @Override
    public void onStart(StartEvent event) {
        if (builtInFeature.isEnabled()) {
            log.info("Acting as built-in node - registration information will be ignored and UI disabled");
            applyRegistration(NodeConfigMapper.toRegistrationFromBuiltIn(builtInFeature.conf().registration().orElseThrow()));
        }
        interfaceControl.setState(CacheState.DISABLED);
        BackgroundJob
            .create(getClass(), "Config load")
            .start(
                holder.load(
                    config -> {
                        // Only warns: toNodeSettings already replaces the file's target with
                        // max-available when an exclusive volume is set.
                        if (appContext.getExclusiveVolumeSize().isPresent() && !(config.getCache().getTargetSize() instanceof TargetSizeMaxAvailable)) {
                            log.warn("Config file had non-max available target cache size, but using exclusive volume. Config file setting will be ignored.");
                        }
                        if (builtInFeature.isEnabled()) {
                            uiHandle = Optional.empty();
                        } else {
                            uiHandle = credentialsFactory.resolve(config.getUiAccess());
                        }
                        applySettings(toNodeSettings(config));
                        // A built-in node is already connected with its built-in registration (above).
                        if (!builtInFeature.isEnabled()) {
                            applyRegistration(NodeConfigMapper.toRegistrationSettings(config.getRegistration()));
                        }
                        // Enabled last, so requests are served only after access control, size
                        // limits and eviction settings are in place.
                        interfaceControl.setState(CacheState.ENABLED);
                        log.info("Configuration loaded");
                    }
                ).operation()
            );
    }

    @Override
    public void onStop(StopEvent event) {
        // Prevents further load retries; an already loaded model is unaffected.
        holder.stop();
    }

    @Override
    public boolean needsCleanup() {
        return holder.isLoaded();
    }

    @Override
    public Operation applyTo(Function<NodeSettingsSpec, NodeSettingsSpec> update) {
        return updateConfig(currentConfig -> {
                // The Ratpack Function may throw checked exceptions; uncheck rethrows them
                // unchecked, which fails the update.
                NodeSettingsSpec config = Exceptions.uncheck(() -> update.apply(toNodeSettings(currentConfig)));
                return ValueType.build(
                    NodeConfigurationFileModel_5.class,
                    it -> it
                        .from(currentConfig)
                        .setCache(NodeConfigMapper.toNodeSettings(config))
                );
            },
            currentConfig -> cleanAsync().operation(this::applySettings)
        );
    }

    @Override
    public Operation setRegistration(ConnectionConfig registrationSettings) {
        // The registration is saved in every case, but a built-in node does not connect with it
        // and keeps its built-in connection.
        return updateConfigWith(
            builder -> builder.setRegistrationOptional(Optional.of(NodeConfigMapper.toNodeRegistration(registrationSettings))),
            currentConfig -> Operation.of(() -> {
                if (!builtInFeature.isEnabled()) {
                    applyRegistration(registrationSettings);
                }
            })
        );
    }

    @Override
    public Operation setUiAccess(UiAccess uiAccess) {
        if (builtInFeature.isEnabled()) {
            return Operation.noop(); // The UI is disabled for built-in nodes
        }
        // New credentials are resolved only after the save succeeds, so a failed save leaves the
        // current UI handle in place.
        return updateConfigWith(
            builder -> builder.setUiAccess(uiAccess),
            currentConfig -> Operation.of(() -> uiHandle = credentialsFactory.resolve(uiAccess))
        );
    }

    private Promise<NodeConfigurationFileModel_5> loadConfig() {
        return holder.getConfig();
    }

    @Override
    public Promise<NodeSettingsSpec> cleanAsync() {
        // Waits for the first successful load and maps the current model, so it reflects the
        // latest update.
        return loadConfig().map(this::toNodeSettings);
    }

    @Override
    public Promise<Optional<ConnectionConfig>> getRegistration() {
        // Built-in nodes answer at once from the built-in configuration, without waiting for the
        // file to load.
        if (builtInFeature.isEnabled()) {
            return Promise.value(Optional.of(NodeConfigMapper.toRegistrationFromBuiltIn(builtInFeature.conf().registration().orElseThrow())));
        } else {
            return loadConfig().map(config -> config.getRegistration().map(NodeConfigMapper::toRegistrationFromModel));
        }
    }

    @Override
    public Promise<Optional<OptionalUiCredentials>> getUiHandle() {
        // Waiting on loadConfig orders this read after the load action has assigned uiHandle.
        return loadConfig().map(currentConfig -> Objects.requireNonNull(this.uiHandle));
    }

    @Override
    public Promise<UiAccess> getUiAccess() {
        return loadConfig().map(NodeConfigurationFileModel_5::getUiAccess);
    }

    /**
     * Also called by ConfigEventHandler with each event's storage state, so the limit follows
     * changes in the effective target size.
     */
    @Override
    public ByteSize calculateExclusiveSize(
        NodeSettingsSpec nodeSettings,
        FileStoreManagerConfig storageState
    ) {
        // The smaller of the two sizes becomes the maximum artifact size. Example: a target of 10
        // GiB and a configured maximum artifact size of 2 GiB give 2 GiB.
        return ByteSize.ofBytes(Math.min(storageState.getEffectiveTargetSize().getBytes(), nodeSettings.getMaxArtifactSize().getBytes()));
    }

    private void applySettings(NodeSettingsSpec nodeSettings) {
        // The maximum artifact size uses the store's current state, read before the new eviction
        // settings are set; ConfigEventHandler recomputes it on file store events.
        interfaceControl.setAccessControl(toAccessPolicy(nodeSettings.getCredentials().anonymousLevel, nodeSettings.getCredentials().users));
        interfaceControl.setMaxArtifactSize(calculateExclusiveSize(nodeSettings, storeManager.getStorageState()));
        interfaceControl.setMaxEntryAge(getSyncInterval(nodeSettings));
        storeManager.setConfig(toFileStoreConfig(nodeSettings, appContext));
    }

    private void applyRegistration(@Nullable ConnectionConfig registrationSettings) {
        // Null means no registration, so no connection is attempted; otherwise connecting runs as
        // a background job that is not awaited.
        if (registrationSettings != null) {
            BackgroundJob.create(getClass(), "Set settings")
                .start(controllerClient.connect(registrationSettings));
        }
    }

    /**
     * Whole hours become a Duration, for example 24 gives 24 hours; an absent age stays empty, and
     * the result feeds both the cache's entry age limit and the eviction settings.
     */
    private static Optional<Duration> getSyncInterval(NodeSettingsSpec nodeSettings) {
        return nodeSettings.getMaxEntryAgeInHours().map(Duration::ofHours);
    }

    /**
     * Builds the eviction settings: target size, entry age, free space buffer, and the exclusive
     * volume size as the maximum size override when one is set.
     */
    private static EvictionConfig toFileStoreConfig(NodeSettingsSpec nodeSettings, BuildCacheNodeSettings appContext) {
        return ValueType
            .build(
                EvictionConfig.class,
                builder ->
                    builder
                        .setTargetSize(resolveTargetVolume(nodeSettings.getTargetCacheSize(), appContext))
                        .setMaxEntryAge(getSyncInterval(nodeSettings))
                        .setFreeSpaceBufferSize(nodeSettings.getFreeSpaceBufferSize())
                        .setOverrideMaximumSize(appContext.getExclusiveVolumeSize())
            );
    }

    private static Optional<? extends ByteSize> resolveTargetVolume(TargetCacheSize targetSize, BuildCacheNodeSettings appContext) {
        // The volume size reaches the store through setOverrideMaximumSize in toFileStoreConfig
        // instead of as a target.
        if (appContext.getExclusiveVolumeSize().isPresent()) {
            return Optional.empty(); // The exclusive volume is used as a whole
        } else {
            switch (targetSize.getType()) {
                case MAX_AVAILABLE:
                    return Optional.empty();
                case FIXED:
                    return targetSize.getSize();
                default:
                    throw new UnknownValueException(targetSize.getType());
            }
        }
    }

    /**
     * Runs the update and its commit under the holder's throttle and drops the resulting model,
     * keeping only completion or failure.
     */
    private Operation updateConfig(
        java.util.function.Function<NodeConfigurationFileModel_5, NodeConfigurationFileModel_5> update,
        java.util.function.Function<NodeConfigurationFileModel_5, Operation> operation) {
        return holder.update(update, operation).operation();
    }

    private Operation updateConfigWith(
        Consumer<ImmutableNodeConfigurationFileModel3.NodeConfigurationFileModelBuilder> update,
        java.util.function.Function<NodeConfigurationFileModel_5, Operation> operation
    ) {
        // Copies the current model into a fresh builder, lets the consumer change fields and
        // builds the new model; the builder is cast to the generated builder type that provides
        // from and apply.
        return updateConfig(
            currentConfig -> ((ImmutableNodeConfigurationFileModel3.NodeConfigurationFileModelBuilder) ValueType.builder(NodeConfigurationFileModel_5.class))
                .from(currentConfig)
                .apply(update)
                .build(),
            operation
        );
    }

}
