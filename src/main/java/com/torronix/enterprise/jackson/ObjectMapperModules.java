package com.torronix.enterprise.jackson;

import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.datatype.guava.GuavaModule;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.fasterxml.jackson.module.paramnames.ParameterNamesModule;
import com.torronix.enterprise.value.jackson.ValueTypeModule;

import java.util.List;

/**
 * The Jackson modules every object mapper of the application registers, including the config binding's.
 */
public final class ObjectMapperModules {

    private ObjectMapperModules() {
    }

    /**
     * Parameter names (the {@code @JsonCreator} constructors have unannotated parameters), Optional, java.time and
     * Guava types, and value type interfaces read through their immutable implementations.
     */
    public static List<Module> all() {
        return List.of(
            new ParameterNamesModule(),
            new Jdk8Module(),
            new JavaTimeModule(),
            new GuavaModule(),
            new ValueTypeModule()
        );
    }
}
