/*
 * Wraps a byte count as an immutable, comparable value that Jackson reads and writes as a plain
 * long. Every factory ends in ofBytes, so sizes given in mebibytes are scaled by the Unit
 * multipliers, and plus, minus and multipliedBy go back through ofBytes using exact long math,
 * which throws ArithmeticException on overflow instead of wrapping.
 */
package com.torronix.enterprise.util.size;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * A non-null amount of bytes. The config file and the UI work in mebibytes ({@link #of(long)}).
 */
public final class ByteSize implements Comparable<ByteSize> {

    /**
     * Each unit is 1024 times the one before it, declared smallest first; toString relies on this
     * order when it walks the units in reverse.
     */
    public enum Unit {
        BYTES(1L),
        KiB(1L << 10),
        MiB(1L << 20),
        GiB(1L << 30),
        TiB(1L << 40);

        private final long bytes;

        Unit(long bytes) {
            this.bytes = bytes;
        }

        public long toBytes(long amount) {
            // multiplyExact throws ArithmeticException on overflow, e.g. 9,000,000 TiB exceeds
            // Long.MAX_VALUE.
            return Math.multiplyExact(amount, bytes);
        }
    }

    public static final ByteSize ZERO = new ByteSize(0);

    /**
     * The size a setting falls back to when none is given: the node's default max artifact size.
     */
    public static final ByteSize DEFAULT = new ByteSize(100L << 20);

    private final long bytes;

    private ByteSize(long bytes) {
        this.bytes = bytes;
    }

    @JsonCreator
    public static ByteSize ofBytes(long bytes) {
        // Zero maps to the shared ZERO instance and every other count gets a new object, so
        // comparisons must use equals rather than ==.
        return bytes == 0 ? ZERO : new ByteSize(bytes);
    }

    private static ByteSize of(long amount, Unit unit) {
        return ofBytes(unit.toBytes(amount));
    }

    /**
     * An amount in mebibytes.
     */
    public static ByteSize of(long mebibytes) {
        return ofMiB(mebibytes);
    }

    public static ByteSize ofMiB(long mebibytes) {
        return of(mebibytes, Unit.MiB);
    }

    public static ByteSize ofMebibytes(long mebibytes) {
        return ofMiB(mebibytes);
    }

    public static ByteSize ofMegabytes(long megabytes) {
        return ofMiB(megabytes);
    }

    @JsonValue
    public long bytes() {
        return bytes;
    }

    public long toBytes() {
        return bytes;
    }

    public long getBytes() {
        return bytes;
    }

    public long getValue() {
        return bytes;
    }

    /**
     * This size in the given unit, rounded down.
     */
    public long to(Unit unit) {
        // Long division truncates toward zero, so 1572864 bytes in MiB gives 1, and a negative
        // size rounds toward zero.
        return bytes / unit.bytes;
    }

    public boolean isZero() {
        return bytes == 0;
    }

    public boolean isNegative() {
        return bytes < 0;
    }

    public ByteSize plus(ByteSize other) {
        return ofBytes(Math.addExact(bytes, other.bytes));
    }

    public ByteSize minus(ByteSize other) {
        return ofBytes(Math.subtractExact(bytes, other.bytes));
    }

    public ByteSize multipliedBy(long factor) {
        return ofBytes(Math.multiplyExact(bytes, factor));
    }

    @Override
    public int compareTo(ByteSize o) {
        return Long.compare(bytes, o.bytes);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof ByteSize && ((ByteSize) o).bytes == bytes;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(bytes);
    }

    /**
     * The largest unit that divides the size exactly, e.g. "1024 MiB", "10 bytes".
     */
    @Override
    public String toString() {
        Unit[] units = Unit.values();
        // The loop stops before index 0, so BYTES is never tested, and zero falls through to the
        // plain form; 3145728 prints "3 MiB", while 1536 is no whole KiB and prints "1536 bytes".
        for (int i = units.length - 1; i > 0; i--) {
            if (bytes != 0 && bytes % units[i].bytes == 0) {
                return (bytes / units[i].bytes) + " " + units[i].name();
            }
        }
        return bytes + " bytes";
    }
}
