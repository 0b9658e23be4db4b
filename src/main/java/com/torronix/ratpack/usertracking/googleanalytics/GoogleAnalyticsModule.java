/*
 * Binds the Google Analytics config from /googleAnalytics, registers the feature, and provides a
 * snippet provider chosen by whether the feature is enabled.
 */
package com.torronix.ratpack.usertracking.googleanalytics;

import com.google.common.base.Strings;
import com.google.inject.Provider;
import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.torronix.enterprise.config.ConfigBinder;
import com.torronix.enterprise.config.ConfigModule;
import com.torronix.module.AbstractProvidesModule;
import com.torronix.ratpack.appmeta.mode.Audience;
import com.torronix.ratpack.feature.ConfigurableFeature;
import com.torronix.ratpack.feature.FeatureModule;

import java.util.function.Predicate;

public final class GoogleAnalyticsModule extends AbstractProvidesModule {

    @Override
    protected void configure() {
        install(new ConfigModule());
        install(new FeatureModule());
        ConfigBinder.bindConfig(binder(), "/googleAnalytics", GoogleAnalyticsFeature.GoogleAnalyticsConfig.class);
        // The feature needs a non-null, non-empty default tracking id and the PRIVATE audience;
        // named trackers alone do not turn it on.
        ConfigurableFeature.of(GoogleAnalyticsFeature.class, binder(),
            s -> s.enabledWhenConfig((Predicate<GoogleAnalyticsFeature.GoogleAnalyticsConfig>) c -> !Strings.isNullOrEmpty(c.defaultTrackingId))
                .enabledForAudiences(Audience.PRIVATE)
                .disabledWhen(ctx -> ctx.getMode().audience != Audience.PRIVATE)
                .enabledByDefault()
        );
    }

    @Provides
    @Singleton
    GoogleAnalyticsSnippetProvider provideSnippetProvider(GoogleAnalyticsFeature googleAnalyticsFeature, Provider<GoogleAnalyticsSnippetRenderer> defaultProvider) {
        // The Provider defers building the renderer, so it is constructed only when the feature is
        // on. Otherwise DISABLED renders nothing for every page.
        return googleAnalyticsFeature.isEnabled() ? defaultProvider.get() : GoogleAnalyticsSnippetProvider.DISABLED;
    }

}
