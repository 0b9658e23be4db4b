package com.torronix.ratpack.feature;

/**
 * Represents the state of a feature as controlled from the outside.
 */
public enum FeatureState {
    /**
     * DEFAULTED leaves the decision to the spec's own rules.
     */
    DEFAULTED, ENABLED, DISABLED
}
