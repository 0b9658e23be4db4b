package com.torronix.ratpack.launch.modules;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.common.collect.ImmutableMap;
import com.google.inject.AbstractModule;
import com.google.inject.multibindings.ProvidesIntoOptional;
import com.torronix.enterprise.license.loader.License;
import com.torronix.ratpack.feature.Feature;
import com.torronix.ratpack.feature.FeatureControl;
import com.torronix.ratpack.feature.FeatureModule;
import com.torronix.ratpack.feature.FeatureState;

import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import ratpack.server.ServerConfig;

/**
 * Installs the feature framework with the launcher's feature control: a feature that needs a
 * license entitlement the license lacks (or with no license) is DISABLED; otherwise the config
 * value {@code feature.<key>} (system property {@code <app>.feature.<key>} or env var
 * {@code <APP>_FEATURE__<KEY>}) switches it ENABLED or DISABLED, and without one it is DEFAULTED.
 */
public final class FeatureEntitlementModule extends AbstractModule {

    private final Map<Class<? extends Feature>, String> featureEntitlements;

    public FeatureEntitlementModule(Map<Class<? extends Feature>, String> featureEntitlements) {
        this.featureEntitlements = ImmutableMap.copyOf(featureEntitlements);
    }

    @Override
    protected void configure() {
        install(new FeatureModule());
    }

    @ProvidesIntoOptional(ProvidesIntoOptional.Type.ACTUAL)
    FeatureControl provideFeatureControl(ServerConfig serverConfig, Optional<License> license) {
        return feature -> {
            Class<? extends Feature> type = Feature.featureClass(feature);
            String entitlement = featureEntitlements.get(type);
            if (entitlement != null && license.map(l -> !l.details().entitlements().contains(entitlement)).orElse(true)) {
                return FeatureState.DISABLED;
            }
            JsonNode configured = serverConfig.getRootNode().at("/feature/" + Feature.key(type));
            if (configured.isMissingNode() || configured.isNull()) {
                return FeatureState.DEFAULTED;
            }
            return configured.asBoolean() ? FeatureState.ENABLED : FeatureState.DISABLED;
        };
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FeatureEntitlementModule && featureEntitlements.equals(((FeatureEntitlementModule) o).featureEntitlements);
    }

    @Override
    public int hashCode() {
        return Objects.hash(FeatureEntitlementModule.class, featureEntitlements);
    }
}
