package com.torronix.enterprise.license.payload;

/**
 * The raw bytes of a license file: magic, version byte, then the deflated signed token.
 * Holding the bytes says nothing about their validity; LicenseVerifier checks them.
 */
public final class LicensePayload {

    public final byte[] bytes;

    public LicensePayload(byte[] bytes) {
        this.bytes = bytes;
    }
}
