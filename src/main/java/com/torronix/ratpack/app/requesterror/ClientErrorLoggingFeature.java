/*
 * Feature type whose enabled state decides whether RequestErrorHandler logs client errors.
 */
package com.torronix.ratpack.app.requesterror;

import com.torronix.obfuscation.KeepName;
import com.torronix.ratpack.feature.Feature;

@KeepName
public interface ClientErrorLoggingFeature extends Feature {
}
