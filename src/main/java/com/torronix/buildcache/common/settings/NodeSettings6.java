package com.torronix.buildcache.common.settings;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.torronix.buildcache.common.access.AccessControl;
import com.torronix.buildcache.common.access.ImmutableTargetCacheSize;
import com.torronix.buildcache.common.access.ImmutableTargetCacheSize.ImmutableTargetCacheSizeBuilder;
import com.torronix.buildcache.common.access.TargetCacheSize;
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

@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "NodeSettings_6", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class NodeSettings6 implements NodeSettingsSpec {
    private final ImmutableTargetCacheSize targetCacheSize;
    @Nullable
    private final ByteSize exclusiveVolumeSize;
    private final ByteSize freeSpaceBufferSize;
    private final ByteSize maxArtifactSize;
    @Nullable
    private final Long maxEntryAgeInHours;
    private final AccessControl credentials;
    private static final byte STAGE_INITIALIZING = -1;
    private static final byte STAGE_UNINITIALIZED = 0;
    private static final byte STAGE_INITIALIZED = 1;
    private transient volatile InitShim initShim = new InitShim();
    private static final NodeSettings6 DEFAULT_INSTANCE = canonicalize(new NodeSettings6());

    private NodeSettings6() {
        exclusiveVolumeSize = null;
        maxEntryAgeInHours = null;
        targetCacheSize = initShim.getTargetCacheSize();
        freeSpaceBufferSize = initShim.getFreeSpaceBufferSize();
        maxArtifactSize = initShim.getMaxArtifactSize();
        credentials = initShim.getCredentials();
        initShim = null;
    }

    private NodeSettings6(NodeSettings6.Builder builder) {
        exclusiveVolumeSize = builder.exclusiveVolumeSize;
        maxEntryAgeInHours = builder.maxEntryAgeInHours;
        if (builder.targetCacheSizeBuilder != null) {
            initShim.setTargetCacheSize(buildTargetCacheSize(builder.targetCacheSizeBuilder));
        }
        if (builder.freeSpaceBufferSize != null) {
            initShim.setFreeSpaceBufferSize(builder.freeSpaceBufferSize);
        }
        if (builder.maxArtifactSize != null) {
            initShim.setMaxArtifactSize(builder.maxArtifactSize);
        }
        if (builder.credentials != null) {
            initShim.setCredentials(builder.credentials);
        }
        targetCacheSize = initShim.getTargetCacheSize();
        freeSpaceBufferSize = initShim.getFreeSpaceBufferSize();
        maxArtifactSize = initShim.getMaxArtifactSize();
        credentials = initShim.getCredentials();
        initShim = null;
    }

    private NodeSettings6(ImmutableTargetCacheSize targetCacheSize, @Nullable ByteSize exclusiveVolumeSize,
            ByteSize freeSpaceBufferSize, ByteSize maxArtifactSize,
            @Nullable Long maxEntryAgeInHours, AccessControl credentials) {
        this.targetCacheSize = targetCacheSize;
        this.exclusiveVolumeSize = exclusiveVolumeSize;
        this.freeSpaceBufferSize = freeSpaceBufferSize;
        this.maxArtifactSize = maxArtifactSize;
        this.maxEntryAgeInHours = maxEntryAgeInHours;
        this.credentials = credentials;
        this.initShim = null;
    }

    private TargetCacheSize defaultTargetCacheSize() {
        return NodeSettingsSpec.super.getTargetCacheSize();
    }

    private ByteSize defaultFreeSpaceBufferSize() {
        return NodeSettingsSpec.super.getFreeSpaceBufferSize();
    }

    private ByteSize defaultMaxArtifactSize() {
        return NodeSettingsSpec.super.getMaxArtifactSize();
    }

    private AccessControl defaultCredentials() {
        return NodeSettingsSpec.super.getCredentials();
    }

    @JsonIgnore
    public ImmutableTargetCacheSize getTargetCacheSettings() {
        InitShim shim = initShim;
        return shim != null ? shim.getTargetCacheSize() : targetCacheSize;
    }

    @Override
    @JsonProperty("exclusiveVolumeSize")
    public Optional<ByteSize> getExclusiveVolumeSize() {
        return Optional.ofNullable(exclusiveVolumeSize);
    }

    @Override
    @JsonProperty("freeSpaceBufferSize")
    public ByteSize getFreeSpaceBufferSize() {
        InitShim shim = initShim;
        return shim != null ? shim.getFreeSpaceBufferSize() : freeSpaceBufferSize;
    }

    @Override
    @JsonProperty("maxArtifactSize")
    public ByteSize getMaxArtifactSize() {
        InitShim shim = initShim;
        return shim != null ? shim.getMaxArtifactSize() : maxArtifactSize;
    }

    @Override
    @JsonProperty("maxEntryAgeInHours")
    public Optional<Long> getMaxEntryAgeInHours() {
        return Optional.ofNullable(maxEntryAgeInHours);
    }

    @Override
    @JsonProperty("credentials")
    public AccessControl getCredentials() {
        InitShim shim = initShim;
        return shim != null ? shim.getCredentials() : credentials;
    }

    public final NodeSettings6 withTargetCacheSize(TargetCacheSize value) {
        if (targetCacheSize == value) {
            return this;
        }
        ImmutableTargetCacheSize newValue = ImmutableTargetCacheSize.builder().copyFrom(value).build();
        return canonicalize(new NodeSettings6(newValue, exclusiveVolumeSize, freeSpaceBufferSize, maxArtifactSize,
                maxEntryAgeInHours, credentials));
    }

    public final NodeSettings6 withExclusiveVolumeSize(ByteSize value) {
        ByteSize newValue = Objects.requireNonNull(value, "exclusiveVolumeSize");
        if (exclusiveVolumeSize == newValue) {
            return this;
        }
        return canonicalize(new NodeSettings6(targetCacheSize, newValue, freeSpaceBufferSize, maxArtifactSize,
                maxEntryAgeInHours, credentials));
    }

    public final NodeSettings6 withExclusiveVolumeSize(Optional<? extends ByteSize> optional) {
        ByteSize value = optional.orElse(null);
        if (exclusiveVolumeSize == value) {
            return this;
        }
        return canonicalize(new NodeSettings6(targetCacheSize, value, freeSpaceBufferSize, maxArtifactSize,
                maxEntryAgeInHours, credentials));
    }

    public final NodeSettings6 withFreeSpaceBufferSize(ByteSize value) {
        if (freeSpaceBufferSize == value) {
            return this;
        }
        ByteSize newValue = Objects.requireNonNull(value, "freeSpaceBufferSize");
        return canonicalize(new NodeSettings6(targetCacheSize, exclusiveVolumeSize, newValue, maxArtifactSize,
                maxEntryAgeInHours, credentials));
    }

    public final NodeSettings6 withMaxArtifactSize(ByteSize value) {
        if (maxArtifactSize == value) {
            return this;
        }
        ByteSize newValue = Objects.requireNonNull(value, "maxArtifactSize");
        return canonicalize(new NodeSettings6(targetCacheSize, exclusiveVolumeSize, freeSpaceBufferSize, newValue,
                maxEntryAgeInHours, credentials));
    }

    public final NodeSettings6 withMaxEntryAgeInHours(long value) {
        Long newValue = value;
        if (Objects.equals(maxEntryAgeInHours, newValue)) {
            return this;
        }
        return canonicalize(new NodeSettings6(targetCacheSize, exclusiveVolumeSize, freeSpaceBufferSize,
                maxArtifactSize, newValue, credentials));
    }

    public final NodeSettings6 withMaxEntryAgeInHours(Optional<Long> optional) {
        Long value = optional.orElse(null);
        if (Objects.equals(maxEntryAgeInHours, value)) {
            return this;
        }
        return canonicalize(new NodeSettings6(targetCacheSize, exclusiveVolumeSize, freeSpaceBufferSize,
                maxArtifactSize, value, credentials));
    }

    public final NodeSettings6 withCredentials(AccessControl value) {
        if (credentials == value) {
            return this;
        }
        AccessControl newValue = Objects.requireNonNull(value, "credentials");
        return canonicalize(new NodeSettings6(targetCacheSize, exclusiveVolumeSize, freeSpaceBufferSize,
                maxArtifactSize, maxEntryAgeInHours, newValue));
    }

    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) {
            return true;
        }
        return another instanceof NodeSettings6 && fieldsEqual(0, (NodeSettings6) another);
    }

    private boolean fieldsEqual(int synthetic, NodeSettings6 another) {
        return targetCacheSize.equals(another.targetCacheSize)
                && Objects.equals(exclusiveVolumeSize, another.exclusiveVolumeSize)
                && freeSpaceBufferSize.equals(another.freeSpaceBufferSize)
                && maxArtifactSize.equals(another.maxArtifactSize)
                && Objects.equals(maxEntryAgeInHours, another.maxEntryAgeInHours)
                && credentials.equals(another.credentials);
    }

    @Override
    public int hashCode() {
        int h = 5381;
        h += (h << 5) + targetCacheSize.hashCode();
        h += (h << 5) + Objects.hashCode(exclusiveVolumeSize);
        h += (h << 5) + freeSpaceBufferSize.hashCode();
        h += (h << 5) + maxArtifactSize.hashCode();
        h += (h << 5) + Objects.hashCode(maxEntryAgeInHours);
        h += (h << 5) + credentials.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper("NodeSettings_6").omitNullValues().add("targetCacheSize", targetCacheSize)
                .add("exclusiveVolumeSize", exclusiveVolumeSize).add("freeSpaceBufferSize", freeSpaceBufferSize)
                .add("maxArtifactSize", maxArtifactSize)
                .add("maxEntryAgeInHours", maxEntryAgeInHours).add("credentials", credentials).toString();
    }

    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static NodeSettings6 fromJson(Json json) {
        NodeSettings6.Builder builder = builder();
        if (json.targetCacheSize != null) {
            builder.withTargetCacheSize(json.targetCacheSize);
        }
        if (json.exclusiveVolumeSize != null) {
            builder.withExclusiveVolumeSize(json.exclusiveVolumeSize);
        }
        if (json.freeSpaceBufferSize != null) {
            builder.withFreeSpaceBufferSize(json.freeSpaceBufferSize);
        }
        if (json.maxArtifactSize != null) {
            builder.withMaxArtifactSize(json.maxArtifactSize);
        }
        if (json.maxEntryAgeInHours != null) {
            builder.withMaxEntryAgeInHours(json.maxEntryAgeInHours);
        }
        if (json.credentials != null) {
            builder.withCredentials(json.credentials);
        }
        return builder.build();
    }

    /**
     * Returns the default instance.
     */
    public static NodeSettings6 defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns canonical instance if built instance equals to default, otherwise returns built instance.
     */
    private static NodeSettings6 canonicalize(NodeSettings6 instance) {
        return DEFAULT_INSTANCE != null && DEFAULT_INSTANCE.fieldsEqual(0, instance) ? DEFAULT_INSTANCE : instance;
    }

    /**
     * Creates an instance of {@code NodeSettings6} from a {@link NodeSettingsSpec} representing the attribute values.
     * @param instance The delegate instance to copy data from
     * @return instance of the {@code NodeSettings6}
     */
    public static NodeSettings6 copyOf(NodeSettingsSpec instance) {
        if (instance instanceof NodeSettings6) {
            return (NodeSettings6) instance;
        }
        return builder().copyFrom(instance).build();
    }

    /**
     * Creates builder for {@code NodeSettings6}.
     * @return a new NodeSettings6 builder
     */
    public static NodeSettings6.Builder builder() {
        return new NodeSettings6.Builder();
    }

    @Nullable
    private static ImmutableTargetCacheSize buildTargetCacheSize(@Nullable ImmutableTargetCacheSizeBuilder builder) {
        if (builder == null) {
            return null;
        }
        return builder.build();
    }

    @Nullable
    private static ImmutableTargetCacheSize toTargetCacheSize(@Nullable TargetCacheSize value) {
        if (value == null) {
            return null;
        }
        return ImmutableTargetCacheSize.builder().copyFrom(value).build();
    }

    @Nullable
    private static ImmutableTargetCacheSizeBuilder toTargetCacheSizeBuilder(@Nullable TargetCacheSize value) {
        if (value == null) {
            return null;
        }
        return ImmutableTargetCacheSize.builder().copyFrom(value);
    }

    @Override
    @JsonProperty("targetCacheSize")
    public TargetCacheSize getTargetCacheSize() {
        return getTargetCacheSettings();
    }

    /**
     * Lazily resolves defaulted attributes during construction and detects initialization cycles.
     */
    @Generated(from = "NodeSettings_6", generator = "Immutables")
    private final class InitShim {
        private byte targetCacheSizeBuildStage = 0;
        private ImmutableTargetCacheSize targetCacheSize;

        ImmutableTargetCacheSize getTargetCacheSize() {
            if (targetCacheSizeBuildStage == -1) {
                throw new IllegalStateException(formatInitCycleMessage());
            }
            if (targetCacheSizeBuildStage == 0) {
                targetCacheSizeBuildStage = -1;
                targetCacheSize = NodeSettings6.toTargetCacheSize(NodeSettings6.this.defaultTargetCacheSize());
                targetCacheSizeBuildStage = 1;
            }
            return targetCacheSize;
        }

        void setTargetCacheSize(ImmutableTargetCacheSize targetCacheSize) {
            this.targetCacheSize = targetCacheSize;
            targetCacheSizeBuildStage = 1;
        }

        private byte freeSpaceBufferSizeBuildStage = 0;
        private ByteSize freeSpaceBufferSize;

        ByteSize getFreeSpaceBufferSize() {
            if (freeSpaceBufferSizeBuildStage == -1) {
                throw new IllegalStateException(formatInitCycleMessage());
            }
            if (freeSpaceBufferSizeBuildStage == 0) {
                freeSpaceBufferSizeBuildStage = -1;
                freeSpaceBufferSize = Objects.requireNonNull(NodeSettings6.this.defaultFreeSpaceBufferSize(),
                        "freeSpaceBufferSize");
                freeSpaceBufferSizeBuildStage = 1;
            }
            return freeSpaceBufferSize;
        }

        void setFreeSpaceBufferSize(ByteSize freeSpaceBufferSize) {
            this.freeSpaceBufferSize = freeSpaceBufferSize;
            freeSpaceBufferSizeBuildStage = 1;
        }

        private byte maxArtifactSizeBuildStage = 0;
        private ByteSize maxArtifactSize;

        ByteSize getMaxArtifactSize() {
            if (maxArtifactSizeBuildStage == -1) {
                throw new IllegalStateException(formatInitCycleMessage());
            }
            if (maxArtifactSizeBuildStage == 0) {
                maxArtifactSizeBuildStage = -1;
                maxArtifactSize = Objects.requireNonNull(NodeSettings6.this.defaultMaxArtifactSize(),
                        "maxArtifactSize");
                maxArtifactSizeBuildStage = 1;
            }
            return maxArtifactSize;
        }

        void setMaxArtifactSize(ByteSize maxArtifactSize) {
            this.maxArtifactSize = maxArtifactSize;
            maxArtifactSizeBuildStage = 1;
        }

        private byte credentialsBuildStage = 0;
        private AccessControl credentials;

        AccessControl getCredentials() {
            if (credentialsBuildStage == -1) {
                throw new IllegalStateException(formatInitCycleMessage());
            }
            if (credentialsBuildStage == 0) {
                credentialsBuildStage = -1;
                credentials = Objects.requireNonNull(NodeSettings6.this.defaultCredentials(), "credentials");
                credentialsBuildStage = 1;
            }
            return credentials;
        }

        void setCredentials(AccessControl credentials) {
            this.credentials = credentials;
            credentialsBuildStage = 1;
        }

        private String formatInitCycleMessage() {
            List<String> attributes = new ArrayList<>();
            if (targetCacheSizeBuildStage == -1) {
                attributes.add("targetCacheSize");
            }
            if (freeSpaceBufferSizeBuildStage == -1) {
                attributes.add("freeSpaceBufferSize");
            }
            if (maxArtifactSizeBuildStage == -1) {
                attributes.add("maxArtifactSize");
            }
            if (credentialsBuildStage == -1) {
                attributes.add("credentials");
            }
            return "Cannot build NodeSettings_6, attribute initializers form cycle " + attributes;
        }
    }

    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(from = "NodeSettings_6", generator = "Immutables")
    static final class Json implements NodeSettingsSpec {

        @Nullable
        TargetCacheSize targetCacheSize;
        @Nullable
        Optional<ByteSize> exclusiveVolumeSize = Optional.empty();
        @Nullable
        ByteSize freeSpaceBufferSize;
        @Nullable
        ByteSize maxArtifactSize;
        @Nullable
        Optional<Long> maxEntryAgeInHours = Optional.empty();
        @Nullable
        AccessControl credentials;

        @JsonProperty("targetCacheSize")
        public void setTargetCacheSize(TargetCacheSize targetCacheSize) {
            this.targetCacheSize = targetCacheSize;
        }

        @JsonProperty("exclusiveVolumeSize")
        public void setExclusiveVolumeSize(Optional<ByteSize> exclusiveVolumeSize) {
            this.exclusiveVolumeSize = exclusiveVolumeSize;
        }

        @JsonProperty("freeSpaceBufferSize")
        public void setFreeSpaceBufferSize(ByteSize freeSpaceBufferSize) {
            this.freeSpaceBufferSize = freeSpaceBufferSize;
        }

        @JsonProperty("maxArtifactSize")
        public void setMaxArtifactSize(ByteSize maxArtifactSize) {
            this.maxArtifactSize = maxArtifactSize;
        }

        @JsonProperty("maxEntryAgeInHours")
        public void setMaxEntryAgeInHours(Optional<Long> maxEntryAgeInHours) {
            this.maxEntryAgeInHours = maxEntryAgeInHours;
        }

        @JsonProperty("credentials")
        public void setCredentials(AccessControl credentials) {
            this.credentials = credentials;
        }

        @Override
        public TargetCacheSize getTargetCacheSize() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Optional<ByteSize> getExclusiveVolumeSize() {
            throw new UnsupportedOperationException();
        }

        @Override
        public ByteSize getFreeSpaceBufferSize() {
            throw new UnsupportedOperationException();
        }

        @Override
        public ByteSize getMaxArtifactSize() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Optional<Long> getMaxEntryAgeInHours() {
            throw new UnsupportedOperationException();
        }

        @Override
        public AccessControl getCredentials() {
            throw new UnsupportedOperationException();
        }

    }

    /**
     * Builds instances of type {@link NodeSettings6 NodeSettings6}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "NodeSettings_6", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder implements NodeSettingsSpec.Builder {

        @Nullable
        private ImmutableTargetCacheSizeBuilder targetCacheSizeBuilder;
        @Nullable
        private ByteSize exclusiveVolumeSize;
        @Nullable
        private ByteSize freeSpaceBufferSize;
        @Nullable
        private ByteSize maxArtifactSize;
        @Nullable
        private Long maxEntryAgeInHours;
        @Nullable
        private AccessControl credentials;

        /**
         * Creates a builder for {@code NodeSettings6} instances.
         */
        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code NodeSettingsSpec} instance.
         * Regular attribute values will be replaced with those from the given instance.
         * Absent optional values will not replace present values.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final NodeSettings6.Builder copyFrom(NodeSettingsSpec instance) {
            Objects.requireNonNull(instance, "instance");
            withTargetCacheSize(instance.getTargetCacheSize());
            Optional<ByteSize> exclusiveVolumeSizeOptional = instance.getExclusiveVolumeSize();
            if (exclusiveVolumeSizeOptional.isPresent()) {
                withExclusiveVolumeSize(exclusiveVolumeSizeOptional);
            }
            withFreeSpaceBufferSize(instance.getFreeSpaceBufferSize());
            withMaxArtifactSize(instance.getMaxArtifactSize());
            Optional<Long> maxEntryAgeInHoursOptional = instance.getMaxEntryAgeInHours();
            if (maxEntryAgeInHoursOptional.isPresent()) {
                withMaxEntryAgeInHours(maxEntryAgeInHoursOptional);
            }
            withCredentials(instance.getCredentials());
            return this;
        }

        /**
         * Initializes the value for the {@link NodeSettingsSpec#getTargetCacheSize() targetCacheSize} attribute.
         * @param targetCacheSize The value for targetCacheSize
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("targetCacheSize")
        @CanIgnoreReturnValue
        public final NodeSettings6.Builder withTargetCacheSize(TargetCacheSize targetCacheSize) {
            this.targetCacheSizeBuilder = ImmutableTargetCacheSize.builder().copyFrom(toTargetCacheSize(targetCacheSize));
            return this;
        }

        /**
         * Returns the builder for the {@link NodeSettingsSpec#getTargetCacheSize() targetCacheSize} attribute,
         * creating it if not yet present.
         * @return builder for attribute's value
         */
        @JsonProperty("targetCacheSize")
        public final ImmutableTargetCacheSizeBuilder getTargetCacheSizeBuilder() {
            if (targetCacheSizeBuilder == null) {
                targetCacheSizeBuilder = ImmutableTargetCacheSize.builder();
            }
            return targetCacheSizeBuilder;
        }

        /**
         * Sets the builder for the {@link NodeSettingsSpec#getTargetCacheSize() targetCacheSize} attribute.
         * @see #getTargetCacheSizeBuilder()
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("targetCacheSize")
        @CanIgnoreReturnValue
        public final NodeSettings6.Builder withTargetCacheSizeBuilder(ImmutableTargetCacheSizeBuilder targetCacheSize) {
            this.targetCacheSizeBuilder = targetCacheSize;
            return this;
        }

        /**
         * Initializes the value for the {@link NodeSettingsSpec#getExclusiveVolumeSize() exclusiveVolumeSize} attribute.
         * @param exclusiveVolumeSize The value for exclusiveVolumeSize
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final NodeSettings6.Builder withExclusiveVolumeSize(ByteSize exclusiveVolumeSize) {
            this.exclusiveVolumeSize = Objects.requireNonNull(exclusiveVolumeSize, "exclusiveVolumeSize");
            return this;
        }

        /**
         * Initializes the optional value {@link NodeSettingsSpec#getExclusiveVolumeSize() exclusiveVolumeSize} to exclusiveVolumeSize.
         * @param exclusiveVolumeSize The value for exclusiveVolumeSize
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("exclusiveVolumeSize")
        @CanIgnoreReturnValue
        public final NodeSettings6.Builder withExclusiveVolumeSize(Optional<? extends ByteSize> exclusiveVolumeSize) {
            this.exclusiveVolumeSize = exclusiveVolumeSize.orElse(null);
            return this;
        }

        /**
         * Initializes the value for the {@link NodeSettingsSpec#getFreeSpaceBufferSize() freeSpaceBufferSize} attribute.
         * @param freeSpaceBufferSize The value for freeSpaceBufferSize
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("freeSpaceBufferSize")
        @CanIgnoreReturnValue
        public final NodeSettings6.Builder withFreeSpaceBufferSize(ByteSize freeSpaceBufferSize) {
            this.freeSpaceBufferSize = Objects.requireNonNull(freeSpaceBufferSize, "freeSpaceBufferSize");
            return this;
        }

        /**
         * Initializes the value for the {@link NodeSettingsSpec#getMaxArtifactSize() maxArtifactSize} attribute.
         * @param maxArtifactSize The value for maxArtifactSize
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("maxArtifactSize")
        @CanIgnoreReturnValue
        public final NodeSettings6.Builder withMaxArtifactSize(ByteSize maxArtifactSize) {
            this.maxArtifactSize = Objects.requireNonNull(maxArtifactSize, "maxArtifactSize");
            return this;
        }

        /**
         * Initializes the optional value {@link NodeSettingsSpec#getMaxEntryAgeInHours() maxEntryAgeInHours} to maxEntryAgeInHours.
         * @param maxEntryAgeInHours The value for maxEntryAgeInHours
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final NodeSettings6.Builder withMaxEntryAgeInHours(long maxEntryAgeInHours) {
            this.maxEntryAgeInHours = maxEntryAgeInHours;
            return this;
        }

        /**
         * Initializes the optional value {@link NodeSettingsSpec#getMaxEntryAgeInHours() maxEntryAgeInHours} to maxEntryAgeInHours.
         * @param maxEntryAgeInHours The value for maxEntryAgeInHours
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("maxEntryAgeInHours")
        @CanIgnoreReturnValue
        public final NodeSettings6.Builder withMaxEntryAgeInHours(Optional<Long> maxEntryAgeInHours) {
            this.maxEntryAgeInHours = maxEntryAgeInHours.orElse(null);
            return this;
        }

        /**
         * Initializes the value for the {@link NodeSettingsSpec#getCredentials() credentials} attribute.
         * @param credentials The value for credentials
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("credentials")
        @CanIgnoreReturnValue
        public final NodeSettings6.Builder withCredentials(AccessControl credentials) {
            this.credentials = Objects.requireNonNull(credentials, "credentials");
            return this;
        }

        /**
         * Clears the builder state so that it can be reused to generate another instance.
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public NodeSettings6.Builder clear() {
            targetCacheSizeBuilder = null;
            exclusiveVolumeSize = null;
            freeSpaceBufferSize = null;
            maxArtifactSize = null;
            maxEntryAgeInHours = null;
            credentials = null;
            return this;
        }

        /**
         * Builds a new {@link NodeSettings6 NodeSettings6}.
         * @return An immutable instance of NodeSettings6
         */
        public NodeSettings6 build() {
            return NodeSettings6.canonicalize(new NodeSettings6(this));
        }

        @Nullable
        private static ImmutableTargetCacheSize buildTargetCacheSize(@Nullable ImmutableTargetCacheSizeBuilder builder) {
            if (builder == null) {
                return null;
            }
            return builder.build();
        }

        @Nullable
        private static ImmutableTargetCacheSize toTargetCacheSize(@Nullable TargetCacheSize value) {
            if (value == null) {
                return null;
            }
            return ImmutableTargetCacheSize.builder().copyFrom(value).build();
        }

        @Nullable
        private static ImmutableTargetCacheSizeBuilder toTargetCacheSizeBuilder(@Nullable TargetCacheSize value) {
            if (value == null) {
                return null;
            }
            return ImmutableTargetCacheSize.builder().copyFrom(value);
        }

        @Override
        public ValueType create() {
            return build();
        }

    }

}
