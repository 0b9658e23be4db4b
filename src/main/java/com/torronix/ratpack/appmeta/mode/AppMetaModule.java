package com.torronix.ratpack.appmeta.mode;

import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.torronix.module.AbstractProvidesModule;
import com.torronix.ratpack.appmeta.model.AppMetadata;

import ratpack.server.ServerConfig;

/**
 * Binds the run mode and app metadata. The environment follows Ratpack's development flag; the app
 * serves the public audience, and unstable features are allowed only in development.
 */
public final class AppMetaModule extends AbstractProvidesModule {

    @Override
    protected void configure() {
    }

    @Provides
    @Singleton
    static RunMode provideRunMode(ServerConfig serverConfig) {
        boolean development = serverConfig.isDevelopment();
        return new RunMode(development ? AppMode.DEV : AppMode.PROD, Audience.PUBLIC, development);
    }

    @Provides
    @Singleton
    static AppMetadata provideAppMetadata(RunMode mode) {
        return new AppMetadata(mode);
    }
}
