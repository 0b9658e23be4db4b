/*
 * Request body holding a required target cache size of at least 1.
 */
package com.torronix.buildcache.common.access;

import com.torronix.obfuscation.KeepProperties;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

@KeepProperties
public final class CacheSizeTarget {

    @NotNull
    @Min(1)
    public Long targetCacheSize;
}
