/*
 * Loads and saves the node configuration file through Ratpack promises. Loading checks that the
 * file exists, parses it with the injected reader and, when the reader reports a schema migration,
 * writes the upgraded model back with save before handing it on, so later loads skip the
 * migration. Saving creates missing parent directories on a blocking thread, then serializes the
 * model and writes it asynchronously.
 */
package com.torronix.buildcache.node.config.file;

import com.torronix.buildcache.node.config.file.model.model.NodeConfigurationFileModel_5;
import com.torronix.buildcache.node.config.file.model.model.NodeConfigurationModel;
import com.torronix.buildcache.node.config.file.model.serialization.ConfigFileSerializer;
import com.torronix.buildcache.node.config.file.model.serialization.ConfigMigrationResult;
import com.torronix.enterprise.value.ValueType;

import io.netty.buffer.Unpooled;

import java.nio.channels.AsynchronousFileChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.exec.Blocking;
import ratpack.exec.Operation;
import ratpack.exec.Promise;
import ratpack.file.FileIo;

@Singleton
final class DefaultConfigFileStore implements ConfigFileStore {

    private static final Logger log = LoggerFactory.getLogger(DefaultConfigFileStore.class);

    private final ConfigFileReader reader;

    @Inject
    DefaultConfigFileStore(ConfigFileReader configFileReader) {
        this.reader = configFileReader;
    }

    @Override
    public Promise<NodeConfigurationFileModel_5> load(Path configFile) {
        // Flattening defers the existence check until the promise runs, so each subscription sees
        // the file system as it is at that moment.
        return Promise.flatten(() -> {
            if (Files.exists(configFile)) {
                return
                    reader.read(configFile)
                        .<ConfigMigrationResult<NodeConfigurationFileModel_5>> map(
                            // copy the parsed model and migration info into a new result
                            parsedModel -> new ConfigMigrationResult<NodeConfigurationFileModel_5>(parsedModel.model, parsedModel.migration)
                        )
                        .nextOpIf(p -> p.migration.isPresent(), p -> {
                            // Only reached when a migration happened; if the write-back fails, the
                            // whole load fails rather than returning the unsaved model.
                            log.info("The build cache node configuration file (\"{}\") was updated from schema version {} to the latest configuration file schema (version {}).", configFile, p.migration.get().fromVersion(), p.migration.get().toVersion());
                            return save(p.model, configFile);
                        })
                        .map(p -> p.model);
            } else {
                // A missing file is not an error: callers get an empty model instead.
                return Promise.value(ValueType.empty(NodeConfigurationFileModel_5.class));
            }
        });
    }

    @Override
    public Operation save(NodeConfigurationModel configuration, Path configFile) {
        return
            Blocking
                .op(() -> Files.createDirectories(configFile.getParent()))
                .next(Operation.flatten(() -> {
                    // The channel is opened inside Operation.flatten, so it is only requested
                    // after the parent directories exist. TRUNCATE_EXISTING keeps stale trailing
                    // bytes from a longer earlier file out of the new contents.
                    Promise<AsynchronousFileChannel> open =
                        FileIo.open(
                            configFile,
                            StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING, StandardOpenOption.WRITE
                        );

                    String text =
                        ConfigFileSerializer
                            .forProduction()
                            .serialize(configuration);

                    return FileIo.write(Unpooled.copiedBuffer(text, StandardCharsets.UTF_8), open);
                })
            );
    }

}
