package com.torronix.ratpack.feature;

import java.util.function.Consumer;

/**
 * Centralized registry of all features.
 */
public interface FeatureRegistry {

    /**
     * Obtains the requested configurable feature instance of the given type.
     *
     * @param <C> the type of the feature configuration class
     * @param <T> the type of the feature
     * @param type the type of feature to create
     * @param action the spec for how the feature should be defined
     * @return the created feature
     */
    <C, T extends ConfigurableFeature<C>> T configurableFeature(Class<T> type, Consumer<? super ConfigurableFeatureSpec<C>> action);

    /**
     * Obtains the requested feature instance of the given type.
     *
     * @param <T>  the type of the feature
     * @param type the type of feature to create
     * @param action the spec for how the feature should be defined
     * @return the created feature
     */
    <T extends Feature> T feature(Class<T> type, Consumer<? super FeatureSpec> action);

}
