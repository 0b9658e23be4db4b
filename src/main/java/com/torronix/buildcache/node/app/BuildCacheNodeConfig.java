/*
 * Typed settings bound from the "/node" config section, each holding an optional eviction
 * interval, index persist interval or path cache size, with ImmutableBuildCacheNodeConfig as the
 * generated value and builder.
 */
package com.torronix.buildcache.node.app;

import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.SettingsType;
import com.torronix.enterprise.value.ValueType;
import com.torronix.obfuscation.KeepName;
import com.torronix.obfuscation.KeepProperties;

import java.time.Duration;
import java.util.Optional;

@KeepName
@KeepProperties
@SettingsType
public interface BuildCacheNodeConfig extends ValueType<BuildCacheNodeConfig, ImmutableBuildCacheNodeConfig, ImmutableBuildCacheNodeConfig.Builder> {

    Optional<Duration> getEvictionInterval();

    Optional<Duration> getIndexPersistInterval();

    /**
     * Empty when the key is absent from config; no range or sign check is made on this interface.
     */
    Optional<Integer> getPathCacheMaxSize();

    interface Builder extends BuilderBase<BuildCacheNodeConfig, ImmutableBuildCacheNodeConfig.Builder> {
    }

}
