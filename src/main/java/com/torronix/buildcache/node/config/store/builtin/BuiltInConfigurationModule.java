/*
 * Binds the built-in store and the legacy migrator that its load path needs to convert old
 * settings.
 */
package com.torronix.buildcache.node.config.store.builtin;

import com.torronix.module.AbstractProvidesModule;

public final class BuiltInConfigurationModule extends AbstractProvidesModule {

    @Override
    protected void configure() {

        bind(LegacySettingsMigrator.class);

        bind(BuiltInConfigurationStore.class);
    }
}
