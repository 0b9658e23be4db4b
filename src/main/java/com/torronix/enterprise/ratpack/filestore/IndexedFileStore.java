/*
 * Keeps an in-memory index over a BackingStore's entries and serves reads, stores, loads and
 * evictions through it. initialize lists the backing entries into a map of per-key EntryRef
 * holders and seeds an LRU queue with their keys. Reads hold a ref's read lock, while store and
 * evict hold its write lock through withEntry, so an entry is not evicted while a reader is using
 * it. readOrLoad adds a per-key LoadToken so concurrent callers share one load. Each successful
 * store or evict adjusts the running size, bumps the generation used in listing versions and
 * notifies registered listeners.
 */
package com.torronix.enterprise.ratpack.filestore;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.torronix.enterprise.util.size.ByteSize;
import com.torronix.enterprise.ratpack.filestore.e.CacheEntry;
import com.torronix.enterprise.ratpack.filestore.e.CacheKey;
import com.torronix.enterprise.ratpack.filestore.e.CatalogSize;
import com.torronix.enterprise.ratpack.filestore.e.EntryMetadata;
import com.torronix.enterprise.ratpack.filestore.e.EntrySource;
import com.torronix.enterprise.ratpack.filestore.e.LazyEntryLookup;
import com.torronix.enterprise.ratpack.filestore.e.OptionalEntry;
import com.torronix.enterprise.ratpack.filestore.e.StoreListing;
import com.torronix.enterprise.ratpack.filestore.e.StoreLookupResult;
import com.torronix.enterprise.ratpack.filestore.e.StoreWriteResult;
import com.torronix.enterprise.ratpack.filestore.e.StreamableEntry;
import com.torronix.enterprise.ratpack.filestore.lru.LruUpdateQueue;
import com.torronix.nullability.Nullable;
import com.torronix.ratpack.util.OptionalPromises;
import com.torronix.ratpack.util.id.UniqueId;

import io.netty.buffer.ByteBuf;

import java.io.InputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Predicate;

import org.reactivestreams.Publisher;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.exec.Operation;
import ratpack.exec.Promise;
import ratpack.exec.util.ReadWriteAccess;
import ratpack.func.Function;
import ratpack.util.Exceptions;
import ratpack.util.Types;

/**
 * E is the backing store's entry type; refs hold entries as StreamableEntry and entryOf casts them
 * back to E.
 */
final class IndexedFileStore<E extends StreamableEntry> implements FileStore {
    /**
     * Sentinel put into an EntryRef when its entry is evicted; isEvicted compares by identity, so
     * its null key and zero size are never taken for a real entry.
     */
    private static final StreamableEntry EMPTY_ENTRY = new StreamableEntry() {
        @Override
        public Publisher<ByteBuf> publish() {
            return null;
        }

        @Override
        public InputStream openStream() {
            return null;
        }

        @Override
        public Promise<EntryMetadata> fetchMetadata() {
            return Promise.ofNull();
        }

        @Override
        public CacheKey key() {
            return null;
        }

        @Override
        public long size() {
            return 0;
        }
    };

    /**
     * Per-key holder: entry is null while a first store is in progress, holds a backing entry once
     * stored, and holds EMPTY_ENTRY after eviction; only the middle state is live.
     */
    private static final class EntryRef {
        // Needs to have an effectively infinite timeout, as multiple threads might be trying to read while
        // one is waiting for the backing entry to be created
        private final ReadWriteAccess lock = ReadWriteAccess.create(Duration.ZERO);
        private StreamableEntry entry;
    }

    /**
     * Guards a single load per key for {@link FileStore#readOrLoad(CacheKey, EntryReader, EntryLookup)}.
     * <p>
     * A token is held in {@link IndexedFileStore#loadTokens} while a load is in progress and is removed
     * once the load has completed.
     */
    private final static class LoadToken {
        // Needs to have an effectively infinite timeout, as multiple threads might be trying to read while
        // one is waiting for the backing entry to be created
        private final ReadWriteAccess lock = ReadWriteAccess.create(Duration.ZERO);

        /**
         * PENDING until the first holder of the token's write lock finishes; later holders read
         * LOADED or NOT_LOADED instead of loading again.
         */
        enum LoadState {PENDING, LOADED, NOT_LOADED}

        private volatile LoadState state = LoadState.PENDING;

        private boolean isPending() {
            return state == LoadState.PENDING;
        }

        /**
         * markLoaded returns true and markNotLoaded returns false, so each call also yields the
         * load outcome that loadAndRead passes on.
         */
        private boolean markLoaded() {
            this.state = LoadState.LOADED;
            return true;
        }

        private boolean markNotLoaded() {
            this.state = LoadState.NOT_LOADED;
            return false;
        }

        private boolean isLoaded() {
            return state == LoadState.LOADED;
        }
    }

    private final static Logger LOG = LoggerFactory.getLogger(IndexedFileStore.class);

    private final BackingStore<E> backing;
    /**
     * Total size of stored entries that are not marked as evicted.
     */
    private final AtomicLong totalSize = new AtomicLong();
    /**
     * Every key that has a ref, including placeholders whose first store is still running; a ref
     * leaves the map when evicted or when its store fails.
     */
    private final Map<CacheKey, EntryRef> entries = new ConcurrentHashMap<>();
    /**
     * At most one token per key while a load runs; it is removed with remove(key, token)
     * afterwards, so a newer token for the key is left alone.
     */
    private final Map<CacheKey, LoadToken> loadTokens = new ConcurrentHashMap<>();

    /**
     * Identity-based set that is not thread-safe by itself, so every access to it happens under
     * lock.
     */
    private final Set<FileStoreListener> listeners = Sets.newIdentityHashSet();
    /**
     * Set only by reindex, so initialize must complete before store, evictIf, persistIndex or the
     * eviction of a live entry.
     */
    private LruUpdateQueue index;
    /**
     * Size reported by the backing store: from getSize at initialize and from evictAll in
     * persistIndex. getStats adds it to totalSize.
     */
    private final AtomicLong backingSize = new AtomicLong();

    /**
     * Unique per instance, so listing versions from two store instances differ even at the same
     * generation.
     */
    private final String idPrefix = UniqueId.generate().asString();
    private final AtomicLong generation = new AtomicLong();
    /**
     * Guards the listener set and serializes listener notifications with addListener.
     */
    private final Lock lock = new ReentrantLock();

    IndexedFileStore(BackingStore<E> backing) {
        this.backing = backing;
    }

    /**
     * Lists the backing entries and rebuilds the map, total size and LRU queue from them, then
     * reads the backing size. Existing map entries are overwritten per key, not cleared first.
     */
    @Override
    public Operation initialize() {
        return backing.listEntries()
            .nextOp(this::reindex)
            .operation()
            .next(this::refreshBackingSize);
    }

    @Override
    public Promise<StoreListing> getListing() {
        return Promise.sync(this::buildListing);
    }

    /**
     * Counts only live refs, so placeholders and evicted refs add neither an entry nor any size to
     * the listing.
     */
    private StoreListing buildListing() {
        ImmutableList.Builder<CacheEntry> storeEntries = ImmutableList.builder();
        long size = 0;
        for (EntryRef entryRef : entries.values()) {
            if (isLive(entryRef)) {
                E entry = entryOf(entryRef);
                storeEntries.add(entry);
                size += entry.size();
            }
        }
        return new StoreListing(storeEntries.build(), size, currentVersion());
    }

    /**
     * The prefix followed by the decimal generation; at generation 3 it is the prefix with "3"
     * appended, and every successful store or evict changes it.
     */
    private String currentVersion() {
        return idPrefix.concat(Long.toString(generation.get()));
    }

    /**
     * Each entry gets its ref through notifyStored before the ref is put in the map, so registered
     * listeners receive onStored for every listed entry. totalSize is replaced, not added to.
     */
    private Operation reindex(List<E> listing) {
        return Operation.of(() -> {
            long sizeAccumulator = 0L;
            for (E entry : listing) {
                EntryRef entryRef = new EntryRef();
                notifyStored(entryRef, entry);
                entries.put(entry.key(), entryRef);
                sizeAccumulator += entry.size();
            }
            totalSize.set(sizeAccumulator);
            index = new LruUpdateQueue(Lists.transform(listing, CacheEntry::key));
        });
    }

    private Operation refreshBackingSize() {
        return backing.getSize().operation(backingSize::set);
    }

    @Override
    public <T> Promise<T> read(CacheKey key, EntryReader<T> reader) {
        return lookupAndRead(key, reader, null);
    }

    @Override
    public <T> Promise<T> readOrLoad(CacheKey key, EntryReader<T> reader, EntryLookup loader) {
        return lookupAndRead(key, reader, loader);
    }

    private static final class LookupResult<T> {
        private static final LookupResult<Object> EMPTY = new LookupResult<>(null, false);
        private final T value;
        private final boolean found;

        private LookupResult(T lookupResult, boolean found) {
            this.value = lookupResult;
            this.found = found;
        }

        private static <T> LookupResult<T> of(T lookupResult) {
            return new LookupResult<>(lookupResult, true);
        }

        private static <T> LookupResult<T> empty() {
            return Types.cast(EMPTY);
        }
    }

    /**
     * A missing ref goes straight to not found or to the loader. Otherwise the reader runs under
     * the ref's read lock, and LookupResult records whether the entry was live, which tells a
     * found result apart from an empty one even when the read value is null. The fallback to not
     * found or loadAndRead runs after the read lock is released, so the store inside a load can
     * take the write lock on the same ref.
     */
    private <T> Promise<T> lookupAndRead(CacheKey key, EntryReader<T> reader, @Nullable EntryLookup loader) {
        return Promise.flatten(() -> {
            EntryRef entryRef = lookupEntry(key);

            if (entryRef == null) {
                if (loader == null) {
                    return reader.read(StoreLookupResult.notFound());
                } else {
                    return loadAndRead(key, reader, loader);
                }
            }

            return Promise.flatten(() -> {
                    if (isLive(entryRef)) {
                        return reader.read(StoreLookupResult.found(entryOf(entryRef))).map(LookupResult::of);
                    } else {
                        return Promise.value(LookupResult.<T>empty());
                    }
                }).apply(entryRef.lock::read)
                .flatMap(r -> {
                    if (r.found) {
                        return Promise.value(r.value);
                    } else {
                        if (loader == null) {
                            return reader.read(StoreLookupResult.notFound());
                        } else {
                            return loadAndRead(key, reader, loader);
                        }
                    }
                });

        });
    }

    /**
     * loader.lookup runs before any token is taken, and an absent lookup returns not found without
     * locking. Otherwise callers for the same key queue on the token's write lock. The first
     * caller sees PENDING and either finds the key already in entries or loads and stores the
     * submission; later callers reuse the recorded outcome. Load or store failures and an absent
     * submission all become NOT_LOADED, and the caller then gets not found rather than an error.
     */
    private <T> Promise<T> loadAndRead(CacheKey key, EntryReader<T> reader, EntryLookup loader) throws Exception {
        LazyEntryLookup loaderLookupResult = loader.lookup(key);
        if (!loaderLookupResult.isPresent()) {
            return reader.read(StoreLookupResult.notFound());
        } else {
            LoadToken loadToken = loadTokens.computeIfAbsent(key, cacheKey -> new LoadToken());
            return loadToken.lock.write(
                Promise.flatten(() -> {
                    if (loadToken.isPending()) {
                        if (entries.containsKey(key)) {
                            // There is an entry already for the given key, this means that the load was successful
                            return Promise.value(loadToken.markLoaded());
                        } else {
                            return loaderLookupResult.load().flatMap(maybeSubmission -> {
                                if (maybeSubmission.isPresent()) {
                                    // Any store result other than rejected counts as loaded, and
                                    // the entry is then read back through read.
                                    return store(maybeSubmission.get()).map(storeResult ->
                                        storeResult.isRejected() ? loadToken.markNotLoaded() : loadToken.markLoaded()
                                    );
                                } else {
                                    return Promise.value(loadToken.markNotLoaded());
                                }
                            }).mapError(error -> loadToken.markNotLoaded());
                        }
                    } else {
                        return Promise.value(loadToken.isLoaded());
                    }
                })
            ).flatMap(loaded -> {
                // Remove the token before reading the entry
                loadTokens.remove(key, loadToken);
                if (loaded) {
                    // Reads through read, which passes no loader, so a key evicted in the meantime
                    // yields not found instead of another load.
                    return read(key, reader);
                } else {
                    return reader.read(StoreLookupResult.notFound());
                }
            });
        }
    }

    /**
     * The first isLive check only avoids reading the upload: on a live key the submission's stream
     * is discarded and a conflict is returned. Otherwise the reader is opened before the write
     * lock is taken, and close discards it once the locked work ends, whether that work wrote,
     * conflicted or failed. A NoStackTraceException from any step becomes a rejected result; other
     * failures pass through as errors.
     */
    @Override
    public Promise<StoreWriteResult> store(EntrySource storeSubmission) {
        CacheKey key = storeSubmission.key();

        // Short-circuit to conflict
        // Later the conflict will be double-checked in `withEntry`, to avoid a race
        return Promise.value(lookupEntry(key))
            .map(IndexedFileStore::isLive)
            .flatMapIf(
                exists -> exists,
                exists -> storeSubmission.discard().map(StoreWriteResult::conflict),
                exists ->
                    storeSubmission.openReader().flatMap(reader ->
                        withEntry(key, entryRef -> {
                            // don't store if an entry already exists for the given key
                            if (isLive(entryRef)) {
                                // Double-checking here because it could have happened
                                // between the check above and the usage of `withEntry`
                                return Promise.value(StoreWriteResult.conflict());
                            } else {
                                // Bookkeeping runs only after a successful add: size, LRU access
                                // and generation are updated, then notifyStored makes the ref
                                // live.
                                return backing.add(key, reader)
                                    .map(entry -> {
                                        totalSize.addAndGet(entry.size());
                                        index.recordAccess(key);
                                        bumpGeneration();
                                        notifyStored(entryRef, entry);
                                        return StoreWriteResult.written(entry, false);
                                    })
                                    .<StoreWriteResult>mapError(t -> {
                                        // The ref is still a placeholder at this point, so
                                        // evictEntry does nothing and the map removal drops the
                                        // ref before the error propagates.
                                        evictEntry(entryRef);
                                        entries.remove(key);
                                        throw Exceptions.toException(t);
                                    });
                            }
                        }).close(reader.discard())
                    )
            )
            .mapError(NoStackTraceException.class, error -> StoreWriteResult.rejected());
    }

    private void bumpGeneration() {
        generation.incrementAndGet();
    }

    /**
     * Returns the ref whatever its state, but records an LRU access only for a live ref, so misses
     * and placeholders do not reorder the queue.
     */
    @Nullable
    private EntryRef lookupEntry(CacheKey key) {
        EntryRef entryRef = entries.get(key);
        if (isLive(entryRef)) {
            index.recordAccess(entryRef.entry.key());
        }
        return entryRef;
    }

    /**
     * Asks the queue's evictLeastRecent for a key, which may be null; null yields absent, and any
     * other key goes through evict.
     */
    @Override
    public Promise<OptionalEntry> evictIf(Predicate<? super CacheKey> evictable) {
        return index.evictLeastRecent(evictable)
            .map(Optional::ofNullable)
            .apply(OptionalPromises.flatMapOrElse(OptionalEntry::absent, this::evict));
    }

    /**
     * Passes the queue's key list to the backing store's evictAll and stores the returned number
     * in backingSize.
     */
    @Override
    public Operation persistIndex() {
        return index.listKeys()
            .flatMap(backing::evictAll)
            .next(backingSize::set)
            .operation();
    }

    /**
     * Only a listener not already registered, compared by identity, receives onListing. The
     * listing is built under the same lock that store and evict notifications take, so the
     * listener gets its listing before any later onStored or onEvicted.
     */
    @Override
    public void addListener(FileStoreListener listener) {
        lock.lock();
        try {
            if (listeners.add(listener)) {
                listener.onListing(buildListing());
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void removeListener(FileStoreListener listener) {
        lock.lock();
        try {
            listeners.remove(listener);
        } finally {
            lock.unlock();
        }
    }

    /**
     * The backing eviction runs first; only after it completes are the generation, ref, map, LRU
     * queue and totalSize updated and the evicted entry returned.
     */
    @Override
    public Promise<OptionalEntry> evict(CacheKey key) {
        return withEntry(key, entryRef -> {
            if (isLive(entryRef)) {
                E entry = entryOf(entryRef);

                return backing.evict(entry).map(() -> {
                    bumpGeneration();
                    evictEntry(entryRef);
                    totalSize.addAndGet(-entry.size());
                    return OptionalEntry.of(entry);
                });
            } else {
                // Drops a non-live ref, such as the placeholder that withEntry creates for a key
                // it did not find, so evicting an unknown key leaves nothing behind in the map.
                entries.remove(key);
                return Promise.value(OptionalEntry.absent());
            }
        });
    }

    /**
     * Runs work under the key's write lock, creating a placeholder ref if the key has none. If the
     * ref was evicted while the caller waited for the lock, evictEntry has already removed it from
     * the map, so the retry gets a fresh ref. A failure in work evicts a live ref before the error
     * is rethrown.
     */
    private <T> Promise<T> withEntry(CacheKey key, Function<? super EntryRef, Promise<T>> work) {
        EntryRef entryRef = entries.computeIfAbsent(key, cacheKey -> new EntryRef());
        return Promise.flatten(() -> {
                // Make sure no-one has evicted the entry before the write lock has been acquired
                if (isEvicted(entryRef)) {
                    // In the case of a race, try again
                    return withEntry(key, work);
                } else {
                    return work.apply(entryRef);
                }
            }).mapError(t -> {
                evictEntry(entryRef);
                throw Exceptions.toException(t);
            })
            .apply(entryRef.lock::write);
    }

    /**
     * The count is every ref in the map, placeholders included; the size adds totalSize,
     * backingSize and 32 per ref. With 10 refs, a totalSize of 1000 and a backingSize of 200, the
     * size is 1000 + 200 + 320 = 1520.
     */
    @Override
    public CatalogSize getStats() {
        return CatalogSize.of(entries.size(), totalSize.get() + backingSize.get() + entries.size() * 32L);
    }

    @Override
    public Promise<ByteSize> getSummary() {
        return backing.getSummary();
    }

    /**
     * Runs persistIndex and then the backing store's shutdown, which is a no-op unless the backing
     * store overrides it.
     */
    @Override
    public Operation compact() {
        return persistIndex().next(backing.shutdown());
    }

    /**
     * Setting entry makes the ref live before any listener runs. A listener that throws is logged
     * and skipped, so the remaining listeners are still notified and the store or reindex does not
     * fail.
     */
    private void notifyStored(EntryRef entryRef, E entry) {
        entryRef.entry = entry;
        lock.lock();
        try {
            listeners.forEach(l -> {
                try {
                    l.onStored(entry);
                } catch (Exception ex) {
                    LOG.warn("Failed to notify listener {} of store of {}", l, entry, ex);
                }
            });
        } finally {
            lock.unlock();
        }
    }

    /**
     * Does nothing for a ref that is not live, so repeated calls and calls on placeholders have no
     * effect. The real entry is saved before EMPTY_ENTRY is swapped in because its key is still
     * needed for the queue and map removal. Marking the ref first lets callers waiting on its lock
     * see it as evicted.
     */
    private void evictEntry(EntryRef entryRef) {
        if (!isLive(entryRef)) {
            return;
        }

        StreamableEntry entry = entryRef.entry;
        entryRef.entry = EMPTY_ENTRY;

        CacheKey key = entry.key();
        index.recordRemoval(key);
        entries.remove(key);

        lock.lock();
        try {
            listeners.forEach(l -> {
                try {
                    l.onEvicted(entry);
                } catch (Exception ex) {
                    LOG.warn("Failed to notify listener {} of eviction of {}", l, entry, ex);
                }
            });
        } finally {
            lock.unlock();
        }
    }

    /**
     * False for a missing ref, for a placeholder whose entry is still null, and for an evicted
     * ref.
     */
    private static boolean isLive(@Nullable EntryRef entryRef) {
        return entryRef != null && entryRef.entry != null && !isEvicted(entryRef);
    }

    private static boolean isEvicted(EntryRef entryRef) {
        return entryRef.entry == EMPTY_ENTRY;
    }

    /**
     * Unchecked cast; it is only called on live refs, whose entry came from the backing store as
     * an E.
     */
    @SuppressWarnings("unchecked")
    private E entryOf(EntryRef entryRef) {
        return (E) entryRef.entry;
    }
}
