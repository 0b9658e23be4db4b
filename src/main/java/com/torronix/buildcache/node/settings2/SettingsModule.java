/*
 * Guice module that injects SettingsServiceImpl wherever SettingsService is requested.
 */
package com.torronix.buildcache.node.settings2;

import com.google.inject.AbstractModule;

public final class SettingsModule extends AbstractModule {

    @Override
    protected void configure() {
        bind(SettingsService.class).to(SettingsServiceImpl.class);
    }
}
