/*
 * Optional maximum entry age in hours; null is accepted, and any given value must be at least 1.
 */
package com.torronix.buildcache.common.access;

import com.torronix.nullability.Nullable;
import com.torronix.obfuscation.KeepProperties;

import javax.validation.constraints.Min;

@KeepProperties
public final class EntryAgeLimit {
    @Min(1)
    @Nullable
    public Long maxEntryAgeInHours;
}
