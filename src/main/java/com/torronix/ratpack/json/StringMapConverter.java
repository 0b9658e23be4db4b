package com.torronix.ratpack.json;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.util.StdConverter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads a string map from config: either an object ({@code {"docs": "UA-1"}}) or, as env vars and
 * system properties give it, one string of comma separated pairs ({@code docs=UA-1,blog=UA-2}).
 * Order is kept.
 */
public final class StringMapConverter extends StdConverter<JsonNode, Map<String, String>> {

    @Override
    public Map<String, String> convert(JsonNode value) {
        Map<String, String> result = new LinkedHashMap<>();
        if (value.isTextual()) {
            for (String pair : value.asText().split(",")) {
                if (!pair.isBlank()) {
                    int separator = pair.indexOf('=');
                    if (separator < 0) {
                        throw new IllegalArgumentException("Expected name=value, got '" + pair + "'");
                    }
                    result.put(pair.substring(0, separator).trim(), pair.substring(separator + 1).trim());
                }
            }
        } else {
            value.fields().forEachRemaining(e -> result.put(e.getKey(), e.getValue().asText()));
        }
        return result;
    }
}
