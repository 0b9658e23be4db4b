/*
 * Provides the single StartupReport for the injector, built from node settings, directory layout,
 * server config and a clock.
 */
package com.torronix.buildcache.node.startup;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.Singleton;

import com.torronix.buildcache.node.app.BuildCacheNodeSettings;
import com.torronix.buildcache.node.layout.NodePaths;
import com.torronix.enterprise.value.ValueType;

import io.netty.handler.ssl.OpenSsl;

import java.time.Clock;

import ratpack.server.ServerConfig;

public class StartupReportModule extends AbstractModule {

    private final BuildCacheNodeSettings context;

    public StartupReportModule(BuildCacheNodeSettings context) {
        this.context = context;
    }

    @Singleton
    @Provides
    public StartupReport provideStartupReport(NodePaths layout, ServerConfig serverConfig, Clock clock) {
        // The cast needs builderFor to return the ImmutableStartupReport builder. All five
        // attributes are set, so no flag falls back to its default. The start time is read once,
        // when the singleton is first provided.
        return ((ImmutableStartupReport.Builder) ValueType.builderFor(StartupReport.class))
            .setStartTime(clock.instant())
            .setUsedDeprecatedCli(context.isStartedUsingDeprecatedCli())
            .setUsingUnoptimizedSsl(useUnoptimizedSsl(serverConfig))
            .setUsingDefaultDataDir(layout.isDefaultLocation())
            .setDataDir(layout.getRootDir())
            .build();
    }

    /**
     * This is only true when a Netty SSL context is configured. SSL then counts as unoptimized if
     * Java SSL is forced or OpenSSL reports an unavailability cause.
     */
    private boolean useUnoptimizedSsl(ServerConfig serverConfig) {
        // Example: with a Netty SSL context, forced Java SSL off and OpenSSL available, this is
        // false. Without an SSL context it is false and OpenSsl is never queried.
        return hasNettySslContext(serverConfig) &&
            (context.isForceJavaSsl() || OpenSsl.unavailabilityCause() != null);
    }

    private boolean hasNettySslContext(ServerConfig serverConfig) {
        return serverConfig.getNettySslContext() != null;
    }
}
