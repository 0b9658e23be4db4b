package com.torronix.ratpack.email;

import com.google.common.base.Strings;
import com.torronix.enterprise.config.ConfigModule;
import com.torronix.module.AbstractProvidesModule;
import com.torronix.ratpack.appmeta.AppMetadata;
import com.torronix.ratpack.feature.FeatureDefinition;
import com.torronix.ratpack.feature.FeatureModule;

public final class MandrillModule extends AbstractProvidesModule {

    @Override
    protected void configure() {
        install(new ConfigModule());
        install(new FeatureModule());

        // Bound from "/mandrill" for the private audience in dev mode. Enabled only when an API
        // key is set; null and empty both count as unset.
        FeatureDefinition.ofBinding(
            MandrillEmailSenderFeature.class,
            binder(),
            "/mandrill",
            s -> s.audience(AppMetadata.Audience.PRIVATE)
                .modes(AppMetadata.AppMode.DEV)
                .enabledWhen(c -> !Strings.isNullOrEmpty(c.getApiKey()))
        );
    }

}
