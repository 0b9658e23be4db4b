package com.torronix.buildcache.node.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torronix.buildcache.node.app.BuildCacheNodeServer;
import com.torronix.buildcache.node.app.ImmutableAppContext;
import com.torronix.buildcache.node.layout.NodePaths;
import com.torronix.enterprise.console.Console;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ratpack.server.RatpackServer;

/**
 * The UI behind its gate, in the server as the start command builds it.
 */
class NodeUiAccessTest {

    private final HttpClient http = HttpClient.newHttpClient();
    private String base;

    @Test
    void uiAccessChangesReachTheGateWithoutARestart(@TempDir Path dataDir) throws Exception {
        Path configDir = Files.createDirectories(NodePaths.defaultConfigDir(dataDir));
        Files.writeString(NodePaths.configFile(configDir), "version: 5\nuiAccess:\n  type: open\n");
        PrintStream out = new PrintStream(new ByteArrayOutputStream(), true, StandardCharsets.UTF_8);
        RatpackServer server = new BuildCacheNodeServer(
            new Console(new ByteArrayInputStream(new byte[0]), out, out),
            ImmutableAppContext.newBuilder().setVersion("17.0").setLayout(NodePaths.createUnvalidated(dataDir)).setPort(0).setInlineLogs(true).build()
        ).start();
        try {
            base = "http://127.0.0.1:" + server.getBindPort() + "/";
            HttpResponse<String> home = send("", null, null);
            assertEquals(200, home.statusCode());
            assertTrue(home.body().contains("InsecureWarningBanner.initialize(true, true);"), home.body());

            assertEquals(422, send("ui-access", "uiAccessType=SECURE&username=admin&password=weak", null).statusCode());
            assertEquals(200, send("ui-access", "uiAccessType=SECURE&username=admin&password=Secret-123", null).statusCode());
            HttpResponse<String> challenged = send("", null, null);
            assertEquals(401, challenged.statusCode());
            assertTrue(challenged.headers().firstValue("WWW-Authenticate").orElse("").startsWith("Basic"));
            assertEquals(401, send("", null, "admin:wrong").statusCode());
            assertEquals(200, send("", null, "admin:Secret-123").statusCode());
            // assets stay open in front of the gate
            assertEquals(200, send("assets/js/app.js", null, null).statusCode());

            assertEquals(200, send("ui-access", "uiAccessType=DISABLED", "admin:Secret-123").statusCode());
            assertEquals(404, send("", null, "admin:Secret-123").statusCode());
            assertTrue(Files.readString(NodePaths.configFile(configDir)).contains("type: disabled"));
        } finally {
            server.stop();
        }
    }

    private HttpResponse<String> send(String path, String form, String credentials) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(base + path));
        if (credentials != null) {
            request.header("Authorization", "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
        }
        if (form != null) {
            request.header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(form));
        }
        return http.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }
}
