/*
 * Converts EntryMetadata to and from Smile, Jackson's binary JSON format, using one ObjectMapper
 * per instance. encode fills a buffer from the injected allocator and hands it to the caller;
 * decode reads from a buffer the caller supplies and does not release it, so the caller must.
 */
package com.torronix.enterprise.ratpack.filestore.local;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.smile.SmileFactory;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.fasterxml.jackson.module.blackbird.BlackbirdModule;
import com.fasterxml.jackson.module.paramnames.ParameterNamesModule;
import com.torronix.enterprise.ratpack.filestore.e.EntryMetadata;
import com.torronix.ratpack.jackson.CustomTypesModule;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
final class MetadataCodec {

    private final ByteBufAllocator allocator;
    /**
     * The mapper is built once and reused; its modules add support for Optional, java.time and
     * constructor parameter names, faster property access through Blackbird, and the project's
     * custom types.
     */
    private final ObjectMapper mapper = new ObjectMapper(new SmileFactory())
            .registerModule(new Jdk8Module())
            .registerModule(new JavaTimeModule())
            .registerModule(new BlackbirdModule())
            .registerModule(new CustomTypesModule())
            .registerModule(new ParameterNamesModule());

    @Inject
    MetadataCodec(ByteBufAllocator byteBufAllocator) {
        this.allocator = byteBufAllocator;
    }

    EntryMetadata decode(ByteBuf bytes) throws IOException {
        // The cast selects the InputStream overload of readValue.
        return mapper.readValue((InputStream) new ByteBufInputStream(bytes), EntryMetadata.class);
    }

    ByteBuf encode(EntryMetadata metadata) throws IOException {
        // If writing fails, the buffer is released before the rethrow so it does not leak; on
        // success the caller owns it.
        ByteBuf buffer = allocator.buffer();
        try (OutputStream outputStream = new ByteBufOutputStream(buffer)) {
            mapper.writeValue(outputStream, metadata);
        } catch (IOException ex) {
            buffer.release();
            throw ex;
        }

        return buffer;
    }

}
