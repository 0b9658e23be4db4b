/*
 * Chooses the application's EmailSender from the configured features: the Mandrill sender first,
 * then SMTP, otherwise a sender that does nothing. It binds SmtpServerConfig from "/smtp",
 * installs MandrillModule for the other feature, and declares the SMTP feature toggle.
 */
package com.torronix.ratpack.email;

import com.google.inject.Provider;
import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.torronix.enterprise.config.ConfigBinder;
import com.torronix.enterprise.config.ConfigModule;
import com.torronix.module.AbstractProvidesModule;
import com.torronix.ratpack.appmeta.mode.AppMode;
import com.torronix.ratpack.appmeta.mode.Audience;
import com.torronix.ratpack.feature.ConfigurableFeature;
import com.torronix.ratpack.feature.FeatureModule;

public final class EmailModule extends AbstractProvidesModule {

    @Override
    protected void configure() {
        install(new FeatureModule());
        install(new ConfigModule());
        install(new MandrillModule());
        ConfigBinder.bindConfig(binder(), "/smtp", SmtpServerConfig.class);

        // SMTP is enabled only when SmtpServerConfig is configured and the app runs in PROD for
        // the PUBLIC audience; any other env or audience disables it.
        ConfigurableFeature.of(
            SmtpEmailSenderFeature.class,
            binder(),
            s -> s.enabledWhenConfig(SmtpServerConfig::isConfigured)
                .enabledFor(AppMode.PROD, Audience.PUBLIC)
                .disabledWhen(ctx -> ctx.getMode().env != AppMode.PROD || ctx.getMode().audience != Audience.PUBLIC)
        );
    }

    @Provides
    @Singleton
    static EmailSender provideEmailSender(
        MandrillEmailSenderFeature mandrillFeature,
        Provider<MandrillEmailSender> mandrillProvider,
        SmtpEmailSenderFeature smtpFeature,
        Provider<SmtpEmailSender> smtpProvider
    ) {
        // Providers are used so that only the chosen sender is constructed.
        if (mandrillFeature.isEnabled()) {
            return mandrillProvider.get();
        }
        if (smtpFeature.isEnabled()) {
            return smtpProvider.get();
        }
        return new NoopEmailSender();
    }

}
