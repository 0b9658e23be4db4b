/*
 * Settings for the file store as an immutable value type with a builder. Every getter has a
 * default, so a config only needs to name the settings it changes.
 */
package com.torronix.enterprise.ratpack.filestore;

import com.google.common.annotations.VisibleForTesting;
import com.torronix.enterprise.util.size.ByteSize;
import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.SettingsType;
import com.torronix.enterprise.value.ValueType;
import com.torronix.obfuscation.KeepNameAndProperties;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

@SettingsType
@KeepNameAndProperties
public interface FileStoreConfig extends ValueType<FileStoreConfig, ImmutableFileStoreConfig, ImmutableFileStoreConfig.Builder> {

    /**
     * Default for getIncomingBufferEntryCount, kept as a constant so tests can refer to it.
     */
    @VisibleForTesting
    int DEFAULT_INCOMING_BUFFER_ENTRY_COUNT = 2;

    default Duration getSchedulingInterval() {
        return Duration.ofSeconds(5);
    }

    default Duration getIndexPersistInterval() {
        return Duration.ofMinutes(10);
    }

    default Duration getEnqueueEvictionsInterval() {
        return Duration.ofMinutes(15);
    }

    default Duration getMaxEvictDuration() {
        return Duration.ofSeconds(15);
    }

    default ByteSize getTargetSizeReductionDeltaLogThreshold() {
        return ByteSize.of(50);
    }

    default int getPathCacheMaxSize() {
        return 10_000;
    }

    default Path getCacheDirectory() {
        return Paths.get("/tmp/gradle/build-cache/store");
    }

    default int getIncomingBufferEntryCount() {
        return DEFAULT_INCOMING_BUFFER_ENTRY_COUNT;
    }

    /**
     * Builds a config whose cache directory is rootPath, with every other setting left at its
     * default.
     */
    static FileStoreConfig create(Path rootPath) {
        return ValueType.create(FileStoreConfig.class, config -> config.setCacheDirectory(rootPath));
    }

    interface Builder extends BuilderBase<FileStoreConfig, ImmutableFileStoreConfig.Builder> {
    }
}
