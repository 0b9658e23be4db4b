/*
 * Runs commands through CommandIo and checks the exit codes and messages users see. Usage failures
 * give exit code 2 with usage text, failures with a message give 1 with an ERROR line, and help
 * and version give 0. A silent failure gives 1 without a second error message. The deprecated hash
 * flags of the root command are delegated and keep the delegate's exit code.
 */
package com.torronix.buildcache.node.cli;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The exit codes and messages users see, as the root command hands over to a command.
 */
class CommandExitCodesTest {

    @Test
    void usageFailuresPrintTheMessageAndUsageWithExitCode2() {
        // ui-access needs a subcommand, so calling it with no arguments is a usage failure.
        CommandIo noSubcommand = CommandIo.run("", () -> new UiAccessCommand().invokeWithoutArgs());
        CommandIo unknownOption = CommandIo.run("", () -> new HashPasswordCommand().invokeWithArgs(new String[]{"--bogus"}));

        assertEquals(2, noSubcommand.exitCode);
        assertTrue(noSubcommand.err.contains("ERROR: Missing required subcommand.") && noSubcommand.err.contains("Usage: ui-access"), noSubcommand.err);
        assertEquals(2, unknownOption.exitCode);
        assertTrue(unknownOption.err.contains("Unknown option: '--bogus'") && unknownOption.err.contains("Usage: hash"), unknownOption.err);
    }

    @Test
    void failureWithMessagePrintsItAsAnErrorWithExitCode1(@TempDir Path dir) {
        // The password file does not exist, so hashing fails with a message and exit code 1
        // instead of a usage error.
        CommandIo result = CommandIo.run("", () -> new HashPasswordCommand().invokeWithArgs(new String[]{"-p", dir.resolve("missing").toString()}));

        assertEquals(1, result.exitCode);
        assertTrue(result.err.startsWith("ERROR: File '"), result.err);
    }

    @Test
    void silentFailurePrintsNothingMoreWithExitCode1(@TempDir Path dir) throws Exception {
        // A valid version line with an unknown key, so only the key makes the file invalid.
        Files.writeString(dir.resolve("config.yaml"), "version: 5\nbogus: 1\n");

        CommandIo result = CommandIo.run("", () -> new UiAccessStatusCommand().invokeWithArgs(new String[]{"-c", dir.toString()}));

        // Example: splitting "ERROR: x" on "ERROR" gives two parts, so one part minus one means
        // one occurrence; split drops trailing empty parts, so an "ERROR" at the very end would
        // not be counted.
        assertEquals(1, result.exitCode);
        // only the loader's own report of the invalid file, no second message from the failure
        assertEquals(1, result.err.split("ERROR").length - 1, result.err);
        assertFalse(result.err.contains("unexpected"), result.err);
    }

    @Test
    void rootDelegatesTheDeprecatedHashFlagsAndKeepsTheDelegateExitCode() {
        // The two deprecated flags exclude each other, which is a usage failure with exit code 2.
        CommandIo both = CommandIo.run("", () -> new BuildCacheNodeCommand().invokeWithArgs(new String[]{"--hash-password", "--hash-password-stdin"}));
        CommandIo stdin = CommandIo.run("Secr3t!pass\n", () -> new BuildCacheNodeCommand().invokeWithArgs(new String[]{"--hash-password-stdin"}));
        // "weak" is refused by the delegated hash command; exit code 1 shows the root command
        // passes that code on unchanged.
        CommandIo weak = CommandIo.run("weak\n", () -> new BuildCacheNodeCommand().invokeWithArgs(new String[]{"--hash-password-stdin"}));

        assertEquals(2, both.exitCode);
        assertTrue(both.err.startsWith("ERROR: Cannot use --hash-password and --hash-password-stdin at the same time"), both.err);
        assertEquals(0, stdin.exitCode, stdin.err);
        // The warning goes to err, and the hash output on out contains the colon that separates
        // hash and salt.
        assertTrue(stdin.err.startsWith("WARNING: Delegating to 'hash -p -'") && stdin.out.contains(":"), stdin.out);
        assertEquals(1, weak.exitCode);
        assertTrue(weak.err.contains("ERROR: Password must be"), weak.err);
    }

    @Test
    void helpAndVersion() {
        CommandIo help = CommandIo.run("", () -> new HashPasswordCommand().invokeWithArgs(new String[]{"--help"}));
        CommandIo version = CommandIo.run("", () -> new HashPasswordCommand().invokeWithArgs(new String[]{"--version"}));

        assertEquals(0, help.exitCode);
        assertTrue(help.out.startsWith("Usage: hash"), help.out);
        assertEquals(0, version.exitCode);
        // After trimming, the version must be two dotted numbers, such as "1.2".
        assertTrue(version.out.trim().matches("\\d+\\.\\d+"), version.out);
    }
}
