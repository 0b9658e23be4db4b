/*
 * Static shortcuts that pass a value type's interface class straight to ValueType, either to get a
 * fresh builder or to build one instance after a configurer has set up its builder.
 */
package com.torronix.enterprise.builder;

import com.torronix.enterprise.value.ValueType;

import java.util.function.Consumer;

/**
 * Builders of value types, by the value type's interface.
 */
public final class Builders {

    private Builders() {
    }

    public static <T extends ValueType<?, ?, B>, B> B create(Class<T> type) {
        return ValueType.builder(type);
    }

    /**
     * The configurer is typed as a Consumer of a supertype of B, so a callback written against a
     * more general builder type can be passed here.
     */
    public static <T extends ValueType<?, ?, B>, B> T build(Class<T> type, Consumer<? super B> configurer) {
        return ValueType.build(type, configurer);
    }
}
