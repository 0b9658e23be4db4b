package com.torronix.ratpack.http.localhost;

import com.torronix.module.AbstractProvidesModule;

/**
 * The app's override module for running on a local machine. The node overrides no binding this
 * way, so nothing is bound here.
 */
public final class LocalhostModule extends AbstractProvidesModule {

    @Override
    protected void configure() {
    }
}
