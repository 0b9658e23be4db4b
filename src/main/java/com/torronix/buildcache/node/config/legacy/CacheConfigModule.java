/*
 * Registers the Smile reader and legacy migrator with Guice so they can be injected.
 */
package com.torronix.buildcache.node.config.legacy;

import com.google.inject.AbstractModule;

public final class CacheConfigModule extends AbstractModule {

    @Override
    protected void configure() {
        bind(SmileConfigReader.class);
        bind(LegacySettingsMigrator.class);
    }

}
