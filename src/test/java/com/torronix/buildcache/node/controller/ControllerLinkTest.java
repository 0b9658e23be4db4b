/*
 * Runs real node processes, started through RunningNode with the start command, against an
 * in-process controller on loopback. One controller and node1 are shared by every test: start()
 * launches them once and waits for node1's first check-in, and stop() closes them. Tests that need
 * other nodes give each its own key and data directory and close it with try-with-resources. Node
 * RPC endpoints are reached only through call(), which goes via the controller and adds a token
 * query parameter only when the test passes one.
 */
package com.torronix.buildcache.node.controller;

import static com.torronix.buildcache.node.app.RunningNode.await;
import static com.torronix.buildcache.node.app.RunningNode.freePort;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.torronix.buildcache.node.app.RunningNode;
import com.torronix.cacheclient.ClientHeaders;
import com.torronix.cacheclient.validation.ClientValidator;

import controller.StandInController;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.Instant;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Nodes started with the program's start command against the stand-in controller on loopback.
 */
class ControllerLinkTest {

    /**
     * One shared client for every request in the class.
     */
    private static final HttpClient HTTP = HttpClient.newHttpClient();
    private static final ObjectMapper JSON = new ObjectMapper();
    /**
     * A 32-character hex cache key; other tests vary its leading characters so each writes an
     * entry of its own.
     */
    private static final String KEY = "0123456789abcdef0123456789abcdef";

    /**
     * Static so the directory lives as long as the shared controller and node1.
     */
    @TempDir
    static Path dir;
    static StandInController controller;
    static RunningNode node1;

    @BeforeAll
    static void start() throws Exception {
        // One key/secret pair per node this class registers: node1 shared, node2 child, node3
        // started with a wrong secret, node4 built-in.
        controller = new StandInController(Map.of("node1", "secret-1", "node2", "secret-2", "node3", "secret-3", "node4", "secret-4"), 99);
        // Given port 0, the tests never assume a port and read the controller's location from
        // address() instead.
        controller.start(0);
        node1 = startNode(dir.resolve("node1"), "node1", "secret-1");
        // Waiting for the first check-in means node1 has a session before any test calls it
        // through the controller.
        awaitCheckIn("node1");
    }

    private static void awaitCheckIn(String key) throws Exception {
        // Polls until the controller holds a session for the key and that session has recorded a
        // check-in.
        await(() -> controller.session(key) != null && controller.session(key).lastCheckIn != null);
    }

    @AfterAll
    static void stop() throws Exception {
        node1.close();
        controller.stop();
    }

    @Test
    void aRegisteredNodeSignsInChecksInAndSendsItsCacheEvents() throws Exception {
        // the home page shows the connection with the node's page on the controller
        assertTrue(get(node1.uri("")).body().contains(controller.address().resolve("stand-in/nodes").toString()));
        // A PUT then GET of the same key and a GET of an unknown key produce a store, a hit and a
        // miss, the three event types awaited below.
        assertEquals(200, send(HttpRequest.newBuilder(node1.uri("cache/" + KEY)).PUT(HttpRequest.BodyPublishers.ofString("entry")).build()).statusCode());
        assertEquals("entry", get(node1.uri("cache/" + KEY)).body());
        assertEquals(404, get(node1.uri("cache/ffff456789abcdef0123456789abcdef")).statusCode());

        // Events reach the controller asynchronously, so this polls until node1's events include
        // all three types.
        await(() -> eventTypes("node1").containsAll(List.of(".StoreEvent_1", ".HitEvent_1", ".MissEvent_1")));
    }

    @Test
    void theControllersCallsDoTheirJobWithTheIssuedTokenOnly() throws Exception {
        String key = "1111456789abcdef0123456789abcdef";
        send(HttpRequest.newBuilder(node1.uri("cache/" + key)).PUT(HttpRequest.BodyPublishers.ofString("bytes of it")).build());

        // An empty token and a wrong token both get 401; passing null leaves the parameter off,
        // and those calls succeed.
        assertEquals(401, call("node1", "health-check", "{}", "").statusCode());
        assertEquals(401, call("node1", "health-check", "{}", "another-token").statusCode());

        JsonNode health = JSON.readTree(call("node1", "health-check", "{}", null).body());
        assertEquals(List.of("ReplicationCheck_1", "StartupCheck_1", "ConfigCheck_1", "StorageCheck_2", "SecurityCheck_1"),
            toList(health.path("checks"), check -> check.path("@type").asText()));
        // Index 3 is StorageCheck_2 in the list above; 100 * 1024 * 1024 is 104857600 bytes.
        assertEquals(100 * 1024 * 1024, health.path("checks").get(3).path("requestedMaxArtifactSize").asLong());

        assertEquals("FOUND", json(call("node1", "query-entry", "{\"key\":\"" + key + "\"}", null)).path("status").asText());
        HttpResponse<String> download = call("node1", "download-entry", "{\"key\":\"" + key + "\"}", null);
        assertEquals("bytes of it", download.body());
        assertEquals("true", download.headers().firstValue("X-Rpc-Metadata").orElse(null));

        JsonNode snapshot = json(call("node1", "state-snapshot", "{}", null));
        assertTrue(snapshot.path("cache").path("sizeNumItems").asLong() > 0);

        // After the purge the HTTP cache no longer serves the entry either.
        assertEquals("PURGED", json(call("node1", "purge-artifact", "{\"key\":\"" + key + "\"}", null)).path("status").asText());
        assertEquals(404, get(node1.uri("cache/" + key)).statusCode());

        // the request's constraints are declared on accessors without a get prefix
        HttpResponse<String> refused = call("node1", "set-settings", "{\"freeSpaceBufferSize\":100}", null);
        // A buffer of 100 is refused with 400, and the body names the error kind and the field.
        assertEquals(400, refused.statusCode());
        assertTrue(refused.body().contains("INVALID_REQUEST") && refused.body().contains("freeSpaceBufferSize"), refused.body());
        // Setting only anonymousLevel is refused because users must be present.
        HttpResponse<String> withoutUsers = call("node1", "set-settings", "{\"accessControl\":{\"anonymousLevel\":\"READ\"}}", null);
        assertEquals(400, withoutUsers.statusCode(), withoutUsers.body());
        assertTrue(withoutUsers.body().contains("users: must not be null"), withoutUsers.body());
        // An accepted change is written into node1's config file in its data directory.
        assertEquals(200, call("node1", "set-settings", "{\"maxArtifactSize\":50}", null).statusCode());
        assertTrue(Files.readString(dir.resolve("node1/conf/config.yaml")).contains("maxArtifactSize: 50"));

        // The entry is stored again so initiate-purge has something to remove; the purge completes
        // asynchronously, hence the polling until the item count is zero.
        send(HttpRequest.newBuilder(node1.uri("cache/" + key)).PUT(HttpRequest.BodyPublishers.ofString("again")).build());
        assertEquals(200, call("node1", "initiate-purge", "{}", null).statusCode());
        await(() -> json(call("node1", "state-snapshot", "{}", null)).path("cache").path("sizeNumItems").asLong() == 0);

        // Clearing the parent and signing out node2 are checked only for a 200 answer.
        assertEquals(200, call("node1", "set-node-parent", "{\"parent\":null,\"preemptive\":false}", null).statusCode());
        assertEquals(200, call("node1", "sign-out-node", "{\"key\":\"node2\"}", null).statusCode());
    }

    @Test
    void aChildNodeReadsFromTheParentTheControllerSets() throws Exception {
        String key = "2222456789abcdef0123456789abcdef";
        // The entry exists only on node1 before node2 starts, so node2 can get it only from its
        // parent.
        send(HttpRequest.newBuilder(node1.uri("cache/" + key)).PUT(HttpRequest.BodyPublishers.ofString("from the parent")).build());
        try (RunningNode node2 = startNode(dir.resolve("node2"), "node2", "secret-2")) {
            awaitCheckIn("node2");
            // the parent checks the child's key and secret with the controller
            assertEquals(200, call("node2", "set-node-parent", "{\"parent\":{\"key\":\"node1\",\"secret\":\"secret-2\",\"address\":\"" + node1.uri("") + "\"},\"preemptive\":false}", null).statusCode());
            // Fetching from the parent happens after the call returns, so this polls until node2
            // serves the key.
            await(() -> get(node2.uri("cache/" + key)).statusCode() == 200);
            assertEquals("from the parent", get(node2.uri("cache/" + key)).body());
        }
    }

    @Test
    void aWrongSecretShowsTheFailureOnTheHomePage() throws Exception {
        // The node presents key node3 with a wrong secret; the failure shows on its home page and
        // the controller holds no session for it.
        try (RunningNode node = startNode(dir.resolve("wrong"), "node3", "not-the-secret")) {
            await(() -> get(node.uri("")).body().contains("The provided secret is incorrect."));
            assertEquals(null, controller.session("node3"));
        }
    }

    @Test
    void withoutRegistrationTheNodeServesAndStopsPromptlyAfterCacheEvents() throws Exception {
        // A null key leaves the registration block out of the config file.
        RunningNode node = startNode(dir.resolve("alone"), null, null);
        for (int i = 0; i < 3; i++) {
            // Keys start with 0, 1 and 2 followed by KEY without its first character, so each
            // stays 32 characters long and distinct.
            assertEquals(200, send(HttpRequest.newBuilder(node.uri("cache/" + i + KEY.substring(1))).PUT(HttpRequest.BodyPublishers.ofString("x")).build()).statusCode());
        }
        // past the event sender's 2 s buffer window
        Thread.sleep(3000);
        // The time is measured across close, which must finish within 10 seconds with exit code 0.
        Instant stopping = Instant.now();
        node.close();
        assertEquals(0, node.exitCode());
        assertTrue(Duration.between(stopping, Instant.now()).compareTo(Duration.ofSeconds(10)) < 0);
    }

    @Test
    void aBuiltInNodeKeepsItsConfigOnTheControllerAndReportsSignedIn() throws Exception {
        Path data = dir.resolve("builtin");
        Files.createDirectories(data.resolve("conf"));
        // maxArtifactSize 77 is the marker looked for in the config the controller receives.
        Files.writeString(data.resolve("conf/config.yaml"), "version: 5\ncache:\n  maxArtifactSize: 77\n");
        int port = freePort();
        URI self = URI.create("http://127.0.0.1:" + port + "/");
        // Registration comes from builtIn settings passed with --config instead of from the config
        // file.
        try (RunningNode node = RunningNode.run(data, Map.of(), "start", "-d", data.toString(), "--port", Integer.toString(port), "--config",
            "builtIn.registration.controller=" + controller.address(), "builtIn.registration.self=" + self,
            "builtIn.registration.key=node4", "builtIn.registration.secret=secret-4")) {
            await(() -> get(controller.address().resolve("stand-in/config")).body().contains("maxArtifactSize: 77"));
            // Once the controller holds the config, the local file is removed and the node's home
            // page returns 404.
            await(() -> !Files.exists(data.resolve("conf/config.yaml")));
            assertEquals(404, get(node.uri("")).statusCode());
            await(() -> get(node.uri("health")).body().contains("SignedIn : HEALTHY"));
        }
    }

    @Test
    void aBuildToolClientIsRefusedWhileTheControllerGrantsNoEntitlement() throws Exception {
        // The client descriptor header makes the node treat the request as a build tool client,
        // which gets 403 while no entitlement is granted; the same GET without the header is not
        // refused this way.
        HttpResponse<String> refused = send(HttpRequest.newBuilder(node1.uri("cache/" + KEY))
            .header(ClientHeaders.CLIENT_DESCRIPTOR_HEADER, ClientValidator.CLIENT_NAME + "/1.10").GET().build());
        assertEquals(403, refused.statusCode());
        assertTrue(refused.body().contains("has not been enabled"), refused.body());
        assertFalse(get(node1.uri("cache/" + KEY)).statusCode() == 403);
    }

    /**
     * Starts a node whose config file registers it with the stand-in as key/secret (none when key
     * is null).
     */
    private static RunningNode startNode(Path dataDir, String key, String secret) throws Exception {
        // The port is chosen before the config is written so the nodeAddress in the registration
        // matches the --port passed below.
        int port = freePort();
        Files.createDirectories(dataDir.resolve("conf"));
        String registration = key == null ? "" : "registration: {serverAddress: '" + controller.address()
            + "', nodeAddress: 'http://127.0.0.1:" + port + "', key: " + key + ", secret: " + secret + "}\n";
        // Anonymous READWRITE and open UI access let tests PUT, GET and read the home page without
        // credentials.
        Files.writeString(dataDir.resolve("conf/config.yaml"), "version: 5\n" + registration
            + "cache:\n  accessControl: {anonymousLevel: READWRITE}\nuiAccess: {type: open}\n");
        return RunningNode.run(dataDir, Map.of(), "start", "-d", dataDir.toString(), "--port", Integer.toString(port));
    }

    private static HttpResponse<String> call(String node, String call, String body, String token) throws Exception {
        // Only null drops the parameter; an empty string still sends "?token=" with an empty
        // value, as the 401 test relies on.
        String query = token == null ? "" : "?token=" + token;
        return send(HttpRequest.newBuilder(controller.address().resolve("stand-in/call/" + node + "/" + call + query))
            .POST(HttpRequest.BodyPublishers.ofString(body)).build());
    }

    private static List<String> eventTypes(String node) {
        // Filters the controller's shared event log by node name, so events from other nodes don't
        // count.
        return controller.events().stream()
            .filter(event -> event.path("node").asText().equals(node))
            .map(event -> event.path("descriptor").path("type").asText())
            .collect(Collectors.toList());
    }

    private static JsonNode json(HttpResponse<String> response) throws IOException {
        // Asserts 200 first, so a failed call shows its body instead of failing later while
        // parsing.
        assertEquals(200, response.statusCode(), response.body());
        return JSON.readTree(response.body());
    }

    /**
     * Maps each element of a JSON array to a list in order; a missing node iterates nothing and
     * gives an empty list.
     */
    private static <T> List<T> toList(JsonNode array, java.util.function.Function<JsonNode, T> f) {
        List<T> list = new java.util.ArrayList<>();
        array.forEach(element -> list.add(f.apply(element)));
        return list;
    }

    private static HttpResponse<String> get(URI uri) throws Exception {
        return send(HttpRequest.newBuilder(uri).GET().build());
    }

    private static HttpResponse<String> send(HttpRequest request) throws Exception {
        return HTTP.send(request, HttpResponse.BodyHandlers.ofString());
    }
}
