/*
 * Asynchronous keyed cache of streamable entries, with promise-based reads, loads on miss, stores
 * and evictions. It also offers listener callbacks for stores and evictions, listing and size
 * queries, and index and compaction operations.
 */
package com.torronix.enterprise.ratpack.filestore;

import com.torronix.enterprise.util.size.ByteSize;
import com.torronix.enterprise.ratpack.filestore.e.CacheKey;
import com.torronix.enterprise.ratpack.filestore.e.CatalogSize;
import com.torronix.enterprise.ratpack.filestore.e.EntrySource;
import com.torronix.enterprise.ratpack.filestore.e.OptionalEntry;
import com.torronix.enterprise.ratpack.filestore.e.StoreListing;
import com.torronix.enterprise.ratpack.filestore.e.StoreWriteResult;

import java.util.function.Predicate;

import ratpack.exec.Operation;
import ratpack.exec.Promise;

@SuppressWarnings("UnusedReturnValue")
public interface FileStore {

    Operation initialize();

    /**
     * Get the current cache entry listing.
     */
    Promise<StoreListing> getListing();

    /**
     * Acquire a cache entry for reading its contents.
     */
    <T> Promise<T> read(CacheKey key, EntryReader<T> reading);

    <T> Promise<T> readOrLoad(CacheKey key, EntryReader<T> reading, EntryLookup loading);

    Promise<StoreWriteResult> store(EntrySource entry);

    Promise<OptionalEntry> evictIf(Predicate<? super CacheKey> evictable);

    Operation persistIndex();

    void addListener(FileStoreListener listener);

    void removeListener(FileStoreListener listener);

    Promise<OptionalEntry> evict(CacheKey key);

    /**
     * The only size query here that returns its value directly instead of through a promise.
     */
    CatalogSize getStats();

    Promise<ByteSize> getSummary();

    Operation compact();
}
