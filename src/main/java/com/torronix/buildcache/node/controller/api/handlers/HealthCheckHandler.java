/*
 * Answers the controller's health-check call with a timestamped list of five checks: replication,
 * startup, config, storage and security. handle first waits for the settings from cleanAsync
 * together with the UI handle, then builds each check from its own injected source. The check
 * builders run synchronously and read current state, so the response is a snapshot taken as they
 * run. Only the storage and security checks use the settings fetched at the start; the other three
 * read their sources directly.
 */
package com.torronix.buildcache.node.controller.api.handlers;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.buildcache.common.access.AccessLevel;
import com.torronix.buildcache.common.config.RetryConfig;
import com.torronix.buildcache.common.replication.state.ReplicationStatus;
import com.torronix.buildcache.common.replication.state.ReplicationStatus.ErrorType;
import com.torronix.buildcache.common.replication.state.ReplicationStatusFactory;
import com.torronix.buildcache.common.settings.NodeSettingsSpec;
import com.torronix.buildcache.node.app.BuildCacheNodeSettings;
import com.torronix.buildcache.node.config.NodeConfigService;
import com.torronix.buildcache.node.controller.api.ControllerApiHandler;
import com.torronix.buildcache.node.startup.StartupReport;
import com.torronix.buildcache.node.ui.OptionalUiCredentials;
import com.torronix.buildcache.rpc.controller2node.Endpoints;
import com.torronix.buildcache.rpc.controller2node.HealthCheck2;
import com.torronix.buildcache.rpc.controller2node.HealthCheck2.HealthCheckResponse.ConfigCheck;
import com.torronix.buildcache.rpc.controller2node.HealthCheck2.HealthCheckResponse.ReplicationCheck;
import com.torronix.buildcache.rpc.controller2node.HealthCheck2.HealthCheckResponse.ReplicationCheck.ReplicationErrorCategory;
import com.torronix.buildcache.rpc.controller2node.HealthCheck2.HealthCheckResponse.SecurityCheck;
import com.torronix.buildcache.rpc.controller2node.HealthCheck2.HealthCheckResponse.SecurityCheck.SecurityIssue;
import com.torronix.buildcache.rpc.controller2node.HealthCheck2.HealthCheckResponse.StartupCheck;
import com.torronix.buildcache.rpc.controller2node.HealthCheck2.HealthCheckResponse.StartupCheck.StartupWarning;
import com.torronix.buildcache.rpc.controller2node.HealthCheck2.HealthCheckResponse.StorageCheck2;
import com.torronix.buildcache.rpc.controller2node.ImmutableHealthCheck;
import com.torronix.buildcache.rpc.controller2node.NodeRequest;
import com.torronix.enterprise.app.rpc.AuthToken;
import com.torronix.enterprise.ratpack.filestore.cache.EvictionController;
import com.torronix.enterprise.ratpack.filestore.cache.FileStoreManagerConfig;
import com.torronix.enterprise.util.size.ByteSize;
import com.torronix.enterprise.value.ValueType;
import com.torronix.nullability.Nullable;

import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import ratpack.exec.Promise;
import ratpack.handling.Context;

@Singleton
final class HealthCheckHandler extends ControllerApiHandler<HealthCheck2.HealthCheckRequest, HealthCheck2.HealthCheckResponse> {

    private final Clock clock;
    /**
     * Supplies the settings, the UI handle, the auth holder read by configCheck and the effective
     * max artifact size calculation.
     */
    private final NodeConfigService settingsManager;
    private final ReplicationStatusFactory replicationStatusMonitor;
    private final EvictionController storeManager;
    private final StartupReport startupReport;
    /**
     * Holds the two no-warn flags that can suppress security warnings.
     */
    private final BuildCacheNodeSettings appContext;

    @Inject
    HealthCheckHandler(Clock clock,
                       NodeConfigService settingsManager,
                       ReplicationStatusFactory replicationStatusMonitor,
                       EvictionController storeManager,
                       StartupReport startupReport,
                       BuildCacheNodeSettings appContext) {
        super(Endpoints.HEALTH_CHECK);
        this.clock = clock;
        this.settingsManager = settingsManager;
        this.replicationStatusMonitor = replicationStatusMonitor;
        this.storeManager = storeManager;
        this.startupReport = startupReport;
        this.appContext = appContext;
    }

    @Override
    public Promise<HealthCheck2.HealthCheckResponse> handle(Context ctx, HealthCheck2.HealthCheckRequest request, @Nullable AuthToken sessionToken) {
        // right() pairs the two results, so s.left is the settings and s.right is the optional UI
        // handle.
        return settingsManager.cleanAsync()
                .right(settingsManager.getUiHandle())
                .map(s -> {
                    NodeSettingsSpec settings = s.left;
                    Optional<OptionalUiCredentials> uiAccess = s.right;
                    // List.of builds an unmodifiable list and throws if any builder returns null.
                    return List.of(
                            replicationCheck(),
                            startupCheck(),
                            configCheck(),
                            storageCheck(settings),
                            securityCheck(settings, uiAccess)
                    );
                })
                .map(checks -> ValueType.create(HealthCheck2.HealthCheckResponse.class, b -> b
                        .setTimestamp(clock.instant())
                        .setChecks(checks)
                ));
    }

    /**
     * Copies the status into the response, wrapping each nullable field in an Optional; hasSession
     * and preemptiveUnsupported are copied directly.
     */
    private ReplicationCheck replicationCheck() {
        ReplicationStatus healthReport = replicationStatusMonitor.currentStatus();
        return ValueType.create(ReplicationCheck.class, b -> b
                .setParentKey(Optional.ofNullable(healthReport.parentKey))
                .setParentSetAt(Optional.ofNullable(healthReport.parentSetAt))
                .setHasSession(healthReport.hasSession)
                .setPreemptiveUnsupported(healthReport.preemptiveUnsupported)
                .setInSyncAt(Optional.ofNullable(healthReport.inSyncAt))
                .setErrorSince(Optional.ofNullable(healthReport.errorSince))
                .setSignInFailure(Optional.ofNullable(healthReport.signInFailure))
                .setLastErrorType(Optional.ofNullable(toErrorCategory(healthReport.lastErrorType)))
        );
    }

    private StartupCheck startupCheck() {
        // Uptime runs from the recorded start time to clock.instant(); a start 330 seconds before
        // the current instant gives PT5M30S.
        return ValueType.create(StartupCheck.class, b -> b
                .setUptime(Duration.between(startupReport.startTime(), clock.instant()))
                .setDataDir(startupReport.dataDir().toAbsolutePath().toString())
                .setWarnings(startupWarnings(startupReport))
        );
    }

    private ConfigCheck configCheck() {
        // An empty holder makes running true with no error. A present RetryConfig makes running
        // false and is reported through toNodeRequest.
        Optional<RetryConfig> error = settingsManager.getAuthHolder();
        return ValueType.create(ConfigCheck.class, b -> b
                .setRunning(error.isEmpty())
                .setError(error.map(HealthCheckHandler::toNodeRequest))
        );
    }

    /**
     * Only the retry count carries over into the NodeRequest.
     */
    private static NodeRequest toNodeRequest(RetryConfig error) {
        return ValueType.create(NodeRequest.class, b -> b
                .setRetries(error.getRetries())
        );
    }

    private StorageCheck2 storageCheck(NodeSettingsSpec settings) {
        // Every size is converted to bytes. The requested target size, current size and free space
        // stay Optional, so unknown values are reported as absent.
        FileStoreManagerConfig currentStorageState = storeManager.getStorageState();
        // The effective max artifact size is derived from both the settings and the current
        // storage state; the requested one further down comes from the settings alone.
        ByteSize effectiveMaxArtifactSize = settingsManager.calculateExclusiveSize(settings, currentStorageState);
        return ValueType.builder(StorageCheck2.class)
                .setEffectiveTargetCacheSize(currentStorageState.getEffectiveTargetSize().toBytes())
                .setRequestedTargetCacheSize(currentStorageState.getRequestedTargetSize().map(ByteSize::toBytes))
                .setRequestedFreeSpaceBufferSize(currentStorageState.getRequestedFreeSpaceBufferSize().toBytes())
                .setCurrentSize(currentStorageState.getCurrentSize().map(ByteSize::toBytes))
                .setFreeSpace(currentStorageState.getFreeSpaceSize().map(ByteSize::toBytes))
                .setEffectiveMaxArtifactSize(effectiveMaxArtifactSize.toBytes())
                .setRequestedMaxArtifactSize(settings.getMaxArtifactSize().toBytes())
                .build();
    }

    /**
     * Adds up to three independent warnings in a fixed order, and an empty list means no issue was
     * found. List.copyOf makes the reported list unmodifiable.
     */
    private SecurityCheck securityCheck(NodeSettingsSpec settings, Optional<OptionalUiCredentials> uiAccess) {
        ArrayList<SecurityIssue> warnings = new ArrayList<>();
        // A no-access credential setup is flagged whatever the no-warn flags say.
        if (settings.getCredentials().isNoAccess()) {
            warnings.add(SecurityIssue.CACHE_IS_INACCESSIBLE);
        }
        if (isCacheInsecure(settings)) {
            warnings.add(SecurityIssue.CACHE_IS_INSECURE);
        }
        if (isUiInsecure(uiAccess)) {
            warnings.add(SecurityIssue.CACHE_NODE_UI_IS_INSECURE);
        }
        return ValueType.create(SecurityCheck.class, b -> b
                .setWarnings(List.copyOf(warnings))
        );
    }

    /**
     * An anonymous level other than READWRITE is never flagged here.
     */
    private boolean isCacheInsecure(NodeSettingsSpec settings) {
        // Anonymous READWRITE access is reported only when '--no-warn-anon-cache-write' is not
        // given.
        return !appContext.isNoWarnAnonCacheWrite() && settings.getCredentials().anonymousLevel == AccessLevel.READWRITE;
    }

    /**
     * Example: a present UI handle with empty credentials and isNoWarnAnonUiAccess false gives
     * true; the same handle with the flag set gives false.
     */
    private boolean isUiInsecure(Optional<OptionalUiCredentials> uiAccess) {
        // With no UI handle present this is false. Otherwise the UI is flagged when it has no
        // credentials, unless isNoWarnAnonUiAccess is set.
        return !appContext.isNoWarnAnonUiAccess() && uiAccess.map(access -> access.credentials.isEmpty()).orElse(false);
    }

    /**
     * Each true flag on the startup report adds one warning, in the order checked, and the
     * returned list is unmodifiable.
     */
    private static List<StartupWarning> startupWarnings(StartupReport startupReport) {
        ArrayList<StartupWarning> warnings = new ArrayList<>();
        if (startupReport.usedDeprecatedCli()) {
            warnings.add(StartupWarning.STARTED_USING_DEPRECATED_CLI);
        }
        if (startupReport.usingDefaultDataDir()) {
            warnings.add(StartupWarning.USING_DEFAULT_DATA_DIR);
        }
        if (startupReport.usingUnoptimizedSsl()) {
            warnings.add(StartupWarning.USING_UNOPTIMIZED_SSL);
        }
        return List.copyOf(warnings);
    }

    /**
     * Maps each replication error type onto the response category of the same name. null maps to
     * null, and any other constant throws UnknownValueException.
     */
    private static @Nullable ReplicationErrorCategory toErrorCategory(@Nullable ErrorType errorType) {
        if (errorType == null) return null;
        switch (errorType) {
            case RPC:
                return ReplicationErrorCategory.RPC;
            case NETWORK:
                return ReplicationErrorCategory.NETWORK;
            case OTHER:
                return ReplicationErrorCategory.OTHER;
            default:
                throw new com.torronix.enterprise.util.lang.UnknownValueException(errorType);
        }
    }
}
