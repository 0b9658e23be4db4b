/*
 * Tests the cache's HTTP API against a node started in a JUnit temporary directory through
 * RunningNode. It covers storing and reading entries, the artifact size limit, and the access
 * levels given to users and to anonymous callers. A test that needs a config calls writeConfig
 * before RunningNode.run, because the node reads the file from its data directory. The hash helper
 * builds the stored password form that the YAML expects, and randomBytes gives the same payload on
 * every run for a given size.
 */
package com.torronix.buildcache.node.app;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torronix.buildcache.node.config.file.model.model.Sha256HashedSecretString;
import com.torronix.buildcache.node.layout.NodePaths;
import com.torronix.cacheclient.ClientHeaders;
import com.torronix.security.secret.SecureString;

import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Random;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * GET, PUT and HEAD /cache/&lt;key&gt; on a started node.
 */
class CacheApiTest {

    @Test
    void storedEntriesAreServedAndBadRequestsRefused(@TempDir Path dir) throws Exception {
        // 300,000 bytes is the number the HEAD check below expects to see as the Content-Length
        // "300000".
        byte[] first = randomBytes(300_000);
        byte[] second = "second entry".getBytes();
        // With "-p 0" the real port is read back from the node's start message by RunningNode.run,
        // so tests never collide on a fixed port.
        try (RunningNode node = RunningNode.run(dir, Map.of(), "start", "-d", dir.toString(), "-p", "0")) {
            assertEquals(200, node.send("PUT", "cache/abc123", first, null).statusCode());
            assertEquals(200, node.send("PUT", "cache/my-ns/def456", second, null).statusCode());
            // a second write to a key keeps the first entry
            assertEquals(200, node.send("PUT", "cache/abc123", second, null).statusCode());

            // Getting the first body back, not "second entry", is what proves the rewrite of
            // abc123 above was ignored.
            assertArrayEquals(first, node.send("GET", "cache/abc123", null, null).body());
            assertArrayEquals(second, node.send("GET", "cache/my-ns/def456", null, null).body());
            // HEAD returns no body, so only the status and the length header can show that the
            // entry exists.
            HttpResponse<byte[]> head = node.send("HEAD", "cache/abc123", null, null);
            assertEquals(200, head.statusCode());
            assertEquals("300000", head.headers().firstValue("Content-Length").orElse(""));

            // abc999 is well formed but was never stored, so it is a plain miss (404), unlike the
            // 400 for the key on the next line.
            assertEquals(404, node.send("GET", "cache/abc999", null, null).statusCode());
            assertEquals(400, node.send("GET", "cache/Not_A_Key", null, null).statusCode());
            assertEquals(405, node.send("DELETE", "cache/abc123", null, null).statusCode());
            // The test expects a client descriptor value of "no-version" to be refused with 400
            // before any lookup.
            assertEquals(400, status(node, ClientHeaders.CLIENT_DESCRIPTOR_HEADER, "no-version"));
        }
    }

    @Test
    void bodyOverTheMaxArtifactSizeIsNotStored(@TempDir Path dir) throws Exception {
        // writeConfig adds the "version: 5" line itself, so only the cache section is given here.
        writeConfig(dir, "cache:\n  maxArtifactSize: 1\n");
        try (RunningNode node = RunningNode.run(dir, Map.of(), "start", "-d", dir.toString(), "-p", "0")) {
            // The PUT's status is not checked; the test only requires that the oversized body
            // cannot be read back afterward.
            node.send("PUT", "cache/big001", randomBytes(2_000_000), null);
            assertEquals(404, node.send("GET", "cache/big001", null, null).statusCode());
            // With maxArtifactSize 1, a 2,000,000-byte body is not kept but a 500,000-byte one is,
            // which brackets the limit between those sizes.
            assertEquals(200, node.send("PUT", "cache/small001", randomBytes(500_000), null).statusCode());
            assertEquals(200, node.send("GET", "cache/small001", null, null).statusCode());
        }
    }

    @Test
    void usersGetTheirLevelAndAnonymousCallersTheAnonymousOne(@TempDir Path dir) throws Exception {
        // Two users with hashed passwords plus anonymous READ, so each of 401, 400, 403 and 200
        // can be reached with one request.
        writeConfig(dir, "cache:\n  accessControl:\n    anonymousLevel: READ\n    users:\n"
            + "      writer:\n        level: READWRITE\n        password: \"" + hash("Writer#pass1") + "\"\n"
            + "      reader:\n        level: READ\n        password: \"" + hash("Reader#pass2") + "\"\n");
        try (RunningNode node = RunningNode.run(dir, Map.of(), "start", "-d", dir.toString(), "-p", "0")) {
            HttpResponse<byte[]> anonymousPut = node.send("PUT", "cache/abc123", new byte[]{1}, null);
            assertEquals(401, anonymousPut.statusCode());
            // An anonymous write is refused with a Basic challenge, which prompts clients to send
            // credentials.
            assertTrue(anonymousPut.headers().firstValue("WWW-Authenticate").orElse("").startsWith("Basic realm="));
            assertEquals(401, node.send("PUT", "cache/abc123", new byte[]{1}, "writer:wrong").statusCode());
            assertEquals(400, status(node, "Authorization", "Basic %%%"));
            // The password is correct, so the failure is about level: READ cannot write, which
            // gives 403 and not 401.
            assertEquals(403, node.send("PUT", "cache/abc123", new byte[]{1}, "reader:Reader#pass2").statusCode());
            assertEquals(200, node.send("PUT", "cache/abc123", new byte[]{1}, "writer:Writer#pass1").statusCode());
            assertEquals(200, node.send("GET", "cache/abc123", null, "reader:Reader#pass2").statusCode());
            assertEquals(200, node.send("GET", "cache/abc123", null, null).statusCode());
        }
        // The same data directory is reused, so abc123 still exists; the 403 below therefore comes
        // from the NONE level, not from a miss.
        writeConfig(dir, "cache:\n  accessControl:\n    anonymousLevel: NONE\n");
        try (RunningNode node = RunningNode.run(dir, Map.of(), "start", "-d", dir.toString(), "-p", "0")) {
            assertEquals(403, node.send("GET", "cache/abc123", null, null).statusCode());
        }
    }

    /**
     * The status of a GET of an entry with the one header given.
     */
    private static int status(RunningNode node, String header, String value) throws Exception {
        // A fresh client sends exactly one extra header on a GET of abc123, and the body is
        // discarded because only the status is compared.
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(node.uri("cache/abc123")).header(header, value).build(),
            HttpResponse.BodyHandlers.discarding()).statusCode();
    }

    /**
     * Creates the default config directory under the data directory if needed and overwrites any
     * earlier file, so a second call replaces the whole config.
     */
    static void writeConfig(Path dataDir, String yaml) throws Exception {
        Path configDir = Files.createDirectories(NodePaths.defaultConfigDir(dataDir));
        Files.writeString(NodePaths.configFile(configDir), "version: 5\n" + yaml);
    }

    /**
     * The form `hash` prints and the config file holds.
     */
    static String hash(String password) {
        // Hashes with the default algorithm and formats the result with Sha256HashedSecretString,
        // the same value the config file's password field reads back.
        return Sha256HashedSecretString.of(SecureString.Hashing.Algorithm.DEFAULT.hash(password)).asString();
    }

    static byte[] randomBytes(int size) {
        byte[] bytes = new byte[size];
        // Seeding with the size makes the bytes for a given size repeat on every run, while
        // different sizes get different contents.
        new Random(size).nextBytes(bytes);
        return bytes;
    }
}
