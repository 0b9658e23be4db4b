/*
 * Feature configured by BuiltInBuildCacheNodeConfig; its isEnabled gates the SignedIn health
 * check.
 */
package com.torronix.buildcache.node.builtin;

import com.torronix.obfuscation.KeepName;
import com.torronix.ratpack.feature.ConfigurableFeature;

@KeepName
public interface BuiltInBuildCacheNodeFeature extends ConfigurableFeature<BuiltInBuildCacheNodeConfig> {}
