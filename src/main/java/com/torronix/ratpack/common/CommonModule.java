package com.torronix.ratpack.common;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.torronix.module.AbstractProvidesModule;
import com.torronix.ratpack.json.ObjectMapperFactory;

import java.time.Clock;

import ratpack.logging.MDCInterceptor;

/**
 * Bindings most parts use: the clock (UTC), the app's ObjectMapper, and the interceptor that keeps
 * each execution's logging context (DiagnosticContext) with the execution.
 */
public final class CommonModule extends AbstractProvidesModule {

    @Override
    protected void configure() {
        bind(Clock.class).toInstance(Clock.systemUTC());
        bind(MDCInterceptor.class).toInstance(MDCInterceptor.instance());
    }

    @Provides
    @Singleton
    static ObjectMapper provideObjectMapper() {
        return ObjectMapperFactory.create();
    }
}
