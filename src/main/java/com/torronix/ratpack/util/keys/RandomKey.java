package com.torronix.ratpack.util.keys;

import java.security.SecureRandom;
import java.util.Base64;

/**
 * A random key from a secure random source: 32 bytes, written as unpadded URL-safe base64 (no
 * ':' or '/', so it can be joined into tokens and paths).
 */
public final class RandomKey {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int BYTES = 32;

    private final byte[] bytes;

    private RandomKey(byte[] bytes) {
        this.bytes = bytes;
    }

    public static RandomKey generate() {
        byte[] bytes = new byte[BYTES];
        RANDOM.nextBytes(bytes);
        return new RandomKey(bytes);
    }

    public String asString() {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
