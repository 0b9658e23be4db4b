/*
 * Starts a Ratpack server whose Guice registry holds FileStoreModule over a temporary cache
 * directory, then writes 100-byte entries through EntryWriter and FileStore and reads them back,
 * all as promises run by an ExecHarness. Eviction is driven either by the module's periodic tasks
 * on a 50 ms interval or by running single passes of EnqueueTooOldEntriesTask,
 * EvictFromEvictionQueueTask, StorageStateMonitor, MaintainSizeTask and EvictionController
 * directly. configure() swaps in a new EvictionConfig, and recordEvictions() captures evicted keys
 * through a FileStoreListener. The server field holds the latest started server, so a test can
 * stop it and start another on the same directory.
 */
package com.torronix.enterprise.ratpack.filestore.eviction;

import com.torronix.enterprise.ratpack.filestore.EntryWriter;
import com.torronix.enterprise.ratpack.filestore.FileStore;
import com.torronix.enterprise.ratpack.filestore.FileStoreConfig;
import com.torronix.enterprise.ratpack.filestore.FileStoreListener;
import com.torronix.enterprise.ratpack.filestore.FileStoreModule;
import com.torronix.enterprise.ratpack.filestore.cache.EvictionConfig;
import com.torronix.enterprise.ratpack.filestore.cache.EvictionController;
import com.torronix.enterprise.ratpack.filestore.e.CacheEntry;
import com.torronix.enterprise.ratpack.filestore.e.CacheKey;
import com.torronix.enterprise.ratpack.filestore.e.EntryMetadata;
import com.torronix.enterprise.util.size.ByteSize;
import com.torronix.enterprise.value.ValueType;
import com.torronix.ratpack.cancellation.CancellationToken;

import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.Instant;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import ratpack.exec.Blocking;
import ratpack.exec.Promise;
import ratpack.guice.Guice;
import ratpack.registry.Registry;
import ratpack.server.RatpackServer;
import ratpack.stream.Streams;
import ratpack.test.exec.ExecHarness;

import static com.torronix.buildcache.node.app.RunningNode.await;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The store and its eviction jobs, on a store started by its own module in a Ratpack server. Apart
 * from the periodic test, the tasks are given an hour's interval and their passes are run here.
 */
class FileStoreTest {

    /**
     * The cache directory for every server a test starts; one test also plants a file inside it to
     * make a write fail.
     */
    @TempDir
    Path dir;

    /**
     * Runs the store's promises from the test thread; getValueOrThrow and execute rethrow their
     * failures.
     */
    private final ExecHarness harness = ExecHarness.harness();
    private RatpackServer server;

    @AfterEach
    void stop() throws Exception {
        // Null when start() failed before a server was assigned.
        if (server != null) {
            server.stop();
        }
        harness.close();
    }

    /**
     * Three 100-byte entries, then a read of "aaa" so that it becomes the most recently used and
     * "bbb" is the least.
     */
    @Test
    void periodicTasksEvictLeastRecentlyUsedUntilUnderTarget() throws Exception {
        Registry store = start(Duration.ofMillis(50));
        put(store, "aaa", Instant.now());
        put(store, "bbb", Instant.now());
        put(store, "ccc", Instant.now());
        read(store, "aaa");
        // The listener is added after the writes and the read, so only evictions from the target
        // change are recorded.
        List<String> evicted = recordEvictions(store);

        configure(store, c -> c.setTargetSize(ByteSize.ofBytes(200)));
        // await polls until the periodic tasks have brought the store to 200 bytes or less and at
        // least two evictions were seen; the expected order is least recently used first, leaving
        // "aaa" readable.
        await(() -> store.get(FileStore.class).getStats().bytes() <= 200 && evicted.size() >= 2);

        assertEquals(List.of("bbb", "ccc"), evicted);
        assertEquals("x".repeat(100), read(store, "aaa"));
    }

    @Test
    void lruOrderSurvivesRestart() throws Exception {
        Registry store = start();
        put(store, "aaa", Instant.now());
        put(store, "bbb", Instant.now());
        put(store, "ccc", Instant.now());
        read(store, "aaa");
        // The first server is stopped and a new one is started on the same directory, so the read
        // of "aaa" must still count after restart for "bbb" and "ccc" to be chosen.
        server.stop();

        assertEquals(List.of("bbb", "ccc"), evictToTarget(start(), 200));
    }

    @Test
    void evictsEntriesOlderThanMaxAge() throws Exception {
        Registry store = start();
        put(store, "old", Instant.now().minus(Duration.ofHours(2)));
        put(store, "new", Instant.now());
        configure(store, c -> c.setMaxEntryAge(Duration.ofHours(1)));

        // The two passes run in order: the first queues entries older than an hour, the second
        // evicts what is queued, so the two-hour-old entry goes and the new one stays.
        harness.execute(store.get(EnqueueTooOldEntriesTask.class).enqueueTooOldEntries(CancellationToken.none()));
        harness.execute(store.get(EvictFromEvictionQueueTask.class).evictFromQueue(CancellationToken.none()));

        assertNull(read(store, "old"));
        assertEquals("x".repeat(100), read(store, "new"));
    }

    @Test
    void purgeEvictsEveryEntry() throws Exception {
        Registry store = start();
        put(store, "aaa", Instant.now());
        put(store, "bbb", Instant.now());

        // No EvictionConfig is set in this test; evictToTarget alone removes both entries and
        // leaves the item count at zero.
        harness.execute(store.get(EvictionController.class).evictToTarget());

        assertNull(read(store, "aaa"));
        assertNull(read(store, "bbb"));
        assertEquals(0, store.get(FileStore.class).getStats().items());
    }

    @Test
    void skipsAQueuedOldEntryThatIsAlreadyGone() throws Exception {
        Registry store = start();
        put(store, "old", Instant.now().minus(Duration.ofHours(2)));
        put(store, "older", Instant.now().minus(Duration.ofHours(3)));
        configure(store, c -> c.setMaxEntryAge(Duration.ofHours(1)));
        harness.execute(store.get(EnqueueTooOldEntriesTask.class).enqueueTooOldEntries(CancellationToken.none()));
        // "old" is removed directly after being queued, so the queue pass meets a key that no
        // longer exists before it reaches "older".
        harness.yield(e -> store.get(EvictionController.class).evictKey(CacheKey.parse("old"))).getValueOrThrow();

        // the pass neither fails (execute throws its error) nor stops at the entry that is gone
        harness.execute(store.get(EvictFromEvictionQueueTask.class).evictFromQueue(CancellationToken.none()));
        assertNull(read(store, "older"));
    }

    /**
     * The timeout makes a write or read that never completes fail the test instead of hanging the
     * run.
     */
    @Test
    @Timeout(20)
    void aFailedWriteFailsAndLeavesTheKeyWritable() throws Exception {
        Registry store = start();
        // A regular file at artifacts-v2/dd takes the path the store needs for key "ddd", so the
        // write fails with IOException and no item is counted.
        Path shard = Files.createFile(dir.resolve("artifacts-v2/dd"));
        assertThrows(IOException.class, () -> put(store, "ddd", Instant.now()));
        assertEquals(0, store.get(FileStore.class).getStats().items());

        // With the file gone, writing the same key again succeeds, which shows the failed write
        // left nothing holding the key.
        Files.delete(shard);
        put(store, "ddd", Instant.now());
        assertEquals("x".repeat(100), read(store, "ddd"));
    }

    /**
     * An hour's interval keeps the periodic tasks from running during a test, so only the passes
     * the test runs take effect.
     */
    private Registry start() throws Exception {
        return start(Duration.ofHours(1));
    }

    private Registry start(Duration pollInterval) throws Exception {
        FileStoreConfig config = ValueType.build(FileStoreConfig.class, c -> {
            c.setCacheDirectory(dir);
            c.setSchedulingInterval(pollInterval);
        });
        // Port 0 takes any free port; every request answers 404, since the tests reach the store
        // only through the registry.
        server = RatpackServer.start(s -> s
            .serverConfig(c -> c.port(0))
            .registry(Guice.registry(b -> b
                .bindInstance(FileStoreConfig.class, config)
                .module(FileStoreModule.class)))
            .handlers(chain -> chain.all(ctx -> ctx.notFound())));
        return server.getRegistry().orElseThrow();
    }

    /**
     * Each entry is 100 bytes of "x" in one buffer, with its creation time taken from created,
     * which is how tests make entries look old. The write's failure comes back through
     * getValueOrThrow.
     */
    private void put(Registry store, String key, Instant created) throws Exception {
        EntryWriter writer = store.get(EntryWriter.class);
        harness.yield(e -> store.get(FileStore.class).store(writer.write(
            CacheKey.parse(key),
            Streams.publish(List.of(Unpooled.wrappedBuffer("x".repeat(100).getBytes()))),
            new EntryMetadata(created)
        ))).getValueOrThrow();
    }

    /**
     * A found entry's stream is read on a blocking thread; a missing key gives null, which the
     * tests assert with assertNull.
     */
    private String read(Registry store, String key) throws Exception {
        return harness.yield(e -> store.get(FileStore.class).read(CacheKey.parse(key), result ->
            result.isFound()
                ? Blocking.get(() -> new String(result.entry().openStream().readAllBytes()))
                : Promise.<String>ofNull()
        )).getValueOrThrow();
    }

    /**
     * Builds a fresh EvictionConfig holding only what the consumer sets and hands it to the
     * eviction controller.
     */
    private void configure(Registry store, Consumer<com.torronix.enterprise.ratpack.filestore.cache.ImmutableFileStoreManagerConfig.Builder> config) {
        store.get(EvictionController.class).setConfig(ValueType.build(EvictionConfig.class, config::accept));
    }

    private static List<String> recordEvictions(Registry store) {
        // A copy-on-write list lets the listener append from the store's threads while the test
        // thread reads the list.
        List<String> evicted = new CopyOnWriteArrayList<>();
        store.get(FileStore.class).addListener(new FileStoreListener() {
            @Override
            public void onEvicted(CacheEntry entry) {
                evicted.add(entry.key().asString());
            }
        });
        return evicted;
    }

    /**
     * One pass of the storage state monitor and of the size task; the keys evicted, in order.
     */
    private List<String> evictToTarget(Registry store, long targetBytes) throws Exception {
        List<String> evicted = recordEvictions(store);
        configure(store, c -> c.setTargetSize(ByteSize.ofBytes(targetBytes)));
        // One pass of the storage state monitor runs to completion before one pass of the size
        // task.
        harness.execute(store.get(StorageStateMonitor.class).createOperation(CancellationToken.none()));
        harness.execute(store.get(MaintainSizeTask.class).evictToTargetSize(CancellationToken.none()));
        // A single pass of each must already bring the stored bytes down to the target.
        assertTrue(store.get(FileStore.class).getStats().bytes() <= targetBytes);
        return evicted;
    }
}
