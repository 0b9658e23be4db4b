/*
 * Makes BasicAuthHandlerFactory injectable; it is bound to itself.
 */
package com.torronix.ratpack.auth.basic;

import com.google.inject.AbstractModule;

/**
 * Binds the {@link BasicAuthHandlerFactory}.
 */
public final class BasicAuthModule extends AbstractModule {

    @Override
    protected void configure() {
        bind(BasicAuthHandlerFactory.class);
    }
}
