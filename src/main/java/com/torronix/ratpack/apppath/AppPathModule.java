/*
 * Binds a single AppPath for the app, built from the base of the appPath config section.
 */
package com.torronix.ratpack.apppath;

import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.torronix.module.AbstractProvidesModule;

import ratpack.server.ServerConfig;

/**
 * Binds the {@link AppPath} from config {@code appPath.base}.
 */
public final class AppPathModule extends AbstractProvidesModule {

    @Override
    protected void configure() {
    }

    @Provides
    @Singleton
    static AppPath provideAppPath(ServerConfig serverConfig) {
        AppPathConfig config = serverConfig.get("/appPath", AppPathConfig.class);
        // When the section binds to null, a null base is passed, and AppPath turns that into the
        // root prefix.
        return new AppPath(config == null ? null : config.base);
    }

    /**
     * The {@code appPath} config section.
     */
    public static final class AppPathConfig {
        public String base;
    }
}
