/*
 * Feature for Google Analytics whose config, read from JSON, holds an optional default tracking id
 * and a map from tracker name to tracking id.
 */
package com.torronix.ratpack.usertracking.googleanalytics;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.collect.ImmutableMap;
import com.torronix.nullability.Nullable;
import com.torronix.obfuscation.KeepName;
import com.torronix.obfuscation.KeepProperties;
import com.torronix.ratpack.feature.ConfigurableFeature;
import com.torronix.ratpack.json.StringMapConverter;

import java.util.Map;

@KeepName
public interface GoogleAnalyticsFeature extends ConfigurableFeature<GoogleAnalyticsFeature.GoogleAnalyticsConfig> {

    @KeepName
    @KeepProperties
    class GoogleAnalyticsConfig {

        /**
         * Never null: a null or absent namedTrackers map becomes an empty map, so callers iterate
         * it without checks, in the input map's order.
         */
        public final ImmutableMap<String, String> trackers;
        /**
         * Package-private, read by GoogleAnalyticsModule and the renderer; may be null.
         */
        final String defaultTrackingId;

        @JsonCreator
        public GoogleAnalyticsConfig(
            @Nullable String defaultTrackingId,
            @Nullable @JsonDeserialize(converter = StringMapConverter.class) Map<String, String> namedTrackers
        ) {
            this.defaultTrackingId = defaultTrackingId;
            ImmutableMap.Builder<String, String> trackersBuilder = ImmutableMap.builder();
            if (namedTrackers != null) {
                trackersBuilder.putAll(namedTrackers);
            }
            this.trackers = trackersBuilder.build();
        }
    }
}
