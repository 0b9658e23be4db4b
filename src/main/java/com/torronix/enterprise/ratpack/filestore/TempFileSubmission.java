package com.torronix.enterprise.ratpack.filestore;

import com.torronix.enterprise.ratpack.filestore.e.CacheKey;
import com.torronix.enterprise.ratpack.filestore.e.EntryMetadata;
import com.torronix.enterprise.ratpack.filestore.e.EntrySource;
import com.torronix.ratpack.stream.Streams;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.PooledByteBufAllocator;
import io.netty.buffer.Unpooled;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.EnumSet;
import java.util.List;

import org.reactivestreams.Publisher;

import ratpack.exec.Blocking;
import ratpack.exec.Operation;
import ratpack.exec.Promise;
import ratpack.file.FileIo;
import ratpack.util.Exceptions;

/**
 * A submission of a cache entry whose content is first written to a temporary location on
 * disk.
 */
final class TempFileSubmission implements EntrySource {
    private final Path tmpFile;
    private final CacheKey key;
    private final Publisher<? extends ByteBuf> stream;
    private final EntryMetadata metadata;

    TempFileSubmission(
        Path tmpFile,
        CacheKey key,
        Publisher<? extends ByteBuf> stream,
        EntryMetadata metadata
    ) {
        this.tmpFile = tmpFile;
        this.key = key;
        this.stream = stream;
        this.metadata = metadata;
    }

    @Override
    public CacheKey key() {
        return key;
    }


    @Override
    public EntryMetadata metadata() {
        return metadata;
    }

    @Override
    public Promise<? extends Reader> openReader() {
        // Each call writes the whole stream to tmpFile, truncating anything already there. The
        // reader's size is the byte count actually written. FileIo.write counts and completes only
        // up to the last write finished when the stream completes; the empty trailing buffer is
        // requested after the last content write has finished, so the count is whole.
        return FileIo.write(
            ratpack.stream.Streams.concat(List.of(stream, ratpack.stream.Streams.publish(List.of(Unpooled.EMPTY_BUFFER)))),
            FileIo.open(tmpFile, EnumSet.of(StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING, StandardOpenOption.WRITE))
        ).map(entryBytesWritten -> new WrittenFile(tmpFile, entryBytesWritten, metadata))
            .mapError(ex -> {
                // The partially written temp file is deleted before the error is rethrown.
                Files.deleteIfExists(tmpFile);
                throw Exceptions.uncheck(ex);
            });
    }

    @Override
    public Operation discard() {
        // Drains the incoming stream without writing it anywhere, for submissions that will not be
        // stored.
        return Streams.discard(stream);
    }

    /**
     * A file written to a temporary location on disk that can be moved to a permanent location.
     */
    final static class WrittenFile implements Reader {
        private final Path path;
        private final long size;
        private final EntryMetadata metadata;

        private WrittenFile(Path tmpFile, long size, EntryMetadata metadata) {
            this.path = tmpFile;
            this.size = size;
            this.metadata = metadata;
        }

        @Override
        public long size() {
            return size;
        }

        @Override
        public Publisher<ByteBuf> publish() {
            // Streams the temp file in 4096-byte buffers from Netty's pooled allocator.
            return FileIo.readStream(
                FileIo.open(path),
                PooledByteBufAllocator.DEFAULT,
                4096
            );
        }

        @Override
        public EntryMetadata metadata() {
            return metadata;
        }

        @Override
        public Operation writeTo(Path destination) {
            // Runs as a blocking op because these are synchronous file-system calls. The parent
            // directories are created first because a move into a missing directory fails. The
            // atomic move means the destination never holds a partly moved file, and it replaces
            // any existing file.
            return Blocking.op(() -> {
                Files.createDirectories(destination.getParent());
                Files.move(path, destination, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            });
        }

        @Override
        public Operation discard() {
            // Uses deleteIfExists so discarding after the file has been moved to its destination
            // does nothing.
            return Blocking.op(() -> Files.deleteIfExists(path));
        }
    }
}
