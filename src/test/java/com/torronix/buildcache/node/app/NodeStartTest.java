/*
 * Checks the start command as a user would invoke it, each time running the node through
 * RunningNode in a temporary directory. The tests cover the port given by environment variable,
 * the path prefix, the no-warning flags, the deprecated root form and a generated self-signed
 * certificate. Two failure cases are also covered, a bad exclusive volume size and a port already
 * in use. Success cases are judged by the node's printed output and HTTP statuses, and failures by
 * exit code 1 and the exact ERROR line.
 */
package com.torronix.buildcache.node.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Path;
import java.security.cert.X509Certificate;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The start command's options, as a user gives them.
 */
class NodeStartTest {

    @Test
    void portFromEnvironmentAndDefaultAccessWarning(@TempDir Path dir) throws Exception {
        // freePort only reports a port that was free when it checked; the node is told the port
        // through PORT alone, without -p.
        int port = RunningNode.freePort();
        try (RunningNode node = RunningNode.run(dir, Map.of("PORT", String.valueOf(port)), "start", "-d", dir.toString())) {
            assertEquals(port, node.port(), node.output());
            // Neither no-warn flag is given, so the default unrestricted write access must be
            // announced.
            assertTrue(node.output().contains("WARNING: Write access to the build cache is unrestricted"), node.output());
            // A 404 for an unknown key shows the cache is answering on the port taken from PORT.
            assertEquals(404, node.get("cache/abc123", null).statusCode());
        }
    }

    @Test
    void pathPrefixHoldsEverythingAndNoWarnFlagsSilenceWarnings(@TempDir Path dir) throws Exception {
        // The prefix is given with a leading slash; RunningNode.run drops that slash when it
        // builds its readiness probe.
        try (RunningNode node = RunningNode.run(dir, Map.of(), "start", "-d", dir.toString(), "-p", "0", "--path", "/my/base",
            "--no-warn-anon-cache-write", "--no-warn-anon-ui-access")) {
            assertFalse(node.output().contains("WARNING"), node.output());
            assertEquals(200, node.send("PUT", "my/base/cache/abc123", new byte[]{1}, null).statusCode());
            assertEquals(200, node.get("my/base/cache/abc123", null).statusCode());
            // Static UI assets move under the prefix too, not only the cache.
            assertEquals(200, node.get("my/base/assets/css/app.css", null).statusCode());
            // Without the prefix the cache path is not found, so nothing is served at the root.
            assertEquals(404, node.get("cache/abc123", null).statusCode());
        }
    }

    @Test
    void deprecatedRootFormDelegatesToStart(@TempDir Path dir) throws Exception {
        // No "start" word: the root command must warn and then delegate to start.
        try (RunningNode node = RunningNode.run(dir, Map.of(), "-d", dir.toString(), "-p", "0")) {
            assertTrue(node.output().startsWith("WARNING: Delegating to 'start'"), node.output());
            // A positive port means the started message was printed after the delegation warning.
            assertTrue(node.port() > 0, node.output());
        }
    }

    @Test
    void generatedSelfSignedCertificateServesHttps(@TempDir Path dir) throws Exception {
        try (RunningNode node = RunningNode.run(dir, Map.of(), "start", "-d", dir.toString(), "-p", "0", "--generate-self-signed-cert")) {
            SSLContext trustAll = SSLContext.getInstance("TLS");
            // The generated certificate is self-signed and not in any trust store, so this context
            // accepts every chain in order to reach the node at all.
            trustAll.init(null, new TrustManager[]{new X509TrustManager() {
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }}, null);
            // RunningNode.uri builds only http URLs, so this URL is built by hand; a 404 shows the
            // TLS handshake succeeded and the cache answered over https.
            HttpResponse<String> response = HttpClient.newBuilder().sslContext(trustAll).build()
                .send(HttpRequest.newBuilder(URI.create("https://localhost:" + node.port() + "/cache/abc123")).build(), HttpResponse.BodyHandlers.ofString());
            assertEquals(404, response.statusCode());
        }
    }

    @Test
    void invalidExclusiveVolumeSizesAreRefused(@TempDir Path dir) throws Exception {
        // The node never prints its start message here, so RunningNode.run waits for the command
        // to end and exitCode holds 1.
        try (RunningNode node = RunningNode.run(dir, Map.of(), "start", "-d", dir.toString(), "-p", "0", "--use-exclusive-volume-with-size", "1.5")) {
            assertEquals(1, node.exitCode());
            assertTrue(node.output().contains("ERROR: The value of the argument '--use-exclusive-volume-with-size' ('1.5') is invalid: value must be a positive whole number."), node.output());
        }
        // The same setting taken from EXCLUSIVE_VOLUME_SIZE is parsed as a Kubernetes quantity and
        // has its own error wording.
        try (RunningNode node = RunningNode.run(dir, Map.of("EXCLUSIVE_VOLUME_SIZE", "lots"), "start", "-d", dir.toString(), "-p", "0")) {
            assertEquals(1, node.exitCode());
            assertTrue(node.output().contains("ERROR: The value of the environment variable 'EXCLUSIVE_VOLUME_SIZE' ('lots') is invalid: cannot parse as Kubernetes quantity."), node.output());
        }
    }

    @Test
    void portInUseFailsWithTheMessage(@TempDir Path dir) throws Exception {
        // The ServerSocket keeps the port bound for the whole block; resources close in reverse
        // order, so the node is closed before the socket.
        try (ServerSocket taken = new ServerSocket(0);
             RunningNode node = RunningNode.run(dir, Map.of(), "start", "-d", dir.toString(), "-p", String.valueOf(taken.getLocalPort()))) {
            assertEquals(1, node.exitCode());
            assertTrue(node.output().contains("ERROR: Could not use port " + taken.getLocalPort() + ", as it is already in use."), node.output());
        }
    }
}
