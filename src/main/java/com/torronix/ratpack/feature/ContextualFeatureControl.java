package com.torronix.ratpack.feature;

/**
 * Feature control read on each isEnabled call of a request-overridable feature, e.g. from the
 * current request.
 */
public interface ContextualFeatureControl extends FeatureControl {
}
