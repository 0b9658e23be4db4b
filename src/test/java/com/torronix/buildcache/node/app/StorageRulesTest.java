/*
 * Tests the store's size and age rules on a running node. Each test drives the node over HTTP and,
 * where the rule acts in the background or on metadata, works directly with files under the data
 * directory's system/cache/artifacts-v2 tree. Background effects are waited for with
 * RunningNode.await. The test of the free space buffer logs into the UI with the generated
 * credentials that start prints.
 */
package com.torronix.buildcache.node.app;

import static com.torronix.buildcache.node.app.CacheApiTest.randomBytes;
import static com.torronix.buildcache.node.app.CacheApiTest.writeConfig;
import static com.torronix.buildcache.node.app.RunningNode.await;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.dataformat.smile.SmileFactory;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The store's size and age rules on a running node.
 */
class StorageRulesTest {

    @Test
    void leastRecentlyUsedEntriesAreEvictedToTheTargetSize(@TempDir Path dir) throws Exception {
        // With a fixed target size of 1, four 400,000-byte entries are enough for the test to
        // expect two of them to be evicted.
        writeConfig(dir, "cache:\n  targetSize:\n    type: fixed\n    size: 1\n");
        try (RunningNode node = RunningNode.run(dir, Map.of(), "start", "-d", dir.toString(), "-p", "0")) {
            for (String key : new String[]{"aaa001", "aaa002", "aaa003", "aaa004"}) {
                assertEquals(200, node.send("PUT", "cache/" + key, randomBytes(400_000), null).statusCode());
            }
            // Reading aaa001 after all four writes makes it more recently used than aaa002 and
            // aaa003, so those two are expected to go while aaa001 and aaa004 stay.
            assertEquals(200, node.send("GET", "cache/aaa001", null, null).statusCode());

            // a read counts as a use: wait on the store's files, then read
            Path shard = dir.resolve("system/cache/artifacts-v2/aa");
            // Waiting on the files rather than on HTTP means no GET of an evicted key runs early
            // and counts as a use.
            await(() -> !Files.exists(shard.resolve("aaa002.artifact")) && !Files.exists(shard.resolve("aaa003.artifact")));
            assertEquals(404, status(node, "cache/aaa002"));
            assertEquals(404, status(node, "cache/aaa003"));
            assertEquals(200, status(node, "cache/aaa001"));
            assertEquals(200, status(node, "cache/aaa004"));
        }
    }

    @Test
    void entriesOlderThanTheMaxEntryAgeAreMisses(@TempDir Path dir) throws Exception {
        writeConfig(dir, "cache:\n  maxEntryAgeInHours: 1\n");
        try (RunningNode node = RunningNode.run(dir, Map.of(), "start", "-d", dir.toString(), "-p", "0")) {
            node.send("PUT", "cache/old001", new byte[]{1}, null);
            node.send("PUT", "cache/new001", new byte[]{2}, null);
            // "ol" is the first two characters of old001, following the same shard layout as
            // above.
            Path metadata = dir.resolve("system/cache/artifacts-v2/ol/old001.metadata");
            // The metadata file is encoded in Smile, Jackson's binary JSON format, so it is read
            // and written back through a Smile ObjectMapper.
            ObjectMapper smile = new ObjectMapper(new SmileFactory());
            ObjectNode created = (ObjectNode) smile.readTree(Files.readAllBytes(metadata));
            // 2 * 3600 = 7200 is two hours in seconds, which puts the entry past the one-hour
            // maxEntryAgeInHours limit set above.
            created.put("creationTime", created.get("creationTime").asDouble() - 2 * 3600);
            Files.write(metadata, smile.writeValueAsBytes(created));

            assertEquals(404, status(node, "cache/old001"));
            // new001's metadata is untouched, so it must remain a hit and show that only the aged
            // entry became a miss.
            assertEquals(200, status(node, "cache/new001"));
        }
    }

    @Test
    void writesAreTurnedAwayWhenNoRoomIsLeft(@TempDir Path dir) throws Exception {
        // a 500 MB volume cannot hold the default 1 GiB free space buffer: the effective target is zero
        try (RunningNode node = RunningNode.run(dir, Map.of(), "start", "-d", dir.toString(), "-p", "0", "--use-exclusive-volume-with-size", "500M")) {
            // Repeats the PUT until it gets 507, which means the write was refused for lack of
            // room.
            await(() -> node.send("PUT", "cache/abc123", new byte[]{1}, null).statusCode() == 507);
            // Lowers the free space buffer through the UI endpoint, using the credentials start
            // printed, so that the effective target becomes positive again.
            assertEquals(200, node.post("free-space-buffer-size", "freeSpaceBufferSize=256", generatedUiCredentials(node)).statusCode());
            await(() -> node.send("PUT", "cache/abc123", new byte[]{1}, null).statusCode() == 200);
        }
    }

    /**
     * What start prints in the default UI access mode, as "username:password".
     */
    static String generatedUiCredentials(RunningNode node) {
        // Group 1 is the username and group 2 the password; when the line is missing this returns
        // null, and the request then carries no Authorization.
        Matcher printed = Pattern.compile("UI access is protected by generated username and password: (\\S+) (\\S+)").matcher(node.output());
        return printed.find() ? printed.group(1) + ":" + printed.group(2) : null;
    }

    private static int status(RunningNode node, String path) throws Exception {
        // A GET whose body is fetched but only its status is used.
        return node.send("GET", path, null, null).statusCode();
    }
}
