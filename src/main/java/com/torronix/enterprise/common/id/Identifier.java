/*
 * Base for ids that hold a single long and show it as an unpadded base32 string of its 8
 * big-endian bytes. Subclasses hand their constructor to parseId or randomId as a LongFunction
 * factory. Parsing checks the length, decodes, builds the id through the factory, then re-encodes
 * it to confirm the string was in canonical form.
 */
package com.torronix.enterprise.common.id;

import com.google.common.io.BaseEncoding;
import com.google.common.primitives.Longs;

import java.security.SecureRandom;
import java.util.Optional;
import java.util.function.LongFunction;

/**
 * An id wrapping a long, written as the 13 characters of its 8 bytes in upper-case base32 without padding.
 */
public abstract class Identifier {

    private static final BaseEncoding ENCODING = BaseEncoding.base32().omitPadding();
    /**
     * 8 bytes are 64 bits, and 13 base32 characters carry 65, so the last character has one spare
     * bit.
     */
    private static final int LENGTH = 13;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final long value;

    protected Identifier(long value) {
        this.value = value;
    }

    public String value() {
        return asString();
    }

    public String asString() {
        return ENCODING.encode(Longs.toByteArray(value));
    }

    protected static <T extends Identifier> Optional<T> parseId(String string, LongFunction<T> factory) {
        // Null or any other length returns empty before any decoding is tried, so no exception
        // escapes for these cases.
        if (string == null || string.length() != LENGTH) {
            return Optional.empty();
        }
        try {
            byte[] bytes = ENCODING.decode(string);
            T id = factory.apply(Longs.fromByteArray(bytes));
            // Strings whose unused trailing bits are set decode too; only the canonical form is accepted.
            return id.asString().equals(string) ? Optional.of(id) : Optional.empty();
        } catch (IllegalArgumentException e) {
            // Characters outside the upper-case base32 alphabet make decode throw
            // IllegalArgumentException, which is reported as empty rather than rethrown.
            return Optional.empty();
        }
    }

    protected static <T extends Identifier> Optional<T> fromString(String string, LongFunction<T> factory) {
        return parseId(string, factory);
    }

    protected static <T extends Identifier> T randomId(LongFunction<T> factory) {
        // SecureRandom.nextLong can return any long, so any of the 2^64 values, including negative
        // ones, can become an id.
        return factory.apply(RANDOM.nextLong());
    }

    protected static <T extends Identifier> T newId(LongFunction<T> factory) {
        return randomId(factory);
    }

    @Override
    public boolean equals(Object o) {
        // The exact class has to match, not an instanceof test, so ids of two different subclasses
        // holding the same long are not equal; hashCode mixes in the class in the same way.
        return this == o || o != null && o.getClass() == getClass() && ((Identifier) o).value == value;
    }

    @Override
    public int hashCode() {
        return 31 * getClass().hashCode() + Long.hashCode(value);
    }

    @Override
    public String toString() {
        return asString();
    }
}
