/*
 * End-to-end check of parent-to-child replication between real nodes started in-process against a
 * controller on loopback. Setup starts the controller and nodes A and B once for the whole class,
 * then waits until both have checked in. Each test makes A, or a third node C, the parent of B
 * through the controller's call endpoint. It then observes B through health-check and query-entry
 * replies or through direct cache GETs. The tests share the nodes and their stores, so each uses
 * its own 32-hex-digit entry keys and does not depend on test order.
 */
package com.torronix.buildcache.common.replication;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.torronix.buildcache.node.cli.StartCommand;

import controller.StandInController;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static com.torronix.buildcache.node.app.RunningNode.await;
import static com.torronix.buildcache.node.app.RunningNode.freePort;
import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Two nodes of this program on loopback, registered with the stand-in controller, which sets
 * node B's parent to node A (or to node C).
 */
class TwoNodeReplicationTest {

    private static final HttpClient HTTP = HttpClient.newHttpClient();
    private static final ObjectMapper JSON = new ObjectMapper();
    /**
     * Static so that probe keys stay distinct across every awaitFollowing call in every test;
     * reusing a key would find an entry stored earlier and end the wait too soon.
     */
    private static final AtomicInteger PROBES = new AtomicInteger();

    @TempDir
    static Path dir;
    static StandInController controller;
    static Node parent;
    static Node child;

    @BeforeAll
    static void start() throws Exception {
        controller = new StandInController(Map.of("nodeA", "secret-a", "nodeB", "secret-b", "nodeC", "secret-c"), 99);
        controller.start(0);
        parent = Node.start(dir.resolve("a"), "nodeA", "secret-a", freePort());
        child = Node.start(dir.resolve("b"), "nodeB", "secret-b", freePort());
        // Tests begin only after the controller has recorded a check-in from both nodes, as
        // checkedIn reads it.
        await(() -> checkedIn("nodeA") && checkedIn("nodeB"));
    }

    @AfterAll
    static void stop() throws Exception {
        child.close();
        parent.close();
        controller.stop();
    }

    @Test
    void theChildSignsInToItsParentAndAWrongSecretIsRefused() throws Exception {
        // In this test, nodeB's own registered secret is the one the parent accepts; the next call
        // swaps in a different one.
        setParent(parent, "secret-b", false);
        await(() -> replication().path("hasSession").asBoolean());

        setParent(parent, "not-the-secret", false);
        // The refusal shows in the replication health entry, not as an error from set-node-parent,
        // which still returned 200.
        await(() -> replication().path("signInFailure").asText().equals("INCORRECT_SECRET"));
    }

    @Test
    void aMissOnTheChildIsFetchedFromTheParentStoredAndServed() throws Exception {
        put(parent, "1111456789abcdef0123456789abcdef", "first");
        put(parent, "2222456789abcdef0123456789abcdef", "second");
        setParent(parent, "secret-b", false);

        // Waits for the new parent setting to take effect, since the first GETs may miss before
        // the child has signed in.
        await(() -> get(child.uri("cache/1111456789abcdef0123456789abcdef")).statusCode() == 200);
        assertEquals("first", get(child.uri("cache/1111456789abcdef0123456789abcdef")).body());
        assertEquals("second", get(child.uri("cache/2222456789abcdef0123456789abcdef")).body());
        // stored as it was served
        await(() -> storedOnChild("1111456789abcdef0123456789abcdef").equals("FOUND") && storedOnChild("2222456789abcdef0123456789abcdef").equals("FOUND"));
        // A key never put on the parent still answers 404 on the child.
        assertEquals(404, get(child.uri("cache/3333456789abcdef0123456789abcdef")).statusCode());
    }

    @Test
    void preemptiveReplicationCopiesAheadAndFollowsAStreamIdleLongerThanTheReadTimeout() throws Exception {
        setParent(parent, "secret-b", true);
        awaitFollowing(parent);

        put(parent, "4444456789abcdef0123456789abcdef", "ahead");
        // storedOnChild never GETs from the child, so FOUND here means the entry was copied ahead
        // rather than fetched on a miss.
        await(() -> storedOnChild("4444456789abcdef0123456789abcdef").equals("FOUND"));
        // longer than the node's HTTP client read timeout (30 s)
        Thread.sleep(35_000);
        put(parent, "5555456789abcdef0123456789abcdef", "after the pause");
        await(() -> storedOnChild("5555456789abcdef0123456789abcdef").equals("FOUND"));
    }

    @Test
    void signingOutTheChildOnTheParentEndsItsSessionAndItSignsInAgain() throws Exception {
        setParent(parent, "secret-b", true);
        await(() -> replication().path("hasSession").asBoolean());
        // parentSetAt marks the start of the session; a change in it below shows that a new
        // session began.
        String sessionSince = replication().path("parentSetAt").asText();

        assertEquals(200, call("nodeA", "sign-out-node", "{\"key\":\"nodeB\"}").statusCode());

        // the reset session starts a new state, which signs in again
        await(() -> !replication().path("parentSetAt").asText().equals(sessionSince));
        awaitFollowing(parent);
        put(parent, "6666456789abcdef0123456789abcdef", "new session");
        await(() -> storedOnChild("6666456789abcdef0123456789abcdef").equals("FOUND"));
    }

    @Test
    void theChildReportsItsParentGoneAndResumesWhenItIsBack() throws Exception {
        // A third node lets this test stop and restart the parent without disturbing node A, which
        // the other tests use.
        Node other = Node.start(dir.resolve("c"), "nodeC", "secret-c", freePort());
        try {
            await(() -> checkedIn("nodeC"));
            setParent(other, "secret-b", true);
            await(() -> replication().path("hasSession").asBoolean());

            other.close();
            await(() -> replication().path("lastErrorType").asText().equals("NETWORK"));

            // Restarts C on the same data directory and port. The lambdas here avoid using other,
            // because a local that is reassigned cannot be captured.
            other = new Node(other.dataDir, other.port);
            await(() -> replication().path("lastErrorType").isNull());
            awaitFollowing(other);
            put(other, "7777456789abcdef0123456789abcdef", "resumed");
            await(() -> storedOnChild("7777456789abcdef0123456789abcdef").equals("FOUND"));
        } finally {
            // Closes whichever instance other holds last, which is the restarted one if the test
            // got that far.
            other.close();
        }
    }

    /**
     * Waits until the child follows the catalog stream of its parent (copying ahead): a probe entry
     * put on the parent reaches the child. An entry stored before the stream opened arrives only in
     * its first listing, which is not copied ahead, so each round puts a new probe.
     */
    private static void awaitFollowing(Node from) throws Exception {
        // Kept across rounds, so a probe that arrives late still ends the wait.
        List<String> probes = new ArrayList<>();
        await(() -> {
            // The key is the counter as 32 hex digits; for example, 10 gives 31 zeros followed by
            // a.
            probes.add(String.format("%032x", PROBES.incrementAndGet()));
            put(from, probes.get(probes.size() - 1), "probe");
            for (String probe : probes) {
                if (storedOnChild(probe).equals("FOUND")) {
                    return true;
                }
            }
            return false;
        });
    }

    private static boolean checkedIn(String node) {
        return controller.session(node) != null && controller.session(node).lastCheckIn != null;
    }

    private static void setParent(Node node, String secret, boolean preemptive) throws Exception {
        // The parent key follows from which node object is passed: node A by identity, and any
        // other node is taken to be C.
        String parentKey = node == parent ? "nodeA" : "nodeC";
        // Sent to the child nodeB. The JSON names the parent's key, the secret to present and the
        // parent's address; the 200 check covers only the call itself.
        assertEquals(200, call("nodeB", "set-node-parent", "{\"parent\":{\"key\":\"" + parentKey + "\",\"secret\":\"" + secret
            + "\",\"address\":\"" + node.uri("") + "\"},\"preemptive\":" + preemptive + "}").statusCode());
    }

    /**
     * The child's replication health as the controller's health-check sees it.
     */
    private static JsonNode replication() throws Exception {
        // Only the first element of checks is read, so it must be the replication check.
        return JSON.readTree(call("nodeB", "health-check", "{}").body()).path("checks").get(0);
    }

    /**
     * FOUND when the child holds the entry itself (query-entry reads only the local store).
     */
    private static String storedOnChild(String key) throws Exception {
        // A missing status gives empty text, which, like any value other than FOUND, counts as not
        // stored.
        return JSON.readTree(call("nodeB", "query-entry", "{\"key\":\"" + key + "\"}").body()).path("status").asText();
    }

    private static HttpResponse<String> call(String node, String call, String body) throws Exception {
        // Every node call goes to the controller's address, never to the node's port, with the
        // node key and the call name in the path.
        return send(HttpRequest.newBuilder(controller.address().resolve("stand-in/call/" + node + "/" + call))
            .POST(HttpRequest.BodyPublishers.ofString(body)).build());
    }

    private static void put(Node node, String key, String content) throws Exception {
        assertEquals(200, send(HttpRequest.newBuilder(node.uri("cache/" + key)).PUT(HttpRequest.BodyPublishers.ofString(content)).build()).statusCode());
    }

    private static HttpResponse<String> get(URI uri) throws Exception {
        return send(HttpRequest.newBuilder(uri).GET().build());
    }

    private static HttpResponse<String> send(HttpRequest request) throws Exception {
        return HTTP.send(request, HttpResponse.BodyHandlers.ofString());
    }

    /**
     * A node run by the start command in its own thread, registered with the controller and open
     * to anonymous reads and writes; close interrupts it, which stops the server.
     */
    static final class Node implements AutoCloseable {
        final Path dataDir;
        final int port;
        final Thread thread;

        static Node start(Path dataDir, String key, String secret, int port) throws Exception {
            Files.createDirectories(dataDir.resolve("conf"));
            Files.writeString(dataDir.resolve("conf/config.yaml"), "version: 5\nregistration: {serverAddress: '" + controller.address()
                + "', nodeAddress: 'http://127.0.0.1:" + port + "', key: " + key + ", secret: " + secret + "}\n"
                + "cache:\n  accessControl: {anonymousLevel: READWRITE}\nuiAccess: {type: open}\n");
            return new Node(dataDir, port);
        }

        Node(Path dataDir, int port) throws Exception {
            this.dataDir = dataDir;
            this.port = port;
            // Runs the start command on its own thread, with the data directory and port as
            // arguments; the thread name carries the port.
            this.thread = new Thread(() -> new StartCommand().invokeWithArgs(new String[]{"-d", dataDir.toString(), "--port", Integer.toString(port)}), "node-" + port);
            thread.start();
            // Polls until the node's cache answers something other than 503 for an arbitrary key.
            await(() -> get(uri("cache/0123456789abcdef0123456789abcdef")).statusCode() != 503);
        }

        URI uri(String path) {
            return URI.create("http://127.0.0.1:" + port + "/" + path);
        }

        @Override
        public void close() throws InterruptedException {
            thread.interrupt();
            // Returns after at most 30 seconds, even if the thread is still running.
            thread.join(30_000);
        }
    }
}
