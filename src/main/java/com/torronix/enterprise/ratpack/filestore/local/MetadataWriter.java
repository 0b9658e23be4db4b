/*
 * Builds an entry's metadata from the last-modified time of its artifact and writes it, encoded by
 * the codec, to a metadata file. readArtifactMetadata reads the time, writeTempMetadata writes a
 * uniquely named file in the store's temporary directory, and an atomic move puts it at the
 * destination. The returned promise yields the metadata that was written.
 */
package com.torronix.enterprise.ratpack.filestore.local;

import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.FileTime;
import java.util.Collections;

import com.torronix.enterprise.ratpack.filestore.e.CacheKey;
import com.torronix.enterprise.ratpack.filestore.e.EntryMetadata;
import com.torronix.ratpack.util.id.UniqueId;

import ratpack.exec.Blocking;
import ratpack.exec.Promise;
import ratpack.file.FileIo;
import ratpack.stream.Streams;

class MetadataWriter {

    private final StorePaths store;
    private final MetadataCodec metadataCodec;

    MetadataWriter(StorePaths store, MetadataCodec metadataCodec) {
        this.store = store;
        this.metadataCodec = metadataCodec;
    }

    /**
     * Uses the store's own metadata path for the key; the two-argument form lets a caller choose
     * another destination.
     */
    public Promise<EntryMetadata> writeMetadata(CacheKey key) {
        return writeMetadata(key, store.metadataPath(key));
    }

    public Promise<EntryMetadata> writeMetadata(CacheKey key, Path metadataDestination) {
        return readArtifactMetadata(key).flatMap(metadata ->
            writeTempMetadata(key, metadata)
                .operation(tmpFile ->
                    Files.move(tmpFile, metadataDestination, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE)
                )
                .map(() -> metadata)
        );
    }

    private Promise<EntryMetadata> readArtifactMetadata(CacheKey key) {
        return Blocking.get(() -> {
            Path artifact = store.artifactPath(key);
            // NOFOLLOW_LINKS takes the time of a symbolic link itself rather than of its target.
            FileTime time = Files.getLastModifiedTime(artifact, LinkOption.NOFOLLOW_LINKS);

            return new EntryMetadata(time.toInstant());
        });
    }


    private Promise<Path> writeTempMetadata(CacheKey key, EntryMetadata metadata) {
        Path tmpFile = metadataPath(key.toFlatName());
        return FileIo.write(
            Streams.publish(Promise.sync(() -> Collections.singleton(metadataCodec.encode(metadata)))),
            FileIo.open(tmpFile, StandardOpenOption.CREATE_NEW, StandardOpenOption.WRITE)
            )
            .map(ignored -> tmpFile);
    }


    private Path metadataPath(String name) {
        // The random suffix keeps two writes for the same key from colliding, which matters
        // because the file is opened with CREATE_NEW.
        return store.tmpDir.resolve(name + ".metadata." + UniqueId.generate().asString());
    }
}
