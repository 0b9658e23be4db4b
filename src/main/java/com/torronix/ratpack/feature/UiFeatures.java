package com.torronix.ratpack.feature;

import com.fasterxml.jackson.annotation.JsonValue;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * The features a page's script is told about, serialized as an object keyed by feature key, e.g.
 * {"fooBar": {"enabled": true, "overridable": false}}. A feature is overridable when it allows
 * request overrides and the supplier says overrides are allowed for this page.
 */
public final class UiFeatures {

    private final List<? extends Feature> features;
    private final Supplier<Boolean> overridesAllowed;

    public UiFeatures(List<? extends Feature> features, Supplier<Boolean> overridesAllowed) {
        this.features = features;
        this.overridesAllowed = overridesAllowed;
    }

    /**
     * Read at serialization time, so each page gets the features' current state.
     */
    @JsonValue
    Map<String, Map<String, Boolean>> toJson() {
        Map<String, Map<String, Boolean>> json = new LinkedHashMap<>();
        for (Feature feature : features) {
            Map<String, Boolean> state = new LinkedHashMap<>();
            state.put("enabled", feature.isEnabled());
            state.put("overridable", feature.isRequestOverridable() && overridesAllowed.get());
            json.put(feature.key(), state);
        }
        return json;
    }
}
