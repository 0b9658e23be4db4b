/*
 * Immutable, JSON-constructed cache configuration holding size limits, an optional entry age limit
 * and access credentials, with bounds declared by bean-validation annotations. defaults() builds a
 * baseline from the constants, and each with* method returns a new instance that differs in one
 * field, so calls can be chained. Both credential withers merge into the existing AccessControl
 * instead of replacing it.
 */
package com.torronix.buildcache.common.settings;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.common.annotations.VisibleForTesting;
import com.torronix.buildcache.common.access.AccessControl;
import com.torronix.buildcache.common.access.StrictAccessCommand;
import com.torronix.obfuscation.KeepProperties;
import com.torronix.ratpack.validation.ValidationGroup;

import java.util.Objects;
import java.util.Optional;

import javax.validation.Valid;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.groups.ConvertGroup;

@KeepProperties
public final class CacheConfig {
    /**
     * Size defaults are named in megabytes, and defaults() passes them unchanged into the long
     * fields.
     */
    @VisibleForTesting
    public static final int DEFAULT_TARGET_SIZE_MB = 10000;
    @VisibleForTesting
    public static final int DEFAULT_FREE_SPACE_BUFFER_SIZE_MB = 1024;
    @VisibleForTesting
    public static final int DEFAULT_MAX_ARTIFACT_SIZE_MB = 100;
    /**
     * Empty, so defaults() carries no entry age value.
     */
    @VisibleForTesting
    public static final Optional<Long> DEFAULT_MAX_ENTRY_AGE_IN_HOURS = Optional.empty();

    @Min(1)
    public final long targetSize;
    @Min(0)
    public final long freeSpaceBufferSize;
    @Min(1)
    public final long maxArtifactSize;
    @Min(1)
    public final Optional<Long> maxEntryAgeInHours;

    @NotNull
    @Valid
    @ConvertGroup(to = ValidationGroup.class)
    public final AccessControl credentials;

    @JsonCreator
    public CacheConfig(long targetSize, long freeSpaceBufferSize, long maxArtifactSize, Optional<Long> maxEntryAgeInHours, AccessControl credentials) {
        this.targetSize = targetSize;
        this.freeSpaceBufferSize = freeSpaceBufferSize;
        this.maxArtifactSize = maxArtifactSize;
        this.maxEntryAgeInHours = maxEntryAgeInHours;
        this.credentials = credentials;
    }

    public static CacheConfig defaults() {
        return new CacheConfig(DEFAULT_TARGET_SIZE_MB, DEFAULT_FREE_SPACE_BUFFER_SIZE_MB, DEFAULT_MAX_ARTIFACT_SIZE_MB, DEFAULT_MAX_ENTRY_AGE_IN_HOURS, AccessControl.createDefault());
    }

    public CacheConfig withTargetSize(long targetSize) {
        return new CacheConfig(targetSize, freeSpaceBufferSize, maxArtifactSize, maxEntryAgeInHours, credentials);
    }

    /**
     * Takes a boxed Long, so a null argument throws NullPointerException when it is unboxed for
     * the long constructor parameter.
     */
    public CacheConfig withFreeSpaceBufferSize(Long freeSpaceBufferSize) {
        return new CacheConfig(targetSize, freeSpaceBufferSize, maxArtifactSize, maxEntryAgeInHours, credentials);
    }

    public CacheConfig withMaxArtifactSize(long maxArtifactSize) {
        return new CacheConfig(targetSize, freeSpaceBufferSize, maxArtifactSize, maxEntryAgeInHours, credentials);
    }

    public CacheConfig withMaxEntryAge(Optional<Long> maxEntryAge) {
        return new CacheConfig(targetSize, freeSpaceBufferSize, maxArtifactSize, maxEntryAge, credentials);
    }

    /**
     * Merges the given AccessControl into the current one rather than replacing it, so the result
     * depends on what this instance already holds.
     */
    public CacheConfig withCredentials(AccessControl credentials) {
        return new CacheConfig(targetSize, freeSpaceBufferSize, maxArtifactSize, maxEntryAgeInHours, this.credentials.merge(credentials));
    }

    /**
     * Same merge as withCredentials, but from a StrictAccessCommand source; every other field is
     * carried over unchanged.
     */
    public CacheConfig withCredentialsSource(StrictAccessCommand credentials) {
        return new CacheConfig(targetSize, freeSpaceBufferSize, maxArtifactSize, maxEntryAgeInHours, this.credentials.merge(credentials));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CacheConfig that = (CacheConfig) o;

        if (targetSize != that.targetSize) return false;
        if (freeSpaceBufferSize != that.freeSpaceBufferSize) return false;
        if (maxArtifactSize != that.maxArtifactSize) return false;
        if (!Objects.equals(maxEntryAgeInHours, that.maxEntryAgeInHours)) return false;
        // Dereferences this.credentials, so an instance built with null credentials throws here
        // instead of returning false.
        return credentials.equals(that.credentials);
    }

    @Override
    public int hashCode() {
        // Folds each 64-bit value to 32 bits by XORing its high and low halves; for example
        // targetSize 10000 has zero upper bits and stays 10000. Only targetSize, maxArtifactSize
        // and credentials are hashed, and equals compares all three, so equal instances still hash
        // equal.
        int result = (int) (targetSize ^ (targetSize >>> 32));
        result = 31 * result + (int) (maxArtifactSize ^ (maxArtifactSize >>> 32));
        result = 31 * result + credentials.hashCode();
        return result;
    }
}
