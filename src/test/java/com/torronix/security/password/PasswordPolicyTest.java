/*
 * Checks PasswordPolicy.isStrong at the edge of each rule: every failing case breaks exactly one
 * rule (seven characters, no digit, no special character, a space in place of a special
 * character), and a PasswordGenerator result must pass.
 */
package com.torronix.security.password;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PasswordPolicyTest {

    @Test
    void needsEightCharactersADigitAndASpecialCharacter() {
        // Exactly eight characters, the shortest length that passes.
        assertTrue(PasswordPolicy.isStrong("abcdef1!"));
        assertFalse(PasswordPolicy.isStrong("abcde1!"));
        assertFalse(PasswordPolicy.isStrong("abcdefg!"));
        assertFalse(PasswordPolicy.isStrong("abcdefg1"));
        assertFalse(PasswordPolicy.isStrong("abcdef1 "));
        assertTrue(PasswordPolicy.isStrong(new String(PasswordGenerator.create().generate())));
    }
}
