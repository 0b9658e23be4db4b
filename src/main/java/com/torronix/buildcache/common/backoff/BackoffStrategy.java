/*
 * Turns a retry attempt number into a wait time: either increment × 2^attempt capped at max, or
 * one fixed duration for every attempt.
 */
package com.torronix.buildcache.common.backoff;

import com.google.common.math.IntMath;
import com.torronix.enterprise.util.lang.ByteSizeMath;
import com.torronix.enterprise.util.time.Durations;

import java.time.Duration;

public interface BackoffStrategy {

    static BackoffStrategy exponential(Duration max, Duration increment) {
        return attempt -> {
            Duration calculatedBackoff = increment.multipliedBy(IntMath.pow(2, attempt));
            // With increment 100ms and max 1s, attempt 3 gives 800ms and attempt 4 is capped at
            // 1s. For large attempts IntMath.pow wraps, so the product can become zero or
            // negative, and max is returned instead.
            return Durations.isPositive(calculatedBackoff)
                ? ByteSizeMath.min(calculatedBackoff, max)
                : max;
        };
    }

    static BackoffStrategy constant(Duration duration) {
        return attempt -> duration;
    }

    Duration calculate(int attempt);

}
