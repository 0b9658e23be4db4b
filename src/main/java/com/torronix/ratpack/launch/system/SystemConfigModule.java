/*
 * Binds each config object's declared type to the object it carries, so injecting that type yields
 * the value read from config. The iterable is walked once, when Guice calls configure, and is not
 * copied.
 */
package com.torronix.ratpack.launch.system;

import com.google.inject.AbstractModule;
import com.google.inject.Key;

import ratpack.config.ConfigObject;

/**
 * Binds each required config type to the object read from its config path.
 */
public final class SystemConfigModule extends AbstractModule {

    private final Iterable<ConfigObject<?>> configObjects;

    public SystemConfigModule(Iterable<ConfigObject<?>> configObjects) {
        this.configObjects = configObjects;
    }

    @Override
    protected void configure() {
        for (ConfigObject<?> configObject : configObjects) {
            bindConfig(configObject);
        }
    }

    private <T> void bindConfig(ConfigObject<T> configObject) {
        // Key.get on the full Type keeps generic parameters, so a config declared as a
        // List<String> binds to that parameterized key rather than to raw List.
        bind((Key<T>) Key.get(configObject.getTypeToken().getType())).toInstance(configObject.getObject());
    }
}
