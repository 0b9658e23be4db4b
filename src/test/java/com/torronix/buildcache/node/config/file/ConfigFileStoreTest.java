/*
 * Checks that ConfigFileStore.load migrates a version 1 file to the version 5 model, writes it
 * back with passwords hashed, and that loading the rewritten file gives an equal model. The store
 * is built by Guice from ConfigFileModule plus one extra binding, and load returns a Ratpack
 * promise that ExecHarness runs to completion.
 */
package com.torronix.buildcache.node.config.file;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.torronix.buildcache.node.config.file.model.model.NodeCacheUser_3;
import com.torronix.buildcache.node.config.file.model.model.NodeConfigurationFileModel_5;
import com.torronix.buildcache.node.config.file.model.model.UiAccessSecure;

import io.netty.buffer.ByteBufAllocator;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;

import ratpack.test.exec.ExecHarness;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ConfigFileStoreTest {

    @TempDir
    Path dir;

    @Test
    void versionOneFileIsMigratedToLatestAndWrittenBackWithHashedPasswords() throws Exception {
        // Version 1 uses upper-case keys, a list of users and plain passwords; both passwords
        // share the prefix plain-secret so one contains check covers them.
        Path file = dir.resolve("config.yaml");
        Files.writeString(file, String.join("\n",
            "version: 1",
            "CACHE:",
            "  TARGET_SIZE: 2000",
            "  MAX_ARTIFACT_SIZE: 50",
            "  CREDENTIALS:",
            "    ANONYMOUS_LEVEL: READ",
            "    USERS:",
            "      - USERNAME: ci",
            "        PASSWORD: plain-secret-1",
            "        LEVEL: READWRITE",
            "UI_ACCESS:",
            "  USERNAME: admin",
            "  PASSWORD: plain-secret-2",
            ""));
        ConfigFileStore store = Guice.createInjector(new ConfigFileModule(), new AbstractModule() {
            @Override
            protected void configure() {
                // ConfigFileModule must not bind ByteBufAllocator itself, since Guice refuses a
                // second binding of the same type; the default allocator is supplied here.
                bind(ByteBufAllocator.class).toInstance(ByteBufAllocator.DEFAULT);
            }
        }).getInstance(ConfigFileStore.class);

        // yieldSingle runs the promise in a fresh execution and blocks until it resolves or fails.
        NodeConfigurationFileModel_5 model = ExecHarness.yieldSingle(e -> store.load(file)).getValueOrThrow();

        NodeCacheUser_3 user = model.getCache().getAccessControl().getUsers().get("ci");
        assertEquals("READWRITE", user.getLevel().name());
        assertEquals("admin", ((UiAccessSecure) model.getUiAccess()).getUsername());
        String written = Files.readString(file);
        assertTrue(written.startsWith("version: 5\n"), written);
        assertFalse(written.contains("plain-secret"), written);
        // The second load reads the rewritten version 5 file, so equality shows the written file
        // round-trips with nothing further changed.
        assertEquals(model, ExecHarness.yieldSingle(e -> store.load(file)).getValueOrThrow());
    }
}
