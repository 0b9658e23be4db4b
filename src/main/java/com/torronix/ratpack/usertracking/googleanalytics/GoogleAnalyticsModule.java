package com.torronix.ratpack.usertracking.googleanalytics;

import com.google.common.base.Strings;
import com.google.inject.Provider;
import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.torronix.enterprise.config.ConfigBinding;
import com.torronix.enterprise.config.ConfigModule;
import com.torronix.module.AbstractProvidesModule;
import com.torronix.ratpack.appmeta.mode.Audience;
import com.torronix.ratpack.feature.ConfiguredFeature;
import com.torronix.ratpack.feature.FeatureModule;

import java.util.function.Predicate;

public final class GoogleAnalyticsModule extends AbstractProvidesModule {

    @Override
    protected void configure() {
        install(new ConfigModule());
        install(new FeatureModule());
        ConfigBinding.bindConfig(binder(), "/googleAnalytics", GoogleAnalyticsFeature.GoogleAnalyticsConfig.class);
        // Enabled by default, but only while defaultTrackingId is non-empty. Named trackers alone
        // do not enable the feature.
        ConfiguredFeature.of(GoogleAnalyticsFeature.class, binder(),
            s -> s.forAudience(Audience.PRIVATE).enabledByDefault()
                .enabledWhen((Predicate<GoogleAnalyticsFeature.GoogleAnalyticsConfig>) c -> !Strings.isNullOrEmpty(c.defaultTrackingId))
        );
    }

    /**
     * The renderer is built through the Provider only when the feature is enabled. Otherwise the
     * output is always empty.
     */
    @Provides
    @Singleton
    GoogleAnalyticsSnippetProvider provideSnippetProvider(GoogleAnalyticsFeature googleAnalyticsFeature, Provider<GoogleAnalyticsSnippetRenderer> defaultProvider) {
        return googleAnalyticsFeature.isEnabled() ? defaultProvider.get() : GoogleAnalyticsSnippetProvider.DISABLED;
    }

}
