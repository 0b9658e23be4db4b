/*
 * Holds the session manager's sign-in retry period and the minimum gap between logged connection
 * errors. It is built from JSON, and a null or absent value falls back to 3 seconds or 5 minutes.
 */
package com.torronix.buildcache.common.parent;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.common.base.MoreObjects;
import com.torronix.obfuscation.KeepName;
import com.torronix.obfuscation.KeepProperties;

import java.time.Duration;

@KeepName
@KeepProperties
public final class ParentNodeSessionConfig {

    private static final Duration DEFAULT_CONNECTION_ERROR_LOG_FREQUENCY =
        Duration.ofMinutes(5);
    private static final Duration DEFAULT_SIGN_IN_FREQUENCY =
        Duration.ofSeconds(3);

    /**
     * Used as the tick period of the session manager, so it is how often sign-in is retried.
     */
    final Duration signInFrequency;
    /**
     * A connection error is logged only if more than this has passed since the last one was
     * logged.
     */
    final Duration connectionErrorLogFrequency;

    @JsonCreator
    public ParentNodeSessionConfig(
        Duration signInFrequency,
        Duration connectionErrorLogFrequency
    ) {
        this.signInFrequency = MoreObjects.firstNonNull(signInFrequency, DEFAULT_SIGN_IN_FREQUENCY);
        this.connectionErrorLogFrequency = MoreObjects.firstNonNull(connectionErrorLogFrequency, DEFAULT_CONNECTION_ERROR_LOG_FREQUENCY);
    }

}
