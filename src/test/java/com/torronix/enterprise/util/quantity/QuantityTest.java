/*
 * Checks Quantity parsing: decimal and binary suffixes, exponents, fractions, sign and zero, and
 * the kind of QuantityFormatException raised for malformed or out-of-range text.
 */
package com.torronix.enterprise.util.quantity;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The sizes `start --use-exclusive-volume-with-size` / EXCLUSIVE_VOLUME_SIZE accept.
 */
class QuantityTest {

    @Test
    void parsesDecimalAndBinarySuffixesAndExponents() {
        // A decimal suffix multiplies by a power of ten: M is 10^6, so 400M is 400,000,000.
        assertEquals(400_000_000L, Quantity.parse("400M").getNumber().longValueExact());
        assertEquals(2_000_000_000_000L, Quantity.parse("2T").getNumber().longValueExact());
        // A binary suffix multiplies by a power of two: Gi is 2^30.
        assertEquals(1L << 30, Quantity.parse("1Gi").getNumber().longValueExact());
        assertEquals(1500L, Quantity.parse("1.5e3").getNumber().longValueExact());
        assertFalse(Quantity.parse("1.5").isWholeNumber());
        assertTrue(Quantity.parse("-1Ki").isNegative());
        assertTrue(Quantity.parse("0").isZero());
    }

    @Test
    void refusesMalformedAndTooLargeValues() {
        // An unknown suffix and an empty string are both MALFORMED rather than zero.
        assertEquals(QuantityFormatException.Kind.MALFORMED, assertThrows(QuantityFormatException.class, () -> Quantity.parse("12X")).kind);
        assertEquals(QuantityFormatException.Kind.MALFORMED, assertThrows(QuantityFormatException.class, () -> Quantity.parse("")).kind);
        // 9223372036854775808 is 2^63, one past Long.MAX_VALUE; 8Ei is 8 × 2^60, also 2^63; a huge
        // exponent is TOO_LARGE rather than MALFORMED.
        assertEquals(QuantityFormatException.Kind.TOO_LARGE, assertThrows(QuantityFormatException.class, () -> Quantity.parse("9223372036854775808")).kind);
        assertEquals(QuantityFormatException.Kind.TOO_LARGE, assertThrows(QuantityFormatException.class, () -> Quantity.parse("8Ei")).kind);
        assertEquals(QuantityFormatException.Kind.TOO_LARGE, assertThrows(QuantityFormatException.class, () -> Quantity.parse("1e999999999999")).kind);
    }
}
