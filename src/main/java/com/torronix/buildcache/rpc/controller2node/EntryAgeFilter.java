/*
 * Optional maximum entry age in hours, read from JSON through its one-argument creator; null means
 * no age is given, otherwise validation requires at least 1.
 */
package com.torronix.buildcache.rpc.controller2node;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.torronix.nullability.Nullable;
import com.torronix.obfuscation.KeepProperties;

import javax.validation.constraints.Min;

@KeepProperties
public class EntryAgeFilter {

    @Min(1)
    @Nullable
    public final Long ageInHours;

    @JsonCreator
    public EntryAgeFilter(@Nullable Long ageInHours) {
        this.ageInHours = ageInHours;
    }
}
