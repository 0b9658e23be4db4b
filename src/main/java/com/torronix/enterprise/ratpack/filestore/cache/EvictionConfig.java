/*
 * Immutable settings for cache eviction, checked by validate when an instance is built: an
 * optional target size, a free-space buffer that defaults to zero, an entry filter that defaults
 * to accepting every key, an optional max entry age, and optional storage and incoming-buffer
 * sizes. matches applies the filter to a single key, and defaults builds an instance from these
 * defaults.
 */
package com.torronix.enterprise.ratpack.filestore.cache;

import com.google.common.base.Predicates;
import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.SettingsType;
import com.torronix.enterprise.value.ValueType;
import com.torronix.enterprise.util.Checks;
import com.torronix.enterprise.util.size.ByteSize;
import com.torronix.enterprise.util.time.Durations;
import com.torronix.enterprise.ratpack.filestore.e.CacheKey;

import java.time.Duration;
import java.util.Optional;
import java.util.function.Predicate;

import org.immutables.value.Value;

@SettingsType
public interface EvictionConfig extends ValueType<EvictionConfig, ImmutableFileStoreManagerConfig, ImmutableFileStoreManagerConfig.Builder> {

    /**
     * Immutables runs this after construction, so a negative size, or a max age that fails
     * Durations.isPositive, makes building fail. Absent optionals are skipped, a zero size passes,
     * and getMaxStorageSize is not checked.
     */
    @Value.Check
    default void validate() {
        getTargetSize().ifPresent(targetSize ->
            Checks.checkArgument(!targetSize.isNegative(), () -> "targetSize must be greater than or equal to zero"));
        Checks.checkArgument(!getFreeSpaceBufferSize().isNegative(), () -> "freeSpaceBufferSize must be greater than or equal to zero");
        getMaxEntryAge().ifPresent(maxEntryAge ->
            Checks.checkArgument(Durations.isPositive(maxEntryAge), () -> "maxEntryAge must be positive"));
        getIncomingBufferEntrySize().ifPresent(incomingBufferEntrySize ->
            Checks.checkArgument(!incomingBufferEntrySize.isNegative(), () -> "incomingBufferEntrySize must not be negative"));
    }

    /*
     * Maximum eviction target size.
     */
    Optional<ByteSize> getTargetSize();

    /**
     * Minimum amount of free space to preserve on disk.
     */
    default ByteSize getFreeSpaceBufferSize() {
        // Zero means no disk space is held back unless a config sets a value.
        return ByteSize.ZERO;
    }

    /**
     * Filters entries that are allowed to be evicted.
     */
    default Predicate<? super CacheKey> getEntryFilter() {
        return Predicates.alwaysTrue();
    }

    /**
     * Max age for entries where stale entry eviction applies.
     */
    Optional<Duration> getMaxEntryAge();

    Optional<ByteSize> getMaxStorageSize();

    Optional<ByteSize> getIncomingBufferEntrySize();

    /**
     * With the default filter this returns true for every key.
     */
    default boolean matches(CacheKey key) {
        return getEntryFilter().test(key);
    }

    static EvictionConfig defaults() {
        return ValueType.defaults(EvictionConfig.class);
    }

    interface Builder extends BuilderBase<EvictionConfig, ImmutableFileStoreManagerConfig.Builder> {}

}
