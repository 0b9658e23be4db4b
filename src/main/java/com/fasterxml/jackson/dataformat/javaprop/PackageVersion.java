/*
 * Exposes the build version of the properties data format package, parsed once from a version
 * string plus group and artifact ids.
 */
package com.fasterxml.jackson.dataformat.javaprop;

import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.core.Versioned;
import com.fasterxml.jackson.core.util.VersionUtil;

public final class PackageVersion implements Versioned {
    public final static Version VERSION = VersionUtil.parseVersion("2.13.1", "com.fasterxml.jackson.dataformat", "jackson-dataformat-properties");

    @Override
    public Version version() {
        return VERSION;
    }
}
