/*
 * Binds the config file store and reader interfaces to their disk-backed and text implementations
 * for Guice injection.
 */
package com.torronix.buildcache.node.config.file;

import com.google.inject.AbstractModule;

public final class ConfigFileModule extends AbstractModule {

    @Override
    protected void configure() {
        bind(ConfigFileStore.class).to(DefaultConfigFileStore.class);
        bind(ConfigFileReader.class).to(TextConfigFileReader.class);
    }

}
