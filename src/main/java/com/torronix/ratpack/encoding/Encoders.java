/*
 * Static string encoders: toJson turns a string into a JSON string literal using one shared
 * ObjectMapper, and urlEncode form-encodes a string as UTF-8.
 */
package com.torronix.ratpack.encoding;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Charsets;
import com.google.common.base.Strings;
import com.torronix.ratpack.json.ObjectMapperFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class Encoders {

    private static final ObjectMapper mapper = ObjectMapperFactory.create();

    private Encoders() {

    }

    /**
     * The result includes the surrounding quotes, so the input a"b becomes "a\"b". Jackson
     * failures are rethrown unchecked.
     */
    public static String toJson(String value) {
        try {
            return mapper.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Null is encoded as an empty string. Spaces become plus signs and reserved characters percent
     * escapes, so a b&c gives a+b%26c.
     */
    public static String urlEncode(String value) {
        try {
            return URLEncoder.encode(Strings.nullToEmpty(value), Charsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException("Cannot URL encode string: " + value, e);
        }
    }
}
