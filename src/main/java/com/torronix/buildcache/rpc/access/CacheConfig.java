package com.torronix.buildcache.rpc.access;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.torronix.buildcache.rpc.controller2node.AccessSettings;
import com.torronix.enterprise.value.ValueType;
import com.torronix.enterprise.util.size.ByteSize;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "CacheConfig_1", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class CacheConfig implements CacheNodeSettings {

    private final ByteSize freeSpaceBufferSize;
    private final ByteSize maxArtifactSize;
    private final @Nullable Long maxEntryAgeInHours;
    private final AccessSettings targetCacheSizeType;
    private final @Nullable ByteSize targetCacheSize;
    private final @Nullable ByteSize exclusiveVolumeSize;

    private CacheConfig(
            ByteSize freeSpaceBufferSize,
            ByteSize maxArtifactSize,
            @Nullable Long maxEntryAgeInHours,
            AccessSettings targetCacheSizeType,
            @Nullable ByteSize targetCacheSize,
            @Nullable ByteSize exclusiveVolumeSize) {
        this.freeSpaceBufferSize = freeSpaceBufferSize;
        this.maxArtifactSize = maxArtifactSize;
        this.maxEntryAgeInHours = maxEntryAgeInHours;
        this.targetCacheSizeType = targetCacheSizeType;
        this.targetCacheSize = targetCacheSize;
        this.exclusiveVolumeSize = exclusiveVolumeSize;
    }

    @JsonProperty("freeSpaceBufferSize")
    @Override
    public ByteSize minCacheSize() {
        return freeSpaceBufferSize;
    }

    @JsonProperty("maxArtifactSize")
    @Override
    public ByteSize minFreeSpace() {
        return maxArtifactSize;
    }

    @JsonProperty("maxEntryAgeInHours")
    @Nullable
    @Override
    public Long maxArtifactSize() {
        return maxEntryAgeInHours;
    }

    @JsonProperty("targetCacheSizeType")
    @Override
    public AccessSettings accessPolicy() {
        return targetCacheSizeType;
    }

    @JsonProperty("targetCacheSize")
    @Override
    public Optional<ByteSize> optionalMinEntryAge() {
        return Optional.ofNullable(targetCacheSize);
    }

    @JsonProperty("exclusiveVolumeSize")
    @Override
    public Optional<ByteSize> optionalMinFreeSpace() {
        return Optional.ofNullable(exclusiveVolumeSize);
    }

    public final CacheConfig withFreeSpaceBufferSize(ByteSize value) {
        if (this.freeSpaceBufferSize == value) return this;
        ByteSize newValue = Objects.requireNonNull(value, "freeSpaceBufferSize");
        return new CacheConfig(newValue, this.maxArtifactSize, this.maxEntryAgeInHours, this.targetCacheSizeType, this.targetCacheSize, this.exclusiveVolumeSize);
    }

    public final CacheConfig withMaxArtifactSize(ByteSize value) {
        if (this.maxArtifactSize == value) return this;
        ByteSize newValue = Objects.requireNonNull(value, "maxArtifactSize");
        return new CacheConfig(this.freeSpaceBufferSize, newValue, this.maxEntryAgeInHours, this.targetCacheSizeType, this.targetCacheSize, this.exclusiveVolumeSize);
    }

    public final CacheConfig withMaxEntryAgeInHours(@Nullable Long value) {
        if (Objects.equals(this.maxEntryAgeInHours, value)) return this;
        return new CacheConfig(this.freeSpaceBufferSize, this.maxArtifactSize, value, this.targetCacheSizeType, this.targetCacheSize, this.exclusiveVolumeSize);
    }

    public final CacheConfig withTargetCacheSizeType(AccessSettings value) {
        AccessSettings newValue = Objects.requireNonNull(value, "targetCacheSizeType");
        if (this.targetCacheSizeType == newValue) return this;
        return new CacheConfig(this.freeSpaceBufferSize, this.maxArtifactSize, this.maxEntryAgeInHours, newValue, this.targetCacheSize, this.exclusiveVolumeSize);
    }

    public final CacheConfig withTargetCacheSize(ByteSize value) {
        ByteSize newValue = Objects.requireNonNull(value, "targetCacheSize");
        if (this.targetCacheSize == newValue) return this;
        return new CacheConfig(this.freeSpaceBufferSize, this.maxArtifactSize, this.maxEntryAgeInHours, this.targetCacheSizeType, newValue, this.exclusiveVolumeSize);
    }

    public final CacheConfig withTargetCacheSize(Optional<? extends ByteSize> optional) {
        ByteSize value = optional.orElse(null);
        if (this.targetCacheSize == value) return this;
        return new CacheConfig(this.freeSpaceBufferSize, this.maxArtifactSize, this.maxEntryAgeInHours, this.targetCacheSizeType, value, this.exclusiveVolumeSize);
    }

    public final CacheConfig withExclusiveVolumeSize(ByteSize value) {
        ByteSize newValue = Objects.requireNonNull(value, "exclusiveVolumeSize");
        if (this.exclusiveVolumeSize == newValue) return this;
        return new CacheConfig(this.freeSpaceBufferSize, this.maxArtifactSize, this.maxEntryAgeInHours, this.targetCacheSizeType, this.targetCacheSize, newValue);
    }

    public final CacheConfig withExclusiveVolumeSize(Optional<? extends ByteSize> optional) {
        ByteSize value = optional.orElse(null);
        if (this.exclusiveVolumeSize == value) return this;
        return new CacheConfig(this.freeSpaceBufferSize, this.maxArtifactSize, this.maxEntryAgeInHours, this.targetCacheSizeType, this.targetCacheSize, value);
    }

    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof CacheConfig
                && equalTo(0, (CacheConfig) another);
    }

    private boolean equalTo(int synthetic, CacheConfig another) {
        return freeSpaceBufferSize.equals(another.freeSpaceBufferSize)
                && maxArtifactSize.equals(another.maxArtifactSize)
                && Objects.equals(maxEntryAgeInHours, another.maxEntryAgeInHours)
                && targetCacheSizeType.equals(another.targetCacheSizeType)
                && Objects.equals(targetCacheSize, another.targetCacheSize)
                && Objects.equals(exclusiveVolumeSize, another.exclusiveVolumeSize);
    }

    @Override
    public int hashCode() {
        int h = 5381;
        h += (h << 5) + freeSpaceBufferSize.hashCode();
        h += (h << 5) + maxArtifactSize.hashCode();
        h += (h << 5) + Objects.hashCode(maxEntryAgeInHours);
        h += (h << 5) + targetCacheSizeType.hashCode();
        h += (h << 5) + Objects.hashCode(targetCacheSize);
        h += (h << 5) + Objects.hashCode(exclusiveVolumeSize);
        return h;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper("CacheConfig_1")
                .omitNullValues()
                .add("freeSpaceBufferSize", freeSpaceBufferSize)
                .add("maxArtifactSize", maxArtifactSize)
                .add("maxEntryAgeInHours", maxEntryAgeInHours)
                .add("targetCacheSizeType", targetCacheSizeType)
                .add("targetCacheSize", targetCacheSize)
                .add("exclusiveVolumeSize", exclusiveVolumeSize)
                .toString();
    }

    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(from = "CacheConfig_1", generator = "Immutables")
    static final class CacheConfigJson implements CacheNodeSettings {

        @Nullable
        ByteSize freeSpaceBufferSize;
        @Nullable
        ByteSize maxArtifactSize;
        @Nullable
        Long maxEntryAgeInHours;
        @Nullable
        AccessSettings targetCacheSizeType;
        @Nullable
        Optional<ByteSize> targetCacheSize = Optional.empty();
        @Nullable
        Optional<ByteSize> exclusiveVolumeSize = Optional.empty();

        @JsonProperty("freeSpaceBufferSize")
        public void setFreeSpaceBufferSize(ByteSize freeSpaceBufferSize) {
            this.freeSpaceBufferSize = freeSpaceBufferSize;
        }

        @JsonProperty("maxArtifactSize")
        public void setMaxArtifactSize(ByteSize maxArtifactSize) {
            this.maxArtifactSize = maxArtifactSize;
        }

        @JsonProperty("maxEntryAgeInHours")
        public void setMaxEntryAgeInHours(@Nullable Long maxEntryAgeInHours) {
            this.maxEntryAgeInHours = maxEntryAgeInHours;
        }

        @JsonProperty("targetCacheSizeType")
        public void setTargetCacheSizeType(AccessSettings targetCacheSizeType) {
            this.targetCacheSizeType = targetCacheSizeType;
        }

        @JsonProperty("targetCacheSize")
        public void setTargetCacheSize(Optional<ByteSize> targetCacheSize) {
            this.targetCacheSize = targetCacheSize;
        }

        @JsonProperty("exclusiveVolumeSize")
        public void setExclusiveVolumeSize(Optional<ByteSize> exclusiveVolumeSize) {
            this.exclusiveVolumeSize = exclusiveVolumeSize;
        }

        @Override
        public ByteSize minCacheSize() {
            throw new UnsupportedOperationException();
        }

        @Override
        public ByteSize minFreeSpace() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Long maxArtifactSize() {
            throw new UnsupportedOperationException();
        }

        @Override
        public AccessSettings accessPolicy() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Optional<ByteSize> optionalMinEntryAge() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Optional<ByteSize> optionalMinFreeSpace() {
            throw new UnsupportedOperationException();
        }
    }

    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static CacheConfig fromJson(CacheConfigJson json) {
        CacheConfigBuilder builder = CacheConfig.builder();
        if (json.freeSpaceBufferSize != null) {
            builder.withFreeSpaceBufferSize(json.freeSpaceBufferSize);
        }
        if (json.maxArtifactSize != null) {
            builder.withMaxArtifactSize(json.maxArtifactSize);
        }
        if (json.maxEntryAgeInHours != null) {
            builder.withMaxEntryAgeInHours(json.maxEntryAgeInHours);
        }
        if (json.targetCacheSizeType != null) {
            builder.withTargetCacheSizeType(json.targetCacheSizeType);
        }
        if (json.targetCacheSize != null) {
            builder.withTargetCacheSize(json.targetCacheSize);
        }
        if (json.exclusiveVolumeSize != null) {
            builder.withExclusiveVolumeSize(json.exclusiveVolumeSize);
        }
        return builder.build();
    }

    /**
     * Creates an immutable copy of a {@link CacheNodeSettings} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     *
     * @param instance The instance to copy
     * @return A copied immutable CacheConfig instance
     */
    public static CacheConfig copyOf(CacheNodeSettings instance) {
        if (instance instanceof CacheConfig) {
            return (CacheConfig) instance;
        }
        return CacheConfig.builder()
                .from(instance)
                .build();
    }

    /**
     * Creates a builder for {@link CacheConfig CacheConfig}.
     *
     * @return A new CacheConfig builder
     */
    public static CacheConfig.CacheConfigBuilder builder() {
        return new CacheConfig.CacheConfigBuilder();
    }

    /**
     * Builds instances of type {@link CacheConfig CacheConfig}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code CacheConfigBuilder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "CacheConfig_1", generator = "Immutables")
    @NotThreadSafe
    public static final class CacheConfigBuilder implements CacheNodeSettings.CacheNodeSettingsBuilder {
        
        private static final long INIT_BIT_FREE_SPACE_BUFFER_SIZE = 0x1L;
        private static final long INIT_BIT_MAX_ARTIFACT_SIZE = 0x2L;
        private static final long INIT_BIT_TARGET_CACHE_SIZE_TYPE = 0x4L;
        private long initBits = 0x7L;

        private @Nullable ByteSize freeSpaceBufferSize;
        private @Nullable ByteSize maxArtifactSize;
        private @Nullable Long maxEntryAgeInHours;
        private @Nullable AccessSettings targetCacheSizeType;
        private @Nullable ByteSize targetCacheSize;
        private @Nullable ByteSize exclusiveVolumeSize;

        private CacheConfigBuilder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code CacheNodeSettings} instance.
         * Regular attribute values will be replaced with those from the given instance.
         * Absent optional values will not replace present values.
         *
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue 
        public final CacheConfig.CacheConfigBuilder from(CacheNodeSettings instance) {
            Objects.requireNonNull(instance, "instance");
            withFreeSpaceBufferSize(instance.minCacheSize());
            withMaxArtifactSize(instance.minFreeSpace());
            Long maxEntryAgeInHoursValue = instance.maxArtifactSize();
            if (maxEntryAgeInHoursValue != null) {
                withMaxEntryAgeInHours(maxEntryAgeInHoursValue);
            }
            withTargetCacheSizeType(instance.accessPolicy());
            Optional<ByteSize> targetCacheSizeOptional = instance.optionalMinEntryAge();
            if (targetCacheSizeOptional.isPresent()) {
                withTargetCacheSize(targetCacheSizeOptional);
            }
            Optional<ByteSize> exclusiveVolumeSizeOptional = instance.optionalMinFreeSpace();
            if (exclusiveVolumeSizeOptional.isPresent()) {
                withExclusiveVolumeSize(exclusiveVolumeSizeOptional);
            }
            return this;
        }

        /**
         * Initializes the value for the {@link CacheNodeSettings#minCacheSize() freeSpaceBufferSize} attribute.
         * @param freeSpaceBufferSize The value for freeSpaceBufferSize 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("freeSpaceBufferSize")
        @CanIgnoreReturnValue 
        public final CacheConfig.CacheConfigBuilder withFreeSpaceBufferSize(ByteSize freeSpaceBufferSize) {
            this.freeSpaceBufferSize = Objects.requireNonNull(freeSpaceBufferSize, "freeSpaceBufferSize");
            initBits &= ~INIT_BIT_FREE_SPACE_BUFFER_SIZE;
            return this;
        }

        /**
         * Initializes the value for the {@link CacheNodeSettings#minFreeSpace() maxArtifactSize} attribute.
         * @param maxArtifactSize The value for maxArtifactSize 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("maxArtifactSize")
        @CanIgnoreReturnValue 
        public final CacheConfig.CacheConfigBuilder withMaxArtifactSize(ByteSize maxArtifactSize) {
            this.maxArtifactSize = Objects.requireNonNull(maxArtifactSize, "maxArtifactSize");
            initBits &= ~INIT_BIT_MAX_ARTIFACT_SIZE;
            return this;
        }

        /**
         * Initializes the value for the {@link CacheNodeSettings#maxArtifactSize() maxEntryAgeInHours} attribute.
         * @param maxEntryAgeInHours The value for maxEntryAgeInHours (can be {@code  null})
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("maxEntryAgeInHours")
        @CanIgnoreReturnValue 
        public final CacheConfig.CacheConfigBuilder withMaxEntryAgeInHours(@Nullable Long maxEntryAgeInHours) {
            this.maxEntryAgeInHours = maxEntryAgeInHours;
            return this;
        }

        /**
         * Initializes the value for the {@link CacheNodeSettings#accessPolicy() targetCacheSizeType} attribute.
         * @param targetCacheSizeType The value for targetCacheSizeType 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("targetCacheSizeType")
        @CanIgnoreReturnValue 
        public final CacheConfig.CacheConfigBuilder withTargetCacheSizeType(AccessSettings targetCacheSizeType) {
            this.targetCacheSizeType = Objects.requireNonNull(targetCacheSizeType, "targetCacheSizeType");
            initBits &= ~INIT_BIT_TARGET_CACHE_SIZE_TYPE;
            return this;
        }

        /**
         * Initializes the optional value {@link CacheNodeSettings#optionalMinEntryAge() targetCacheSize} to targetCacheSize.
         * @param targetCacheSize The value for targetCacheSize
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final CacheConfig.CacheConfigBuilder withTargetCacheSize(ByteSize targetCacheSize) {
            this.targetCacheSize = Objects.requireNonNull(targetCacheSize, "targetCacheSize");
            return this;
        }

        /**
         * Initializes the optional value {@link CacheNodeSettings#optionalMinEntryAge() targetCacheSize} to targetCacheSize.
         * @param targetCacheSize The value for targetCacheSize
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("targetCacheSize")
        @CanIgnoreReturnValue 
        public final CacheConfig.CacheConfigBuilder withTargetCacheSize(Optional<? extends ByteSize> targetCacheSize) {
            this.targetCacheSize = targetCacheSize.orElse(null);
            return this;
        }

        /**
         * Initializes the optional value {@link CacheNodeSettings#optionalMinFreeSpace() exclusiveVolumeSize} to exclusiveVolumeSize.
         * @param exclusiveVolumeSize The value for exclusiveVolumeSize
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final CacheConfig.CacheConfigBuilder withExclusiveVolumeSize(ByteSize exclusiveVolumeSize) {
            this.exclusiveVolumeSize = Objects.requireNonNull(exclusiveVolumeSize, "exclusiveVolumeSize");
            return this;
        }

        /**
         * Initializes the optional value {@link CacheNodeSettings#optionalMinFreeSpace() exclusiveVolumeSize} to exclusiveVolumeSize.
         * @param exclusiveVolumeSize The value for exclusiveVolumeSize
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("exclusiveVolumeSize")
        @CanIgnoreReturnValue 
        public final CacheConfig.CacheConfigBuilder withExclusiveVolumeSize(Optional<? extends ByteSize> exclusiveVolumeSize) {
            this.exclusiveVolumeSize = exclusiveVolumeSize.orElse(null);
            return this;
        }

        /**
         * Clears the builder so it can be reused to create a distinct instance.
         */
        @CanIgnoreReturnValue 
        public CacheConfigBuilder clear() {
            initBits = 0x7L;
            freeSpaceBufferSize = null;
            maxArtifactSize = null;
            maxEntryAgeInHours = null;
            targetCacheSizeType = null;
            targetCacheSize = null;
            exclusiveVolumeSize = null;
            return this;
        }

        /**
         * Builds a new {@link CacheConfig CacheConfig}.
         *
         * @return An immutable instance of CacheConfig
         */
        public CacheConfig build() {
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new CacheConfig(
                    freeSpaceBufferSize,
                    maxArtifactSize,
                    maxEntryAgeInHours,
                    targetCacheSizeType,
                    targetCacheSize,
                    exclusiveVolumeSize);
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if ((initBits & INIT_BIT_FREE_SPACE_BUFFER_SIZE) != 0) attributes.add("freeSpaceBufferSize");
            if ((initBits & INIT_BIT_MAX_ARTIFACT_SIZE) != 0) attributes.add("maxArtifactSize");
            if ((initBits & INIT_BIT_TARGET_CACHE_SIZE_TYPE) != 0) attributes.add("targetCacheSizeType");
            return "Cannot build CacheConfig_1, some of required attributes are not set " + attributes;
        }

        // Generic builder entry point; same as build()
        @Override
        public ValueType buildValue() {
            return build();
        }
    }
}
