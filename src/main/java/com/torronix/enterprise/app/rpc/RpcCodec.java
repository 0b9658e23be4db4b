package com.torronix.enterprise.app.rpc;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.google.common.reflect.TypeToken;
import com.google.inject.Singleton;
import com.torronix.enterprise.jackson.ObjectMapperModules;
import com.torronix.ratpack.validation.RequestValidator;

import java.io.IOException;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import javax.validation.ConstraintViolationException;

/**
 * The JSON mapping and bean validation that both ends of an RPC call share. Message classes have
 * {@code @JsonCreator} constructors with unannotated parameters, read through their parameter
 * names.
 */
@Singleton
public final class RpcCodec {

    private final ObjectMapper objectMapper;
    private final RequestValidator validator = new RequestValidator();

    public RpcCodec() {
        this.objectMapper = new ObjectMapper()
            // Messages declared as ValueType interfaces are read as their Immutable* classes.
            .registerModules(ObjectMapperModules.all())
            // Requests without fields (e.g. get-cache-catalog/v2) are sent as {}.
            .disable(SerializationFeature.FAIL_ON_EMPTY_BEANS)
            // A newer peer may send properties this version does not know.
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
    }

    public String write(Object value) {
        try {
            return objectMapper.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("Cannot write " + value.getClass().getName() + " as JSON", e);
        }
    }

    public <T> T read(String json, TypeToken<T> type) throws IOException {
        JavaType javaType = objectMapper.getTypeFactory().constructType(type.getType());
        return objectMapper.readValue(json, javaType);
    }

    /**
     * The constraint violations of value (in the validation group its type names), one
     * "path: message" per violation, empty when valid.
     */
    public Set<String> violations(Object value) {
        try {
            validator.validate(value);
            return Collections.emptySet();
        } catch (ConstraintViolationException e) {
            return e.getConstraintViolations().stream()
                .map(v -> v.getPropertyPath().toString().isEmpty() ? v.getMessage() : v.getPropertyPath() + ": " + v.getMessage())
                .collect(Collectors.toCollection(TreeSet::new));
        }
    }
}
