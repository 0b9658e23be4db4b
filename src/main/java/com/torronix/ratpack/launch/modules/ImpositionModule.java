package com.torronix.ratpack.launch.modules;

import com.torronix.module.AbstractProvidesModule;

/**
 * Placeholder in the app module for impositions: imposed bindings are applied by the launcher's
 * last override layer (ImpositionBindingsModule), so no binding is made here.
 */
public final class ImpositionModule extends AbstractProvidesModule {

    @Override
    protected void configure() {
    }
}
