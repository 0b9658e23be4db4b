/*
 * Base for FileStore wrappers that forwards every FileStore method, listener registration
 * included, unchanged to the wrapped store. A subclass overrides only the calls it alters and
 * inherits plain forwarding for the rest, with no state of its own beyond the delegate.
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

public abstract class DelegatingFileStore implements FileStore {

    /**
     * Wrapped store; subclasses can call it directly from their overrides to reach the unwrapped
     * behavior.
     */
    protected final FileStore delegate;

    /**
     * Package-private, so only subclasses in this package can be created.
     */
    DelegatingFileStore(FileStore delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns the delegate's operation as is, so a subclass that needs its own setup must override
     * this and chain to the delegate.
     */
    @Override
    public Operation initialize() {
        return delegate.initialize();
    }

    @Override
    public Promise<StoreListing> getListing() {
        return delegate.getListing();
    }

    @Override
    public <T> Promise<T> read(CacheKey key, EntryReader<T> reader) {
        return delegate.read(key, reader);
    }

    @Override
    public <T> Promise<T> readOrLoad(CacheKey key, EntryReader<T> reader, EntryLookup loader) {
        return delegate.readOrLoad(key, reader, loader);
    }

    @Override
    public Promise<StoreWriteResult> store(EntrySource storeSubmission) {
        return delegate.store(storeSubmission);
    }

    @Override
    public Promise<OptionalEntry> evictIf(Predicate<? super CacheKey> evictable) {
        return delegate.evictIf(evictable);
    }

    @Override
    public Operation persistIndex() {
        return delegate.persistIndex();
    }

    @Override
    public void addListener(FileStoreListener listener) {
        delegate.addListener(listener);
    }

    @Override
    public void removeListener(FileStoreListener listener) {
        delegate.removeListener(listener);
    }

    @Override
    public Promise<OptionalEntry> evict(CacheKey key) {
        return delegate.evict(key);
    }

    @Override
    public CatalogSize getStats() {
        return delegate.getStats();
    }

    @Override
    public Promise<ByteSize> getSummary() {
        return delegate.getSummary();
    }

    /**
     * Forwards to the delegate; with an IndexedFileStore underneath, this also shuts down that
     * store's backing store.
     */
    @Override
    public Operation compact() {
        return delegate.compact();
    }
}
