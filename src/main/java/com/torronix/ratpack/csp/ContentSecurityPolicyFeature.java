package com.torronix.ratpack.csp;

import com.torronix.obfuscation.KeepName;
import com.torronix.ratpack.feature.FeatureDefinition;

/**
 * Feature definition whose settings come from ContentSecurityPolicyConfig.
 */
@KeepName
public interface ContentSecurityPolicyFeature extends FeatureDefinition<ContentSecurityPolicyConfig> {}
