/*
 * Immutable JSON-constructed cache configuration with a target size, a maximum artifact size and a
 * CacheCredentialsPayload, plus value equality over all three fields. It has no wither methods, so
 * a changed value means calling the constructor directly. defaults() pairs the named constants
 * with CacheCredentialsPayload.defaults().
 */
package com.torronix.buildcache.common.settings;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.common.annotations.VisibleForTesting;
import com.torronix.buildcache.common.access.CacheCredentialsPayload;
import com.torronix.obfuscation.KeepProperties;
import com.torronix.ratpack.validation.ValidationGroup;

import javax.validation.Valid;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.groups.ConvertGroup;

@KeepProperties
public final class MbCacheConfig {
    @VisibleForTesting
    public static final int DEFAULT_TARGET_SIZE_MB = 10000;
    @VisibleForTesting
    public static final int DEFAULT_MAX_ARTIFACT_SIZE_MB = 100;

    @Min(1)
    public final long targetSize;
    @Min(1)
    public final long maxArtifactSize;
    @NotNull
    @Valid
    @ConvertGroup(to = ValidationGroup.class)
    public final CacheCredentialsPayload credentials;

    @JsonCreator
    public MbCacheConfig(long targetSize, long maxArtifactSize, CacheCredentialsPayload credentials) {
        this.targetSize = targetSize;
        this.maxArtifactSize = maxArtifactSize;
        this.credentials = credentials;
    }

    public static MbCacheConfig defaults() {
        return new MbCacheConfig(DEFAULT_TARGET_SIZE_MB, DEFAULT_MAX_ARTIFACT_SIZE_MB, CacheCredentialsPayload.defaults());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MbCacheConfig that = (MbCacheConfig) o;

        if (targetSize != that.targetSize) return false;
        if (maxArtifactSize != that.maxArtifactSize) return false;
        // Dereferences this.credentials, so a null payload throws here instead of comparing
        // unequal.
        return credentials.equals(that.credentials);
    }

    @Override
    public int hashCode() {
        // XOR-folds each long into an int and mixes with multiply-by-31; for example targetSize
        // 10000 and maxArtifactSize 100 give 31*10000+100 = 310100 before the credentials hash is
        // folded in.
        int result = (int) (targetSize ^ (targetSize >>> 32));
        result = 31 * result + (int) (maxArtifactSize ^ (maxArtifactSize >>> 32));
        result = 31 * result + credentials.hashCode();
        return result;
    }
}
