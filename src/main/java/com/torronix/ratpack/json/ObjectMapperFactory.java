package com.torronix.ratpack.json;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.torronix.enterprise.jackson.ObjectMapperModules;

/**
 * Object mappers set up alike: the shared modules ({@link ObjectMapperModules#all()}), and dates written as ISO
 * strings.
 */
public final class ObjectMapperFactory {

    private ObjectMapperFactory() {
    }

    public static ObjectMapper create() {
        return create(new JsonFactory());
    }

    public static ObjectMapper create(JsonFactory jsonFactory) {
        ObjectMapper objectMapper = new ObjectMapper(jsonFactory);
        ObjectMapperModules.all().forEach(objectMapper::registerModule);
        objectMapper.disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);
        return objectMapper;
    }
}
