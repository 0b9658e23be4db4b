/*
 * Reads a configuration file asynchronously, decodes it as UTF-8 text and deserializes it with the
 * production serializer, which yields the model plus any schema migration it applied.
 */
package com.torronix.buildcache.node.config.file;

import com.torronix.buildcache.node.config.file.error.ConfigFileException;
import com.torronix.buildcache.node.config.file.model.model.NodeConfigurationFileModel_5;
import com.torronix.buildcache.node.config.file.model.serialization.ConfigFileSerializer;
import com.torronix.buildcache.node.config.file.model.serialization.ConfigMigrationResult;
import com.torronix.buildcache.node.config.file.model.serialization.ConfigModelException;

import io.netty.buffer.ByteBufAllocator;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import ratpack.exec.Promise;
import ratpack.file.FileIo;

public final class TextConfigFileReader implements ConfigFileReader {

    @Override
    public Promise<ConfigMigrationResult<NodeConfigurationFileModel_5>> read(Path configFile) {
        return
            FileIo
                .read(FileIo.open(configFile, StandardOpenOption.READ), ByteBufAllocator.DEFAULT, 4096)
                .map(byteBuf -> {
                    try {
                        return byteBuf.toString(StandardCharsets.UTF_8);
                    } finally {
                        // The release sits in finally so the buffer is returned even if decoding
                        // throws.
                        byteBuf.release();
                    }
                })
                .map(text -> ConfigFileSerializer.forProduction().deserialize(text))
                .mapError(ConfigModelException.class, cause -> {
                        // Only model errors are rewrapped with the file path; I/O failures such as
                        // a missing file propagate unchanged.
                        throw new ConfigFileException(configFile, cause);
                    }
                );
    }

}
