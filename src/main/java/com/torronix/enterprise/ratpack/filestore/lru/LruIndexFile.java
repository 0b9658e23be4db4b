/*
 * Persists the LRU key order as a gzip-compressed text file, one key per line, oldest first.
 * loadKeys first removes leftover files, then parses the index. It yields an empty list when the
 * index is missing or unreadable. saveKeys writes to a uniquely named temporary sibling,
 * atomically moves it over the index and returns the compressed size. All file work runs on
 * blocking threads through Blocking.
 */
package com.torronix.enterprise.ratpack.filestore.lru;

import com.google.common.base.Charsets;
import com.google.common.io.CountingOutputStream;
import com.torronix.enterprise.ratpack.filestore.e.CacheKey;
import com.torronix.ratpack.util.id.UniqueId;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.exec.Blocking;
import ratpack.exec.Operation;
import ratpack.exec.Promise;

public final class LruIndexFile {

    private static final String INDEX_FILE_NAME = "index.v1.bin";
    /**
     * Temporary files are named index.v1.bin.<id>; the trailing dot keeps the index file itself
     * from matching the stale-file filter.
     */
    private static final String INDEX_TMP_PREFIX = INDEX_FILE_NAME + ".";
    private static final Duration SLOW_WRITE_THRESHOLD = Duration.ofSeconds(1);
    private static final Logger LOG = LoggerFactory.getLogger(LruIndexFile.class);
    /**
     * A file by this name is deleted on every load.
     */
    private static final String LRU_TXT_FILE_NAME = "lru.txt";

    private final Path indexFile;
    private final Path dir;

    public LruIndexFile(Path dir) {
        this.dir = dir;
        this.indexFile = dir.resolve(INDEX_FILE_NAME);
    }

    public Promise<List<CacheKey>> loadKeys() {
        return deleteStaleFiles()
            .flatMap(Blocking.get(() -> (Files.exists(indexFile))
                    ? readGzipLines(indexFile, Charsets.UTF_8)
                    : Collections.<CacheKey>emptyList()))
            .mapError(e -> {
                LOG.error("Failed to read LRU from disk, removing file", e);
                deleteFile(indexFile);
                return Collections.<CacheKey>emptyList();
            });
    }

    /**
     * Saves entry keys to a gzipped file.
     *
     * @param keys entry keys, order is oldest first
     */
    public Promise<Long> saveKeys(List<CacheKey> keys) {
        // The temporary file sits beside the index so the move stays on the same file system,
        // which ATOMIC_MOVE needs.
        Path tmpLruTableFile = indexFile.resolveSibling(INDEX_TMP_PREFIX + UniqueId.generate().asString());

        return Blocking.get(() -> {
            long size = writeGzipLines(
                tmpLruTableFile,
                keys,
                Charsets.UTF_8,
                StandardOpenOption.CREATE,
                StandardOpenOption.TRUNCATE_EXISTING,
                StandardOpenOption.WRITE
            );
            Files.move(tmpLruTableFile, indexFile, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            return size;
        })
            .time(time -> {
                // Writes that take one second or longer are logged as a warning with the key
                // count.
                if (time.compareTo(SLOW_WRITE_THRESHOLD) >= 0) {
                    LOG.warn("Took " + time.toMillis() + "ms to write " + keys.size() + " to disk");
                }
            })
            .wiretap(e -> deleteFile(tmpLruTableFile));
    }

    private Operation deleteStaleFiles() {
        return Blocking.op(() -> {
            deleteFile(dir.resolve(LRU_TXT_FILE_NAME));
            try (Stream<Path> files = Files.list(dir)) {
                files
                    .filter(file -> file.getFileName().toString().startsWith(INDEX_TMP_PREFIX))
                    .forEach(this::deleteFile);
            }
        });
    }

    private void deleteFile(Path path) {
        try {
            Files.deleteIfExists(path);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private long writeGzipLines(Path path, Iterable<CacheKey> lines, Charset cs, OpenOption... options) throws IOException {
        // The counter wraps the raw file stream beneath gzip, so it counts the compressed bytes
        // stored on disk.
        CountingOutputStream counter = new CountingOutputStream(Files.newOutputStream(path, options));
        try (BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new GZIPOutputStream(counter), cs))) {
            for (CacheKey line : lines) {
                writer.append(line.asString());
                writer.newLine();
            }
        }
        // Read only after the writer is closed, because closing finishes the gzip stream and
        // writes its trailer, which an earlier read would miss.
        return counter.getCount();
    }

    private List<CacheKey> readGzipLines(Path path, Charset cs) throws IOException {
        try (InputStream in = Files.newInputStream(path);
             BufferedReader reader = new BufferedReader(new InputStreamReader(new GZIPInputStream(in), cs))) {
            List<CacheKey> result = new ArrayList<>();
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line is one key written by writeGzipLines. An exception from CacheKey.parse
                // fails the whole load, and loadKeys turns that into an empty list.
                result.add(CacheKey.parse(line));
            }
            return result;
        }
    }

    public Promise<Long> sizeOnDisk() {
        return Blocking.get(() -> {
            // A missing index counts as zero bytes.
            if (Files.exists(indexFile)) {
                return Files.size(indexFile);
            } else {
                return 0L;
            }
        });
    }

}
