/*
 * Marker type for the Mandrill email sender feature toggle, configured by MandrillConfig.
 */
package com.torronix.ratpack.email;

import com.torronix.obfuscation.KeepName;
import com.torronix.ratpack.feature.ConfigurableFeature;

@KeepName
public interface MandrillEmailSenderFeature extends ConfigurableFeature<MandrillConfig> {}
