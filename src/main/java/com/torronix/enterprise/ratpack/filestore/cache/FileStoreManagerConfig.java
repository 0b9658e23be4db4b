/*
 * Settings value type describing file store sizes. The target, maximum, free-space buffer and
 * incoming buffer sizes fall back to ByteSize.DEFAULT unless overridden, while requested target,
 * current and free space sizes are optional with no default.
 */
package com.torronix.enterprise.ratpack.filestore.cache;

import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.SettingsType;
import com.torronix.enterprise.value.ValueType;
import com.torronix.enterprise.util.size.ByteSize;

import java.util.Optional;

@SettingsType
public interface FileStoreManagerConfig
    extends ValueType<FileStoreManagerConfig, FileStoreStorageState, FileStoreStorageState.Builder> {

    default ByteSize getEffectiveTargetSize() {
        return ByteSize.DEFAULT;
    }

    default ByteSize getMaximumTargetSize() {
        return ByteSize.DEFAULT;
    }

    /**
     * Empty when no target was requested, unlike the defaulted effective and maximum sizes.
     */
    Optional<ByteSize> getRequestedTargetSize();

    default ByteSize getRequestedFreeSpaceBufferSize() {
        return ByteSize.DEFAULT;
    }

    Optional<ByteSize> getCurrentSize();

    Optional<ByteSize> getFreeSpaceSize();

    default ByteSize getIncomingBufferSize() {
        return ByteSize.DEFAULT;
    }

    /**
     * Builder contract tied to FileStoreStorageState.Builder, the same type passed as the third
     * ValueType argument.
     */
    interface BaseBuilder extends BuilderBase<FileStoreManagerConfig, FileStoreStorageState.Builder> {
    }
}
