/*
 * Wraps a long as a typed license file identifier, created directly, parsed from text or generated
 * through the Identifier base class helpers.
 */
package com.torronix.enterprise.license.model;

import com.torronix.enterprise.common.id.Identifier;

import java.util.Optional;

public final class LicenseFileId extends Identifier {

    private LicenseFileId(long value) {
        super(value);
    }

    public static LicenseFileId of(long value) {
        return new LicenseFileId(value);
    }

    /**
     * Unlike tryParse, rejects unparsable text with IllegalArgumentException rather than returning
     * empty.
     */
    public static LicenseFileId parse(String value) {
        return tryParse(value).orElseThrow(() -> new IllegalArgumentException("License file ID not in expected format"));
    }

    public static Optional<LicenseFileId> tryParse(String string) {
        return parseId(string, LicenseFileId::of);
    }

    public static LicenseFileId random() {
        return randomId(LicenseFileId::of);
    }

}
