package com.torronix.ratpack.security;

import com.google.inject.multibindings.Multibinder;
import com.torronix.module.AbstractProvidesModule;

import ratpack.handling.HandlerDecorator;
import ratpack.service.Service;

/**
 * Declares the sets that CSRF protection registers into (handler decorators and services), so
 * they exist however the other modules add to them. Installing it twice is harmless.
 */
public final class CsrfSupportModule extends AbstractProvidesModule {

    @Override
    protected void configure() {
        Multibinder.newSetBinder(binder(), HandlerDecorator.class);
        Multibinder.newSetBinder(binder(), Service.class);
    }
}
