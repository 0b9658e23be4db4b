package com.torronix.buildcache.rpc.access;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Longs;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.torronix.buildcache.rpc.controller2node.AccessSettings;
import com.torronix.enterprise.util.size.ByteSize;
import com.torronix.enterprise.value.ValueType;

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

@Generated(
        from = "CacheSnapshot_3",
        generator = "Immutables"
)
@Immutable
@ParametersAreNonnullByDefault
@CheckReturnValue
@SuppressFBWarnings
public final class CacheSnapshot2 implements CacheStatistics {
    private final long sizeNumItems;
    private final ByteSize sizeBytes;
    private final ByteSize sizeFreeBytes;
    private final AccessSettings settingTargetCacheSizeType;
    private final Optional<ByteSize> settingTargetCacheSize;
    private final @Nullable ByteSize effectiveTargetCacheSize;
    private final @Nullable ByteSize maximumTargetCacheSize;
    private final ByteSize settingFreeSpaceBufferSize;
    private final ByteSize settingMaxArtifactSize;
    private final @Nullable Long settingMaxEntryAgeInHours;

    private CacheSnapshot2(CacheSnapshot2.Builder builder) {
        this.sizeNumItems = builder.sizeNumItems;
        this.sizeBytes = builder.sizeBytes;
        this.sizeFreeBytes = builder.sizeFreeBytes;
        this.settingTargetCacheSizeType = builder.settingTargetCacheSizeType;
        this.effectiveTargetCacheSize = builder.effectiveTargetCacheSize;
        this.maximumTargetCacheSize = builder.maximumTargetCacheSize;
        this.settingFreeSpaceBufferSize = builder.settingFreeSpaceBufferSize;
        this.settingMaxArtifactSize = builder.settingMaxArtifactSize;
        this.settingMaxEntryAgeInHours = builder.settingMaxEntryAgeInHours;
        if (builder.settingTargetCacheSize != null) {
            this.settingTargetCacheSize = builder.settingTargetCacheSize;
        } else {
            this.settingTargetCacheSize = Objects.requireNonNull(CacheStatistics.super.getSettingTargetCacheSize(), "settingTargetCacheSize");
        }

    }

    private CacheSnapshot2(long sizeNumItems, ByteSize sizeBytes, ByteSize sizeFreeBytes, AccessSettings settingTargetCacheSizeType, Optional<ByteSize> settingTargetCacheSize, @Nullable ByteSize effectiveTargetCacheSize, @Nullable ByteSize maximumTargetCacheSize, ByteSize settingFreeSpaceBufferSize, ByteSize settingMaxArtifactSize, @Nullable Long settingMaxEntryAgeInHours) {
        this.sizeNumItems = sizeNumItems;
        this.sizeBytes = sizeBytes;
        this.sizeFreeBytes = sizeFreeBytes;
        this.settingTargetCacheSizeType = settingTargetCacheSizeType;
        this.settingTargetCacheSize = settingTargetCacheSize;
        this.effectiveTargetCacheSize = effectiveTargetCacheSize;
        this.maximumTargetCacheSize = maximumTargetCacheSize;
        this.settingFreeSpaceBufferSize = settingFreeSpaceBufferSize;
        this.settingMaxArtifactSize = settingMaxArtifactSize;
        this.settingMaxEntryAgeInHours = settingMaxEntryAgeInHours;
    }

    @Override
    @JsonProperty("sizeNumItems")
    public long getSizeNumItems() {
        return this.sizeNumItems;
    }

    @Override
    @JsonProperty("sizeBytes")
    public ByteSize getSizeBytes() {
        return this.sizeBytes;
    }

    @Override
    @JsonProperty("sizeFreeBytes")
    public ByteSize getSizeFreeBytes() {
        return this.sizeFreeBytes;
    }

    @Override
    @JsonProperty("settingTargetCacheSizeType")
    public AccessSettings getSettingTargetCacheSizeType() {
        return this.settingTargetCacheSizeType;
    }

    @Override
    @JsonProperty("settingTargetCacheSize")
    public Optional<ByteSize> getSettingTargetCacheSize() {
        return this.settingTargetCacheSize;
    }

    @Override
    @JsonProperty("effectiveTargetCacheSize")
    public Optional<ByteSize> getEffectiveTargetCacheSize() {
        return Optional.ofNullable(this.effectiveTargetCacheSize);
    }

    @Override
    @JsonProperty("maximumTargetCacheSize")
    public Optional<ByteSize> getMaximumTargetCacheSize() {
        return Optional.ofNullable(this.maximumTargetCacheSize);
    }

    @Override
    @JsonProperty("settingFreeSpaceBufferSize")
    public ByteSize getSettingFreeSpaceBufferSize() {
        return this.settingFreeSpaceBufferSize;
    }

    @Override
    @JsonProperty("settingMaxArtifactSize")
    public ByteSize getSettingMaxArtifactSize() {
        return this.settingMaxArtifactSize;
    }

    @Override
    @JsonProperty("settingMaxEntryAgeInHours")
    public @Nullable Long getSettingMaxEntryAgeInHours() {
        return this.settingMaxEntryAgeInHours;
    }

    public final CacheSnapshot2 withSizeNumItems(long value) {
        if (this.sizeNumItems == value) {
            return this;
        } else {
            return new CacheSnapshot2(
                    value,
                    this.sizeBytes,
                    this.sizeFreeBytes,
                    this.settingTargetCacheSizeType,
                    this.settingTargetCacheSize,
                    this.effectiveTargetCacheSize,
                    this.maximumTargetCacheSize,
                    this.settingFreeSpaceBufferSize,
                    this.settingMaxArtifactSize,
                    this.settingMaxEntryAgeInHours);
        }
    }

    public final CacheSnapshot2 withSizeBytes(ByteSize value) {
        if (this.sizeBytes == value) {
            return this;
        } else {
            ByteSize newValue = Objects.requireNonNull(value, "sizeBytes");
            return new CacheSnapshot2(
                    this.sizeNumItems,
                    newValue,
                    this.sizeFreeBytes,
                    this.settingTargetCacheSizeType,
                    this.settingTargetCacheSize,
                    this.effectiveTargetCacheSize,
                    this.maximumTargetCacheSize,
                    this.settingFreeSpaceBufferSize,
                    this.settingMaxArtifactSize,
                    this.settingMaxEntryAgeInHours);
        }
    }

    public final CacheSnapshot2 withSizeFreeBytes(ByteSize value) {
        if (this.sizeFreeBytes == value) {
            return this;
        } else {
            ByteSize newValue = Objects.requireNonNull(value, "sizeFreeBytes");
            return new CacheSnapshot2(
                    this.sizeNumItems,
                    this.sizeBytes,
                    newValue,
                    this.settingTargetCacheSizeType,
                    this.settingTargetCacheSize,
                    this.effectiveTargetCacheSize,
                    this.maximumTargetCacheSize,
                    this.settingFreeSpaceBufferSize,
                    this.settingMaxArtifactSize,
                    this.settingMaxEntryAgeInHours);
        }
    }

    public final CacheSnapshot2 withSettingTargetCacheSizeType(AccessSettings value) {
        AccessSettings newValue = Objects.requireNonNull(value, "settingTargetCacheSizeType");
        if (this.settingTargetCacheSizeType == newValue) {
            return this;
        } else {
            return new CacheSnapshot2(
                    this.sizeNumItems,
                    this.sizeBytes,
                    this.sizeFreeBytes,
                    newValue,
                    this.settingTargetCacheSize,
                    this.effectiveTargetCacheSize,
                    this.maximumTargetCacheSize,
                    this.settingFreeSpaceBufferSize,
                    this.settingMaxArtifactSize,
                    this.settingMaxEntryAgeInHours);
        }
    }

    public final CacheSnapshot2 withSettingTargetCacheSize(Optional<ByteSize> value) {
        Optional<ByteSize> newValue = Objects.requireNonNull(value, "settingTargetCacheSize");
        if (this.settingTargetCacheSize.equals(newValue)) {
            return this;
        } else {
            return new CacheSnapshot2(
                    this.sizeNumItems,
                    this.sizeBytes,
                    this.sizeFreeBytes,
                    this.settingTargetCacheSizeType,
                    newValue,
                    this.effectiveTargetCacheSize,
                    this.maximumTargetCacheSize,
                    this.settingFreeSpaceBufferSize,
                    this.settingMaxArtifactSize,
                    this.settingMaxEntryAgeInHours);
        }
    }

    public final CacheSnapshot2 withEffectiveTargetCacheSize(ByteSize value) {
        ByteSize newValue = Objects.requireNonNull(value, "effectiveTargetCacheSize");
        if (this.effectiveTargetCacheSize == newValue) {
            return this;
        } else {
            return new CacheSnapshot2(
                    this.sizeNumItems,
                    this.sizeBytes,
                    this.sizeFreeBytes,
                    this.settingTargetCacheSizeType,
                    this.settingTargetCacheSize,
                    newValue,
                    this.maximumTargetCacheSize,
                    this.settingFreeSpaceBufferSize,
                    this.settingMaxArtifactSize,
                    this.settingMaxEntryAgeInHours);
        }
    }

    public final CacheSnapshot2 withEffectiveTargetCacheSize(Optional<? extends ByteSize> optional) {
        ByteSize value = optional.orElse(null);
        if (this.effectiveTargetCacheSize == value) {
            return this;
        } else {
            return new CacheSnapshot2(
                    this.sizeNumItems,
                    this.sizeBytes,
                    this.sizeFreeBytes,
                    this.settingTargetCacheSizeType,
                    this.settingTargetCacheSize,
                    value,
                    this.maximumTargetCacheSize,
                    this.settingFreeSpaceBufferSize,
                    this.settingMaxArtifactSize,
                    this.settingMaxEntryAgeInHours);
        }
    }

    public final CacheSnapshot2 withMaximumTargetCacheSize(ByteSize value) {
        ByteSize newValue = Objects.requireNonNull(value, "maximumTargetCacheSize");
        if (this.maximumTargetCacheSize == newValue) {
            return this;
        } else {
            return new CacheSnapshot2(
                    this.sizeNumItems,
                    this.sizeBytes,
                    this.sizeFreeBytes,
                    this.settingTargetCacheSizeType,
                    this.settingTargetCacheSize,
                    this.effectiveTargetCacheSize,
                    newValue,
                    this.settingFreeSpaceBufferSize,
                    this.settingMaxArtifactSize,
                    this.settingMaxEntryAgeInHours);
        }
    }

    public final CacheSnapshot2 withMaximumTargetCacheSize(Optional<? extends ByteSize> optional) {
        ByteSize value = optional.orElse(null);
        if (this.maximumTargetCacheSize == value) {
            return this;
        } else {
            return new CacheSnapshot2(
                    this.sizeNumItems,
                    this.sizeBytes,
                    this.sizeFreeBytes,
                    this.settingTargetCacheSizeType,
                    this.settingTargetCacheSize,
                    this.effectiveTargetCacheSize,
                    value,
                    this.settingFreeSpaceBufferSize,
                    this.settingMaxArtifactSize,
                    this.settingMaxEntryAgeInHours);
        }
    }

    public final CacheSnapshot2 withSettingFreeSpaceBufferSize(ByteSize value) {
        if (this.settingFreeSpaceBufferSize == value) {
            return this;
        } else {
            ByteSize newValue = Objects.requireNonNull(value, "settingFreeSpaceBufferSize");
            return new CacheSnapshot2(
                    this.sizeNumItems,
                    this.sizeBytes,
                    this.sizeFreeBytes,
                    this.settingTargetCacheSizeType,
                    this.settingTargetCacheSize,
                    this.effectiveTargetCacheSize,
                    this.maximumTargetCacheSize,
                    newValue,
                    this.settingMaxArtifactSize,
                    this.settingMaxEntryAgeInHours);
        }
    }

    public final CacheSnapshot2 withSettingMaxArtifactSize(ByteSize value) {
        if (this.settingMaxArtifactSize == value) {
            return this;
        } else {
            ByteSize newValue = Objects.requireNonNull(value, "settingMaxArtifactSize");
            return new CacheSnapshot2(
                    this.sizeNumItems,
                    this.sizeBytes,
                    this.sizeFreeBytes,
                    this.settingTargetCacheSizeType,
                    this.settingTargetCacheSize,
                    this.effectiveTargetCacheSize,
                    this.maximumTargetCacheSize,
                    this.settingFreeSpaceBufferSize,
                    newValue,
                    this.settingMaxEntryAgeInHours);
        }
    }

    public final CacheSnapshot2 withSettingMaxEntryAgeInHours(@Nullable Long value) {
        return Objects.equals(this.settingMaxEntryAgeInHours, value) ? this : new CacheSnapshot2(
                this.sizeNumItems,
                this.sizeBytes,
                this.sizeFreeBytes,
                this.settingTargetCacheSizeType,
                this.settingTargetCacheSize,
                this.effectiveTargetCacheSize,
                this.maximumTargetCacheSize,
                this.settingFreeSpaceBufferSize,
                this.settingMaxArtifactSize,
                value);
    }

    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) {
            return true;
        } else {
            return another instanceof CacheSnapshot2 && this.equalTo(0, (CacheSnapshot2)another);
        }
    }

    private boolean equalTo(int synthetic, CacheSnapshot2 another) {
        return this.sizeNumItems == another.sizeNumItems &&
                this.sizeBytes.equals(another.sizeBytes) &&
                this.sizeFreeBytes.equals(another.sizeFreeBytes) &&
                this.settingTargetCacheSizeType.equals(another.settingTargetCacheSizeType) &&
                this.settingTargetCacheSize.equals(another.settingTargetCacheSize) &&
                Objects.equals(this.effectiveTargetCacheSize, another.effectiveTargetCacheSize) &&
                Objects.equals(this.maximumTargetCacheSize, another.maximumTargetCacheSize) &&
                this.settingFreeSpaceBufferSize.equals(another.settingFreeSpaceBufferSize) &&
                this.settingMaxArtifactSize.equals(another.settingMaxArtifactSize) &&
                Objects.equals(this.settingMaxEntryAgeInHours, another.settingMaxEntryAgeInHours);
    }

    @Override
    public int hashCode() {
        int h = 5381;
        h += (h << 5) + Longs.hashCode(this.sizeNumItems);
        h += (h << 5) + this.sizeBytes.hashCode();
        h += (h << 5) + this.sizeFreeBytes.hashCode();
        h += (h << 5) + this.settingTargetCacheSizeType.hashCode();
        h += (h << 5) + this.settingTargetCacheSize.hashCode();
        h += (h << 5) + Objects.hashCode(this.effectiveTargetCacheSize);
        h += (h << 5) + Objects.hashCode(this.maximumTargetCacheSize);
        h += (h << 5) + this.settingFreeSpaceBufferSize.hashCode();
        h += (h << 5) + this.settingMaxArtifactSize.hashCode();
        h += (h << 5) + Objects.hashCode(this.settingMaxEntryAgeInHours);
        return h;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper("CacheSnapshot_3").omitNullValues().add("sizeNumItems", this.sizeNumItems).add("sizeBytes", this.sizeBytes).add("sizeFreeBytes", this.sizeFreeBytes).add("settingTargetCacheSizeType", this.settingTargetCacheSizeType).add("settingTargetCacheSize", this.settingTargetCacheSize).add("effectiveTargetCacheSize", this.effectiveTargetCacheSize).add("maximumTargetCacheSize", this.maximumTargetCacheSize).add("settingFreeSpaceBufferSize", this.settingFreeSpaceBufferSize).add("settingMaxArtifactSize", this.settingMaxArtifactSize).add("settingMaxEntryAgeInHours", this.settingMaxEntryAgeInHours).toString();
    }

    @Deprecated
    @JsonAutoDetect(
            fieldVisibility = JsonAutoDetect.Visibility.NONE
    )
    @JsonDeserialize
    @Generated(
            from = "CacheSnapshot_3",
            generator = "Immutables"
    )
    static final class Json implements CacheStatistics {
        long sizeNumItems;
        boolean sizeNumItemsSet;
        @Nullable ByteSize sizeBytes;
        @Nullable ByteSize sizeFreeBytes;
        @Nullable AccessSettings settingTargetCacheSizeType;
        @Nullable Optional<ByteSize> settingTargetCacheSize;
        @Nullable Optional<ByteSize> effectiveTargetCacheSize = Optional.empty();
        @Nullable Optional<ByteSize> maximumTargetCacheSize = Optional.empty();
        @Nullable ByteSize settingFreeSpaceBufferSize;
        @Nullable ByteSize settingMaxArtifactSize;
        @Nullable Long settingMaxEntryAgeInHours;

        Json() {

        }

        @JsonProperty("sizeNumItems")
        public void setSizeNumItems(long sizeNumItems) {
            this.sizeNumItems = sizeNumItems;
            this.sizeNumItemsSet = true;
        }

        @JsonProperty("sizeBytes")
        public void setSizeBytes(ByteSize sizeBytes) {
            this.sizeBytes = sizeBytes;
        }

        @JsonProperty("sizeFreeBytes")
        public void setSizeFreeBytes(ByteSize sizeFreeBytes) {
            this.sizeFreeBytes = sizeFreeBytes;
        }

        @JsonProperty("settingTargetCacheSizeType")
        public void setSettingTargetCacheSizeType(AccessSettings settingTargetCacheSizeType) {
            this.settingTargetCacheSizeType = settingTargetCacheSizeType;
        }

        @JsonProperty("settingTargetCacheSize")
        public void setSettingTargetCacheSize(Optional<ByteSize> settingTargetCacheSize) {
            this.settingTargetCacheSize = settingTargetCacheSize;
        }

        @JsonProperty("effectiveTargetCacheSize")
        public void setEffectiveTargetCacheSize(Optional<ByteSize> effectiveTargetCacheSize) {
            this.effectiveTargetCacheSize = effectiveTargetCacheSize;
        }

        @JsonProperty("maximumTargetCacheSize")
        public void setMaximumTargetCacheSize(Optional<ByteSize> maximumTargetCacheSize) {
            this.maximumTargetCacheSize = maximumTargetCacheSize;
        }

        @JsonProperty("settingFreeSpaceBufferSize")
        public void setSettingFreeSpaceBufferSize(ByteSize settingFreeSpaceBufferSize) {
            this.settingFreeSpaceBufferSize = settingFreeSpaceBufferSize;
        }

        @JsonProperty("settingMaxArtifactSize")
        public void setSettingMaxArtifactSize(ByteSize settingMaxArtifactSize) {
            this.settingMaxArtifactSize = settingMaxArtifactSize;
        }

        @JsonProperty("settingMaxEntryAgeInHours")
        public void setSettingMaxEntryAgeInHours(@Nullable Long settingMaxEntryAgeInHours) {
            this.settingMaxEntryAgeInHours = settingMaxEntryAgeInHours;
        }

        @Override
        public long getSizeNumItems() {
            throw new UnsupportedOperationException();
        }

        @Override
        public ByteSize getSizeBytes() {
            throw new UnsupportedOperationException();
        }

        @Override
        public ByteSize getSizeFreeBytes() {
            throw new UnsupportedOperationException();
        }

        @Override
        public AccessSettings getSettingTargetCacheSizeType() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Optional<ByteSize> getSettingTargetCacheSize() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Optional<ByteSize> getEffectiveTargetCacheSize() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Optional<ByteSize> getMaximumTargetCacheSize() {
            throw new UnsupportedOperationException();
        }

        @Override
        public ByteSize getSettingFreeSpaceBufferSize() {
            throw new UnsupportedOperationException();
        }

        @Override
        public ByteSize getSettingMaxArtifactSize() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Long getSettingMaxEntryAgeInHours() {
            throw new UnsupportedOperationException();
        }
    }

    @Deprecated
    @JsonCreator(
            mode = JsonCreator.Mode.DELEGATING
    )
    static CacheSnapshot2 fromJson(final CacheSnapshot2.Json json) {
        CacheSnapshot2.Builder builder = CacheSnapshot2.newBuilder();
        if (json.sizeNumItemsSet) {
            builder.setSizeNumItems(json.sizeNumItems);
        }

        if (json.sizeBytes != null) {
            builder.setSizeBytes(json.sizeBytes);
        }

        if (json.sizeFreeBytes != null) {
            builder.setSizeFreeBytes(json.sizeFreeBytes);
        }

        if (json.settingTargetCacheSizeType != null) {
            builder.setSettingTargetCacheSizeType(json.settingTargetCacheSizeType);
        }

        if (json.settingTargetCacheSize != null) {
            builder.setSettingTargetCacheSize(json.settingTargetCacheSize);
        }

        if (json.effectiveTargetCacheSize != null) {
            builder.setEffectiveTargetCacheSize(json.effectiveTargetCacheSize);
        }

        if (json.maximumTargetCacheSize != null) {
            builder.setMaximumTargetCacheSize(json.maximumTargetCacheSize);
        }

        if (json.settingFreeSpaceBufferSize != null) {
            builder.setSettingFreeSpaceBufferSize(json.settingFreeSpaceBufferSize);
        }

        if (json.settingMaxArtifactSize != null) {
            builder.setSettingMaxArtifactSize(json.settingMaxArtifactSize);
        }

        if (json.settingMaxEntryAgeInHours != null) {
            builder.setSettingMaxEntryAgeInHours(json.settingMaxEntryAgeInHours);
        }

        return builder.build();
    }

    public static CacheSnapshot2 of(CacheStatistics instance) {
        if (instance instanceof CacheSnapshot2) {
            return (CacheSnapshot2) instance;
        } else {
            return newBuilder().copyFrom(instance).build();
        }
    }

    public static CacheSnapshot2.Builder newBuilder() {
        return new CacheSnapshot2.Builder();
    }

    @Generated(
            from = "CacheSnapshot_3",
            generator = "Immutables"
    )
    @NotThreadSafe
    public static final class Builder implements CacheStatistics.CacheStatisticsBuilder {
        private static final long INIT_BIT_SIZE_NUM_ITEMS = 1L;
        private static final long INIT_BIT_SIZE_BYTES = 2L;
        private static final long INIT_BIT_SIZE_FREE_BYTES = 4L;
        private static final long INIT_BIT_SETTING_TARGET_CACHE_SIZE_TYPE = 8L;
        private static final long INIT_BIT_SETTING_FREE_SPACE_BUFFER_SIZE = 16L;
        private static final long INIT_BIT_SETTING_MAX_ARTIFACT_SIZE = 32L;
        private long initBits;
        private long sizeNumItems;
        private @Nullable ByteSize sizeBytes;
        private @Nullable ByteSize sizeFreeBytes;
        private @Nullable AccessSettings settingTargetCacheSizeType;
        private @Nullable Optional<ByteSize> settingTargetCacheSize;
        private @Nullable ByteSize effectiveTargetCacheSize;
        private @Nullable ByteSize maximumTargetCacheSize;
        private @Nullable ByteSize settingFreeSpaceBufferSize;
        private @Nullable ByteSize settingMaxArtifactSize;
        private @Nullable Long settingMaxEntryAgeInHours;

        private Builder() {
            this.initBits = 63L;
        }

        @Override
        @CanIgnoreReturnValue
        public final CacheSnapshot2.Builder copyFrom(CacheStatistics instance) {
            Objects.requireNonNull(instance, "instance");
            this.setSizeNumItems(instance.getSizeNumItems());
            this.setSizeBytes(instance.getSizeBytes());
            this.setSizeFreeBytes(instance.getSizeFreeBytes());
            this.setSettingTargetCacheSizeType(instance.getSettingTargetCacheSizeType());
            this.setSettingTargetCacheSize(instance.getSettingTargetCacheSize());
            Optional<ByteSize> effectiveTargetCacheSizeOptional = instance.getEffectiveTargetCacheSize();
            if (effectiveTargetCacheSizeOptional.isPresent()) {
                this.setEffectiveTargetCacheSize(effectiveTargetCacheSizeOptional);
            }

            Optional<ByteSize> maximumTargetCacheSizeOptional = instance.getMaximumTargetCacheSize();
            if (maximumTargetCacheSizeOptional.isPresent()) {
                this.setMaximumTargetCacheSize(maximumTargetCacheSizeOptional);
            }

            this.setSettingFreeSpaceBufferSize(instance.getSettingFreeSpaceBufferSize());
            this.setSettingMaxArtifactSize(instance.getSettingMaxArtifactSize());
            Long settingMaxEntryAgeInHoursValue = instance.getSettingMaxEntryAgeInHours();
            if (settingMaxEntryAgeInHoursValue != null) {
                this.setSettingMaxEntryAgeInHours(settingMaxEntryAgeInHoursValue);
            }

            return this;
        }

        @JsonProperty("sizeNumItems")
        @CanIgnoreReturnValue
        public final CacheSnapshot2.Builder setSizeNumItems(long sizeNumItems) {
            this.sizeNumItems = sizeNumItems;
            this.initBits &= -2L;
            return this;
        }

        @JsonProperty("sizeBytes")
        @CanIgnoreReturnValue
        public final CacheSnapshot2.Builder setSizeBytes(ByteSize sizeBytes) {
            this.sizeBytes = Objects.requireNonNull(sizeBytes, "sizeBytes");
            this.initBits &= -3L;
            return this;
        }

        @JsonProperty("sizeFreeBytes")
        @CanIgnoreReturnValue
        public final CacheSnapshot2.Builder setSizeFreeBytes(ByteSize sizeFreeBytes) {
            this.sizeFreeBytes = Objects.requireNonNull(sizeFreeBytes, "sizeFreeBytes");
            this.initBits &= -5L;
            return this;
        }

        @JsonProperty("settingTargetCacheSizeType")
        @CanIgnoreReturnValue
        public final CacheSnapshot2.Builder setSettingTargetCacheSizeType(AccessSettings settingTargetCacheSizeType) {
            this.settingTargetCacheSizeType = Objects.requireNonNull(settingTargetCacheSizeType, "settingTargetCacheSizeType");
            this.initBits &= -9L;
            return this;
        }

        @JsonProperty("settingTargetCacheSize")
        @CanIgnoreReturnValue
        public final CacheSnapshot2.Builder setSettingTargetCacheSize(Optional<ByteSize> settingTargetCacheSize) {
            this.settingTargetCacheSize = Objects.requireNonNull(settingTargetCacheSize, "settingTargetCacheSize");
            return this;
        }

        @CanIgnoreReturnValue
        public final CacheSnapshot2.Builder setEffectiveTargetCacheSize(ByteSize effectiveTargetCacheSize) {
            this.effectiveTargetCacheSize = Objects.requireNonNull(effectiveTargetCacheSize, "effectiveTargetCacheSize");
            return this;
        }

        @JsonProperty("effectiveTargetCacheSize")
        @CanIgnoreReturnValue
        public final CacheSnapshot2.Builder setEffectiveTargetCacheSize(Optional<? extends ByteSize> effectiveTargetCacheSize) {
            this.effectiveTargetCacheSize = effectiveTargetCacheSize.orElse(null);
            return this;
        }

        @CanIgnoreReturnValue
        public final CacheSnapshot2.Builder setMaximumTargetCacheSize(ByteSize maximumTargetCacheSize) {
            this.maximumTargetCacheSize = Objects.requireNonNull(maximumTargetCacheSize, "maximumTargetCacheSize");
            return this;
        }

        @JsonProperty("maximumTargetCacheSize")
        @CanIgnoreReturnValue
        public final CacheSnapshot2.Builder setMaximumTargetCacheSize(Optional<? extends ByteSize> maximumTargetCacheSize) {
            this.maximumTargetCacheSize = maximumTargetCacheSize.orElse(null);
            return this;
        }

        @JsonProperty("settingFreeSpaceBufferSize")
        @CanIgnoreReturnValue
        public final CacheSnapshot2.Builder setSettingFreeSpaceBufferSize(ByteSize settingFreeSpaceBufferSize) {
            this.settingFreeSpaceBufferSize = Objects.requireNonNull(settingFreeSpaceBufferSize, "settingFreeSpaceBufferSize");
            this.initBits &= -17L;
            return this;
        }

        @JsonProperty("settingMaxArtifactSize")
        @CanIgnoreReturnValue
        public final CacheSnapshot2.Builder setSettingMaxArtifactSize(ByteSize settingMaxArtifactSize) {
            this.settingMaxArtifactSize = Objects.requireNonNull(settingMaxArtifactSize, "settingMaxArtifactSize");
            this.initBits &= -33L;
            return this;
        }

        @JsonProperty("settingMaxEntryAgeInHours")
        @CanIgnoreReturnValue
        public final CacheSnapshot2.Builder setSettingMaxEntryAgeInHours(@Nullable Long settingMaxEntryAgeInHours) {
            this.settingMaxEntryAgeInHours = settingMaxEntryAgeInHours;
            return this;
        }

        @CanIgnoreReturnValue
        public CacheSnapshot2.Builder clear() {
            this.initBits = 63L;
            this.sizeNumItems = 0L;
            this.sizeBytes = null;
            this.sizeFreeBytes = null;
            this.settingTargetCacheSizeType = null;
            this.settingTargetCacheSize = null;
            this.effectiveTargetCacheSize = null;
            this.maximumTargetCacheSize = null;
            this.settingFreeSpaceBufferSize = null;
            this.settingMaxArtifactSize = null;
            this.settingMaxEntryAgeInHours = null;
            return this;
        }

        public CacheSnapshot2 build() {
            if (this.initBits != 0L) {
                throw new IllegalStateException(this.missingAttributesMessage());
            } else {
                return new CacheSnapshot2(this);
            }
        }

        private String missingAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if ((this.initBits & INIT_BIT_SIZE_NUM_ITEMS) != 0L) {
                attributes.add("sizeNumItems");
            }

            if ((this.initBits & INIT_BIT_SIZE_BYTES) != 0L) {
                attributes.add("sizeBytes");
            }

            if ((this.initBits & INIT_BIT_SIZE_FREE_BYTES) != 0L) {
                attributes.add("sizeFreeBytes");
            }

            if ((this.initBits & INIT_BIT_SETTING_TARGET_CACHE_SIZE_TYPE) != 0L) {
                attributes.add("settingTargetCacheSizeType");
            }

            if ((this.initBits & INIT_BIT_SETTING_FREE_SPACE_BUFFER_SIZE) != 0L) {
                attributes.add("settingFreeSpaceBufferSize");
            }

            if ((this.initBits & INIT_BIT_SETTING_MAX_ARTIFACT_SIZE) != 0L) {
                attributes.add("settingMaxArtifactSize");
            }

            return "Cannot build CacheSnapshot_3, some of required attributes are not set " + attributes;
        }

        @Override
        public ValueType buildSnapshot() {
            return build();
        }
    }
}
