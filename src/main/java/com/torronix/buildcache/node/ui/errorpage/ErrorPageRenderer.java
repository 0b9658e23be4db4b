/*
 * Renders request error pages as a UI page whose client code reads a JSON model. The constructor
 * gathers the UI-exposed features once, since the renderer is a singleton, and each render marks
 * the request as coming from the UI, resolves the script and stylesheet assets, and serializes the
 * model.
 */
package com.torronix.buildcache.node.ui.errorpage;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.FluentIterable;
import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Provider;
import com.google.inject.Singleton;
import com.torronix.ratpack.appmeta.version.ApplicationIdentity;
import com.torronix.ratpack.asset.AssetManifest;
import com.torronix.ratpack.feature.Feature;
import com.torronix.ratpack.feature.UiFeatures;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ratpack.guice.internal.GuiceUtil;
import ratpack.handling.Context;
import ratpack.render.RendererSupport;
import ratpack.util.Types;

@Singleton
public final class ErrorPageRenderer extends RendererSupport<com.torronix.ratpack.app.requesterror.ErrorPageModel> {

    private static final String TITLE = "Build cache node | Gradle Enterprise";
    private static final String ERROR_TEMPLATE = "errorPage";

    private final ObjectMapper objectMapper;
    private final ApplicationIdentity applicationIdentity;
    private final AssetManifest assetManifest;
    private final List<? extends Feature> features;

    @Inject
    ErrorPageRenderer(ObjectMapper objectMapper,
                      ApplicationIdentity applicationIdentity,
                      AssetManifest assetManifest,
                      Injector injector) {
        this.objectMapper = objectMapper;
        this.applicationIdentity = applicationIdentity;
        this.assetManifest = assetManifest;
        // Instantiates every bound Feature provider, keeps those exposed to the UI, and drops
        // duplicates through a set before fixing the result as a list.
        this.features = FluentIterable.from(GuiceUtil.allProvidersOfType(injector, Types.token(com.torronix.ratpack.feature.Feature.class)))
            .transform(Provider::get)
            .filter(Feature::isExposeToUi)
            .toSet()
            .asList();
    }

    public void renderErrorPage(Context ctx, com.torronix.ratpack.app.requesterror.ErrorPageModel requestErrorPage) throws Exception {
        // The request is marked as UI-originated before rendering, so later handling of this
        // request sees it as a UI request.
        ctx.getRequest().add(com.torronix.ratpack.origin.RequestOrigin.class, com.torronix.ratpack.origin.StandardRequestOrigin.UI);
        // Asset names are resolved through the manifest, so the page links to the built files
        // rather than to the logical names.
        ctx.render(com.torronix.buildcache.node.ui.Error.of(TITLE,
            ERROR_TEMPLATE,
            this.assetManifest.resolve(com.torronix.ratpack.entry.EntryPoints.script(ERROR_TEMPLATE)),
            this.assetManifest.resolve(com.torronix.ratpack.entry.EntryPoints.script("remoteEntry")),
            this.assetManifest.resolve(com.torronix.ratpack.entry.EntryPoints.stylesheet(ERROR_TEMPLATE)),
            objectMapper.writer().writeValueAsString(buildModel(requestErrorPage))));
    }

    /**
     * Optional message and details become keys only when present, so the JSON omits them instead
     * of carrying nulls.
     */
    private Map<String, Object> buildModel(com.torronix.ratpack.app.requesterror.ErrorPageModel requestErrorPage) {
        Map<String, Object> model = new HashMap<>();

        requestErrorPage.message.ifPresent(message -> model.put("errorMessage", message));
        requestErrorPage.details.ifPresent(details -> model.put("errorDetails", details));

        model.put("applicationVersion", applicationIdentity.version);
        model.put("applicationName", applicationIdentity.name);
        // The supplier passed with the feature list always returns true.
        model.put("features", new UiFeatures(features, () -> true));
        return model;
    }

    /**
     * Ratpack calls this for each rendered ErrorPageModel, and it delegates to the same path
     * callers can invoke directly.
     */
    @Override
    public void render(Context ctx, com.torronix.ratpack.app.requesterror.ErrorPageModel requestErrorPage) throws Exception {
        renderErrorPage(ctx, requestErrorPage);
    }

}
