/*
 * Turns each incoming byte stream into a TempFileSubmission aimed at a freshly named file under
 * the injected root directory, so two writes for the same key get separate files as long as the
 * generated ids differ.
 */
package com.torronix.enterprise.ratpack.filestore;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.enterprise.ratpack.filestore.e.CacheKey;
import com.torronix.enterprise.ratpack.filestore.e.EntryMetadata;
import com.torronix.enterprise.ratpack.filestore.e.EntrySource;
import com.torronix.ratpack.util.id.UniqueId;

import io.netty.buffer.ByteBuf;

import java.nio.file.Path;

import org.reactivestreams.Publisher;

@Singleton
final class FileEntryWriter implements EntryWriter {

    private static final String SEPARATOR = "_";

    private final Path rootDir;

    @Inject
    FileEntryWriter(Path dir) {
        rootDir = dir;
    }

    @Override
    public EntrySource write(CacheKey storeKey, Publisher<? extends ByteBuf> streamPublisher, EntryMetadata entryMetadata) {
        return new TempFileSubmission(resolvePath(storeKey), storeKey, streamPublisher, entryMetadata);
    }

    private Path resolvePath(CacheKey storeKey) {
        String namespacePrefix = storeKey.hasNamespace() ? storeKey.getNamespace() + SEPARATOR : "";
        // For namespace "ns" and name "abc" the file name is "ns_abc_" followed by a generated id;
        // without a namespace it is "abc_" plus the id.
        return rootDir.resolve(namespacePrefix + storeKey.getName() + SEPARATOR + UniqueId.generate().asString());
    }
}
