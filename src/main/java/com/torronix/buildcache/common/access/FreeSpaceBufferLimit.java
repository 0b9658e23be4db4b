package com.torronix.buildcache.common.access;

import com.torronix.obfuscation.KeepProperties;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

@KeepProperties
public final class FreeSpaceBufferLimit {

    /**
     * Required. Values below 256, the config file's floor, are rejected.
     */
    @NotNull
    @Min(256)
    public Long freeSpaceBufferSize;
}
