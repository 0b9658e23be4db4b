/*
 * Spec action for one feature type; decoratorKey builds the Key<FeatureDecorator<F>> under which
 * such actions are multibound and later read.
 */
package com.torronix.ratpack.feature;

import com.google.common.reflect.TypeParameter;
import com.google.common.reflect.TypeToken;
import com.google.inject.Key;

interface FeatureDecorator<T extends Feature> {

    static <F extends Feature> Key<FeatureDecorator<F>> decoratorKey(Class<F> type) {
        return (Key<FeatureDecorator<F>>) Key.get(new TypeToken<FeatureDecorator<F>>(){}.where(new TypeParameter<F>(){}, type).getType());
    }

    void decorate(FeatureSpec spec);

}
