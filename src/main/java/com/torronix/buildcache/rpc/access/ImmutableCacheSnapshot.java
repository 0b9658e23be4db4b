package com.torronix.buildcache.rpc.access;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Longs;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import com.torronix.enterprise.util.size.ByteSize;
import com.torronix.enterprise.value.ValueType;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(
        from = "CacheSnapshot_4",
        generator = "Immutables"
)
@SuppressFBWarnings
@Immutable
public final class ImmutableCacheSnapshot implements CacheSnapshotSpec {
    private final long sizeNumItems;
    private final ByteSize sizeBytes;
    private final ByteSize sizeFreeBytes;
    private final ByteSize effectiveTargetCacheSize;
    private final ByteSize maximumTargetCacheSize;
    private final ByteSize incomingBufferSize;
    private final CacheConfig config;

    private ImmutableCacheSnapshot(long sizeNumItems, ByteSize sizeBytes, ByteSize sizeFreeBytes, ByteSize effectiveTargetCacheSize, ByteSize maximumTargetCacheSize, ByteSize incomingBufferSize, CacheConfig config) {
        this.sizeNumItems = sizeNumItems;
        this.sizeBytes = sizeBytes;
        this.sizeFreeBytes = sizeFreeBytes;
        this.effectiveTargetCacheSize = effectiveTargetCacheSize;
        this.maximumTargetCacheSize = maximumTargetCacheSize;
        this.incomingBufferSize = incomingBufferSize;
        this.config = config;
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
    @JsonProperty("effectiveTargetCacheSize")
    public ByteSize getEffectiveTargetCacheSize() {
        return this.effectiveTargetCacheSize;
    }

    @Override
    @JsonProperty("maximumTargetCacheSize")
    public ByteSize getMaximumTargetCacheSize() {
        return this.maximumTargetCacheSize;
    }

    @Override
    @JsonProperty("incomingBufferSize")
    public ByteSize getIncomingBufferSize() {
        return this.incomingBufferSize;
    }

    @JsonProperty("config")
    public CacheConfig getCacheConfig() {
        return this.config;
    }

    public final ImmutableCacheSnapshot withSizeNumItems(long value) {
        if (this.sizeNumItems == value) {
            return this;
        } else {
            return new ImmutableCacheSnapshot(value, this.sizeBytes, this.sizeFreeBytes, this.effectiveTargetCacheSize, this.maximumTargetCacheSize, this.incomingBufferSize, this.config);
        }
    }

    public final ImmutableCacheSnapshot withSizeBytes(ByteSize value) {
        if (this.sizeBytes == value) {
            return this;
        } else {
            ByteSize newValue = Objects.requireNonNull(value, "sizeBytes");
            return new ImmutableCacheSnapshot(this.sizeNumItems, newValue, this.sizeFreeBytes, this.effectiveTargetCacheSize, this.maximumTargetCacheSize, this.incomingBufferSize, this.config);
        }
    }

    public final ImmutableCacheSnapshot withSizeFreeBytes(ByteSize value) {
        if (this.sizeFreeBytes == value) {
            return this;
        } else {
            ByteSize newValue = Objects.requireNonNull(value, "sizeFreeBytes");
            return new ImmutableCacheSnapshot(this.sizeNumItems, this.sizeBytes, newValue, this.effectiveTargetCacheSize, this.maximumTargetCacheSize, this.incomingBufferSize, this.config);
        }
    }

    public final ImmutableCacheSnapshot withEffectiveTargetCacheSize(ByteSize value) {
        if (this.effectiveTargetCacheSize == value) {
            return this;
        } else {
            ByteSize newValue = Objects.requireNonNull(value, "effectiveTargetCacheSize");
            return new ImmutableCacheSnapshot(this.sizeNumItems, this.sizeBytes, this.sizeFreeBytes, newValue, this.maximumTargetCacheSize, this.incomingBufferSize, this.config);
        }
    }

    public final ImmutableCacheSnapshot withMaximumTargetCacheSize(ByteSize value) {
        if (this.maximumTargetCacheSize == value) {
            return this;
        } else {
            ByteSize newValue = Objects.requireNonNull(value, "maximumTargetCacheSize");
            return new ImmutableCacheSnapshot(this.sizeNumItems, this.sizeBytes, this.sizeFreeBytes, this.effectiveTargetCacheSize, newValue, this.incomingBufferSize, this.config);
        }
    }

    public final ImmutableCacheSnapshot withIncomingBufferSize(ByteSize value) {
        if (this.incomingBufferSize == value) {
            return this;
        } else {
            ByteSize newValue = Objects.requireNonNull(value, "incomingBufferSize");
            return new ImmutableCacheSnapshot(this.sizeNumItems, this.sizeBytes, this.sizeFreeBytes, this.effectiveTargetCacheSize, this.maximumTargetCacheSize, newValue, this.config);
        }
    }

    public final ImmutableCacheSnapshot withConfig(CacheNodeSettings value) {
        if (this.config == value) {
            return this;
        } else {
            CacheConfig newValue = CacheConfig.builder().from(value).build();
            return new ImmutableCacheSnapshot(this.sizeNumItems, this.sizeBytes, this.sizeFreeBytes, this.effectiveTargetCacheSize, this.maximumTargetCacheSize, this.incomingBufferSize, newValue);
        }
    }

    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) {
            return true;
        } else {
            return another instanceof ImmutableCacheSnapshot && this.isEqualTo(0, (ImmutableCacheSnapshot) another);
        }
    }

    private boolean isEqualTo(int unused, ImmutableCacheSnapshot another) {
        return this.sizeNumItems == another.sizeNumItems && this.sizeBytes.equals(another.sizeBytes) && this.sizeFreeBytes.equals(another.sizeFreeBytes) && this.effectiveTargetCacheSize.equals(another.effectiveTargetCacheSize) && this.maximumTargetCacheSize.equals(another.maximumTargetCacheSize) && this.incomingBufferSize.equals(another.incomingBufferSize) && this.config.equals(another.config);
    }

    @Override
    public int hashCode() {
        int h = 5381;
        h += (h << 5) + Longs.hashCode(this.sizeNumItems);
        h += (h << 5) + this.sizeBytes.hashCode();
        h += (h << 5) + this.sizeFreeBytes.hashCode();
        h += (h << 5) + this.effectiveTargetCacheSize.hashCode();
        h += (h << 5) + this.maximumTargetCacheSize.hashCode();
        h += (h << 5) + this.incomingBufferSize.hashCode();
        h += (h << 5) + this.config.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper("CacheSnapshot_4").omitNullValues().add("sizeNumItems", this.sizeNumItems).add("sizeBytes", this.sizeBytes).add("sizeFreeBytes", this.sizeFreeBytes).add("effectiveTargetCacheSize", this.effectiveTargetCacheSize).add("maximumTargetCacheSize", this.maximumTargetCacheSize).add("incomingBufferSize", this.incomingBufferSize).add("config", this.config).toString();
    }

    @Deprecated
    @JsonCreator(
            mode = JsonCreator.Mode.DELEGATING
    )
    static ImmutableCacheSnapshot fromJson(JsonDelegate json) {
        ImmutableCacheSnapshot.Builder builder = builder();
        if (json.sizeNumItemsSet) {
            builder.setSizeNumItems(json.sizeNumItems);
        }

        if (json.sizeBytes != null) {
            builder.setSizeBytes(json.sizeBytes);
        }

        if (json.sizeFreeBytes != null) {
            builder.setSizeFreeBytes(json.sizeFreeBytes);
        }

        if (json.effectiveTargetCacheSize != null) {
            builder.setEffectiveTargetCacheSize(json.effectiveTargetCacheSize);
        }

        if (json.maximumTargetCacheSize != null) {
            builder.setMaximumTargetCacheSize(json.maximumTargetCacheSize);
        }

        if (json.incomingBufferSize != null) {
            builder.setIncomingBufferSize(json.incomingBufferSize);
        }

        if (json.config != null) {
            builder.setConfig(json.config);
        }

        return builder.build();
    }

    public static ImmutableCacheSnapshot copyOf(CacheSnapshotSpec instance) {
        return instance instanceof ImmutableCacheSnapshot ? (ImmutableCacheSnapshot) instance : builder().from(instance).build();
    }

    public static ImmutableCacheSnapshot.Builder builder() {
        return new ImmutableCacheSnapshot.Builder();
    }

    @Nullable
    private static CacheConfig buildConfig(@Nullable CacheConfig.CacheConfigBuilder builder) {
        return builder == null ? null : builder.build();
    }

    @Nullable
    private static CacheConfig toConfig(@Nullable CacheNodeSettings value) {
        return value == null ? null : CacheConfig.builder().from(value).build();
    }

    @Nullable
    private static CacheConfig.CacheConfigBuilder toConfigBuilder(@Nullable CacheNodeSettings value) {
        return value == null ? null : CacheConfig.builder().from(value);
    }

    @Override
    @JsonIgnore
    public CacheNodeSettings getCacheSettings() {
        return this.getCacheConfig();
    }

    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(
            fieldVisibility = JsonAutoDetect.Visibility.NONE
    )
    @Generated(
            from = "CacheSnapshot_4",
            generator = "Immutables"
    )
    static final class JsonDelegate implements CacheSnapshotSpec {
        long sizeNumItems;
        boolean sizeNumItemsSet;
        @Nullable
        ByteSize sizeBytes;
        @Nullable
        ByteSize sizeFreeBytes;
        @Nullable
        ByteSize effectiveTargetCacheSize;
        @Nullable
        ByteSize maximumTargetCacheSize;
        @Nullable
        ByteSize incomingBufferSize;
        @Nullable
        CacheNodeSettings config;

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

        @JsonProperty("effectiveTargetCacheSize")
        public void setEffectiveTargetCacheSize(ByteSize effectiveTargetCacheSize) {
            this.effectiveTargetCacheSize = effectiveTargetCacheSize;
        }

        @JsonProperty("maximumTargetCacheSize")
        public void setMaximumTargetCacheSize(ByteSize maximumTargetCacheSize) {
            this.maximumTargetCacheSize = maximumTargetCacheSize;
        }

        @JsonProperty("incomingBufferSize")
        public void setIncomingBufferSize(ByteSize incomingBufferSize) {
            this.incomingBufferSize = incomingBufferSize;
        }

        @JsonProperty("config")
        public void setConfig(CacheNodeSettings config) {
            this.config = config;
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
        public ByteSize getEffectiveTargetCacheSize() {
            throw new UnsupportedOperationException();
        }

        @Override
        public ByteSize getMaximumTargetCacheSize() {
            throw new UnsupportedOperationException();
        }

        @Override
        public ByteSize getIncomingBufferSize() {
            throw new UnsupportedOperationException();
        }

        @Override
        public CacheNodeSettings getCacheSettings() {
            throw new UnsupportedOperationException();
        }
    }

    @NotThreadSafe
    @Generated(
            from = "CacheSnapshot_4",
            generator = "Immutables"
    )

    public static final class Builder implements CacheSnapshotSpec.Builder {
        private static final long INIT_BIT_SIZE_NUM_ITEMS = 1L;
        private static final long INIT_BIT_SIZE_BYTES = 2L;
        private static final long INIT_BIT_SIZE_FREE_BYTES = 4L;
        private static final long INIT_BIT_EFFECTIVE_TARGET_CACHE_SIZE = 8L;
        private static final long INIT_BIT_MAXIMUM_TARGET_CACHE_SIZE = 16L;
        private static final long INIT_BIT_INCOMING_BUFFER_SIZE = 32L;
        private static final long INIT_BIT_CONFIG = 64L;
        // one bit per required attribute that has not been set yet
        private long initBits = 127L;
        private long sizeNumItems;
        @Nullable
        private ByteSize sizeBytes;
        @Nullable
        private ByteSize sizeFreeBytes;
        @Nullable
        private ByteSize effectiveTargetCacheSize;
        @Nullable
        private ByteSize maximumTargetCacheSize;
        @Nullable
        private ByteSize incomingBufferSize;
        @Nullable
        private CacheConfig.CacheConfigBuilder configBuilder;

        private Builder() {
        }

        @Override
        @CanIgnoreReturnValue
        public final ImmutableCacheSnapshot.Builder from(CacheSnapshotSpec instance) {
            Objects.requireNonNull(instance, "instance");
            this.setSizeNumItems(instance.getSizeNumItems());
            this.setSizeBytes(instance.getSizeBytes());
            this.setSizeFreeBytes(instance.getSizeFreeBytes());
            this.setEffectiveTargetCacheSize(instance.getEffectiveTargetCacheSize());
            this.setMaximumTargetCacheSize(instance.getMaximumTargetCacheSize());
            this.setIncomingBufferSize(instance.getIncomingBufferSize());
            this.setConfig(instance.getCacheSettings());
            return this;
        }

        @JsonProperty("sizeNumItems")
        @CanIgnoreReturnValue
        public final ImmutableCacheSnapshot.Builder setSizeNumItems(long sizeNumItems) {
            this.sizeNumItems = sizeNumItems;
            this.initBits &= -2L;
            return this;
        }

        @JsonProperty("sizeBytes")
        @CanIgnoreReturnValue
        public final ImmutableCacheSnapshot.Builder setSizeBytes(ByteSize sizeBytes) {
            this.sizeBytes = Objects.requireNonNull(sizeBytes, "sizeBytes");
            this.initBits &= -3L;
            return this;
        }

        @JsonProperty("sizeFreeBytes")
        @CanIgnoreReturnValue
        public final ImmutableCacheSnapshot.Builder setSizeFreeBytes(ByteSize sizeFreeBytes) {
            this.sizeFreeBytes = Objects.requireNonNull(sizeFreeBytes, "sizeFreeBytes");
            this.initBits &= -5L;
            return this;
        }

        @JsonProperty("effectiveTargetCacheSize")
        @CanIgnoreReturnValue
        public final ImmutableCacheSnapshot.Builder setEffectiveTargetCacheSize(ByteSize effectiveTargetCacheSize) {
            this.effectiveTargetCacheSize = Objects.requireNonNull(effectiveTargetCacheSize, "effectiveTargetCacheSize");
            this.initBits &= -9L;
            return this;
        }

        @JsonProperty("maximumTargetCacheSize")
        @CanIgnoreReturnValue
        public final ImmutableCacheSnapshot.Builder setMaximumTargetCacheSize(ByteSize maximumTargetCacheSize) {
            this.maximumTargetCacheSize = Objects.requireNonNull(maximumTargetCacheSize, "maximumTargetCacheSize");
            this.initBits &= -17L;
            return this;
        }

        @JsonProperty("incomingBufferSize")
        @CanIgnoreReturnValue
        public final ImmutableCacheSnapshot.Builder setIncomingBufferSize(ByteSize incomingBufferSize) {
            this.incomingBufferSize = Objects.requireNonNull(incomingBufferSize, "incomingBufferSize");
            this.initBits &= -33L;
            return this;
        }

        @JsonProperty("config")
        @CanIgnoreReturnValue
        public final ImmutableCacheSnapshot.Builder setConfig(CacheNodeSettings config) {
            this.configBuilder = CacheConfig.builder().from(toConfig(config));
            this.initBits &= -65;
            return this;
        }

        @JsonProperty("config")
        public final CacheConfig.CacheConfigBuilder getConfigBuilder() {
            if (this.configBuilder == null) {
                this.configBuilder = CacheConfig.builder();
            }

            this.initBits &= -65;
            return this.configBuilder;
        }

        @JsonProperty("config")
        @CanIgnoreReturnValue
        public final ImmutableCacheSnapshot.Builder setConfig(CacheConfig.CacheConfigBuilder config) {
            this.configBuilder = config;
            this.initBits &= -65;
            return this;
        }

        @CanIgnoreReturnValue
        public ImmutableCacheSnapshot.Builder clear() {
            this.initBits = 127L;
            this.sizeNumItems = 0L;
            this.sizeBytes = null;
            this.sizeFreeBytes = null;
            this.effectiveTargetCacheSize = null;
            this.maximumTargetCacheSize = null;
            this.incomingBufferSize = null;
            this.configBuilder = null;
            return this;
        }

        public ImmutableCacheSnapshot build() {
            if (this.initBits != 0L) {
                throw new IllegalStateException(this.missingAttributesMessage());
            } else {
                return new ImmutableCacheSnapshot(this.sizeNumItems, this.sizeBytes, this.sizeFreeBytes, this.effectiveTargetCacheSize, this.maximumTargetCacheSize, this.incomingBufferSize, buildConfig(this.configBuilder));
            }
        }

        private String missingAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if ((this.initBits & 1L) != 0L) {
                attributes.add("sizeNumItems");
            }

            if ((this.initBits & 2L) != 0L) {
                attributes.add("sizeBytes");
            }

            if ((this.initBits & 4L) != 0L) {
                attributes.add("sizeFreeBytes");
            }

            if ((this.initBits & 8L) != 0L) {
                attributes.add("effectiveTargetCacheSize");
            }

            if ((this.initBits & 16L) != 0L) {
                attributes.add("maximumTargetCacheSize");
            }

            if ((this.initBits & 32L) != 0L) {
                attributes.add("incomingBufferSize");
            }

            if ((this.initBits & 64L) != 0L) {
                attributes.add("config");
            }

            return "Cannot build CacheSnapshot_4, some of required attributes are not set " + attributes;
        }

        @Nullable
        private static CacheConfig buildConfig(@Nullable CacheConfig.CacheConfigBuilder builder) {
            return builder == null ? null : builder.build();
        }

        @Nullable
        private static CacheConfig toConfig(@Nullable CacheNodeSettings value) {
            return value == null ? null : CacheConfig.builder().from(value).build();
        }

        @Nullable
        private static CacheConfig.CacheConfigBuilder toConfigBuilder(@Nullable CacheNodeSettings value) {
            return value == null ? null : CacheConfig.builder().from(value);
        }

        @Override
        public ValueType buildValue() {
            return build();
        }
    }
}
