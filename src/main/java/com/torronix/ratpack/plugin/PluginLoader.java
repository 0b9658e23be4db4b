package com.torronix.ratpack.plugin;

import com.google.common.collect.ImmutableList;

import java.util.ServiceLoader;

/**
 * Finds the app plugins through {@link ServiceLoader} on the thread's context class loader.
 */
public final class PluginLoader {

    private final ClassLoader classLoader;

    private PluginLoader(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    public static PluginLoader instance() {
        return new PluginLoader(Thread.currentThread().getContextClassLoader());
    }

    public ImmutableList<RatpackAppPlugin> load() {
        return ImmutableList.copyOf(ServiceLoader.load(RatpackAppPlugin.class, classLoader));
    }
}
