/*
 * Contract for the raw storage of stream-backed entries, which adapt wraps in an IndexedFileStore
 * that adds the in-memory index, per-key locking and listeners on top. The indexed store lists
 * entries on initialize, calls add for new content, and calls evict or evictAll for removals.
 */
package com.torronix.enterprise.ratpack.filestore;

import com.google.inject.TypeLiteral;
import com.torronix.enterprise.util.size.ByteSize;
import com.torronix.enterprise.ratpack.filestore.e.CacheKey;
import com.torronix.enterprise.ratpack.filestore.e.EntrySource;
import com.torronix.enterprise.ratpack.filestore.e.StreamableEntry;

import java.util.List;

import ratpack.exec.Operation;
import ratpack.exec.Promise;

public interface BackingStore<T extends StreamableEntry> {

    /**
     * Type literal for the wildcard BackingStore type, usable as a Guice binding key where a plain
     * class literal cannot express the type argument.
     */
    @SuppressWarnings("UnstableApiUsage")
    TypeLiteral<BackingStore<?>> backingType = new TypeLiteral<BackingStore<?>>() {
    };

    static <T extends StreamableEntry> FileStore adapt(BackingStore<T> backing) {
        return new IndexedFileStore<>(backing);
    }

    Promise<List<T>> listEntries();

    Promise<T> add(CacheKey key, EntrySource.Reader createdFile);

    /**
     * Opens the submission's reader first, then passes it to add together with the submission's
     * key.
     */
    default Promise<T> store(EntrySource storeSubmission) {
        return storeSubmission.openReader().flatMap(reader -> add(storeSubmission.key(), reader));
    }

    Operation evict(T entry);

    Promise<Long> evictAll(List<CacheKey> keys);

    Promise<ByteSize> getSummary();

    Promise<Long> getSize();

    @SuppressWarnings("SameReturnValue")
    default Operation shutdown() {
        return Operation.noop();
    }
}
