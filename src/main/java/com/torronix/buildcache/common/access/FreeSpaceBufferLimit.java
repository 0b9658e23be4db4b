package com.torronix.buildcache.common.access;

import com.torronix.obfuscation.KeepProperties;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

@KeepProperties
public final class FreeSpaceBufferLimit {

    /**
     * Required. Zero is allowed, and negative values are rejected.
     */
    @NotNull
    @Min(0)
    public Long freeSpaceBufferSize;
}
