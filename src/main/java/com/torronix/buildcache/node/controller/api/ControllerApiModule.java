/*
 * Binds the controller API server and its token validator so that Guice can inject them.
 */
package com.torronix.buildcache.node.controller.api;

import com.google.inject.AbstractModule;

public final class ControllerApiModule extends AbstractModule {

    @Override
    protected void configure() {
        bind(ControllerApiServer.class);
        bind(ControllerTokenValidator.class);
    }
}
