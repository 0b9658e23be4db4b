/*
 * Describes the conditions a node started under. Start time and data directory are required, while
 * the three flags fall back to false when a builder leaves them unset.
 */
package com.torronix.buildcache.node.startup;

import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.ImmutableMarker;
import com.torronix.enterprise.value.ValueType;

import java.nio.file.Path;
import java.time.Instant;

@ImmutableMarker
public interface StartupReport extends ValueType<StartupReport, ImmutableStartupReport, ImmutableStartupReport.Builder> {

    Instant startTime();

    Path dataDir();

    default boolean usedDeprecatedCli() {
        return false;
    }

    default boolean usingDefaultDataDir() {
        return false;
    }

    default boolean usingUnoptimizedSsl() {
        return false;
    }

    interface Builder extends BuilderBase<StartupReport, ImmutableStartupReport.Builder> {
    }
}
