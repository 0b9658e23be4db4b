/*
 * Holds the timing for controller check-ins and is created by Jackson. Any value that is missing
 * or null falls back to a default: a check-in every 15 minutes, tested every 5 seconds.
 */
package com.torronix.buildcache.node.controller.session;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.common.base.MoreObjects;
import com.torronix.obfuscation.KeepName;
import com.torronix.obfuscation.KeepProperties;

import java.time.Duration;

@KeepName
@KeepProperties
public final class ControllerSessionConfig {

    /**
     * checkInInterval is the least time between check-ins; checkInCheckInterval is how often
     * PeriodicCheckIn's tick tests whether one is due.
     */
    public final Duration checkInInterval;
    public final Duration checkInCheckInterval;

    @JsonCreator
    public ControllerSessionConfig(Duration checkInInterval, Duration checkInCheckInterval) {
        this.checkInInterval = MoreObjects.firstNonNull(checkInInterval, Duration.ofMinutes(15));
        this.checkInCheckInterval = MoreObjects.firstNonNull(checkInCheckInterval, Duration.ofSeconds(5));
    }
}
