/*
 * Parses a quantity string into an exact BigDecimal. A regex splits off the number and an optional
 * suffix. A known suffix multiplies by its factor, and any other suffix is read as a power-of-ten
 * exponent. Results whose magnitude exceeds Long.MAX_VALUE are rejected, so parsed values stay
 * within a long's range even though fractions are kept.
 */
package com.torronix.enterprise.util.quantity;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A Kubernetes resource quantity: a signed decimal number with an optional binary suffix (Ki, Mi, Gi, Ti, Pi, Ei),
 * decimal suffix (m, k, M, G, T, P, E) or decimal exponent (e3, E-2), e.g. "400M", "2T", "1Gi", "1.5e3".
 */
public final class Quantity {

    /**
     * Group 1 is the number, such as "5", "1.", ".5" or "-2.5", and group 2 is the suffix. Because
     * matches() needs the whole string, "2E" takes the exa suffix (2×10^18), while "2E3" fails
     * that alternative and is read as exponent 3, giving 2000.
     */
    private static final Pattern FORMAT = Pattern.compile("([+-]?(?:[0-9]+(?:\\.[0-9]*)?|\\.[0-9]+))(Ki|Mi|Gi|Ti|Pi|Ei|m|k|M|G|T|P|E|[eE][+-]?[0-9]+)?");
    private static final Map<String, BigDecimal> SUFFIXES = Map.ofEntries(
        Map.entry("Ki", BigDecimal.valueOf(2).pow(10)),
        Map.entry("Mi", BigDecimal.valueOf(2).pow(20)),
        Map.entry("Gi", BigDecimal.valueOf(2).pow(30)),
        Map.entry("Ti", BigDecimal.valueOf(2).pow(40)),
        Map.entry("Pi", BigDecimal.valueOf(2).pow(50)),
        Map.entry("Ei", BigDecimal.valueOf(2).pow(60)),
        Map.entry("m", new BigDecimal("0.001")),
        Map.entry("k", BigDecimal.TEN.pow(3)),
        Map.entry("M", BigDecimal.TEN.pow(6)),
        Map.entry("G", BigDecimal.TEN.pow(9)),
        Map.entry("T", BigDecimal.TEN.pow(12)),
        Map.entry("P", BigDecimal.TEN.pow(15)),
        Map.entry("E", BigDecimal.TEN.pow(18))
    );
    private static final BigDecimal MAX = new BigDecimal(BigInteger.valueOf(Long.MAX_VALUE));
    private static final int MAX_EXPONENT = 100;

    private final BigDecimal number;

    private Quantity(BigDecimal number) {
        this.number = number;
    }

    /**
     * @throws QuantityFormatException MALFORMED when the string is no quantity, TOO_LARGE when its magnitude exceeds
     * 2^63-1
     */
    public static Quantity parse(String string) {
        // Surrounding white space is trimmed before matching, but the original string is kept for
        // messages.
        Matcher matcher = FORMAT.matcher(string.trim());
        if (!matcher.matches()) {
            throw new QuantityFormatException(QuantityFormatException.Kind.MALFORMED, "Not a quantity: " + string);
        }
        BigDecimal number = new BigDecimal(matcher.group(1));
        String suffix = matcher.group(2);
        if (suffix != null) {
            if (SUFFIXES.containsKey(suffix)) {
                // For example, "1.5Gi" is 1.5 × 1073741824 = 1610612736, and "250m" is 250 × 0.001
                // = 0.250.
                number = number.multiply(SUFFIXES.get(suffix));
            } else {
                int exponent;
                try {
                    // substring(1) drops the e or E, and parseInt accepts the sign that follows.
                    // Digits beyond int range throw, which is reported as TOO_LARGE rather than
                    // MALFORMED.
                    exponent = Integer.parseInt(suffix.substring(1));
                } catch (NumberFormatException e) {
                    throw new QuantityFormatException(QuantityFormatException.Kind.TOO_LARGE, "Exponent too large: " + string);
                }
                // Exponents beyond ±100 are refused before scaling, so "1e101" stops here, while
                // "1e19" gets past this point and fails the magnitude check below.
                if (Math.abs(exponent) > MAX_EXPONENT) {
                    throw new QuantityFormatException(QuantityFormatException.Kind.TOO_LARGE, "Exponent too large: " + string);
                }
                number = number.scaleByPowerOfTen(exponent);
            }
        }
        // Checked after the multiplier is applied: "8Ei" is 2^63 = 9223372036854775808, one more
        // than the limit, and fails, while "7Ei" = 8070450532247928832 passes.
        if (number.abs().compareTo(MAX) > 0) {
            throw new QuantityFormatException(QuantityFormatException.Kind.TOO_LARGE, "Quantity too large: " + string);
        }
        return new Quantity(number);
    }

    public BigDecimal getNumber() {
        return number;
    }

    public boolean isWholeNumber() {
        // stripTrailingZeros turns 2.000 into scale 0, so it counts as whole, while 0.250 strips
        // to 0.25 with scale 2 and does not. Zero is accepted by its sign before any stripping.
        return number.signum() == 0 || number.stripTrailingZeros().scale() <= 0;
    }

    public boolean isNegative() {
        return number.signum() < 0;
    }

    public boolean isZero() {
        return number.signum() == 0;
    }
}
