package com.torronix.ratpack.csp;

import java.security.SecureRandom;
import java.util.Base64;

/**
 * A per-response random value that lets inline scripts run under the Content-Security-Policy.
 * CspHandler registers one on each request's execution.
 */
public final class CspNonce {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int BYTES = 16;

    private final String value;

    private CspNonce(String value) {
        this.value = value;
    }

    public static CspNonce create() {
        byte[] bytes = new byte[BYTES];
        RANDOM.nextBytes(bytes);
        return new CspNonce(Base64.getEncoder().encodeToString(bytes));
    }

    public String value() {
        return value;
    }

    /**
     * The nonce attribute of the current execution's nonce, as {@link CspHeaders#nonceAttribute()}
     * gives it.
     */
    public static String attribute() {
        return CspHeaders.nonceAttribute();
    }

    @Override
    public String toString() {
        return value;
    }
}
