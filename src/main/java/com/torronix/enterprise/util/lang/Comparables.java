/*
 * The larger of two Comparables by compareTo; on a tie, returns a.
 */
package com.torronix.enterprise.util.lang;

public final class Comparables {

    private Comparables() {
    }

    public static <T extends Comparable<? super T>> T max(T a, T b) {
        return a.compareTo(b) >= 0 ? a : b;
    }
}
