/*
 * Pairs a required target size type with an optional size that, when present, must be at least 1;
 * Jackson builds it through the package-private constructor.
 */
package com.torronix.buildcache.common.access;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.torronix.nullability.Nullable;
import com.torronix.obfuscation.KeepProperties;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

@KeepProperties
public final class CacheSizeLimit {
    /**
     * A null size skips the Min check.
     */
    @Min(1)
    @Nullable
    public Long size;

    @NotNull
    public TargetSizeType type;

    @JsonCreator
    CacheSizeLimit(TargetSizeType type, @Nullable Long size) {
        this.type = type;
        this.size = size;
    }
}
