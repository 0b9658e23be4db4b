package com.torronix.buildcache.access.control;

import com.torronix.buildcache.access.AccessModule;
import com.torronix.enterprise.ratpack.filestore.FileStoreConfig;
import com.torronix.enterprise.value.ValueType;
import com.torronix.ratpack.appmeta.mode.AppMode;
import com.torronix.ratpack.appmeta.mode.Audience;
import com.torronix.ratpack.appmeta.mode.RunMode;
import com.torronix.ratpack.appmeta.model.AppMetadata;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ratpack.guice.Guice;
import ratpack.http.client.ReceivedResponse;
import ratpack.test.embed.EmbeddedApp;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The cache HTTP API over the store, as AccessModule binds them.
 */
class CacheHandlerTest {

    @TempDir
    Path dir;

    @Test
    void storesAnEntryAndServesItsBytesKeepingTheFirstOfTwoWrites() throws Exception {
        app().test(http -> {
            assertEquals(404, http.get("cache/abc123").getStatusCode());

            assertEquals(200, http.request("cache/abc123", r -> r.put().getBody().text("first")).getStatusCode());
            ReceivedResponse hit = http.get("cache/abc123");
            assertEquals(200, hit.getStatusCode());
            assertEquals("first", hit.getBody().getText());

            assertEquals(200, http.request("cache/abc123", r -> r.put().getBody().text("second")).getStatusCode());
            assertEquals("first", http.getText("cache/abc123"));
        });
    }

    @Test
    void rejectsBadKeysAndOtherMethods() throws Exception {
        app().test(http -> {
            assertEquals(400, http.get("cache/ABC").getStatusCode());
            assertEquals(405, http.delete("cache/abc").getStatusCode());
        });
    }

    private EmbeddedApp app() throws Exception {
        FileStoreConfig config = ValueType.build(FileStoreConfig.class, c -> c.setCacheDirectory(dir));
        return EmbeddedApp.of(s -> s
            .registry(Guice.registry(b -> b
                .bindInstance(FileStoreConfig.class, config)
                .bindInstance(AppMetadata.class, new AppMetadata(new RunMode(AppMode.PROD, Audience.PUBLIC, false)))
                .module(AccessModule.class)))
            .handlers(chain -> chain.insert(CacheHandler.class)));
    }
}
