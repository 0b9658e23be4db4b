package com.torronix.ratpack.feature;

/**
 * Decides whether features marked stableOnly may be enabled when the run mode does not allow
 * unstable features.
 */
public interface UnstableFeatureGate {

    boolean isAllowUnstableFeatures();
}
