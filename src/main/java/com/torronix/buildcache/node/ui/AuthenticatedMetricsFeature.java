/*
 * Declares a Feature subtype with no members, usable only as a distinct marker type.
 */
package com.torronix.buildcache.node.ui;

import com.torronix.obfuscation.KeepName;
import com.torronix.ratpack.feature.Feature;

@KeepName
public interface AuthenticatedMetricsFeature extends Feature {

}
