/*
 * Decides whether an entry created at a given instant has outlived a maximum age, reading the
 * current time from the supplied clock.
 */
package com.torronix.enterprise.ratpack.filestore;

import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.util.Optional;

public class EntryExpiry {

    /**
     * A null max age becomes an empty Optional, which means no limit, so the entry is never
     * expired.
     */
    public static boolean isExpired(Instant creationTimestamp, Duration maxEntryAge, Clock clock) {
        return isExpired(creationTimestamp, Optional.ofNullable(maxEntryAge), clock);
    }

    /**
     * Expired only when creation plus max age is strictly before now: created at 12:00 with a 5
     * minute age, it is still fresh at 12:05 and expired at 12:05:01.
     */
    public static boolean isExpired(Instant creationTimestamp, Optional<Duration> maxEntryAge, Clock clock) {
        return maxEntryAge
            .map(ttl -> creationTimestamp.plus(ttl).isBefore(clock.instant()))
            .orElse(false);
    }

}
