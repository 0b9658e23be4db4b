/*
 * Typed identifier for license-signing keys, wrapping a long value through Identifier. For text
 * that is not in Identifier's string format, parse throws IllegalArgumentException while tryParse
 * returns empty.
 */
package com.torronix.enterprise.license.key;

import com.torronix.enterprise.common.id.Identifier;

import java.util.Optional;

public final class LicenseKeyId extends Identifier {

    private LicenseKeyId(long value) {
        super(value);
    }

    public static LicenseKeyId of(long value) {
        return new LicenseKeyId(value);
    }

    public static LicenseKeyId parse(String value) {
        return tryParse(value).orElseThrow(() -> new IllegalArgumentException("Key ID not in expected format"));
    }

    public static Optional<LicenseKeyId> tryParse(String string) {
        return fromString(string, LicenseKeyId::of);
    }

    public static LicenseKeyId generate() {
        return newId(LicenseKeyId::of);
    }
}
