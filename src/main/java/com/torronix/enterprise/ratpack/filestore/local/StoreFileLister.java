/*
 * Rebuilds the list of stored entries from the artifact directory tree. findBuckets, on a blocking
 * thread, collects every subdirectory of the artifacts dir and every subdirectory of each
 * namespace dir. listEntries then scans those buckets in parallel, throttled to the number of
 * execution threads, and joins the per-bucket lists into one. Each file ending in the artifact
 * suffix becomes an entry whose key is the part of its file name before the first dot.
 */
package com.torronix.enterprise.ratpack.filestore.local;

import com.google.common.collect.Iterables;
import com.torronix.enterprise.ratpack.filestore.e.CacheKey;
import com.torronix.enterprise.util.Checks;
import com.torronix.nullability.Nullable;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.exec.Blocking;
import ratpack.exec.ExecController;
import ratpack.exec.Promise;
import ratpack.exec.Throttle;
import ratpack.exec.util.ParallelBatch;
import ratpack.util.Exceptions;

final class StoreFileLister {

    /**
     * Matches the names StorePaths gives artifact files, e.g. "abc.artifact" inside shard dir
     * "ab".
     */
    private static final String ARTIFACT_SUFFIX = "." + StorePaths.ARTIFACT_DIR;

    private static final Logger LOG = LoggerFactory.getLogger(StoreFileLister.class);

    private final StorePaths paths;
    private final CachedEntryFactory entryFactory;

    StoreFileLister(StorePaths paths, CachedEntryFactory entryFactory) {
        this.paths = paths;
        this.entryFactory = entryFactory;
    }

    Promise<List<StoreEntry>> list() {
        return findBuckets().flatMap(this::listEntries);
    }

    private Promise<List<Bucket>> findBuckets() {
        return Blocking.get(() -> {
            List<Bucket> buckets = new ArrayList<>();
            // Top-level buckets carry a null namespace; buckets under namespaces/<n> carry n.
            findBucketsIn(paths.artifactsDir, null).forEach(buckets::add);
            listChildren(paths.namespacesDir())
                    .filter(Files::isDirectory)
                    .forEach(n -> findBucketsIn(n, n.getFileName().toString()).forEach(buckets::add));
            return buckets;
        });
    }

    private Promise<List<StoreEntry>> listEntries(List<Bucket> buckets) {
        return Promise.flatten(() -> {
            // With no buckets there is nothing to scan, so no throttle or batch is built.
            if (buckets.isEmpty()) {
                return Promise.value(Collections.emptyList());
            }

            // Caps concurrent bucket scans at the thread count; ExecController.require() throws
            // when called outside a Ratpack execution.
            Throttle throttle = Throttle.ofSize(ExecController.require().getNumThreads());

            return ParallelBatch.of(Iterables.transform(buckets, bucket -> listBucketEntries(bucket).throttled(throttle)))
                    .yield()
                    .map(listOfLists -> {
                        // Results arrive in bucket order; the sizes are summed first so the joined
                        // list is allocated once at its exact size.
                        int size = 0;
                        for (List<StoreEntry> listOfList : listOfLists) {
                            size += listOfList.size();
                        }
                        List<StoreEntry> list = new ArrayList<>(size);
                        for (List<StoreEntry> listOfList : listOfLists) {
                            list.addAll(listOfList);
                        }
                        return list;
                    });
        });
    }

    private Promise<List<StoreEntry>> listBucketEntries(Bucket bucket) {
        return Promise.sync(() ->
                listChildren(bucket.dir)
                        .filter(file -> file.getFileName().toString().endsWith(ARTIFACT_SUFFIX))
                        .flatMap(file -> {
                            // The size read here is what the entry reports and later sends as
                            // Content-Length.
                            Long size = Exceptions.uncheck(() -> Files.size(file));
                            String name = file.getFileName().toString();
                            // The key is the text before the first dot, e.g. "abc.artifact" gives
                            // "abc". The suffix filter already requires a dot, so this check only
                            // guards that rule.
                            int extensionStartIndex = name.indexOf('.');
                            Checks.checkState(extensionStartIndex != -1, () -> name);
                            String keyPart = name.substring(0, extensionStartIndex);
                            try {
                                CacheKey storeKey = CacheKey.of(bucket.namespace, keyPart);
                                return Stream.of(entryFactory.newEntry(storeKey, size));
                            } catch (IllegalArgumentException ignored) {
                                LOG.warn("Artifact file with invalid cache key: {}", file);
                                return Stream.empty();
                            }
                        })
                        .collect(Collectors.toList()));
    }

    private static Stream<Bucket> findBucketsIn(Path dir, @Nullable String namespace) {
        return listChildren(dir).filter(Files::isDirectory).map(f -> new Bucket(f, namespace));
    }

    private static Stream<Path> listChildren(Path dir) {
        // A missing dir yields no children, e.g. before any namespace exists. Children are
        // collected and the directory stream is closed at once, so no handle stays open while the
        // caller consumes the result.
        if (Files.exists(dir)) {
            return Exceptions.uncheck(() -> {
                try (Stream<Path> children = Files.list(dir)) {
                    return children.collect(Collectors.toList()).stream();
                }
            });
        }
        return Stream.empty();
    }

    /**
     * One shard directory plus the namespace its entries belong to, null at the top level.
     */
    private static final class Bucket {
        private final Path dir;
        @Nullable
        private final String namespace;

        private Bucket(Path dir, @Nullable String namespace) {
            this.dir = dir;
            this.namespace = namespace;
        }
    }
}
