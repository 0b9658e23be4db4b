package com.torronix.ratpack.crypto.random;

import java.security.SecureRandom;

/**
 * Random secrets, e.g. keys for signing or encrypting session cookies.
 */
public final class RandomSecrets {

    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".toCharArray();
    /**
     * 16 ASCII characters: usable as a 128-bit AES key.
     */
    private static final int LENGTH = 16;

    private final SecureRandom random;

    private RandomSecrets(SecureRandom random) {
        this.random = random;
    }

    public static RandomSecrets generator() {
        return new RandomSecrets(new SecureRandom());
    }

    public String nextSecret() {
        char[] chars = new char[LENGTH];
        for (int i = 0; i < chars.length; i++) {
            chars[i] = ALPHABET[random.nextInt(ALPHABET.length)];
        }
        return new String(chars);
    }
}
