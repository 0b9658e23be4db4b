package com.torronix.ratpack.feature;

/**
 * Provides a hook for reading the feature control state for a feature.
 */
public interface FeatureControl {

    /**
     * Reads the given feature's control state.
     */
    FeatureState control(Class<? extends Feature> feature);
}
