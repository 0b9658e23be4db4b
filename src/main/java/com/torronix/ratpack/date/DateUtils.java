/*
 * Date helpers that read every instant at the UTC offset, so the day an instant falls on does not
 * depend on the server's default zone.
 */
package com.torronix.ratpack.date;

import java.time.Clock;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.chrono.ChronoLocalDate;
import java.time.format.DateTimeFormatter;

public final class DateUtils {

    public static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ISO_LOCAL_DATE.withZone(ZoneOffset.UTC);
    public static final DateTimeFormatter INSTANT_FORMATTER = DateTimeFormatter.ISO_INSTANT.withZone(ZoneOffset.UTC);

    public static boolean isOnOrBefore(ChronoLocalDate date, ChronoLocalDate referenceDate) {
        // Inclusive comparison: equal dates count as on or before.
        return date.isBefore(referenceDate) || date.isEqual(referenceDate);
    }

    public static LocalDate today(Clock clock) {
        // Takes the day from the clock's instant at UTC; an instant late in the evening at a
        // negative offset already counts as the next day.
        return toDate(clock.instant());
    }

    public static LocalDate toDate(Instant instant) {
        return instant.atOffset(ZoneOffset.UTC).toLocalDate();
    }

    private DateUtils() {
    }

}
