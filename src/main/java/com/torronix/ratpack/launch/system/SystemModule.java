package com.torronix.ratpack.launch.system;

import com.torronix.module.AbstractProvidesModule;

/**
 * Placeholder in the app module for the system layer: the system bindings (Ratpack's base registry
 * and the required config objects) are made by the launcher's system modules, below every app
 * module, so no binding is made here.
 */
public final class SystemModule extends AbstractProvidesModule {

    @Override
    protected void configure() {
    }
}
