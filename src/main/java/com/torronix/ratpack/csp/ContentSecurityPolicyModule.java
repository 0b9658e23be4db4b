package com.torronix.ratpack.csp;

import com.torronix.enterprise.config.ConfigBinder;
import com.torronix.enterprise.config.ConfigModule;
import com.torronix.module.AbstractProvidesModule;
import com.torronix.ratpack.appmeta.AppMetadata;
import com.torronix.ratpack.feature.FeatureDefinition;
import com.torronix.ratpack.feature.FeatureModule;

public final class ContentSecurityPolicyModule extends AbstractProvidesModule {

    @Override
    protected void configure() {
        install(new FeatureModule());
        install(new ConfigModule());
        ConfigBinder.bindConfig(binder(), "/csp", ContentSecurityPolicyConfig.class);

        bind(CspHandler.class);
        bind(CspHeaders.class);

        // Public-audience feature with default settings. availableWhen and allowedIn always return
        // true, so no context or mode excludes it.
        FeatureDefinition.of(
            ContentSecurityPolicyFeature.class,
            binder(),
            s -> s
                .audience(AppMetadata.Audience.PUBLIC)
                .withDefaults()
                .availableWhen(ctx -> true)
                .allowedIn(m -> true)
        );
    }

}
