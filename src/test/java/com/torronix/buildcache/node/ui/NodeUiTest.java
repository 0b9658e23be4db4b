/*
 * Starts a real node with the start command through RunningNode, using a temporary data directory
 * and port 0, and drives its browser UI over HTTP. Credentials are passed as "user:password" text,
 * or null for none. One test uses the generated UI credentials printed at start. The other two
 * write a config with open UI access before starting, then check the home, status, snapshot,
 * metrics and error pages, and check that each settings form changes both the running node and the
 * config file. writeConfig has to run before RunningNode.run so that the node reads that file at
 * start.
 */
package com.torronix.buildcache.node.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torronix.buildcache.node.app.RunningNode;
import com.torronix.buildcache.node.layout.NodePaths;

import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The browser UI of a node started by the start command.
 */
class NodeUiTest {

    @Test
    void generatedCredentialsPrintedAtStartOpenTheUi(@TempDir Path dir) throws Exception {
        // Port 0 lets the node take a free port; try-with-resources closes the node when the test
        // ends, even if it fails.
        try (RunningNode node = RunningNode.run(dir, Map.of(), "start", "-d", dir.toString(), "-p", "0")) {
            // The two \S+ groups capture the printed username and password; the whole output is
            // the failure message if the line is missing.
            Matcher printed = Pattern.compile("UI access is protected by generated username and password: (\\S+) (\\S+)").matcher(node.output());
            assertTrue(printed.find(), node.output());
            String credentials = printed.group(1) + ":" + printed.group(2);

            // Both a request without credentials and one with the right user but a wrong password
            // are refused with 401.
            assertEquals(401, node.get("", null).statusCode());
            assertEquals(401, node.get("", printed.group(1) + ":other").statusCode());
            HttpResponse<String> home = node.get("", credentials);
            assertEquals(200, home.statusCode());
            assertTrue(home.body().contains("The build cache is empty"), home.body());
        }
    }

    @Test
    void homeStatusSnapshotMetricsAndErrorPage(@TempDir Path dir) throws Exception {
        // Open UI access lets every following request go without credentials.
        writeConfig(dir, "uiAccess:\n  type: open\n");
        try (RunningNode node = RunningNode.run(dir, Map.of(), "start", "-d", dir.toString(), "-p", "0")) {
            // Two entries of 10 and 20 bytes make the home page report 2 entries.
            node.send("PUT", "cache/abc123", new byte[10], null);
            node.send("PUT", "cache/def456", new byte[20], null);

            HttpResponse<String> home = node.get("", null);
            assertEquals(200, home.statusCode());
            assertTrue(home.body().contains("The build cache contains 2 entries - "), home.body());
            // In this setup both flags passed to the insecure-access banner are true.
            assertTrue(home.body().contains("InsecureWarningBanner.initialize(true, true);"), home.body());
            HttpResponse<String> status = node.get("status", null);
            assertEquals("application/json", status.headers().firstValue("Content-Type").orElse(""));
            // No connection settings exist yet, so the status is a message with error false.
            assertEquals("{\"error\":false,\"message\":\"No connection settings have been set.\"}", status.body());
            HttpResponse<String> snapshot = node.get("snapshot", null);
            assertTrue(snapshot.body().contains("\"storageHealth\":\"ok\"") && snapshot.body().contains("\"maxArtifactSize\":100"), snapshot.body());
            HttpResponse<String> metrics = node.get("metrics", null);
            assertEquals(200, metrics.statusCode());
            // The metrics page uses the Prometheus text exposition format, version 0.0.4.
            assertTrue(metrics.headers().firstValue("Content-Type").orElse("").startsWith("text/plain; version=0.0.4"));
            HttpResponse<String> missing = node.get("no/such/page", null);
            assertEquals(404, missing.statusCode());
            // An unknown path answers 404 with an HTML page.
            assertTrue(missing.body().startsWith("<html>"), missing.body());
        }
    }

    @Test
    void eachFormChangesTheRunningNodeAndTheConfigFile(@TempDir Path dir) throws Exception {
        // The path is kept so the test can reread the file after each form.
        Path configFile = writeConfig(dir, "uiAccess:\n  type: open\n");
        try (RunningNode node = RunningNode.run(dir, Map.of(), "start", "-d", dir.toString(), "-p", "0")) {
            node.send("PUT", "cache/abc123", new byte[10], null);

            // Each form post answers 200 and writes its value to the config file, where the target
            // size is nested and indented.
            assertEquals(200, node.post("target-cache-size", "type=FIXED&size=5000", null).statusCode());
            assertEquals(200, node.post("max-artifact-size", "maxArtifactSize=2", null).statusCode());
            assertEquals(200, node.post("free-space-buffer-size", "freeSpaceBufferSize=512", null).statusCode());
            assertEquals(200, node.post("max-entry-age", "maxEntryAgeInHours=48", null).statusCode());
            String config = Files.readString(configFile);
            assertTrue(config.contains("    size: 5000\n") && config.contains("freeSpaceBufferSize: 512\n")
                && config.contains("maxArtifactSize: 2\n") && config.contains("maxEntryAgeInHours: 48\n"), config);
            assertTrue(node.get("snapshot", null).body().contains("\"maxArtifactSize\":2"));

            // Purging removes the entry stored above, so the snapshot then reports an empty cache.
            assertEquals(200, node.post("purge", "", null).statusCode());
            assertTrue(node.get("snapshot", null).body().contains("\"empty\":true"));

            // The credentials form uses indexed fields per user; setting anonymous access to NONE
            // makes an anonymous PUT fail with 401 while the new user's PUT succeeds.
            assertEquals(200, node.post("credentials", "anonymousLevel=NONE&username[0]=ci&password[0]=Ci-pass-123&level[0]=READWRITE&note[0]=agents", null).statusCode());
            assertTrue(Files.readString(configFile).contains("anonymousLevel: NONE"));
            assertEquals(401, node.send("PUT", "cache/abc123", new byte[1], null).statusCode());
            assertEquals(200, node.send("PUT", "cache/abc123", new byte[1], "ci:Ci-pass-123").statusCode());

            // Each invalid value is answered with 422; the form's name is the failure message.
            for (String[] bad : new String[][]{{"target-cache-size", "type=FIXED&size=-3"}, {"max-artifact-size", "maxArtifactSize=x"},
                {"free-space-buffer-size", "freeSpaceBufferSize=100"}, {"max-entry-age", "maxEntryAgeInHours=0"}, {"credentials", "anonymousLevel=ALL"}}) {
                assertEquals(422, node.post(bad[0], bad[1], null).statusCode(), bad[0]);
            }
            // The rejected free-space value of 100 leaves the accepted 512 in the file.
            assertTrue(Files.readString(configFile).contains("freeSpaceBufferSize: 512\n"));

            // the UI access form reaches the gate without a restart; assets stay open in front of it
            assertEquals(422, node.post("ui-access", "uiAccessType=SECURE&username=admin&password=weak", null).statusCode());
            // After switching to SECURE, anonymous requests get 401 and the admin credentials get
            // 200, with no restart in between.
            assertEquals(200, node.post("ui-access", "uiAccessType=SECURE&username=admin&password=Secret-123", null).statusCode());
            assertEquals(401, node.get("", null).statusCode());
            assertEquals(200, node.get("", "admin:Secret-123").statusCode());
            assertEquals(200, node.get("assets/js/app.js", null).statusCode());
            // Disabling needs the admin credentials because SECURE access is in force; once
            // disabled, the home page answers 404 even with them.
            assertEquals(200, node.post("ui-access", "uiAccessType=DISABLED", "admin:Secret-123").statusCode());
            assertEquals(404, node.get("", "admin:Secret-123").statusCode());
            assertTrue(Files.readString(configFile).contains("type: disabled"));
        }
    }

    /**
     * Creates the default config directory under the data directory and writes the given YAML
     * after a version line, returning the file's path.
     */
    private static Path writeConfig(Path dataDir, String yaml) throws Exception {
        Path configFile = NodePaths.configFile(Files.createDirectories(NodePaths.defaultConfigDir(dataDir)));
        Files.writeString(configFile, "version: 5\n" + yaml);
        return configFile;
    }
}
