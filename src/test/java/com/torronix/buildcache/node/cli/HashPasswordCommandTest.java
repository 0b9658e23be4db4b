/*
 * Tests the hash command, which turns a password into the quoted salted-hash value the config file
 * reads. Passwords come from two prompts, from a file, or from standard input given as "-". Each
 * run goes through CommandIo, and assertHashOf parses the printed value back with
 * Sha256HashedSecretString to check it matches the password. Other tests check refused passwords
 * and the system property that fixes the salt so the output repeats.
 */
package com.torronix.buildcache.node.cli;

import com.torronix.buildcache.node.config.file.model.model.Sha256HashedSecretString;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class HashPasswordCommandTest {

    private static final String PASSWORD = "Secr3t!pass";

    /**
     * The YAML block holds "hash:salt" as the config file reads it back, and the hash matches the password.
     */
    private static void assertHashOf(String password, CommandIo result) {
        // Exit code 0 is required first, and the err text is shown if it fails.
        assertEquals(0, result.exitCode, result.err);
        // The plain password must never be echoed to standard output.
        assertFalse(result.out.contains(password));
        String value = result.out.trim();
        // The value is printed as a quoted YAML string, so the quotes are checked and then
        // stripped before parsing.
        assertTrue(value.startsWith("\"") && value.endsWith("\""), value);
        Sha256HashedSecretString hashed = Sha256HashedSecretString.fromString(value.substring(1, value.length() - 1));
        assertTrue(hashed.secret.matches(password));
        // A near miss must fail, so the check also shows the hash is not accepting any input.
        assertFalse(hashed.secret.matches(password + "x"));
    }

    @Test
    void promptsTwiceAndPrintsTheSaltedHash() {
        // Two lines answer the two prompts; the prompts go to err, which leaves out holding only
        // the value.
        CommandIo result = CommandIo.run(PASSWORD + "\n" + PASSWORD + "\n", () -> new HashPasswordCommand().invokeWithoutArgs());

        assertHashOf(PASSWORD, result);
        assertTrue(result.err.contains("Enter password: ") && result.err.contains("Confirm password: "), result.err);
    }

    @Test
    void readsThePasswordFromAFileOrStandardInput(@TempDir Path dir) throws Exception {
        Path file = Files.writeString(dir.resolve("pw.txt"), PASSWORD + "\n");

        // The file's trailing newline is ignored, since the hash must still match the bare
        // password.
        assertHashOf(PASSWORD, CommandIo.run("", () -> new HashPasswordCommand().invokeWithArgs(new String[]{"-p", file.toString()})));
        // "-" makes the command read the password from standard input, which CommandIo supplies.
        assertHashOf(PASSWORD, CommandIo.run(PASSWORD + "\n", () -> new HashPasswordCommand().invokeWithArgs(new String[]{"-p", "-"})));
    }

    @Test
    void refusesEmptyWeakAndMismatchedPasswords() {
        CommandIo empty = CommandIo.run("\n", () -> new HashPasswordCommand().invokeWithArgs(new String[]{"-p", "-"}));
        // This password is refused, and the message begins with the minimum-length rule.
        CommandIo weak = CommandIo.run("password1\n", () -> new HashPasswordCommand().invokeWithArgs(new String[]{"-p", "-"}));
        // The confirmation differs by one trailing "?", which is enough to count as a mismatch.
        CommandIo mismatched = CommandIo.run(PASSWORD + "\n" + PASSWORD + "?\n", () -> new HashPasswordCommand().invokeWithoutArgs());

        assertEquals(1, empty.exitCode);
        assertTrue(empty.err.contains("ERROR: No password provided."), empty.err);
        assertEquals(1, weak.exitCode);
        assertTrue(weak.err.contains("ERROR: Password must be at least 8 characters long"), weak.err);
        assertEquals(1, mismatched.exitCode);
        assertTrue(mismatched.err.contains("ERROR: Passwords do not match."), mismatched.err);
        // None of the failures print anything to standard output.
        assertEquals("", empty.out + weak.out + mismatched.out);
    }

    @Test
    void constantSaltPropertyGivesTheSameHashEachTime() {
        // The property is JVM-wide, so it is cleared in finally to keep random salts for every
        // other test.
        System.setProperty(BasePasswordCommand.SALT_PROPERTY, "true");
        try {
            CommandIo first = CommandIo.run(PASSWORD + "\n", () -> new HashPasswordCommand().invokeWithArgs(new String[]{"-p", "-"}));
            CommandIo second = CommandIo.run(PASSWORD + "\n", () -> new HashPasswordCommand().invokeWithArgs(new String[]{"-p", "-"}));
            assertHashOf(PASSWORD, first);
            // Identical output from two runs shows both the salt and the hash are fixed while the
            // property is set.
            assertEquals(first.out, second.out);
        } finally {
            System.clearProperty(BasePasswordCommand.SALT_PROPERTY);
        }
    }
}
