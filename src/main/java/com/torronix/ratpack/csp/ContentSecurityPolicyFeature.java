/*
 * Marker type for the content security policy feature toggle, configured by
 * ContentSecurityPolicyConfig.
 */
package com.torronix.ratpack.csp;

import com.torronix.obfuscation.KeepName;
import com.torronix.ratpack.feature.ConfigurableFeature;

@KeepName
public interface ContentSecurityPolicyFeature extends ConfigurableFeature<ContentSecurityPolicyConfig> {}
