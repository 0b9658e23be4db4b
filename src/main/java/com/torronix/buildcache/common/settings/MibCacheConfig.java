/*
 * Immutable JSON-constructed cache configuration with target and maximum artifact sizes, whose
 * defaults are named in mebibytes, and CacheCredentials. Wither methods return new instances that
 * change one field; withCredentials merges the argument into the current credentials, so chaining
 * from defaults() layers onto CacheCredentials.defaults(). equals and hashCode cover all three
 * fields.
 */
package com.torronix.buildcache.common.settings;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.common.annotations.VisibleForTesting;
import com.torronix.buildcache.common.access.CacheCredentials;
import com.torronix.obfuscation.KeepProperties;
import com.torronix.ratpack.validation.ValidationGroup;

import javax.validation.Valid;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.groups.ConvertGroup;

@KeepProperties
public final class MibCacheConfig {

    /**
     * Named in mebibytes; defaults() passes these into the long fields unchanged.
     */
    @VisibleForTesting
    public static final int DEFAULT_TARGET_SIZE_MIB = 10000;

    @VisibleForTesting
    public static final int DEFAULT_MAX_ARTIFACT_SIZE_MIB = 100;

    @Min(1)
    public final long targetSize;
    @Min(1)
    public final long maxArtifactSize;
    @NotNull
    @Valid
    @ConvertGroup(to = ValidationGroup.class)
    public final CacheCredentials credentials;

    @JsonCreator
    public MibCacheConfig(long targetSize, long maxArtifactSize, CacheCredentials credentials) {
        this.targetSize = targetSize;
        this.maxArtifactSize = maxArtifactSize;
        this.credentials = credentials;
    }

    @VisibleForTesting
    public static MibCacheConfig defaults() {
        return new MibCacheConfig(DEFAULT_TARGET_SIZE_MIB, DEFAULT_MAX_ARTIFACT_SIZE_MIB, CacheCredentials.defaults());
    }

    public MibCacheConfig withTargetSize(long targetSize) {
        return new MibCacheConfig(targetSize, maxArtifactSize, credentials);
    }

    public MibCacheConfig withMaxArtifactSize(long maxArtifactSize) {
        return new MibCacheConfig(targetSize, maxArtifactSize, credentials);
    }

    public MibCacheConfig withCredentials(CacheCredentials credentials) {
        // Calls merge on this instance's credentials, so the result depends on both the existing
        // and the given values rather than on the argument alone.
        return new MibCacheConfig(targetSize, maxArtifactSize, this.credentials.merge(credentials));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MibCacheConfig that = (MibCacheConfig) o;

        if (targetSize != that.targetSize) return false;
        if (maxArtifactSize != that.maxArtifactSize) return false;
        // Compares the same three fields that hashCode mixes, so equal instances always produce
        // equal hashes.
        return credentials.equals(that.credentials);
    }

    @Override
    public int hashCode() {
        int result = (int) (targetSize ^ (targetSize >>> 32));
        result = 31 * result + (int) (maxArtifactSize ^ (maxArtifactSize >>> 32));
        result = 31 * result + credentials.hashCode();
        return result;
    }
}
