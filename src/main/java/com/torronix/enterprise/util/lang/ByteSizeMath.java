/*
 * Named wrappers over compareTo, reading as a < b, a <= b, a >= b, or the smaller of two values;
 * lessThan just forwards to isLessThan.
 */
package com.torronix.enterprise.util.lang;

/**
 * Comparisons spelled as words, for any {@link Comparable} (byte sizes, durations).
 */
public final class ByteSizeMath {

    private ByteSizeMath() {
    }

    public static <T extends Comparable<? super T>> boolean isLessThan(T a, T b) {
        return a.compareTo(b) < 0;
    }

    public static <T extends Comparable<? super T>> boolean lessThan(T a, T b) {
        return isLessThan(a, b);
    }

    public static <T extends Comparable<? super T>> boolean isLessThanOrEqualTo(T a, T b) {
        return a.compareTo(b) <= 0;
    }

    public static <T extends Comparable<? super T>> boolean isGreaterThanOrEqualTo(T a, T b) {
        return a.compareTo(b) >= 0;
    }

    public static <T extends Comparable<? super T>> T min(T a, T b) {
        // On a tie a is returned; for two values that compare equal, min gives the first argument.
        return a.compareTo(b) <= 0 ? a : b;
    }
}
