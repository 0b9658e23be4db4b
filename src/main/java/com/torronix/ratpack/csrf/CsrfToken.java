package com.torronix.ratpack.csrf;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

/**
 * A random token tied to one session. Added to the request registry, so pages can put it in their
 * forms.
 */
public final class CsrfToken implements Serializable {

    private static final long serialVersionUID = 1L;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final String value;

    private CsrfToken(String value) {
        this.value = value;
    }

    public static CsrfToken generate() {
        byte[] bytes = new byte[32];
        RANDOM.nextBytes(bytes);
        return new CsrfToken(Base64.getUrlEncoder().withoutPadding().encodeToString(bytes));
    }

    public String value() {
        return value;
    }

    /**
     * Compares in constant time, so the time taken tells nothing about how much matched.
     */
    public boolean matches(String presented) {
        return MessageDigest.isEqual(value.getBytes(StandardCharsets.UTF_8), presented.getBytes(StandardCharsets.UTF_8));
    }
}
