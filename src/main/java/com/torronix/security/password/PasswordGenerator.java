/*
 * Builds a 20-character password from a SecureRandom: one digit, one special character and 18
 * characters from the combined pool, then shuffles them in place. Because 20 is above the policy
 * minimum of 8, and every special is neither a letter, a digit nor whitespace, each result passes
 * PasswordPolicy.isStrong.
 */
package com.torronix.security.password;

import java.security.SecureRandom;

/**
 * Generates random passwords that satisfy {@link PasswordPolicy}.
 */
public final class PasswordGenerator {

    private static final String LETTERS = "abcdefghijkmnopqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final String DIGITS = "23456789";
    private static final String SPECIALS = "!@#$%^&*-_=+";
    private static final String ALL = LETTERS + DIGITS + SPECIALS;
    private static final int LENGTH = 20;

    private final SecureRandom random;

    private PasswordGenerator(SecureRandom random) {
        this.random = random;
    }

    public static PasswordGenerator create() {
        return new PasswordGenerator(new SecureRandom());
    }

    public char[] generate() {
        char[] password = new char[LENGTH];
        password[0] = pick(DIGITS);
        password[1] = pick(SPECIALS);
        for (int i = 2; i < LENGTH; i++) {
            password[i] = pick(ALL);
        }
        // Shuffle so the digit and special character are not always first.
        for (int i = LENGTH - 1; i > 0; i--) {
            // j runs over 0..i inclusive, which makes this a Fisher–Yates shuffle that gives every
            // arrangement an equal chance.
            int j = random.nextInt(i + 1);
            char c = password[i];
            password[i] = password[j];
            password[j] = c;
        }
        return password;
    }

    private char pick(String chars) {
        return chars.charAt(random.nextInt(chars.length()));
    }
}
