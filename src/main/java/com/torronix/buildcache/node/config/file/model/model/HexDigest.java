/*
 * Holds a hex-digit string that is checked against HEX_PATTERN when created, and Jackson reads and
 * writes it as that bare string. Equality and hashing use the exact text, so "ab" and "AB" are
 * unequal even though toBytes gives the same single byte for both.
 */
package com.torronix.buildcache.node.config.file.model.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.common.io.BaseEncoding;
import com.torronix.enterprise.g.a.regex.EcmaPattern;

import java.util.Locale;

public final class HexDigest {
    public static final EcmaPattern HEX_PATTERN = EcmaPattern.compile("[0-9a-fA-F]+");

    private final String value;

    private HexDigest(String value) {
        this.value = value;
    }

    @JsonCreator
    public static HexDigest fromString(String string) {
        HEX_PATTERN.assertMatches(string);
        return new HexDigest(string);
    }

    @JsonValue
    public String getValue() {
        return value;
    }

    /**
     * Each pair of digits becomes one byte, so an odd count such as "abc" makes the decoder throw
     * IllegalArgumentException.
     */
    public byte[] toBytes() {
        // The pattern admits upper-case digits, the decoder only lower-case ones
        return BaseEncoding.base16().lowerCase().decode(value.toLowerCase(Locale.ROOT));
    }

    @Override
    public String toString() {
        return getValue();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        HexDigest other = (HexDigest) o;
        // The comparison is case-sensitive, matching hashCode, which hashes the same raw text.
        return value.equals(other.value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
