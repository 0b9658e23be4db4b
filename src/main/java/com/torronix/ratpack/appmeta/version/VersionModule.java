package com.torronix.ratpack.appmeta.version;

import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.torronix.module.AbstractProvidesModule;

import java.time.Clock;

import ratpack.server.ServerConfig;

/**
 * Binds the app identity from the {@code appId} config section ({@code appId.version} is set by the
 * launcher) and the app start time.
 */
public final class VersionModule extends AbstractProvidesModule {

    static final String DEFAULT_NAME = "Build cache node";
    static final String UNKNOWN_VERSION = "unknown";

    @Override
    protected void configure() {
    }

    @Provides
    @Singleton
    static ApplicationIdentity provideApplicationIdentity(ServerConfig serverConfig) {
        AppIdConfig config = serverConfig.get("/appId", AppIdConfig.class);
        String name = config == null || config.name == null ? DEFAULT_NAME : config.name;
        String version = config == null || config.version == null ? UNKNOWN_VERSION : config.version;
        return new ApplicationIdentity(name, version);
    }

    @Provides
    @Singleton
    static ApplicationStartTime provideApplicationStartTime(Clock clock) {
        return new ApplicationStartTime(clock.instant());
    }

    /**
     * The {@code appId} config section.
     */
    public static final class AppIdConfig {
        public String name;
        public String version;
    }
}
