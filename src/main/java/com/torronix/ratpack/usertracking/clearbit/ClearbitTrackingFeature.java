/*
 * Marker feature type for Clearbit tracking; ClearbitTrackingModule decides when it is on.
 */
package com.torronix.ratpack.usertracking.clearbit;

import com.torronix.obfuscation.KeepName;
import com.torronix.ratpack.feature.Feature;

@KeepName
public interface ClearbitTrackingFeature extends Feature {
}
