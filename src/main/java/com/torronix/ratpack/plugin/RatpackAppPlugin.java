package com.torronix.ratpack.plugin;

import com.google.inject.Module;
import com.google.inject.util.Modules;
import com.torronix.ratpack.feature.Feature;

import java.util.Collections;
import java.util.Map;

import ratpack.server.ServerConfigBuilder;

/**
 * A part of the app found on the class path at launch (listed in
 * {@code META-INF/services/com.torronix.ratpack.plugin.RatpackAppPlugin}).
 */
public interface RatpackAppPlugin {

    /**
     * Features this plugin defines, each mapped to the license entitlement that unlocks it.
     */
    default Map<Class<? extends Feature>, String> features() {
        return Collections.emptyMap();
    }

    /**
     * Installed with the app's own module.
     */
    default Module userModule() {
        return Modules.EMPTY_MODULE;
    }

    /**
     * Installed over the app and user modules, so its bindings win.
     */
    default Module overrideModule() {
        return Modules.EMPTY_MODULE;
    }

    /**
     * Runs before the app's own server config customization.
     */
    default void customizeServerConfig(ServerConfigBuilder serverConfig) {
    }
}
