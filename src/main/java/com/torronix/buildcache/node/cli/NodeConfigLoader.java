/*
 * Reads and writes the node config file for CLI commands. Each operation builds a new Guice
 * injector to get a ConfigFileStore, then blocks on the store's Ratpack promise with
 * SyncPromises.await. A load that fails with ConfigFileException prints a console report and ends
 * the command with a silent failure. migrateAndLoad first runs the legacy settings migration and
 * then loads the resulting file through the same store.
 */
package com.torronix.buildcache.node.cli;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.torronix.buildcache.node.config.file.ConfigFileModule;
import com.torronix.buildcache.node.config.file.ConfigFileStore;
import com.torronix.buildcache.node.config.file.error.ConfigFileException;
import com.torronix.buildcache.node.config.file.model.serialization.ConfigValidationException;
import com.torronix.buildcache.node.config.file.model.model.NodeConfigurationFileModel_5;
import com.torronix.buildcache.node.config.file.model.model.NodeConfigurationModel;
import com.torronix.buildcache.node.config.legacy.CacheConfigModule;
import com.torronix.buildcache.node.config.legacy.LegacySettingsMigrator;
import com.torronix.buildcache.node.layout.NodePaths;
import com.torronix.enterprise.cli.CommandContext;
import com.torronix.enterprise.cli.CommandFailures;
import com.torronix.ratpack.sync.SyncPromises;

import io.netty.buffer.ByteBufAllocator;

import java.nio.file.Path;

import ratpack.exec.Promise;

final class NodeConfigLoader {

    private final CommandContext context;
    private final boolean containerMode;

    NodeConfigLoader(CommandContext context, boolean containerMode) {
        this.context = context;
        this.containerMode = containerMode;
    }

    NodeConfigurationFileModel_5 loadConfig(Path configFile) {
        return loadConfigFile(configFile, createPersistence());
    }

    private NodeConfigurationFileModel_5 loadConfigFile(Path configFile, ConfigFileStore configPersistence) {
        try {
            // Promise.flatten wraps the load call in a promise, and await blocks until the parsed
            // model or the error is available.
            return SyncPromises.await(Promise.flatten(() -> configPersistence.load(configFile)));
        } catch (ConfigFileException e) {
            reportLoadFailure(e);
            throw CommandFailures.silentFailure();
        }
    }

    void saveConfig(Path configFile, NodeConfigurationModel config) {
        // Nothing is caught here, so a save failure is not reported through reportLoadFailure.
        SyncPromises.await(createPersistence().save(config, configFile));
    }

    private static ConfigFileStore createPersistence() {
        var injector = createInjector();
        return injector.getInstance(ConfigFileStore.class);
    }

    private static Injector createInjector() {
        return Guice.createInjector(new CacheConfigModule(), new ConfigFileModule(), new AbstractModule() {
            @Override
            protected void configure() {
                // Netty's default allocator is bound so components from the other two modules that
                // need a ByteBufAllocator can be built.
                bind(ByteBufAllocator.class).toInstance(ByteBufAllocator.DEFAULT);
            }
        });
    }

    NodeConfigurationFileModel_5 migrateAndLoad(NodePaths dirLayout) {
        // One injector serves both the migrator and the store, so migration and load share
        // bindings.
        var injector = createInjector();
          var migrator = injector.getInstance(LegacySettingsMigrator.class);
        var persistence = injector.getInstance(ConfigFileStore.class);
        // Migration must finish before loading, so the load reads the migrated config file.
        SyncPromises.await(migrator.migrate(persistence, dirLayout));
        return loadConfigFile(dirLayout.getConfigFile(), persistence);
    }

    private void reportLoadFailure(ConfigFileException e) {
        var file = e.path;
        var contentException = e.cause;
        // Validation errors print a header and one bullet per message; any other cause is reported
        // as an internal error with its exception.
        if (contentException instanceof ConfigValidationException) {
            var filePath = file.toAbsolutePath().toString();
            // In container mode the header speaks of a mounted file, since the path is inside the
            // container.
            var invalidConfigFileMessageHeader = containerMode
                    ? String.format("Config file mounted to '%s' inside a container is invalid:", filePath)
                    : String.format("Config file @ '%s' is invalid:", filePath);
            context.console.printError("ERROR: " + invalidConfigFileMessageHeader);
            ((ConfigValidationException) contentException).messages.forEach(
                    m -> context.console.printError("  - " + m));
        } else {
            context.console.printError("ERROR: The configuration file could not be loaded due to an internal error:");
            context.console.printException(contentException);
        }
    }
}
