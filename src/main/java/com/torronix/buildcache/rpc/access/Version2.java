/*
 * Represents a major.minor version with an optional tag and renders it as text.
 */
package com.torronix.buildcache.rpc.access;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.torronix.obfuscation.KeepProperties;

import javax.validation.constraints.Min;

import org.hibernate.validator.constraints.Length;

@KeepProperties
public final class Version2 {
    @Min(1)
    public final int major;

    @Min(0)
    public final int minor;

    @Length(min = 1)
    public final String tag;

    @JsonCreator
    public Version2(int major, int minor, String tag) {
        this.major = major;
        this.minor = minor;
        this.tag = tag;
    }

    @Override
    public String toString() {
        // A null tag gives "2.0"; tag "beta" gives "2.0-beta".
        if (tag == null) {
            return major + "." + minor;
        } else {
            return major + "." + minor + "-" + tag;
        }
    }
}
