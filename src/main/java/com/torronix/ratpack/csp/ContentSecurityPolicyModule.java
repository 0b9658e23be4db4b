/*
 * Sets up content security policy support: binds ContentSecurityPolicyConfig from the "/csp"
 * config path, binds the handler and the header builder, and declares the feature toggle that
 * gates them.
 */
package com.torronix.ratpack.csp;

import com.torronix.enterprise.config.ConfigBinder;
import com.torronix.enterprise.config.ConfigModule;
import com.torronix.module.AbstractProvidesModule;
import com.torronix.ratpack.appmeta.mode.Audience;
import com.torronix.ratpack.feature.ConfigurableFeature;
import com.torronix.ratpack.feature.FeatureModule;

public final class ContentSecurityPolicyModule extends AbstractProvidesModule {

    @Override
    protected void configure() {
        install(new FeatureModule());
        install(new ConfigModule());
        // Makes ContentSecurityPolicyConfig injectable, which CspHeaders needs for its
        // constructor.
        ConfigBinder.bindConfig(binder(), "/csp", ContentSecurityPolicyConfig.class);

        bind(CspHandler.class);
        bind(CspHeaders.class);

        // Public-audience feature, enabled by default; no context or mode excludes it.
        ConfigurableFeature.of(
            ContentSecurityPolicyFeature.class,
            binder(),
            s -> s
                .enabledForAudiences(Audience.PUBLIC)
                .enabledByDefault()
        );
    }

}
