package com.torronix.ratpack.feature;

import com.google.inject.Key;
import com.google.inject.util.Types;

interface ConfigurableFeatureDecorator<C, F extends ConfigurableFeature<C>> {

    /**
     * The key is ConfigurableFeatureDecorator<C, F> for the given feature type and its config type,
     * so each configurable feature's decorator set is looked up separately.
     */
    static <C, F extends ConfigurableFeature<C>> Key<ConfigurableFeatureDecorator<C, F>> decoratorKey(Class<F> type) {
        return (Key<ConfigurableFeatureDecorator<C, F>>) Key.get(Types.newParameterizedType(ConfigurableFeatureDecorator.class, DefaultFeatureRegistry.configTypeOf(type), type));
    }

    void decorate(ConfigurableFeatureSpec<C> spec);

}
