/*
 * Reads the ConfigRoot annotation on a config type and passes its path to ConfigBinder. A type
 * without the annotation fails at once with IllegalArgumentException naming the type.
 */
package com.torronix.enterprise.config;

import com.google.inject.Binder;

/**
 * Binds config types at the path their {@link ConfigRoot} names.
 */
public final class ConfigBindings {

    public static <T> void bind(Binder binder, Class<T> type) {
        ConfigRoot root = type.getAnnotation(ConfigRoot.class);
        if (root == null) {
            throw new IllegalArgumentException(type.getName() + " is not annotated with @" + ConfigRoot.class.getSimpleName());
        }
        ConfigBinder.bindConfig(binder, root.path(), type);
    }

    private ConfigBindings() {
    }
}
