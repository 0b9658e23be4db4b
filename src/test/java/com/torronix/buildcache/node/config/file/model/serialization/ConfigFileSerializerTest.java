/*
 * Unit tests for ConfigFileSerializer: reading each older format version into the version 5 model,
 * defaults for missing sections, a serialize/deserialize round trip, and validation that reports
 * every problem at once. The read helper joins lines with newlines and returns the model from the
 * deserialize result.
 */
package com.torronix.buildcache.node.config.file.model.serialization;

import com.torronix.buildcache.node.config.file.model.model.NodeConfigurationFileModel_5;
import com.torronix.buildcache.node.config.file.model.model.TargetSizeFixed;
import com.torronix.buildcache.node.config.file.model.model.TargetSizeMaxAvailable;
import com.torronix.buildcache.node.config.file.model.model.UiAccessDisabled;
import com.torronix.buildcache.node.config.file.model.model.UiAccessGenerated;
import com.torronix.buildcache.node.config.file.model.model.UiAccessLevel;

import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

class ConfigFileSerializerTest {

    private final ConfigFileSerializer serializer = ConfigFileSerializer.forProduction();

    private NodeConfigurationFileModel_5 read(String... lines) {
        return serializer.deserialize(String.join("\n", lines)).model;
    }

    @Test
    void versionTwoUsersBecomeMapAndMissingUiBecomesDisabled() {
        // The same username appears twice with different levels; the assertions show one key kept
        // with the first entry's level, READ.
        NodeConfigurationFileModel_5 model = read(
            "version: 2",
            "CACHE:",
            "  CREDENTIALS:",
            "    USERS:",
            "      - USERNAME: ci",
            "        LEVEL: READ",
            "        PASSWORD: {HASH: 00ff, SALT: 0a0b, ALGORITHM: sha256}",
            "      - USERNAME: ci",
            "        LEVEL: READWRITE",
            "        PASSWORD: {HASH: 00ff, SALT: 0a0b, ALGORITHM: sha256}");
        assertEquals(List.of("ci"), List.copyOf(model.getCache().getAccessControl().getUsers().keySet()));
        assertEquals("READ", model.getCache().getAccessControl().getUsers().get("ci").getLevel().name());
        // users given and no anonymous level: anonymous access is off
        assertEquals(UiAccessLevel.NONE, model.getCache().getAccessControl().getAnonymousLevel());
        assertInstanceOf(UiAccessDisabled.class, model.getUiAccess());
    }

    @Test
    void versionThreeTargetSizeBecomesFixedAndVersionFourBufferIsRaisedToMinimum() {
        // Version 3's plain number target size becomes fixed size 4000, and a free-space buffer of
        // 100 comes out as 256, while 300 given in version 4 stays 300.
        NodeConfigurationFileModel_5 v3 = read("version: 3", "cache:", "  targetSize: 4000", "  freeSpaceBufferSize: 100");
        assertEquals(4000, ((TargetSizeFixed) v3.getCache().getTargetSize()).getSize());
        assertEquals(256, v3.getCache().getFreeSpaceBufferSize());

        NodeConfigurationFileModel_5 v4 = read("version: 4", "cache:", "  targetSize: {type: maxAvailable}", "  freeSpaceBufferSize: 300",
            "uiAccess: {type: generated}");
        assertInstanceOf(TargetSizeMaxAvailable.class, v4.getCache().getTargetSize());
        assertEquals(300, v4.getCache().getFreeSpaceBufferSize());
        assertInstanceOf(UiAccessGenerated.class, v4.getUiAccess());
    }

    @Test
    void withoutAccessControlAnonymousUsersMayReadAndWriteButNotWhenUsersAreListed() {
        // A bare version 5 file, with no access control at all, allows anonymous READWRITE.
        assertEquals(UiAccessLevel.READWRITE, read("version: 5").getCache().getAccessControl().getAnonymousLevel());
        // Listing any user switches anonymous access to NONE even though no anonymous level is
        // given.
        assertEquals(UiAccessLevel.NONE, read("version: 5", "cache:", "  accessControl:", "    users:",
            "      bob: {level: READ, password: 'IO245R+nBeWTYJ6qPABi72uH/LB/iF7As77WfthWPjW=:o57I6U/fO/GEXZYlPZD+PQ=='}")
            .getCache().getAccessControl().getAnonymousLevel());
    }

    @Test
    void latestVersionRoundTrips() {
        NodeConfigurationFileModel_5 model = read(
            "version: 5",
            "registration: {serverAddress: 'https://ge.example.com', nodeAddress: 'https://node.example.com', key: k, secret: s}",
            "cache:",
            "  targetSize: {type: fixed, size: 5000}",
            "  maxEntryAgeInHours: 24",
            "uiAccess: {type: open}");
        // Serializing the model and reading it back must give an equal model, covering
        // registration, fixed size, entry age and open access.
        assertEquals(model, serializer.deserialize(serializer.serialize(model)).model);
    }

    @Test
    void invalidContentListsEveryProblem() {
        // One file with seven separate problems; the exception collects all of them, and the
        // expected list follows the order in which they appear in the file, with the missing
        // registration secret reported after the bad server address.
        ConfigValidationException e = assertThrows(ConfigValidationException.class, () -> read(
            "version: 5",
            "colour: blue",
            "cache:",
            "  targetSize: {type: fixed, size: 0}",
            "  maxArtifactSize: lots",
            "  accessControl:",
            "    users:",
            "      bob: {level: READ, password: not-a-hash}",
            "registration: {serverAddress: 'not a url', nodeAddress: 'https://n', key: k}",
            "uiAccess: {type: sometimes}"));
        assertEquals(List.of(
            "'colour' is not a known setting; expected one of [cache, registration, uiAccess].",
            "'cache.targetSize.size' must be greater than or equal to 1, but was 0.",
            "'cache.maxArtifactSize' must be a whole number, but was \"lots\".",
            "'cache.accessControl.users.bob.password' must be a hashed password as printed by the 'hash' command (<hash>:<salt>).",
            "'registration.serverAddress' must be a valid URL, but was 'not a url'.",
            "'registration.secret' is missing but it is required.",
            "'uiAccess.type' value \"sometimes\" is invalid; expected one of [disabled, open, secure, generated]."
        ), e.messages);
    }

    @Test
    void missingOrUnknownVersionIsRefused() {
        // A missing version and an unknown one each give a single message; the second lists the
        // accepted versions 1 to 5.
        assertEquals(List.of("The format version is missing; please add 'version: 5' to the top of the file."),
            assertThrows(ConfigValidationException.class, () -> read("cache: {}")).messages);
        assertEquals(List.of("The 'version' value 6 is invalid; expected one of [1, 2, 3, 4, 5]."),
            assertThrows(ConfigValidationException.class, () -> read("version: 6")).messages);
    }
}
