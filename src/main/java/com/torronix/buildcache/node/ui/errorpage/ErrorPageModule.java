/*
 * Registers the error page renderer with the injector for injection elsewhere.
 */
package com.torronix.buildcache.node.ui.errorpage;

import com.google.inject.AbstractModule;

public class ErrorPageModule extends AbstractModule {

    @Override
    protected void configure() {
        bind(ErrorPageRenderer.class);
    }

}
