/*
 * Provides DefaultErrorHandler as the default AppErrorHandler through an OptionalBinder, so
 * another module can replace it with setBinding without a duplicate-binding error.
 */
package com.torronix.ratpack.error;

import com.google.inject.multibindings.OptionalBinder;
import com.torronix.module.AbstractProvidesModule;

public final class ErrorHandlerModule extends AbstractProvidesModule {

    @Override
    protected void configure() {
        OptionalBinder.newOptionalBinder(binder(), AppErrorHandler.class)
            .setDefault()
            .to(DefaultErrorHandler.class);
    }

}
