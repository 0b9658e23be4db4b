/*
 * Prepares the store directory before entries are listed. On a blocking thread, initialize makes
 * sure the root, upload, artifacts and tmp dirs exist and accept new files, then empties upload
 * and tmp. Only after that does it run the v1 migration. Migration moves files named
 * "artifact-<key>" from the root into the sharded artifact layout. It works in serial batches of
 * 50, with the files of each batch handled in parallel, and deletes files whose keys do not parse.
 */
package com.torronix.enterprise.ratpack.filestore.local;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.torronix.enterprise.ratpack.filestore.e.CacheKey;
import com.torronix.ratpack.util.id.UniqueId;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.exec.Blocking;
import ratpack.exec.Operation;
import ratpack.exec.util.ParallelBatch;
import ratpack.exec.util.SerialBatch;
import ratpack.func.BiAction;

final class StoreInitializer {
    private static final Logger LOG = LoggerFactory.getLogger(StoreInitializer.class);

    private final StorePaths paths;

    StoreInitializer(StorePaths paths) {
        this.paths = paths;
    }

    Operation initialize() {
        return Blocking.op(() -> {
            // Each check either passes or throws IllegalStateException, which fails the operation
            // before anything is deleted.
            checkWritableDir(paths.root, "store");
            checkWritableDir(paths.uploadDir, "upload");
            checkWritableDir(paths.artifactsDir, "artifacts");
            checkWritableDir(paths.tmpDir, "tmp");

            // Everything inside upload and tmp is removed while the two dirs themselves stay;
            // artifacts are not touched here.
            deleteRecursively(paths.uploadDir);
            deleteRecursively(paths.tmpDir);
        }).next(migrateV1Store());
    }

    private static void checkWritableDir(Path dir, String name) throws Exception {
        // A path that exists but is not a directory is reported as an error, not replaced.
        if (!Files.isDirectory(dir)) {
            if (Files.exists(dir)) {
                throw new IllegalStateException("Cannot use " + dir + " as " + name + " dir as it exists but is not a directory");
            } else {
                try {
                    Files.createDirectories(dir);
                } catch (IOException e) {
                    throw new IllegalStateException("Failed to create " + name + " dir at " + dir, e);
                }
            }
        }

        // Check writability by creating and deleting a uniquely named test file.

        Path testFile = dir.resolve(UniqueId.generate().asString());
        // Picks a name that is not already present, so the probe works only on a file of its own.
        while (Files.exists(testFile)) {
            testFile = dir.resolve(UniqueId.generate().asString());
        }

        try {
            Files.createFile(testFile);
        } catch (IOException e) {
            throw new IllegalStateException("Failed to create test file for writability in " + name + " dir " + dir, e);
        } finally {
            // Runs in finally so the probe file is removed even when the check fails.
            Files.deleteIfExists(testFile);
        }
    }

    private static void deleteRecursively(Path start) throws IOException {
        Files.walkFileTree(start, new SimpleFileVisitor<Path>() {
            // A delete failure is logged and skipped so the walk goes on; the non-empty parent dir
            // then fails to delete as well and is logged too.
            private FileVisitResult deleteFile(Path file) {
                try {
                    Files.delete(file);
                } catch (IOException ignore) {
                    LOG.warn("failed to delete " + file.toAbsolutePath());
                }
                return FileVisitResult.CONTINUE;
            }

            @Override
            public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) {
                return deleteFile(file);
            }

            @Override
            public FileVisitResult postVisitDirectory(Path dir, IOException exc) {
                // The start dir itself is kept; only what lies inside it is removed.
                return dir.equals(start) ? FileVisitResult.CONTINUE : deleteFile(dir);
            }
        });
    }

    private Operation migrateV1Store() {
        // Files per serial batch, so at most 50 migrations run in parallel at a time.
        int batchSize = 50;

        return Blocking.get(() -> {
            // Only direct children of the root are checked, since v1 artifacts sit at the top
            // level.
            try (Stream<Path> files = Files.list(paths.root)) {
                return files.collect(Collectors.toList());
            }
        }).map(candidateFiles ->
                FluentIterable.from(candidateFiles)
                        .filter(p -> p.getFileName().toString().startsWith("artifact-"))
                        .toList()
        ).nextOp(artifactFiles -> {
            // With nothing to migrate, nothing is logged and a no-op is returned.
            if (!artifactFiles.isEmpty()) {

                AtomicLong counter = new AtomicLong();
                LOG.info("v1 store migration starting - " + artifactFiles.size() + " artifacts to migrate");
                List<List<Path>> batches = Lists.partition(artifactFiles, batchSize);
                return SerialBatch.of(Iterables.transform(
                        batches,
                        batch -> ParallelBatch.of(
                                        Iterables.transform(
                                                batch,
                                                p -> {
                                                    // The key is the name after the prefix, e.g.
                                                    // "artifact-abc" gives "abc".
                                                    String keyString = p.getFileName().toString().substring("artifact-".length());
                                                    return CacheKey.tryParse(keyString)
                                                            .map(validatedKey -> migrateArtifact(validatedKey, p)).orElse(
                                                            Blocking.op(() -> {
                                                                LOG.info("Cannot migrate {} with invalid key name. Removing.", keyString);
                                                                Files.delete(p);
                                                            })
                                                    ).promise();
                                                }
                                        )

                                )
                                .forEach((i, r) -> {
                                    // The counter is shared across batches, so progress is logged
                                    // every 1000 files overall; it counts every finished file,
                                    // including ones deleted for an invalid key.
                                    long num = counter.incrementAndGet();
                                    if (num % 1000 == 0) {
                                        LOG.info(num + " files migrated");
                                    }
                                })
                                .promise()
                ))
                        .forEach(BiAction.noop())
                        .promise()
                        .time(duration -> LOG.info("v1 store migration complete in " + duration.toMillis() + "ms"))
                        .operation();
            }
            return Operation.noop();
        }).operation();
    }

    private Operation migrateArtifact(CacheKey key, Path p) {
        return Blocking.op(() -> {
            Path f = paths.artifactPath(key);
            // The shard dir may not exist yet.
            Files.createDirectories(f.getParent());
            // If the target already exists, the v1 file is deleted rather than moved over it, so
            // the already migrated artifact is kept.
            if (Files.exists(f)) {
                Files.delete(p);
            } else {
                Files.move(p, f);
            }
        });
    }

}
