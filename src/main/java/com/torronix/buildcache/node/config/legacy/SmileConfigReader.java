/*
 * Reads a legacy settings file written in Jackson's binary Smile format and maps it onto the
 * requested class. Any failure turns into an empty Optional so the caller can fall back to
 * defaults.
 */
package com.torronix.buildcache.node.config.legacy;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.smile.SmileFactory;
import com.google.common.reflect.TypeToken;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.ratpack.json.ObjectMapperFactory;

import io.netty.buffer.ByteBufAllocator;
import io.netty.buffer.ByteBufInputStream;

import java.io.InputStream;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.exec.Promise;
import ratpack.file.FileIo;

@Singleton
final class SmileConfigReader {

    private static final Logger log = LoggerFactory.getLogger(SmileConfigReader.class);

    private final ByteBufAllocator allocator;
    /**
     * The mapper is built once per singleton over a Smile factory rather than a plain JSON one.
     */
    private final ObjectMapper mapper = ObjectMapperFactory.create(new SmileFactory());

    @Inject
    SmileConfigReader(ByteBufAllocator allocator) {
        this.allocator = allocator;
    }

    /**
     * The file buffer is released through close whether parsing succeeds or throws. A missing file
     * maps to empty silently; this handler comes before the catch-all so that an absent file is
     * not logged as a warning.
     */
    public <T> Promise<Optional<T>> read(Class<T> clazz, Path path) {
        return
            FileIo
                .read(FileIo.open(path, StandardOpenOption.READ), allocator, 10000)
                .flatMap(byteBuf ->
                    Promise
                        .<T>sync(() -> mapper.readValue((InputStream) new ByteBufInputStream(byteBuf), mapper.getTypeFactory().constructType(TypeToken.of(clazz).getType())))
                        .close(byteBuf::release)
                )
                .map(Optional::of)
                .onYield(() -> log.info("Loading {} from {}", clazz.getSimpleName(), path))
                .mapError(NoSuchFileException.class, t -> Optional.empty())
                .mapError(
                    t -> {
                        // Any other error, including a parse failure, is logged with its cause and
                        // treated as absent.
                        log.warn("Error loading {} from {}, will use defaults", clazz.getSimpleName(), path, t);
                        return Optional.empty();
                    }
                );
    }

}
