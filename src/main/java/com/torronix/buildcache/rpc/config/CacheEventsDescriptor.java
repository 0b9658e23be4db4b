/*
 * Declares the cache-events/v1 RPC. Its request carries a batch of cache events, each wrapped with
 * a timestamp and an ordinal, and its response has no fields.
 */
package com.torronix.buildcache.rpc.config;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.torronix.buildcache.rpc.cacheeventdescriptor.CacheEvent;
import com.torronix.obfuscation.KeepProperties;

import java.util.List;

import javax.validation.constraints.NotEmpty;

@KeepProperties
public final class CacheEventsDescriptor extends NodeApiDescriptor<CacheEventsDescriptor.CacheEventsRequest, CacheEventsDescriptor.CacheEventsResponse> {

    CacheEventsDescriptor() {
        super("cache-events/v1");
    }

    @KeepProperties
    public static final class CacheEventsRequest {
        /**
         * Validation rejects a null or empty list, so a validated batch holds at least one event.
         */
        @NotEmpty
        public final List<BuildCacheEvent<? extends CacheEvent>> events;

        @JsonCreator
        public CacheEventsRequest(List<BuildCacheEvent<? extends CacheEvent>> events) {
            this.events = events;
        }

        @KeepProperties
        public static final class BuildCacheEvent<T extends CacheEvent> {
            /**
             * The timestamp and ordinal are stored as given. Nothing here checks their range or
             * their order within the batch.
             */
            public final long timestamp;
            public final long ordinal;
            @NotEmpty
            public final T descriptor;

            @JsonCreator
            public BuildCacheEvent(long timestamp, long ordinal, T descriptor) {
                this.timestamp = timestamp;
                this.ordinal = ordinal;
                this.descriptor = descriptor;
            }

            /**
             * Infers the descriptor type from the argument, so callers need not write out the type
             * parameter.
             */
            public static <T extends CacheEvent> BuildCacheEvent<T> of(long timestamp, long ordinal, T descriptor) {
                return new BuildCacheEvent<>(timestamp, ordinal, descriptor);
            }

            @Override
            public String toString() {
                // For timestamp 10, ordinal 2 and a descriptor printing as X, this gives
                // CacheEvents_1.Request.Event{timestamp=10, ordinal=2, descriptor=X}.
                return
                    new StringBuilder()
                        .append("CacheEvents_1.Request.Event{timestamp=")
                        .append(timestamp)
                        .append(", ordinal=")
                        .append(ordinal)
                        .append(", descriptor=")
                        .append(descriptor)
                        .append("}")
                        .toString();
            }
        }
    }

    /**
     * Has no fields, so the reply only signals that the call completed.
     */
    @KeepProperties
    public static final class CacheEventsResponse {
    }
}
