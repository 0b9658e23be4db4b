/*
 * Installs the app-metadata module, binds the registry implementation and supplies default
 * controls as optional bindings that other modules can override.
 */
package com.torronix.ratpack.feature;

import com.google.inject.multibindings.ProvidesIntoOptional;
import com.torronix.module.AbstractProvidesModule;
import com.torronix.ratpack.appmeta.mode.AppMetaModule;

public final class FeatureModule extends AbstractProvidesModule {

    @Override
    protected void configure() {
        install(new AppMetaModule());
        bind(FeatureRegistry.class).to(DefaultFeatureRegistry.class);
    }

    // defaults
    @ProvidesIntoOptional(ProvidesIntoOptional.Type.DEFAULT)
    static FeatureControl provideControl() {
        // Default global and contextual controls always return DEFAULTED, and the default gate
        // always allows unstable features.
        return __ -> FeatureState.DEFAULTED;
    }

    @ProvidesIntoOptional(ProvidesIntoOptional.Type.DEFAULT)
    static ContextualFeatureControl provideContextualControl() {
        return __ -> FeatureState.DEFAULTED;
    }

    @ProvidesIntoOptional(ProvidesIntoOptional.Type.DEFAULT)
    static UnstableFeatureGate provideUnstableGate() {
        return () -> true;
    }

}
