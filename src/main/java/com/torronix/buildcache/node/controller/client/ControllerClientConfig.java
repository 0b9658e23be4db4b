/*
 * Timing settings for the controller client, created from JSON through the annotated constructor.
 * Each null argument is replaced with a default, so a config that omits a field still yields
 * non-null durations. The defaults are 15 s shutdown grace, 5 s connect timeout, 10 s read
 * timeout, 5 s maximum retry delay and a 50 ms retry delay increment.
 */
package com.torronix.buildcache.node.controller.client;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.common.base.MoreObjects;
import com.torronix.obfuscation.KeepName;
import com.torronix.obfuscation.KeepProperties;

import java.time.Duration;

@KeepName
@KeepProperties
public final class ControllerClientConfig {
    public final Duration shutdownGracePeriod;
    public final Duration connectTimeout;
    public final Duration readTimeout;
    public final Duration maxRetryDelay;
    public final Duration retryDelayIncrement;

    @JsonCreator
    public ControllerClientConfig(
        Duration shutdownGracePeriod,
        Duration connectTimeout,
        Duration readTimeout,
        Duration maxRetryDelay,
        Duration retryDelayIncrement
    ) {
        this.shutdownGracePeriod = MoreObjects.firstNonNull(shutdownGracePeriod, Duration.ofSeconds(15));
        this.connectTimeout = MoreObjects.firstNonNull(connectTimeout, Duration.ofSeconds(5));
        this.readTimeout = MoreObjects.firstNonNull(readTimeout, Duration.ofSeconds(10));
        this.maxRetryDelay = MoreObjects.firstNonNull(maxRetryDelay, Duration.ofSeconds(5));
        this.retryDelayIncrement = MoreObjects.firstNonNull(retryDelayIncrement, Duration.ofMillis(50));
    }
}
