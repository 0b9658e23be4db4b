/*
 * Runs the ui-access subcommands through their argument parsing, capturing combined output and
 * exit code. The config is located either with -d, a data directory whose conf/config.yaml is
 * read, or with -c, a directory holding config.yaml; passing both is refused. Tests switch through
 * the four access modes on one file, check that other settings survive and that the password is
 * stored only in hashed form, and check how invalid files are reported.
 */
package com.torronix.buildcache.node.cli;

import com.torronix.enterprise.cli.BaseCommand;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class UiAccessCommandTest {

    /**
     * A minimal valid version 5 file with open UI access; the trailing empty string makes the
     * joined text end with a newline.
     */
    private static final String CONFIG = String.join("\n",
        "version: 5",
        "cache:",
        "  targetSize: {type: fixed, size: 5000}",
        "  maxArtifactSize: 200",
        "uiAccess: {type: open}",
        "");

    @TempDir
    Path dir;

    /**
     * Overwritten by every run call, so assertions must read it before the next command runs.
     */
    private String output;

    /**
     * Returns the command's exit code and keeps stdout followed by stderr in output, so a message
     * is found whichever stream it goes to.
     */
    private int run(BaseCommand command, String... args) {
        CommandIo io = CommandIo.run("", () -> command.invokeWithArgs(args));
        output = io.out + io.err;
        return io.exitCode;
    }

    @Test
    void statusReadsConfigFromDataDirOrConfigDirButNotBoth() throws Exception {
        // The two files differ only in access mode (open vs disabled), so the status text shows
        // which of the two was read.
        Files.createDirectories(dir.resolve("data/conf"));
        Files.writeString(dir.resolve("data/conf/config.yaml"), CONFIG);
        Files.createDirectories(dir.resolve("conf"));
        Files.writeString(dir.resolve("conf/config.yaml"), CONFIG.replace("open", "disabled"));

        assertEquals(0, run(new UiAccessStatusCommand(), "-d", dir.resolve("data").toString()));
        assertEquals("UI access is unrestricted (note: this is a potential security risk).", output.trim());
        assertEquals(0, run(new UiAccessStatusCommand(), "-c", dir.resolve("conf").toString()));
        assertEquals("UI access is disabled.", output.trim());
        // Giving both -d and -c exits with 2, distinct from the 1 returned for an invalid config.
        assertEquals(2, run(new UiAccessStatusCommand(), "-d", dir.resolve("data").toString(), "-c", dir.resolve("conf").toString()));
        assertTrue(output.contains("mutually exclusive"), output);
    }

    @Test
    void changesRewriteOnlyUiAccessAndStoreOnlyTheHash() throws Exception {
        Path conf = dir.resolve("conf");
        Files.createDirectories(conf);
        Files.writeString(conf.resolve("config.yaml"), CONFIG);
        // The password is read from this file via -p; it must not appear in config.yaml
        // afterwards, as the last assertion checks.
        Files.writeString(dir.resolve("password.txt"), "S3cret!pw\n");
        String c = conf.toString();

        // Each change is followed by a separate status command, which reads the file again, so the
        // checks prove the mode was persisted.
        assertEquals(0, run(new UiAccessDisableCommand(), "-c", c));
        run(new UiAccessStatusCommand(), "-c", c);
        assertEquals("UI access is disabled.", output.trim());
        assertEquals(0, run(new UiAccessGeneratedCommand(), "-c", c));
        run(new UiAccessStatusCommand(), "-c", c);
        assertTrue(output.contains("uniquely generated"), output);
        assertEquals(0, run(new UiAccessOpenCommand(), "-c", c));
        run(new UiAccessStatusCommand(), "-c", c);
        assertTrue(output.contains("unrestricted"), output);
        assertEquals(0, run(new UiAccessSecureCommand(), "-c", c, "-u", "alice", "-p", dir.resolve("password.txt").toString()));
        run(new UiAccessStatusCommand(), "-c", c);
        assertEquals("UI access is secured with username 'alice'.", output.trim());

        String written = Files.readString(conf.resolve("config.yaml"));
        // Cache settings must survive four successive rewrites of the file.
        assertTrue(written.contains("size: 5000") && written.contains("maxArtifactSize: 200"), written);
        assertTrue(written.contains("username: alice"), written);
        assertFalse(written.contains("S3cret"), written);
    }

    @Test
    void invalidConfigIsRefusedWithEachProblemOnItsOwnLine() throws Exception {
        // An unknown key and an out-of-range value; the expected output puts a header naming the
        // absolute path and then one indented line per problem.
        Files.writeString(dir.resolve("config.yaml"), "version: 5\ncolour: blue\ncache: {maxArtifactSize: 0}\n");

        assertEquals(1, run(new UiAccessStatusCommand(), "-c", dir.toString()));
        assertEquals(String.join("\n",
            "ERROR: Config file @ '" + dir.resolve("config.yaml").toAbsolutePath() + "' is invalid:",
            "  - 'colour' is not a known setting; expected one of [cache, registration, uiAccess].",
            "  - 'cache.maxArtifactSize' must be greater than or equal to 1, but was 0."), output.trim());
    }
}
