package com.torronix.enterprise.value;

import java.util.function.Consumer;

/**
 * The builder of a {@link ValueType}. Generated builders name their copy and build steps differently;
 * each name is declared here, and the ones a builder does not write itself fall back on the ones it does.
 *
 * @param <T> the value type built
 * @param <B> the builder itself
 */
public interface BuilderBase<T, B> {

    T build();

    /**
     * Sets every attribute given by the instance. {@code from}, {@code copyFrom} and {@code mergeFrom} are one
     * operation: a builder writes one of them and the others reach it.
     */
    default B from(T instance) {
        return copyFrom(instance);
    }

    default B copyFrom(T instance) {
        return mergeFrom(instance);
    }

    default B mergeFrom(T instance) {
        return from(instance);
    }

    /**
     * Lets the configurer change this builder, and returns it. {@code apply} and {@code configure} are one operation.
     */
    @SuppressWarnings("unchecked")
    default B apply(Consumer<? super B> configurer) {
        configurer.accept((B) this);
        return (B) this;
    }

    default B configure(Consumer<? super B> configurer) {
        return apply(configurer);
    }

    @SuppressWarnings("rawtypes")
    default ValueType buildValue() {
        return (ValueType) build();
    }

    @SuppressWarnings("rawtypes")
    default ValueType buildBase() {
        return buildValue();
    }

    @SuppressWarnings("rawtypes")
    default ValueType buildModel() {
        return buildValue();
    }

    @SuppressWarnings("rawtypes")
    default ValueType buildSnapshot() {
        return buildValue();
    }

    @SuppressWarnings("rawtypes")
    default ValueType buildFileStoreConfig() {
        return buildValue();
    }

    @SuppressWarnings("rawtypes")
    default ValueType buildResponse() {
        return buildValue();
    }

    @SuppressWarnings("rawtypes")
    default ValueType valueType() {
        return buildValue();
    }

    @SuppressWarnings("rawtypes")
    default ValueType create() {
        return buildValue();
    }
}
