/*
 * Holds four cache counts and settings in public final fields set once by the constructor, which
 * does not enforce the @Min(0) bounds; only a bean validator checks them.
 */
package com.torronix.buildcache.rpc.access;

import com.torronix.obfuscation.KeepProperties;

import javax.validation.constraints.Min;

@KeepProperties
public final class CacheSizes {
    @Min(0)
    public final long sizeNumItems;
    @Min(0)
    public final long sizeBytes;
    @Min(0)
    public final long settingTargetCacheSize;
    @Min(0)
    public final long settingMaxArtifactSize;

    public CacheSizes(long sizeNumItems, long sizeBytes, long settingTargetCacheSize, long settingMaxArtifactSize) {
        this.sizeNumItems = sizeNumItems;
        this.sizeBytes = sizeBytes;
        this.settingTargetCacheSize = settingTargetCacheSize;
        this.settingMaxArtifactSize = settingMaxArtifactSize;
    }
}
