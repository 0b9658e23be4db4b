/*
 * Names the two license output layouts, so a format can be chosen from user text.
 */
package com.torronix.enterprise.license.codec;

import java.util.Arrays;
import java.util.Optional;

public enum LicenseFormat {
    STANDARD("standard"),
    COMPACT("compact");

    public final String displayName;

    LicenseFormat(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Matching is exact and case-sensitive: "Standard" finds nothing and returns empty.
     */
    public static Optional<LicenseFormat> findByDisplayName(String displayName) {
        return Arrays.stream(values()).filter(format -> format.displayName.equals(displayName)).findFirst();
    }
}
