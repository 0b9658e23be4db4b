/*
 * Guice wiring for request error handling. It installs the feature, metrics and error handler
 * modules, points the optional AppErrorHandler binding at RequestErrorHandler, and registers
 * ClientErrorLoggingFeature.
 */
package com.torronix.ratpack.app.requesterror;

import com.google.inject.multibindings.OptionalBinder;
import com.torronix.module.AbstractProvidesModule;
import com.torronix.ratpack.appmeta.mode.AppMode;
import com.torronix.ratpack.error.AppErrorHandler;
import com.torronix.ratpack.error.ErrorHandlerModule;
import com.torronix.ratpack.feature.Feature;
import com.torronix.ratpack.feature.FeatureModule;
import com.torronix.ratpack.metrics.MetricsModule;

public final class RequestErrorModule extends AbstractProvidesModule {

    @Override
    protected void configure() {
        install(new FeatureModule());
        install(new MetricsModule());
        install(new ErrorHandlerModule());
        // setBinding overrides any default given to the AppErrorHandler optional binding, so
        // RequestErrorHandler is used wherever this module is installed.
        OptionalBinder.newOptionalBinder(
                binder(),
                AppErrorHandler.class
        ).setBinding().to(RequestErrorHandler.class);

        // AppMode.PROD is passed as the enabled environment, and the default is on when the app's
        // mode env is DEV.
        Feature.of(ClientErrorLoggingFeature.class, binder(), s -> s
                .enabledForEnvs(AppMode.PROD)
                .defaultEnabledWhen(ctx -> ctx.getMode().env == AppMode.DEV)
        );
    }

}
