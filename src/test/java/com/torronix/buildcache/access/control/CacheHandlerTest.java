package com.torronix.buildcache.access.control;

import com.torronix.buildcache.access.AccessModule;
import com.torronix.buildcache.rpc.access.SaltedHash;
import com.torronix.cacheclient.ClientHeaders;
import com.torronix.enterprise.ratpack.filestore.FileStoreConfig;
import com.torronix.enterprise.ratpack.filestore.cache.EvictionConfig;
import com.torronix.enterprise.ratpack.filestore.cache.EvictionController;
import com.torronix.enterprise.util.size.ByteSize;
import com.torronix.enterprise.value.ValueType;
import com.torronix.ratpack.appmeta.mode.AppMode;
import com.torronix.ratpack.appmeta.mode.Audience;
import com.torronix.ratpack.appmeta.mode.RunMode;
import com.torronix.ratpack.appmeta.model.AppMetadata;
import com.torronix.ratpack.auth.basic.BasicAuthCredentials;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.Duration;
import java.time.Instant;
import java.util.Base64;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ratpack.guice.Guice;
import ratpack.http.client.ReceivedResponse;
import ratpack.server.RatpackServer;
import ratpack.test.ServerBackedApplicationUnderTest;
import ratpack.test.http.TestHttpClient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The cache HTTP API over the store, as AccessModule binds them.
 */
class CacheHandlerTest {

    @TempDir
    Path dir;

    private RatpackServer server;

    @AfterEach
    void stop() throws Exception {
        server.stop();
    }

    @Test
    void storesAnEntryAndServesItsBytesKeepingTheFirstOfTwoWrites() throws Exception {
        TestHttpClient http = app();
        assertEquals(404, http.get("cache/abc123").getStatusCode());

        assertEquals(200, http.request("cache/abc123", r -> r.put().getBody().text("first")).getStatusCode());
        ReceivedResponse hit = http.get("cache/abc123");
        assertEquals(200, hit.getStatusCode());
        assertEquals("first", hit.getBody().getText());
        assertEquals("5", http.head("cache/abc123").getHeaders().get("Content-Length"));

        assertEquals(200, http.request("cache/abc123", r -> r.put().getBody().text("second")).getStatusCode());
        assertEquals("first", http.getText("cache/abc123"));
    }

    @Test
    void rejectsBadKeysOtherMethodsAndUnparsableClientDescriptors() throws Exception {
        TestHttpClient http = app();
        assertEquals(400, http.get("cache/ABC").getStatusCode());
        assertEquals(405, http.delete("cache/abc").getStatusCode());
        assertEquals(400, http.request("cache/abc", r -> r.headers(h -> h.set(ClientHeaders.CLIENT_DESCRIPTOR_HEADER, "no-version"))).getStatusCode());
    }

    @Test
    void namedUsersNeedTheirCredentials() throws Exception {
        TestHttpClient http = app();
        server.getRegistry().orElseThrow().get(CacheControl.class).setAccessControl(AccessControl.create(s -> s
            .withAnonymous(CachePermission.READ)
            .withUser(new BasicAuthCredentials("ci", SaltedHash.fromSecret("s3cret").toSecret()), CachePermission.READ_WRITE)));

        assertEquals(404, http.get("cache/abc").getStatusCode());
        ReceivedResponse anonymousPut = http.request("cache/abc", r -> r.put().getBody().text("x"));
        assertEquals(401, anonymousPut.getStatusCode());
        assertTrue(anonymousPut.getHeaders().get("WWW-Authenticate").startsWith("Basic realm="));
        assertEquals(401, put(http, "ci:wrong").getStatusCode());
        assertEquals(400, http.request("cache/abc", r -> r.put().headers(h -> h.set("Authorization", "Basic %%%"))).getStatusCode());
        assertEquals(200, put(http, "ci:s3cret").getStatusCode());
    }

    @Test
    void dropsAnEntryOverTheMaxArtifactSize() throws Exception {
        TestHttpClient http = app();
        server.getRegistry().orElseThrow().get(CacheControl.class).setMaxArtifactSize(ByteSize.ofBytes(3));

        assertEquals(200, http.request("cache/abc", r -> r.put().getBody().text("four")).getStatusCode());
        assertEquals(404, http.get("cache/abc").getStatusCode());
    }

    @Test
    void refusesWritesWhileNoSpaceIsLeft() throws Exception {
        TestHttpClient http = app();
        EvictionController eviction = server.getRegistry().orElseThrow().get(EvictionController.class);

        eviction.setConfig(ValueType.build(EvictionConfig.class, c -> c.setOverrideMaximumSize(ByteSize.ZERO)));
        assertEquals(507, awaitPutStatus(http, 507));

        eviction.setConfig(EvictionConfig.defaults());
        assertEquals(200, awaitPutStatus(http, 200));
    }

    /**
     * The storage state monitor polls every 50 ms; the status once it is the expected one, or after 10 s.
     */
    private static int awaitPutStatus(TestHttpClient http, int expected) throws InterruptedException {
        Instant deadline = Instant.now().plusSeconds(10);
        int status;
        while ((status = http.request("cache/abc", r -> r.put().getBody().text("x")).getStatusCode()) != expected && Instant.now().isBefore(deadline)) {
            Thread.sleep(20);
        }
        return status;
    }

    private static ReceivedResponse put(TestHttpClient http, String userAndPassword) {
        String credentials = Base64.getEncoder().encodeToString(userAndPassword.getBytes(StandardCharsets.UTF_8));
        return http.request("cache/abc", r -> r.put().headers(h -> h.set("Authorization", "Basic " + credentials)).getBody().text("x"));
    }

    private TestHttpClient app() throws Exception {
        FileStoreConfig config = ValueType.build(FileStoreConfig.class, c -> {
            c.setCacheDirectory(dir);
            c.setSchedulingInterval(Duration.ofMillis(50));
        });
        server = RatpackServer.start(s -> s
            .serverConfig(c -> c.port(0))
            .registry(Guice.registry(b -> b
                .bindInstance(FileStoreConfig.class, config)
                .bindInstance(AppMetadata.class, new AppMetadata(new RunMode(AppMode.PROD, Audience.PUBLIC, false)))
                .module(AccessModule.class)))
            .handlers(chain -> chain.insert(CacheHandler.class)));
        return TestHttpClient.testHttpClient(ServerBackedApplicationUnderTest.of(server));
    }
}
