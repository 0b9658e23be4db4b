/*
 * Declares the Mandrill sender feature, binding MandrillConfig from the "/mandrill" path. The
 * feature turns on only when an API key is set and the app runs in DEV for the PRIVATE audience;
 * any other env or audience disables it.
 */
package com.torronix.ratpack.email;

import com.google.common.base.Strings;
import com.torronix.enterprise.config.ConfigModule;
import com.torronix.module.AbstractProvidesModule;
import com.torronix.ratpack.appmeta.mode.AppMode;
import com.torronix.ratpack.appmeta.mode.Audience;
import com.torronix.ratpack.feature.ConfigurableFeature;
import com.torronix.ratpack.feature.FeatureModule;

public final class MandrillModule extends AbstractProvidesModule {

    @Override
    protected void configure() {
        install(new ConfigModule());
        install(new FeatureModule());

        ConfigurableFeature.ofBinding(
            MandrillEmailSenderFeature.class,
            binder(),
            "/mandrill",
            s -> s.enabledWhenConfig(c -> !Strings.isNullOrEmpty(c.getApiKey()))
                .enabledFor(AppMode.DEV, Audience.PRIVATE)
                .disabledWhen(ctx -> ctx.getMode().env != AppMode.DEV || ctx.getMode().audience != Audience.PRIVATE)
        );
    }

}
