/*
 * Creates store entries for keys kept under the local store's artifact directory and gives each
 * one its file access. Each FileEntry finds its artifact file through a bounded Caffeine cache
 * shared by all entries of one factory, which is filled from StorePaths on a miss. Sending,
 * streaming, reading and deleting all go through that path. Metadata lives in a separate file
 * beside the artifact. It is decoded with the shared MetadataCodec, or MetadataWriter supplies it
 * when the file is missing.
 */
package com.torronix.enterprise.ratpack.filestore.local;

import com.github.benmanes.caffeine.cache.LoadingCache;
import com.torronix.enterprise.ratpack.filestore.e.CacheKey;
import com.torronix.enterprise.ratpack.filestore.e.EntryMetadata;
import com.torronix.ratpack.cache.CacheFactory;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;
import io.netty.buffer.PooledByteBufAllocator;
import io.netty.handler.codec.http.HttpHeaderNames;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.Objects;

import org.reactivestreams.Publisher;

import ratpack.api.Blocks;
import ratpack.exec.Blocking;
import ratpack.exec.Operation;
import ratpack.exec.Promise;
import ratpack.file.FileIo;
import ratpack.http.Response;

final class CachedEntryFactory {

    private final StorePaths paths;

    private final LoadingCache<FileEntry, Path> pathCache;
    private final MetadataCodec metadataCodec;
    private final MetadataWriter metadataWriter;

    CachedEntryFactory(StorePaths paths, CacheFactory cacheFactory, long fileCacheMaxSize, MetadataCodec metadataCodec) {
        this.paths = paths;
        this.metadataCodec = metadataCodec;
        // The cache is keyed by the FileEntry object itself, and FileEntry does not override
        // equals, so two entries made for the same key hold separate slots; at most
        // fileCacheMaxSize slots are kept.
        this.pathCache = cacheFactory.create(
                s -> s.owner(CachedEntryFactory.class).name("fileCache")
                        .maximumSize(fileCacheMaxSize), FileEntry::storePath);
        this.metadataWriter = new MetadataWriter(paths, metadataCodec);
    }

    StoreEntry newEntry(CacheKey key, long size) {
        return new FileEntry(key, size);
    }

    final class FileEntry implements StoreEntry {

        private final CacheKey storeKey;
        private final long fileSize;

        private FileEntry(CacheKey key, long size) {
            this.storeKey = key;
            this.fileSize = size;
        }

        @Override
        public CacheKey key() {
            return storeKey;
        }

        @Override
        public long size() {
            return fileSize;
        }

        @Override
        public void sendTo(Response response) {
            // Content-Length comes from the size recorded when the entry was created, not from a
            // fresh read of the file.
            response.getHeaders().set(HttpHeaderNames.CONTENT_LENGTH, size());
            response.sendFile(path());
        }


        private Path storePath() {
            return paths.artifactPath(storeKey);
        }

        @com.google.common.annotations.VisibleForTesting
        @Override
        public Path path() {
            return pathCache.get(this);
        }

        Path cachedOrStorePath() {
            // Uses the cached path if one is present but, unlike path(), never loads one into the
            // cache.
            return Objects.requireNonNullElseGet(pathCache.getIfPresent(this), this::storePath);
        }

        @Override
        public Operation deleteOperation() {
            // Steps run in order: the artifact file is removed, then the cache slot is dropped,
            // then the metadata file is removed; deleteIfExists means an already missing file is
            // not an error.
            return Blocking.op(() -> Files.deleteIfExists(cachedOrStorePath()))
                    .next(() -> pathCache.invalidate(this))
                    .next(Blocking.op(() -> Files.deleteIfExists(paths.metadataPath(storeKey))));
        }

        @Override
        public Publisher<ByteBuf> publish() {
            // Reads the artifact in chunks of up to 4096 bytes taken from the pooled allocator.
            return FileIo.readStream(
                    FileIo.open(path()),
                    PooledByteBufAllocator.DEFAULT,
                    4096
            );
        }

        @Blocks
        @Override
        public InputStream openStream() throws IOException {
            return Files.newInputStream(path());
        }

        @Override
        public Promise<EntryMetadata> fetchMetadata() {
            Path metadataFile = paths.metadataPath(storeKey);
            // Reads the whole metadata file into one buffer and decodes it, releasing the buffer
            // in finally so it is freed even when decoding throws. Only NoSuchFileException is
            // recovered, by having MetadataWriter produce the metadata; other errors pass through.
            return FileIo.read(
                    FileIo.open(metadataFile),
                    ByteBufAllocator.DEFAULT,
                    4096
            ).map(bytes -> {
                try {
                    return metadataCodec.decode(bytes);
                } finally {
                    bytes.release();
                }
            }).flatMapError(
                    NoSuchFileException.class,
                    e -> metadataWriter.writeMetadata(storeKey, metadataFile));
        }

        @Override
        public String toString() {
            return "FileStoreEntry{key=" + storeKey + "}";
        }

    }

}
