/*
 * Lookup used by feature predicates; the mode, feature and class helpers all reduce to get with a
 * type key.
 */
package com.torronix.ratpack.feature;

import com.google.inject.Key;
import com.torronix.ratpack.appmeta.mode.RunMode;

public interface FeatureContext {

    default RunMode getMode() {
        return getByType(RunMode.class);
    }

    default <F extends Feature> F getFeature(Class<F> type) {
        return getByType(type);
    }

    default <T> T getByType(Class<T> type) {
        return get(Key.get(type));
    }

    <T> T get(Key<T> key);

}
