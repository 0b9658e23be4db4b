package com.torronix.buildcache.node.event;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.common.base.MoreObjects;
import com.torronix.obfuscation.KeepName;
import com.torronix.obfuscation.KeepProperties;

import java.time.Duration;

/**
 * Configuration for the {@link EventSenderService}.
 */
@KeepName
@KeepProperties
public class HttpEventSenderConfig {
    // Max amount of time to wait before writing a new batch of events
    private static final Duration DEFAULT_BUFFER_WINDOW = Duration.ofSeconds(2);
    // Max allowed batch size
    private static final int DEFAULT_MAX_WRITE_BATCH_SIZE = 10_000;
    // Max allowed pending in-memory events queue size
    private static final int DEFAULT_MAX_EVENT_QUEUE_SIZE = 1_000_000;

    public final Duration bufferWindow;
    public final int maxWriteBatchSize;
    public final int maxEventQueueSize;

    /**
     * Jackson passes null for any property missing from the config, so each null falls back to its
     * default. The boxed Integer parameters are what let a missing number be told apart from an
     * explicit zero.
     */
    @JsonCreator
    public HttpEventSenderConfig(Duration bufferWindow, Integer maxWriteBatchSize, Integer maxEventQueueSize) {
        this.bufferWindow = MoreObjects.firstNonNull(bufferWindow, DEFAULT_BUFFER_WINDOW);
        this.maxWriteBatchSize = MoreObjects.firstNonNull(maxWriteBatchSize, DEFAULT_MAX_WRITE_BATCH_SIZE);
        this.maxEventQueueSize = MoreObjects.firstNonNull(maxEventQueueSize, DEFAULT_MAX_EVENT_QUEUE_SIZE);
    }
}
