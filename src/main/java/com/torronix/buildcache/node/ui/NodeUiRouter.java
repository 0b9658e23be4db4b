/*
 * Registers the node's UI HTTP routes on a Ratpack chain. execute first places the asset handler
 * and, when the authenticated-metrics feature is off, the metrics route ahead of the UI auth
 * handler, then every UI route after it. The home page route collects storage, configuration,
 * registration, UI access and status values through chained promises into one view model builder
 * and renders the page template. The status and snapshot routes render JSON, and each POST route
 * binds a command from the request and runs it as an operation, answering 422 on validation
 * failure.
 */
package com.torronix.buildcache.node.ui;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.buildcache.common.access.AccessLevel;
import com.torronix.buildcache.common.access.ArtifactSizeLimit;
import com.torronix.buildcache.common.access.CacheSizeLimit;
import com.torronix.buildcache.common.access.EntryAgeLimit;
import com.torronix.buildcache.common.access.FreeSpaceBufferLimit;
import com.torronix.buildcache.common.access.NodeCredentials;
import com.torronix.buildcache.common.access.StrictAccessCommand;
import com.torronix.buildcache.common.settings.NodeSettingsSpec;
import com.torronix.buildcache.node.app.BuildCacheNodeSettings;
import com.torronix.buildcache.node.config.NodeConfigService;
import com.torronix.buildcache.node.config.file.model.mode.UiAccessKind;
import com.torronix.buildcache.node.settings.ConnectionConfig;
import com.torronix.buildcache.node.settings2.SettingsService;
import com.torronix.buildcache.node.ui.handlers.CacheNodeUiHandler;
import com.torronix.enterprise.value.ValueType;
import com.torronix.ratpack.appmeta.version.ApplicationIdentity;
import com.torronix.ratpack.asset.AssetHandler;
import com.torronix.ratpack.binding.RequestBinder;

import io.netty.handler.codec.http.HttpResponseStatus;

import java.time.LocalDate;
import java.util.Optional;
import java.util.function.Function;

import javax.validation.ValidationException;

import ratpack.exec.Operation;
import ratpack.exec.Promise;
import ratpack.func.Action;
import ratpack.handling.Chain;
import ratpack.handling.Context;
import ratpack.jackson.Jackson;

@Singleton
public final class NodeUiRouter implements Action<Chain> {

    /**
     * Used by both metrics registrations, so the path is the same on either side of the auth
     * handler.
     */
    private static final String METRICS_PATH = "metrics";

    private final CacheNodeUiHandler securedUiAuthHandler;
    private final NodeConfigService configurationService;
    private final ApplicationIdentity appIdentity;
    private final RequestBinder requestBinder;
    private final ControllerStatusProvider statusService;
    private final SettingsService operationManager;
    private final BuildCacheNodeSettings appContext;
    /**
     * Decides which of the two metrics registrations is used; it is read when execute builds the
     * chain.
     */
    private final AuthenticatedMetricsFeature metricsFeature;

    @Inject
    public NodeUiRouter(CacheNodeUiHandler securedUiAuthHandler,
                        NodeConfigService configurationService,
                        ApplicationIdentity appIdentity,
                        RequestBinder requestBinder,
                        ControllerStatusProvider statusService,
                        SettingsService operationManager,
                        BuildCacheNodeSettings appContext,
                        AuthenticatedMetricsFeature metricsFeature) {
        this.securedUiAuthHandler = securedUiAuthHandler;
        this.configurationService = configurationService;
        this.appIdentity = appIdentity;
        this.requestBinder = requestBinder;
        this.statusService = statusService;
        this.operationManager = operationManager;
        this.appContext = appContext;
        this.metricsFeature = metricsFeature;
    }

    private void registerMetricsRoutes(Chain chain) throws Exception {
        // Inserted before the auth handler, so static assets are served in every case.
        chain.insert(AssetHandler.class);

        // without authenticated metrics, the metrics route is registered ahead of the UI auth handler
        if (!metricsFeature.isEnabled()) {
            chain.get(METRICS_PATH, MetricsHandler.class);
        }
    }

    private void registerUiRoutes(Chain chain) {
        // with authenticated metrics, the metrics route is registered behind the UI auth handler
        if (metricsFeature.isEnabled()) {
            chain.get(METRICS_PATH, MetricsHandler.class);
        }

        // The home page fills one builder through chained promises, each step starting after the
        // previous one resolves: snapshot, the two credential flags from the cleaned config,
        // registration, the UI-open flag and access kind, then status, date and application id.
        // build throws IllegalStateException if any required attribute is still unset, so a new
        // step must not drop one; only settingsOpt may stay empty. The cast holds only while
        // ValueType.builderFor returns this builder type. The registration POST adds the stored
        // registration's secret to the bound parameters before setRegistration runs.
        chain
            .get(
                ctx ->
                    Promise.value((ImmutableNodeHomePageViewModel.Builder) ValueType.builderFor(NodeHomePageViewModel.class))
                        .flatMap(builder -> operationManager.getStorageSnapshot().map(builder::withSnapshot))
                        .flatMap(builder -> configurationService.cleanAsync().map(settings ->
                            builder
                                .withAnonymousWritable(isAnonymousWritable(settings))
                                .withCacheEffectivelyInaccessible(isCacheEffectivelyInaccessible(settings))
                        ))
                        .flatMap(builder -> configurationService.getRegistration().map(builder::withSettingsOpt))
                        .flatMap(builder -> configurationService.getUiHandle().map(this::isUiOpenAccessible).map(builder::withUiOpenAccessible))
                        .flatMap(builder -> configurationService.getUiAccess().map(UiAccessKind::fromUiAccess).map(builder::withUiAccessType))
                        .flatMap(builder -> statusService.buildStatus().map(builder::withStatus))
                        .map(builder -> builder.withNow(LocalDate.now()))
                        .map(builder -> builder.withAppId(appIdentity.description))
                        .map(ImmutableNodeHomePageViewModel.Builder::build)
                        .then(model -> ctx.render(NodeHomePage.template(model)))
            )
            .get("status", ctx ->
                statusService.buildStatus().then(status -> ctx.render(Jackson.json(status)))
            )
            .get("snapshot", ctx ->
                operationManager.getStorageSnapshot().then(snapshot -> ctx.render(Jackson.json(new CacheStatusModel(snapshot))))
            )
            .post("registration", ctx ->
                configurationService.getRegistration().flatMap(registration ->
                    requestBinder.bindWith(ctx, ConnectionConfig.class, params -> registration.ifPresent(it -> params.put("secret", it.secret)))
                        .nextOp(configurationService::setRegistration)
                ).onError(ValidationException.class, e -> ctx.clientError(HttpResponseStatus.UNPROCESSABLE_ENTITY.code()))
                    .then(ignored -> ctx.getResponse().send())
            )
            .post("purge", ctx ->
                executeCommand(ctx, Void.class, unused -> operationManager.evictToTarget())
            )
            .post("target-cache-size", ctx ->
                executeCommand(ctx, CacheSizeLimit.class, operationManager::setTargetCacheSize)
            )
            .post("max-artifact-size", ctx ->
                executeCommand(ctx, ArtifactSizeLimit.class, operationManager::setArtifactSizeLimit)
            )
            .post("free-space-buffer-size", ctx ->
                executeCommand(ctx, FreeSpaceBufferLimit.class, operationManager::setFreeSpaceBufferLimit)
            )
            .post("max-entry-age", ctx ->
                executeCommand(ctx, EntryAgeLimit.class, operationManager::setEntryAgeLimit)
            )
            .post("credentials", ctx ->
                executeCommand(ctx, StrictAccessCommand.class, operationManager::setStrictAccess)
            )
            .post("ui-access", ctx ->
                executeCommand(ctx, NodeCredentials.class, operationManager::setCredentials)
            )
        ;
    }

    @Override
    public void execute(final Chain main) throws Exception {
        // Must run before main.all below, because only handlers added earlier are reached without
        // passing the auth handler.
        registerMetricsRoutes(main);

        // Routes added after this line are reached only if securedUiAuthHandler passes the request
        // on.
        main.all(securedUiAuthHandler);
        registerUiRoutes(main);
    }

    /**
     * Open only when '--no-warn-anon-ui-access' is not given and a UI handle exists with no
     * credentials. An absent handle gives false.
     */
    private boolean isUiOpenAccessible(final Optional<OptionalUiCredentials> uiAccess) {
        // Example: with the flag unset and Optional.of(OptionalUiCredentials.EMPTY), the result is
        // true; a handle holding credentials gives false.
        return !appContext.isNoWarnAnonUiAccess() && uiAccess.map(it -> it.credentials.isEmpty()).orElse(false);
    }

    /**
     * With '--no-warn-anon-cache-write' this always reports false, whatever the anonymous access
     * level.
     */
    private boolean isAnonymousWritable(NodeSettingsSpec settings) {
        // Example: with the flag unset, an anonymous level of READWRITE gives true, and any other
        // level gives false.
        return !appContext.isNoWarnAnonCacheWrite() && settings.getCredentials().anonymousLevel == AccessLevel.READWRITE;
    }

    private boolean isCacheEffectivelyInaccessible(NodeSettingsSpec settings) {
        // Taken straight from the credentials; unlike the two checks above, no command-line flag
        // suppresses it.
        return settings.getCredentials().isNoAccess();
    }

    /**
     * Binds the request to cmdClass and runs the resulting operation, then sends an empty response
     * on success. Input that does not bind answers 422, like a rejected command value.
     */
    private <T> void executeCommand(Context ctx, Class<T> cmdClass, Function<? super T, ? extends Operation> executor) {
        // A bind failure stops here, so executor never runs; the empty response is sent only after
        // the returned operation completes.
        requestBinder.bind(ctx, cmdClass)
            .onError(ValidationException.class, e -> ctx.clientError(HttpResponseStatus.UNPROCESSABLE_ENTITY.code()))
            .then(cmd -> executor.apply(cmd)
            .onError(ValidationException.class, e -> {
                ctx.clientError(HttpResponseStatus.UNPROCESSABLE_ENTITY.code());
            })
            .onError(t -> {
                // Any other failure is printed to standard error and handed to the context's error
                // handling, and the empty success response is not sent.
                t.printStackTrace();
                ctx.error(t);
            })
            .then(() -> ctx.getResponse().send()));
    }
}
