/*
 * Checks that migrateAndLoad turns a node's older on-disk settings into the current YAML config
 * file and deletes the old files. Each test writes legacy files at the locations NodePaths
 * reports, either as Smile-encoded binary or as a plain credentials text file. It then loads,
 * asserts on the returned version 5 model and inspects what is left on disk, including that no
 * plain password reaches the written file.
 */
package com.torronix.buildcache.node.cli;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.smile.SmileFactory;
import com.torronix.buildcache.common.access.CacheCredentials;
import com.torronix.buildcache.common.settings.MibCacheConfig;
import com.torronix.buildcache.node.config.file.model.model.NodeConfigurationFileModel_5;
import com.torronix.buildcache.node.config.file.model.model.NodeCacheCredentials_3;
import com.torronix.buildcache.node.config.file.model.model.TargetSizeFixed;
import com.torronix.buildcache.node.config.file.model.model.UiAccessLevel;
import com.torronix.buildcache.node.config.file.model.model.UiAccessSecure;
import com.torronix.buildcache.node.layout.NodePaths;
import com.torronix.buildcache.node.settings.ConnectionConfig;
import com.torronix.enterprise.cli.CommandContext;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class NodeConfigLoaderTest {

    /**
     * A fresh directory for each test, so legacy files written by one test cannot feed the other
     * test's migration.
     */
    @TempDir
    Path dataDir;

    @Test
    void legacyFilesAreMigratedToConfigFileAndRemoved() throws Exception {
        // Only the path getters of NodePaths are used here; the Duration and the empty Optional
        // just satisfy its factory.
        NodePaths paths = NodePaths.create(dataDir, Optional.empty(), Duration.ofSeconds(10));
        ObjectMapper smile = new ObjectMapper(new SmileFactory());
        // Only this one parent is created, and the registration and credentials files are written
        // right after, so those writes rely on this directory already existing.
        Files.createDirectories(paths.getSystemConfigV2().getParent());
        Files.write(paths.getRegistrationConfigV1(), smile.writeValueAsBytes(
            new ConnectionConfig(URI.create("https://ge.example.com"), URI.create("https://node.example.com"), "key1", "secret1")));
        // The 3000 written here is the value checked later as the fixed target size of the
        // migrated model.
        Files.write(paths.getSystemConfigV2(), smile.writeValueAsBytes(new MibCacheConfig(3000, 40, CacheCredentials.defaults())));
        // Username on the first line, password on the second; the password text is what the last
        // assertion looks for in the written file.
        Files.writeString(paths.getCredentialsFile(), "admin\nLegacy!pw1\n");

        NodeConfigurationFileModel_5 model = new NodeConfigLoader(CommandContext.fromSystem(), false).migrateAndLoad(paths);

        assertEquals("key1", model.getRegistration().orElseThrow().getKey());
        // A legacy plain number becomes the fixed target-size variant; any other variant would
        // make this cast throw ClassCastException.
        assertEquals(3000, ((TargetSizeFixed) model.getCache().getTargetSize()).getSize());
        assertEquals("admin", ((UiAccessSecure) model.getUiAccess()).getUsername());
        // All three legacy sources must be gone after loading, otherwise a later start would find
        // them again.
        assertFalse(Files.exists(paths.getSystemConfigV2()) || Files.exists(paths.getRegistrationConfigV1()) || Files.exists(paths.getCredentialsFile()));
        String written = Files.readString(paths.getConfigFile());
        // The written file must begin with the version 5 header and must not contain the legacy
        // plain password.
        assertTrue(written.startsWith("version: 5\n") && !written.contains("Legacy!pw1"), written);
    }

    @Test
    void legacyV1FileWithAUserKeepsTheUserAndTurnsAnonymousAccessOff() throws Exception {
        NodePaths paths = NodePaths.create(dataDir, Optional.empty(), Duration.ofSeconds(10));
        Files.createDirectories(paths.getSystemConfigV1().getParent());
        // The v1 file holds a primary and an alternate username/password pair; the alternate has
        // empty strings and must not turn into a user, which is why only "ci" is expected below.
        Files.write(paths.getSystemConfigV1(), new ObjectMapper(new SmileFactory()).writeValueAsBytes(Map.of(
            "targetSize", 2000, "maxArtifactSize", 20,
            "primary", Map.of("username", "ci", "password", "Leg!ci-pw1"), "alternate", Map.of("username", "", "password", ""))));

        NodeConfigurationFileModel_5 model = new NodeConfigLoader(CommandContext.fromSystem(), false).migrateAndLoad(paths);

        assertEquals(2000, ((TargetSizeFixed) model.getCache().getTargetSize()).getSize());
        assertEquals(20, model.getCache().getMaxArtifactSize());
        NodeCacheCredentials_3 access = model.getCache().getAccessControl();
        // With a named user present, anonymous access comes out as NONE rather than open.
        assertEquals(UiAccessLevel.NONE, access.getAnonymousLevel());
        assertEquals(Set.of("ci"), access.getUsers().keySet());
        assertFalse(Files.exists(paths.getSystemConfigV1()) || Files.readString(paths.getConfigFile()).contains("Leg!ci-pw1"));
    }
}
