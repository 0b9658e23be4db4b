/*
 * Wraps a long as a typed customer identifier, created directly, parsed from text or generated
 * through the Identifier base class helpers.
 */
package com.torronix.enterprise.license.model;

import com.torronix.enterprise.common.id.Identifier;

import java.util.Optional;

public final class CustomerId extends Identifier {

    private CustomerId(long value) {
        super(value);
    }

    public static CustomerId of(long value) {
        return new CustomerId(value);
    }

    /**
     * Unlike tryParse, rejects unparsable text with IllegalArgumentException instead of returning
     * empty.
     */
    public static CustomerId parse(String value) {
        return tryParse(value).orElseThrow(() -> new IllegalArgumentException("License customer ID not in expected format"));
    }

    public static Optional<CustomerId> tryParse(String string) {
        return parseId(string, CustomerId::of);
    }

    public static CustomerId random() {
        return randomId(CustomerId::of);
    }

}
