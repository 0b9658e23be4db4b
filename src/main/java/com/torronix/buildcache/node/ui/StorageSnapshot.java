/*
 * Holds cache settings, entry and byte counts, and the file-store configuration, and derives
 * display strings from them. The health status is computed once in the constructor from the
 * store's effective and requested sizes, so later reads never re-evaluate it. Status checks run in
 * a fixed priority: cache disabled by lack of space, then reduced target size, then reduced
 * maximum artifact size.
 */
package com.torronix.buildcache.node.ui;

import com.google.common.base.MoreObjects;
import com.torronix.buildcache.common.access.AccessControl;
import com.torronix.buildcache.common.access.TargetCacheSize;
import com.torronix.buildcache.common.access.TargetSizeType;
import com.torronix.enterprise.util.lang.ByteSizeMath;
import com.torronix.enterprise.util.lang.UnknownValueException;
import com.torronix.enterprise.util.size.ByteSize;
import com.torronix.nullability.Nullable;

import java.util.Optional;

/**
 * An immutable snapshot of the state of the build cache storage.
 */
public final class StorageSnapshot {
    private static final String EMPTY_MESSAGE = "The build cache is empty";

    public final CacheSettings settings;
    public final CacheSize size;
    private final com.torronix.enterprise.ratpack.filestore.cache.FileStoreManagerConfig storageState;
    /**
     * Derived in the constructor from storageState and settings; nothing changes it afterwards.
     */
    private final Status2 status;

    public StorageSnapshot(CacheSettings settings, CacheSize size, com.torronix.enterprise.ratpack.filestore.cache.FileStoreManagerConfig storageState) {
        this.settings = settings;
        this.size = size;
        this.storageState = storageState;
        this.status = evaluateStatus(storageState, settings);
    }

    /**
     * A cache with zero entries counts as empty, whatever byte totals are recorded.
     */
    boolean isEmpty2() {
        return size.entries == 0;
    }

    /**
     * Picks singular or plural wording, e.g. 1 entry gives "contains 1 entry" and 3 give "contains
     * 3 entries"; 0 gives the fixed empty message.
     */
    String summary() {
        String entriesMessage = isEmpty2()
            ? EMPTY_MESSAGE
            : String.format("The build cache contains %d %s",
                size.entries,
                size.entries == 1 ? "entry" : "entries");

        // Used and free sizes are wrapped from raw byte counts, while the temp reservation comes
        // straight from the store configuration.
        return String.format("%s - %s disk space used, %s reserved for temp storage, %s free on disk.",
            entriesMessage,
            ByteSize.ofBytes(size.bytes),
            storageState.getIncomingBufferSize(),
            ByteSize.ofBytes(size.freeBytes));
    }

    String getTotalSizeMiB() {
        return Long.toString(storageState.getMaximumTargetSize().to(ByteSize.Unit.MiB));
    }

    /**
     * An ok status carries a null message, so callers get an empty string instead of null.
     */
    String getStatusMessage() {
        return MoreObjects.firstNonNull(status.message, "");
    }

    String getStatusLevel() {
        return status.level;
    }

    /**
     * Chooses the size source by target type: a fixed target uses the configured size, and a
     * max-available target uses the store's maximum.
     */
    String getTargetSizeMiB() {
        ByteSize storageSize;
        TargetSizeType type = settings.targetCacheSize.getType();
        switch (type) {
            case FIXED:
                // A fixed type with no size present throws here instead of returning a value.
                storageSize = settings.targetCacheSize.getSize().orElseThrow();
                break;
            case MAX_AVAILABLE:
                storageSize = storageState.getMaximumTargetSize();
                break;
            // Any target type added later must be handled above, or this throws
            // UnknownValueException.
            default:
                throw new UnknownValueException(type);
        }
        return Long.toString(storageSize.to(ByteSize.Unit.MiB));
    }

    /**
     * Throws when no exclusive volume size is configured, so callers must check that one exists
     * first.
     */
    String getExclusiveVolumeSizeMiB() {
        return settings.exclusiveVolumeSize
            .map(bytes -> bytes.to(ByteSize.Unit.MiB))
            .map(Object::toString)
            .orElseThrow();
    }

    /**
     * Returns the first matching problem only, so a zero effective target hides any size-reduction
     * warnings.
     */
    private static Status2 evaluateStatus(com.torronix.enterprise.ratpack.filestore.cache.FileStoreManagerConfig storageState, CacheSettings settings) {
        ByteSize effectiveTargetSize = storageState.getEffectiveTargetSize();

        // A zero effective target means the store could not keep its free-space buffer even at the
        // smallest size, which is reported as an error.
        if (effectiveTargetSize.isZero()) {
            return Status2.error("ERROR - Unable to maintain at least " + storageState.getRequestedFreeSpaceBufferSize() + " of free space, even after reducing the target cache size. All cache entries have been evicted and further cache writes are being rejected.");
        }

        if (storageState.getRequestedTargetSize().isPresent()) {
            ByteSize requestedTargetSize = storageState.getRequestedTargetSize().orElseThrow();
            // For example, a requested 10 GiB target with an 8 GiB effective target produces this
            // warning naming the 8 GiB value.
            if (ByteSizeMath.lessThan(effectiveTargetSize, requestedTargetSize)) {
                return Status2.warning("WARN - The target cache size has been reduced to " + effectiveTargetSize + " in order to maintain a minimum of " + storageState.getRequestedFreeSpaceBufferSize() + " of free space. This may indicate that the build cache node's disk is nearly full, or it may indicate that the configured target cache size is too large.");
            }
        }

        ByteSize requestedMaxArtifactSize = ByteSize.of(settings.maxArtifactSize);
        ByteSize effectiveMaxArtifactSize = settings.effectiveMaxArtifactSize;
        if (ByteSizeMath.lessThan(effectiveMaxArtifactSize, requestedMaxArtifactSize)) {
            String suggestedAction;
            // Because a reduced target already returned above, this branch is reached with a
            // requested target only when it was not reduced; so a present requested target
            // suggests raising it, and an absent one suggests freeing storage.
            if (!storageState.getRequestedTargetSize().isEmpty() && !ByteSizeMath.lessThan(effectiveTargetSize, storageState.getRequestedTargetSize().get())) {
                suggestedAction = "increase the target cache size";
            } else {
                suggestedAction = "free up or add additional storage space";
            }
            return Status2.warning("WARN - The maximum artifact size has been reduced to (" + effectiveMaxArtifactSize + "). To allow larger artifacts, " + suggestedAction + ".");
        }

        return Status2.ok();
    }

    /**
     * Fields are private yet read directly by the enclosing snapshot, which is the only code that
     * uses them.
     */
    public static final class CacheSize {
        private final long entries;
        private final long bytes;
        private final long freeBytes;

        public CacheSize(long numEntries, long numBytes, long numFreeBytes) {
            this.entries = numEntries;
            this.bytes = numBytes;
            this.freeBytes = numFreeBytes;
        }
    }

    public static final class CacheSettings {
        public final TargetCacheSize targetCacheSize;
        public final Optional<ByteSize> exclusiveVolumeSize;
        public final long freeSpaceBufferSize;
        public final long maxArtifactSize;
        @Nullable
        public final Long maxEntryAgeInHours;
        public final AccessControl credentials;
        public final ByteSize effectiveMaxArtifactSize;

        public CacheSettings(TargetCacheSize targetCacheSize,
                             Optional<ByteSize> exclusiveVolumeSize,
                             long freeSpaceBufferSize,
                             long maxArtifactSize,
                             @Nullable Long maxEntryAgeInHours,
                             AccessControl credentials,
                             ByteSize effectiveMaxArtifactSize) {
            this.targetCacheSize = targetCacheSize;
            this.exclusiveVolumeSize = exclusiveVolumeSize;
            this.freeSpaceBufferSize = freeSpaceBufferSize;
            this.maxArtifactSize = maxArtifactSize;
            this.maxEntryAgeInHours = maxEntryAgeInHours;
            this.credentials = credentials;
            this.effectiveMaxArtifactSize = effectiveMaxArtifactSize;
        }
    }

    /**
     * The level is one of "ok", "warning" or "error"; only warning and error carry a message.
     */
    private static final class Status2 {
        final String level;
        @Nullable
        final String message;

        private Status2(String level, @Nullable String message) {
            this.level = level;
            this.message = message;
        }

        static Status2 ok() {
            return new Status2("ok", null);
        }

        static Status2 warning(String message) {
            return new Status2("warning", message);
        }

        static Status2 error(String message) {
            return new Status2("error", message);
        }
    }
}
