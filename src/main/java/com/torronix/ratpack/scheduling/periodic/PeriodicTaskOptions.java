package com.torronix.ratpack.scheduling.periodic;

/**
 * Options of a {@link PeriodicTask}.
 */
public final class PeriodicTaskOptions {

    private PeriodicTaskOptions() {
    }

    public enum ExecutionMode {
        /**
         * The first pass runs one interval after start.
         */
        SCHEDULED,
        /**
         * The first pass runs within the service start, which completes only after it.
         */
        INLINE
    }
}
