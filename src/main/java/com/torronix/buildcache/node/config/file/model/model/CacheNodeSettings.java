package com.torronix.buildcache.node.config.file.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Longs;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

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
@Generated(from = "NodeSettings_3", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class CacheNodeSettings implements NodeSettings_3  {
    private final ImmutableNodeCacheCredentials accessControl;
    private final @Nullable Long maxEntryAgeInHours;
    private final long maxArtifactSize;
    private final long freeSpaceBufferSize;
    private final long targetSize;

    private CacheNodeSettings() {
        this.maxEntryAgeInHours = null;
        this.targetSize = lazyAttributes.getTargetSize4();
        this.freeSpaceBufferSize = lazyAttributes.getFreeSpaceBufferSize2();
        this.maxArtifactSize = lazyAttributes.getMaxArtifactSize4();
        this.accessControl = lazyAttributes.getAccessControl2();
        this.lazyAttributes = null;
    }

    private CacheNodeSettings(CacheNodeSettingsBuilder builder) {
        this.maxEntryAgeInHours = builder.maxEntryAgeInHours;
        if (builder.isTargetSizeSet()) {
            lazyAttributes.setTargetSize(builder.targetSize);
        }
        if (builder.isFreeSpaceBufferSizeSet()) {
            lazyAttributes.setFreeSpaceBufferSize(builder.freeSpaceBufferSize);
        }
        if (builder.isMaxArtifactSizeSet()) {
            lazyAttributes.setMaxArtifactSize(builder.maxArtifactSize);
        }
        if (builder.accessControlBuilder != null) {
            lazyAttributes.setAccessControl(buildAccessControl(builder.accessControlBuilder));
        }
        this.targetSize = lazyAttributes.getTargetSize4();
        this.freeSpaceBufferSize = lazyAttributes.getFreeSpaceBufferSize2();
        this.maxArtifactSize = lazyAttributes.getMaxArtifactSize4();
        this.accessControl = lazyAttributes.getAccessControl2();
        this.lazyAttributes = null;
    }

    private CacheNodeSettings(
        long targetSize,
        long freeSpaceBufferSize,
        long maxArtifactSize,
        @Nullable Long maxEntryAgeInHours,
        ImmutableNodeCacheCredentials accessControl) {
        this.targetSize = targetSize;
        this.freeSpaceBufferSize = freeSpaceBufferSize;
        this.maxArtifactSize = maxArtifactSize;
        this.maxEntryAgeInHours = maxEntryAgeInHours;
        this.accessControl = accessControl;
        this.lazyAttributes = null;
    }

    private long defaultTargetSize() {
        return NodeSettings_3.super.getTargetSize();
    }

    private long defaultFreeSpaceBufferSize() {
        return NodeSettings_3.super.getFreeSpaceBufferSize();
    }

    private long defaultMaxArtifactSize() {
        return NodeSettings_3.super.getMaxArtifactSize();
    }

    private NodeCacheCredentials_3 defaultAccessControl() {
        return NodeSettings_3.super.getAccessControl();
    }

    private transient volatile LazyAttributes lazyAttributes = new LazyAttributes();

    @Override
    @JsonProperty("targetSize")
    public long getTargetSize() {
        LazyAttributes shim = lazyAttributes;
        return shim != null
            ? shim.getTargetSize4()
            : this.targetSize;
    }

    @Override
    @JsonProperty("freeSpaceBufferSize")
    public long getFreeSpaceBufferSize() {
        LazyAttributes shim = lazyAttributes;
        return shim != null
            ? shim.getFreeSpaceBufferSize2()
            : this.freeSpaceBufferSize;
    }

    @Override
    @JsonProperty("maxArtifactSize")
    public long getMaxArtifactSize() {
        LazyAttributes shim = lazyAttributes;
        return shim != null
            ? shim.getMaxArtifactSize4()
            : this.maxArtifactSize;
    }

    @Override
    @JsonProperty("maxEntryAgeInHours")
    public Optional<Long> getMaxEntryAgeInHours() {
        return Optional.ofNullable(maxEntryAgeInHours);
    }

    @JsonProperty("accessControl")
    public ImmutableNodeCacheCredentials getAccessControlSettings() {
        LazyAttributes shim = lazyAttributes;
        return shim != null
            ? shim.getAccessControl2()
            : this.accessControl;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link NodeSettings_3#getTargetSize() targetSize} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for targetSize
     * @return A modified copy or the {@code this} object
     */
    public final CacheNodeSettings withTargetSize(long value) {
        if (this.targetSize == value) return this;
        return intern(new CacheNodeSettings(value, this.freeSpaceBufferSize, this.maxArtifactSize, this.maxEntryAgeInHours, this.accessControl));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link NodeSettings_3#getFreeSpaceBufferSize() freeSpaceBufferSize} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for freeSpaceBufferSize
     * @return A modified copy or the {@code this} object
     */
    public final CacheNodeSettings withFreeSpaceBufferSize(long value) {
        if (this.freeSpaceBufferSize == value) return this;
        return intern(new CacheNodeSettings(this.targetSize, value, this.maxArtifactSize, this.maxEntryAgeInHours, this.accessControl));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link NodeSettings_3#getMaxArtifactSize() maxArtifactSize} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for maxArtifactSize
     * @return A modified copy or the {@code this} object
     */
    public final CacheNodeSettings withMaxArtifactSize(long value) {
        if (this.maxArtifactSize == value) return this;
        return intern(new CacheNodeSettings(this.targetSize, this.freeSpaceBufferSize, value, this.maxEntryAgeInHours, this.accessControl));
    }

    /**
     * Copy the current immutable object by setting a present value for the optional {@link NodeSettings_3#getMaxEntryAgeInHours() maxEntryAgeInHours} attribute.
     * @param value The value for maxEntryAgeInHours
     * @return A modified copy or the {@code this} object
     */
    public final CacheNodeSettings withMaxEntryAgeInHours(long value) {
        @Nullable Long newValue = value;
        if (Objects.equals(this.maxEntryAgeInHours, newValue)) return this;
        return intern(new CacheNodeSettings(this.targetSize, this.freeSpaceBufferSize, this.maxArtifactSize, newValue, this.accessControl));
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link NodeSettings_3#getMaxEntryAgeInHours() maxEntryAgeInHours} attribute.
     * A value equality check is used on the unboxed value to prevent copying of the same value by returning {@code this}.
     * @param optional A value for maxEntryAgeInHours
     * @return A modified copy or the {@code this} object
     */
    public final CacheNodeSettings withMaxEntryAgeInHours(Optional<Long> optional) {
        @Nullable Long value = optional.orElse(null);
        if (Objects.equals(this.maxEntryAgeInHours, value)) return this;
        return intern(new CacheNodeSettings(this.targetSize, this.freeSpaceBufferSize, this.maxArtifactSize, value, this.accessControl));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link NodeSettings_3#getAccessControl() accessControl} attribute.
     * A reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for accessControl
     * @return A modified copy or the {@code this} object
     */
    public final CacheNodeSettings withAccessControl(NodeCacheCredentials_3 value) {
        if (this.accessControl == value) return this;
        ImmutableNodeCacheCredentials newValue = ImmutableNodeCacheCredentials.builder().from(value).build();
        return intern(new CacheNodeSettings(this.targetSize, this.freeSpaceBufferSize, this.maxArtifactSize, this.maxEntryAgeInHours, newValue));
    }

    /**
     * This instance is equal to all instances of {@code CacheNodeSettings} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof CacheNodeSettings
            && equalTo(0, (CacheNodeSettings) another);
    }

    private boolean equalTo(
        @SuppressWarnings("unused") int synthetic, CacheNodeSettings another) {
        return targetSize == another.targetSize
            && freeSpaceBufferSize == another.freeSpaceBufferSize
            && maxArtifactSize == another.maxArtifactSize
            && Objects.equals(maxEntryAgeInHours, another.maxEntryAgeInHours)
            && accessControl.equals(another.accessControl);
    }

    /**
     * Computes a hash code from attributes: {@code targetSize}, {@code freeSpaceBufferSize}, {@code maxArtifactSize}, {@code maxEntryAgeInHours}, {@code accessControl}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        int h = 5381;
        h += (h << 5) + Longs.hashCode(targetSize);
        h += (h << 5) + Longs.hashCode(freeSpaceBufferSize);
        h += (h << 5) + Longs.hashCode(maxArtifactSize);
        h += (h << 5) + Objects.hashCode(maxEntryAgeInHours);
        h += (h << 5) + accessControl.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code NodeSettings_3} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper("NodeSettings_3")
            .omitNullValues()
            .add("targetSize", targetSize)
            .add("freeSpaceBufferSize", freeSpaceBufferSize)
            .add("maxArtifactSize", maxArtifactSize)
            .add("maxEntryAgeInHours", maxEntryAgeInHours)
            .add("accessControl", accessControl)
            .toString();
    }

    /**
     * Construct a new immutable {@code CacheNodeSettings} instance from its JSON delegate.
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static CacheNodeSettings fromJson(JsonDelegate json) {
        CacheNodeSettingsBuilder builder = builder();
        if (json.targetSizeSet) {
            builder.targetSize(json.targetSize);
        }
        if (json.freeSpaceBufferSizeSet) {
            builder.freeSpaceBufferSize(json.freeSpaceBufferSize);
        }
        if (json.maxArtifactSizeSet) {
            builder.maxArtifactSize(json.maxArtifactSize);
        }
        if (json.maxEntryAgeInHours != null) {
            builder.maxEntryAgeInHours(json.maxEntryAgeInHours);
        }
        if (json.accessControl != null) {
            builder.accessControl(json.accessControl);
        }
        return builder.build();
    }

    private static final CacheNodeSettings DEFAULT_INSTANCE = intern(new CacheNodeSettings());

    public static CacheNodeSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static CacheNodeSettings intern(CacheNodeSettings instance) {
        return DEFAULT_INSTANCE != null && (DEFAULT_INSTANCE.equalTo(0, instance))
            ? DEFAULT_INSTANCE
            : instance;
    }

    /**
     * Creates an immutable copy of a {@link NodeSettings_3} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable NodeSettings_3 instance
     */
    public static CacheNodeSettings copyOf(NodeSettings_3 instance) {
        if (instance instanceof CacheNodeSettings) {
            return (CacheNodeSettings) instance;
        }
        return CacheNodeSettings.builder()
            .from(instance)
            .build();
    }

    /**
     * Creates a builder for {@link CacheNodeSettings CacheNodeSettings}.
     * @return A new CacheNodeSettings builder
     */
    public static CacheNodeSettingsBuilder builder() {
        return new CacheNodeSettingsBuilder();
    }

    private static @Nullable ImmutableNodeCacheCredentials buildAccessControl(@Nullable ImmutableNodeCacheCredentials.ImmutableNodeCacheCredentialsBuilder builder) {
        if (builder == null) return null;
        return builder.build();
    }

    private static @Nullable ImmutableNodeCacheCredentials toAccessControl(@Nullable NodeCacheCredentials_3 value) {
        if (value == null) return null;
        return ImmutableNodeCacheCredentials.builder().from(value).build();
    }

    private static @Nullable ImmutableNodeCacheCredentials.ImmutableNodeCacheCredentialsBuilder toAccessControlBuilder(@Nullable NodeCacheCredentials_3 value) {
        if (value == null) return null;
        return ImmutableNodeCacheCredentials.builder().from(value);
    }

    @Override
    @JsonProperty("accessControl")
    public NodeCacheCredentials_3 getAccessControl() {
        return getAccessControlSettings();
    }

    @Generated(from = "NodeSettings_3", generator = "Immutables")
    private final class LazyAttributes {
        private byte targetSizeState = STATE_UNINITIALIZED;

        long getTargetSize4() {
            if (targetSizeState == STATE_INITIALIZING) {
                throw new IllegalStateException(formatInitCycleMessage());
            }
            if (targetSizeState == STATE_UNINITIALIZED) {
                targetSizeState = STATE_INITIALIZING;
                this.targetSize = defaultTargetSize();
                targetSizeState = STATE_INITIALIZED;
            }
            return this.targetSize;
        }

        void setTargetSize(long targetSize) {
            this.targetSize = targetSize;
            targetSizeState = STATE_INITIALIZED;
        }

        private long targetSize;

        private byte freeSpaceBufferSizeState = STATE_UNINITIALIZED;

        long getFreeSpaceBufferSize2() {
            if (freeSpaceBufferSizeState == STATE_INITIALIZING) {
                throw new IllegalStateException(formatInitCycleMessage());
            }
            if (freeSpaceBufferSizeState == STATE_UNINITIALIZED) {
                freeSpaceBufferSizeState = STATE_INITIALIZING;
                this.freeSpaceBufferSize = defaultFreeSpaceBufferSize();
                freeSpaceBufferSizeState = STATE_INITIALIZED;
            }
            return this.freeSpaceBufferSize;
        }

        void setFreeSpaceBufferSize(long freeSpaceBufferSize) {
            this.freeSpaceBufferSize = freeSpaceBufferSize;
            freeSpaceBufferSizeState = STATE_INITIALIZED;
        }

        private long freeSpaceBufferSize;

        private byte maxArtifactSizeState = STATE_UNINITIALIZED;

        long getMaxArtifactSize4() {
            if (maxArtifactSizeState == STATE_INITIALIZING) {
                throw new IllegalStateException(formatInitCycleMessage());
            }
            if (maxArtifactSizeState == STATE_UNINITIALIZED) {
                maxArtifactSizeState = STATE_INITIALIZING;
                this.maxArtifactSize = defaultMaxArtifactSize();
                maxArtifactSizeState = STATE_INITIALIZED;
            }
            return this.maxArtifactSize;
        }

        void setMaxArtifactSize(long maxArtifactSize) {
            this.maxArtifactSize = maxArtifactSize;
            maxArtifactSizeState = STATE_INITIALIZED;
        }

        private long maxArtifactSize;

        private byte accessControlState = STATE_UNINITIALIZED;

        ImmutableNodeCacheCredentials getAccessControl2() {
            if (accessControlState == STATE_INITIALIZING) {
                throw new IllegalStateException(formatInitCycleMessage());
            }
            if (accessControlState == STATE_UNINITIALIZED) {
                accessControlState = STATE_INITIALIZING;
                this.accessControl = CacheNodeSettings.toAccessControl(defaultAccessControl());
                accessControlState = STATE_INITIALIZED;
            }
            return this.accessControl;
        }

        void setAccessControl(ImmutableNodeCacheCredentials accessControl) {
            this.accessControl = accessControl;
            accessControlState = STATE_INITIALIZED;
        }

        private ImmutableNodeCacheCredentials accessControl;

        private String formatInitCycleMessage() {
            List<String> attributes = new ArrayList<>();
            if (targetSizeState == STATE_INITIALIZING) attributes.add("targetSize");
            if (freeSpaceBufferSizeState == STATE_INITIALIZING) attributes.add("freeSpaceBufferSize");
            if (maxArtifactSizeState == STATE_INITIALIZING) attributes.add("maxArtifactSize");
            if (accessControlState == STATE_INITIALIZING) attributes.add("accessControl");
            return "Cannot build NodeSettings_3, attribute initializers form cycle " + attributes;
        }
    }

    private static final byte STATE_INITIALIZING = -1;
    private static final byte STATE_UNINITIALIZED = 0;
    private static final byte STATE_INITIALIZED = 1;

    /**
     * Delegate used by Jackson to collect attribute values before building the immutable instance.
     */
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(from = "NodeSettings_3", generator = "Immutables")
    static final class JsonDelegate implements NodeSettings_3 {
        long targetSize;
        boolean targetSizeSet;
        long freeSpaceBufferSize;
        boolean freeSpaceBufferSizeSet;
        long maxArtifactSize;
        boolean maxArtifactSizeSet;
        @Nullable Optional<Long> maxEntryAgeInHours = Optional.empty();
        @Nullable NodeCacheCredentials_3 accessControl;

        @JsonProperty("targetSize")
        public void setTargetSize(long targetSize) {
            this.targetSize = targetSize;
            this.targetSizeSet = true;
        }

        @JsonProperty("freeSpaceBufferSize")
        public void setFreeSpaceBufferSize(long freeSpaceBufferSize) {
            this.freeSpaceBufferSize = freeSpaceBufferSize;
            this.freeSpaceBufferSizeSet = true;
        }

        @JsonProperty("maxArtifactSize")
        public void setMaxArtifactSize(long maxArtifactSize) {
            this.maxArtifactSize = maxArtifactSize;
            this.maxArtifactSizeSet = true;
        }

        @JsonProperty("maxEntryAgeInHours")
        public void setMaxEntryAgeInHours(Optional<Long> maxEntryAgeInHours) {
            this.maxEntryAgeInHours = maxEntryAgeInHours;
        }

        @JsonProperty("accessControl")
        public void setAccessControl(NodeCacheCredentials_3 accessControl) {
            this.accessControl = accessControl;
        }

        @Override
        public long getTargetSize() {
            throw new UnsupportedOperationException();
        }

        @Override
        public long getFreeSpaceBufferSize() {
            throw new UnsupportedOperationException();
        }

        @Override
        public long getMaxArtifactSize() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Optional<Long> getMaxEntryAgeInHours() {
            throw new UnsupportedOperationException();
        }

        @Override
        public NodeCacheCredentials_3 getAccessControl() {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Builds instances of type {@link CacheNodeSettings CacheNodeSettings}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code CacheNodeSettingsBuilder} is not thread-safe</em> and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.
     */
    @Generated(from = "NodeSettings_3", generator = "Immutables")
    @NotThreadSafe
    public static final class CacheNodeSettingsBuilder implements Spec {
        private static final long TARGET_SIZE_BIT = 0x1L;
        private static final long FREE_SPACE_BUFFER_SIZE_BIT = 0x2L;
        private static final long MAX_ARTIFACT_SIZE_BIT = 0x4L;

        private long initBits;

        private long targetSize;
        private long freeSpaceBufferSize;
        private long maxArtifactSize;
        private @Nullable Long maxEntryAgeInHours;
        private @Nullable ImmutableNodeCacheCredentials.ImmutableNodeCacheCredentialsBuilder accessControlBuilder;

        private CacheNodeSettingsBuilder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code NodeSettings_3} instance.
         * Regular attribute values will be replaced with those from the given instance.
         * Absent optional values will not replace present values.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue 
        public final CacheNodeSettingsBuilder from(NodeSettings_3 instance) {
            Objects.requireNonNull(instance, "instance");
            targetSize(instance.getTargetSize());
            freeSpaceBufferSize(instance.getFreeSpaceBufferSize());
            maxArtifactSize(instance.getMaxArtifactSize());
            Optional<Long> maxEntryAgeInHoursOptional = instance.getMaxEntryAgeInHours();
            if (maxEntryAgeInHoursOptional.isPresent()) {
                maxEntryAgeInHours(maxEntryAgeInHoursOptional);
            }
            accessControl(instance.getAccessControl());
            return this;
        }

        /**
         * Initializes the value for the {@link NodeSettings_3#getTargetSize() targetSize} attribute.
         * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link NodeSettings_3#getTargetSize() targetSize}.</em>
         * @param targetSize The value for targetSize 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("targetSize")
        @CanIgnoreReturnValue 
        public final CacheNodeSettingsBuilder targetSize(long targetSize) {
            this.targetSize = targetSize;
            initBits |= TARGET_SIZE_BIT;
            return this;
        }

        /**
         * Initializes the value for the {@link NodeSettings_3#getFreeSpaceBufferSize() freeSpaceBufferSize} attribute.
         * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link NodeSettings_3#getFreeSpaceBufferSize() freeSpaceBufferSize}.</em>
         * @param freeSpaceBufferSize The value for freeSpaceBufferSize 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("freeSpaceBufferSize")
        @CanIgnoreReturnValue 
        public final CacheNodeSettingsBuilder freeSpaceBufferSize(long freeSpaceBufferSize) {
            this.freeSpaceBufferSize = freeSpaceBufferSize;
            initBits |= FREE_SPACE_BUFFER_SIZE_BIT;
            return this;
        }

        /**
         * Initializes the value for the {@link NodeSettings_3#getMaxArtifactSize() maxArtifactSize} attribute.
         * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link NodeSettings_3#getMaxArtifactSize() maxArtifactSize}.</em>
         * @param maxArtifactSize The value for maxArtifactSize 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("maxArtifactSize")
        @CanIgnoreReturnValue 
        public final CacheNodeSettingsBuilder maxArtifactSize(long maxArtifactSize) {
            this.maxArtifactSize = maxArtifactSize;
            initBits |= MAX_ARTIFACT_SIZE_BIT;
            return this;
        }

        /**
         * Sets the optional value for the {@link NodeSettings_3#getMaxEntryAgeInHours() maxEntryAgeInHours} attribute.
         * @param maxEntryAgeInHours The value for maxEntryAgeInHours
         * @return {@code this} builder for use in a chained invocation 
         */
        @CanIgnoreReturnValue 
        public final CacheNodeSettingsBuilder maxEntryAgeInHours(long maxEntryAgeInHours) {
            this.maxEntryAgeInHours = maxEntryAgeInHours;
            return this;
        }

        /**
         * Sets or clears the value for optional {@link NodeSettings_3#getMaxEntryAgeInHours() maxEntryAgeInHours} attribute.
         * @param maxEntryAgeInHours The value for maxEntryAgeInHours
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("maxEntryAgeInHours")
        @CanIgnoreReturnValue 
        public final CacheNodeSettingsBuilder maxEntryAgeInHours(Optional<Long> maxEntryAgeInHours) {
            this.maxEntryAgeInHours = maxEntryAgeInHours.orElse(null);
            return this;
        }

        /**
         * Initializes the value for the {@link NodeSettings_3#getAccessControl() accessControl} attribute.
         * @param accessControl The value for accessControl 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("accessControl")
        @CanIgnoreReturnValue 
        public final CacheNodeSettingsBuilder accessControl(NodeCacheCredentials_3 accessControl) {
            this.accessControlBuilder = ImmutableNodeCacheCredentials.builder().from(toAccessControl(accessControl));
            return this;
        }

        /**
         * Returns the builder for the nested {@link NodeSettings_3#getAccessControl() accessControl} attribute,
         * creating an empty one if none is set yet.
         * @return accessControl builder to be mutated to configure the value of the attribute
         */
        @JsonProperty("accessControl")
        public final ImmutableNodeCacheCredentials.ImmutableNodeCacheCredentialsBuilder getAccessControlBuilder() {
            if (accessControlBuilder == null) {
                accessControlBuilder = ImmutableNodeCacheCredentials.builder();
            }
            return accessControlBuilder;
        }

        @JsonProperty("accessControl")
        @CanIgnoreReturnValue 
        public final CacheNodeSettingsBuilder setAccessControlBuilder(ImmutableNodeCacheCredentials.ImmutableNodeCacheCredentialsBuilder accessControl) {
            this.accessControlBuilder = accessControl;
            return this;
        }

        /**
         * Clears the value of all attributes of this builder, including optional attributes and resets it to its empty form.
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public CacheNodeSettingsBuilder clear() {
            initBits = 0;
            targetSize = 0L;
            freeSpaceBufferSize = 0L;
            maxArtifactSize = 0L;
            maxEntryAgeInHours = null;
            accessControlBuilder = null;
            return this;
        }

        /**
         * Builds a new {@link CacheNodeSettings CacheNodeSettings}.
         * @return An immutable instance of NodeSettings_3
         */
        public CacheNodeSettings build() {
            return CacheNodeSettings.intern(new CacheNodeSettings(this));
        }

        private boolean isTargetSizeSet() {
            return (initBits & TARGET_SIZE_BIT) != 0;
        }

        private boolean isFreeSpaceBufferSizeSet() {
            return (initBits & FREE_SPACE_BUFFER_SIZE_BIT) != 0;
        }

        private boolean isMaxArtifactSizeSet() {
            return (initBits & MAX_ARTIFACT_SIZE_BIT) != 0;
        }

        private static @Nullable ImmutableNodeCacheCredentials buildAccessControl(@Nullable ImmutableNodeCacheCredentials.ImmutableNodeCacheCredentialsBuilder builder) {
            if (builder == null) return null;
            return builder.build();
        }

        private static @Nullable ImmutableNodeCacheCredentials toAccessControl(@Nullable NodeCacheCredentials_3 value) {
            if (value == null) return null;
            return ImmutableNodeCacheCredentials.builder().from(value).build();
        }

        private static @Nullable ImmutableNodeCacheCredentials.ImmutableNodeCacheCredentialsBuilder toAccessControlBuilder(@Nullable NodeCacheCredentials_3 value) {
            if (value == null) return null;
            return ImmutableNodeCacheCredentials.builder().from(value);
        }

        @Override
        public com.torronix.enterprise.value.ValueType buildValue() {
            return build();
        }
    }

}
