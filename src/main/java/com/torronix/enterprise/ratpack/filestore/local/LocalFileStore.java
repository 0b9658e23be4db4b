/*
 * Backs the cache with files on local disk. At startup listEntries first prepares the directory
 * tree with StoreInitializer, then lists every artifact file through StoreFileLister and orders
 * the list by positions read from the LRU index file. add writes an artifact and its metadata file
 * and returns a new entry, deleting both files if any step fails. evict deletes an entry's files,
 * while evictAll and getSize delegate to the LRU index. StorePaths, CachedEntryFactory and
 * MetadataCodec are shared with every entry created here.
 */
package com.torronix.enterprise.ratpack.filestore.local;

import com.google.common.collect.Ordering;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.enterprise.ratpack.filestore.BackingStore;
import com.torronix.enterprise.ratpack.filestore.FileStoreConfig;
import com.torronix.enterprise.ratpack.filestore.e.CacheKey;
import com.torronix.enterprise.ratpack.filestore.e.EntryMetadata;
import com.torronix.enterprise.ratpack.filestore.e.EntrySource;
import com.torronix.enterprise.ratpack.filestore.lru.LruIndexFile;
import com.torronix.enterprise.util.size.ByteSize;
import com.torronix.ratpack.cache.CacheFactory;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.exec.Blocking;
import ratpack.exec.Operation;
import ratpack.exec.Promise;
import ratpack.file.FileIo;
import ratpack.stream.Streams;

@Singleton
final class LocalFileStore implements BackingStore<StoreEntry> {

    private static final Logger LOG = LoggerFactory.getLogger(LocalFileStore.class);

    @com.google.common.annotations.VisibleForTesting
    final StorePaths paths;
    private final LruIndexFile lruIndex;
    private final CachedEntryFactory entries;
    private final MetadataCodec metadataCodec;

    @Inject
    public LocalFileStore(CacheFactory cacheFactory, FileStoreConfig config, MetadataCodec metadataCodec) {
        this(config.getCacheDirectory(), cacheFactory, config.getPathCacheMaxSize(), metadataCodec);
    }

    @com.google.common.annotations.VisibleForTesting
    LocalFileStore(Path dir, CacheFactory cacheFactory, int fileCacheMaxSize, MetadataCodec metadataCodec) {
        // StorePaths, the LRU index and the entry factory all start from the same dir, so the
        // paths written here are the ones entries resolve later.
        this.paths = new StorePaths(dir);
        this.lruIndex = new LruIndexFile(dir);
        this.metadataCodec = metadataCodec;
        this.entries = new CachedEntryFactory(paths, cacheFactory, fileCacheMaxSize, metadataCodec);
    }

    @Override
    public Promise<List<StoreEntry>> listEntries() {
        // Initialization must finish before listing: it creates the dirs, empties upload and tmp,
        // and moves v1 files into the layout the listing scans. The count and duration are logged
        // only on success.
        return new StoreInitializer(paths).initialize()
                .flatMap(listSorted())
                .timeResult((result, duration) -> {
                    if (result.isSuccess()) {
                        LOG.info("Store backing initialized {} items in {}", result.getValue().size(), duration);
                    }
                });
    }

    @Override
    public Promise<StoreEntry> add(CacheKey storeKey, EntrySource.Reader reader) {
        // Both paths are computed once and passed down, so the failure cleanup deletes exactly the
        // files that were being written.
        return storeEntry(storeKey, reader, paths.artifactPath(storeKey), paths.metadataPath(storeKey));
    }

    @Override
    public Operation evict(StoreEntry entry) {
        return entry.deleteOperation();
    }

    @Override
    public Promise<Long> evictAll(List<CacheKey> keys) {
        return lruIndex.saveKeys(keys);
    }


    private Promise<StoreEntry> storeEntry(CacheKey storeKey, EntrySource.Reader reader, Path entryFile, Path metadataFile) {
        // Order matters: the artifact bytes are written first, then the metadata, and only then is
        // an entry built with the size the reader reports.
        return reader.writeTo(entryFile)
                .next(writeMetadata(reader.metadata(), metadataFile))
                .map(() -> entries.newEntry(storeKey, reader.size()))
                .flatMapError(e -> {
                    LOG.error("error storing " + storeKey, e);
                    // On any failure, both files are removed so that no half-written entry
                    // survives to be listed at the next start. Then the original error is
                    // passed on to the caller.
                    return Blocking.op(() -> {
                        Files.deleteIfExists(entryFile);
                        Files.deleteIfExists(metadataFile);
                    }).flatMap(() -> Promise.error(e));
                });
    }

    private Promise<List<StoreEntry>> listSorted() {
        // listFiles is forked, so listing files and reading the LRU index run at the same time;
        // right pairs the two results once both are done.
        return Promise.flatten(() -> readLruOrder()
                .right(listFiles().fork())
                .map(pair -> {
                    // List.sort is stable, so unknown keys keep their listing order among
                    // themselves; e.g. index [b, a] with listed files a, c, b sorts to b, a, c.
                    Map<CacheKey, Integer> lruOrder = pair.left();
                    List<StoreEntry> files = pair.right();

                    // If a key is unknown, assign it to the end.
                    files.sort(Ordering.natural().onResultOf(f -> lruOrder.getOrDefault(f.key(), Integer.MAX_VALUE)));
                    return files;
                }));
    }

    private Promise<List<StoreEntry>> listFiles() {
        return new StoreFileLister(paths, entries).list()
                .time(duration -> LOG.info("Listing store files took {}", duration));
    }

    private Promise<Map<CacheKey, Integer>> readLruOrder() {
        return lruIndex.loadKeys()
                .map(lru -> {
                    // Keys match by equals, so a listed key gets the position the index holds
                    // for it.
                    Map<CacheKey, Integer> order = new HashMap<>();
                    // Positions follow index order starting at 0; if a key appears twice, the
                    // later position wins because put overwrites.
                    int i = 0;
                    for (CacheKey k : lru) {
                        order.put(k, i++);
                    }
                    return order;
                })
                .time(duration -> LOG.info("Reading LRU index took {}", duration));
    }

    @Override
    public Promise<ByteSize> getSummary() {
        // Reports the usable space left on the file system that holds the store root, not the size
        // of the stored data.
        return Blocking.get(() -> ByteSize.ofBytes(Files.getFileStore(paths.root).getUsableSpace()));
    }

    @Override
    public Promise<Long> getSize() {
        return lruIndex.sizeOnDisk();
    }

    private Operation writeMetadata(EntryMetadata entryMetadata, Path file) {
        // The parent shard dir is created first because it may not exist yet. The file is
        // truncated, so a shorter encoding fully replaces older content. The encoded buffer is
        // published as a single item and written out.
        return Blocking.op(() -> Files.createDirectories(file.getParent()))
                .next(
                        FileIo.write(
                                Streams.publish(Promise.sync(() -> Collections.singleton(metadataCodec.encode(entryMetadata)))),
                                FileIo.open(file, StandardOpenOption.TRUNCATE_EXISTING, StandardOpenOption.CREATE, StandardOpenOption.WRITE)
                        ).operation());
    }
}
