/*
 * Holds static helpers for java.time.Duration; isPositive is true only for strictly positive
 * durations.
 */
package com.torronix.enterprise.util.time;

import java.time.Duration;

public final class Durations {

    private Durations() {
    }

    public static boolean isPositive(Duration duration) {
        return !duration.isNegative() && !duration.isZero();
    }
}
