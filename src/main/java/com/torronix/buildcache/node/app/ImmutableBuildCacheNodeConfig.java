package com.torronix.buildcache.node.app;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.torronix.enterprise.value.ValueType;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.time.Duration;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link BuildCacheNodeConfig}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableBuildCacheNodeConfig.builder()}.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "BuildCacheNodeConfig", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class ImmutableBuildCacheNodeConfig
    implements BuildCacheNodeConfig {
    @Nullable
    private final Duration evictionInterval;
    @Nullable
    private final Duration indexPersistInterval;
    @Nullable
    private final Integer pathCacheMaxSize;

    private ImmutableBuildCacheNodeConfig() {
        this.evictionInterval = null;
        this.indexPersistInterval = null;
        this.pathCacheMaxSize = null;
    }

    private ImmutableBuildCacheNodeConfig(
        @Nullable Duration evictionInterval,
        @Nullable Duration indexPersistInterval,
        @Nullable Integer pathCacheMaxSize) {
        this.evictionInterval = evictionInterval;
        this.indexPersistInterval = indexPersistInterval;
        this.pathCacheMaxSize = pathCacheMaxSize;
    }

    /**
     * @return The value of the {@code evictionInterval} attribute
     */
    @JsonProperty("evictionInterval")
    @Override
    public Optional<Duration> getEvictionInterval() {
        return Optional.ofNullable(evictionInterval);
    }

    /**
     * @return The value of the {@code indexPersistInterval} attribute
     */
    @JsonProperty("indexPersistInterval")
    @Override
    public Optional<Duration> getIndexPersistInterval() {
        return Optional.ofNullable(indexPersistInterval);
    }

    /**
     * @return The value of the {@code pathCacheMaxSize} attribute
     */
    @JsonProperty("pathCacheMaxSize")
    @Override
    public Optional<Integer> getPathCacheMaxSize() {
        return Optional.ofNullable(pathCacheMaxSize);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link BuildCacheNodeConfig#getEvictionInterval() evictionInterval} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for evictionInterval
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableBuildCacheNodeConfig withEvictionInterval(Duration value) {
        Duration newValue = Objects.requireNonNull(value, "evictionInterval");
        if (this.evictionInterval == newValue) return this;
        return validate(new ImmutableBuildCacheNodeConfig(newValue, this.indexPersistInterval, this.pathCacheMaxSize));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link BuildCacheNodeConfig#getEvictionInterval() evictionInterval} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for evictionInterval
     * @return A modified copy of {@code this} object
     */
    public final ImmutableBuildCacheNodeConfig withEvictionInterval(Optional<? extends Duration> optional) {
        Duration value = optional.orElse(null);
        if (this.evictionInterval == value) return this;
        return validate(new ImmutableBuildCacheNodeConfig(value, this.indexPersistInterval, this.pathCacheMaxSize));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link BuildCacheNodeConfig#getIndexPersistInterval() indexPersistInterval} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for indexPersistInterval
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableBuildCacheNodeConfig withIndexPersistInterval(Duration value) {
        Duration newValue = Objects.requireNonNull(value, "indexPersistInterval");
        if (this.indexPersistInterval == newValue) return this;
        return validate(new ImmutableBuildCacheNodeConfig(this.evictionInterval, newValue, this.pathCacheMaxSize));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link BuildCacheNodeConfig#getIndexPersistInterval() indexPersistInterval} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for indexPersistInterval
     * @return A modified copy of {@code this} object
     */
    public final ImmutableBuildCacheNodeConfig withIndexPersistInterval(Optional<? extends Duration> optional) {
        Duration value = optional.orElse(null);
        if (this.indexPersistInterval == value) return this;
        return validate(new ImmutableBuildCacheNodeConfig(this.evictionInterval, value, this.pathCacheMaxSize));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link BuildCacheNodeConfig#getPathCacheMaxSize() pathCacheMaxSize} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for pathCacheMaxSize
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableBuildCacheNodeConfig withPathCacheMaxSize(int value) {
        Integer newValue = value;
        if (Objects.equals(this.pathCacheMaxSize, newValue)) return this;
        return validate(new ImmutableBuildCacheNodeConfig(this.evictionInterval, this.indexPersistInterval, newValue));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link BuildCacheNodeConfig#getPathCacheMaxSize() pathCacheMaxSize} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for pathCacheMaxSize
     * @return A modified copy of {@code this} object
     */
    public final ImmutableBuildCacheNodeConfig withPathCacheMaxSize(Optional<Integer> optional) {
        Integer value = optional.orElse(null);
        if (Objects.equals(this.pathCacheMaxSize, value)) return this;
        return validate(new ImmutableBuildCacheNodeConfig(this.evictionInterval, this.indexPersistInterval, value));
    }

    /**
     * This instance is equal to all instances of {@code ImmutableBuildCacheNodeConfig} that have equal attribute values.
     *
     * @return {@code true} if {@code this} is equal to
     *     {@code
     *     another}
     *     instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof ImmutableBuildCacheNodeConfig
            && equalTo(0, (ImmutableBuildCacheNodeConfig) another);
    }

    private boolean equalTo(int synthetic, ImmutableBuildCacheNodeConfig another) {
        return Objects.equals(evictionInterval, another.evictionInterval)
            && Objects.equals(indexPersistInterval, another.indexPersistInterval)
            && Objects.equals(pathCacheMaxSize, another.pathCacheMaxSize);
    }

    /**
     * Computes a hash code from attributes: {@code evictionInterval}, {@code indexPersistInterval}, {@code pathCacheMaxSize}.
     *
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        int h = 5381;
        h += (h << 5) + Objects.hashCode(evictionInterval);
        h += (h << 5) + Objects.hashCode(indexPersistInterval);
        h += (h << 5) + Objects.hashCode(pathCacheMaxSize);
        return h;
    }

    /**
     * Prints the immutable value {@code BuildCacheNodeConfig} with attribute values.
     *
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper("BuildCacheNodeConfig")
            .omitNullValues()
            .add("evictionInterval", evictionInterval)
            .add("indexPersistInterval", indexPersistInterval)
            .add("pathCacheMaxSize", pathCacheMaxSize)
            .toString();
    }

    /**
     * Utility type used to correctly read immutable object from JSON representation.
     * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
     */
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(from = "BuildCacheNodeConfig", generator = "Immutables")
    static final class JsonBuilder implements BuildCacheNodeConfig {
        @Nullable
        Optional<Duration> evictionInterval = Optional.empty();

        @Nullable
        Optional<Duration> indexPersistInterval = Optional.empty();

        @Nullable
        Optional<Integer> pathCacheMaxSize = Optional.empty();

        JsonBuilder() {
        }

        @JsonProperty("evictionInterval")
        public void setEvictionInterval(Optional<Duration> evictionInterval) {
            this.evictionInterval = evictionInterval;
        }

        @JsonProperty("indexPersistInterval")
        public void setIndexPersistInterval(Optional<Duration> indexPersistInterval) {
            this.indexPersistInterval = indexPersistInterval;
        }

        @JsonProperty("pathCacheMaxSize")
        public void setPathCacheMaxSize(Optional<Integer> pathCacheMaxSize) {
            this.pathCacheMaxSize = pathCacheMaxSize;
        }

        @Override
        public Optional<Duration> getEvictionInterval() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Optional<Duration> getIndexPersistInterval() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Optional<Integer> getPathCacheMaxSize() {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable value type
     * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableBuildCacheNodeConfig fromJson(JsonBuilder json) {
        ImmutableBuildCacheNodeConfig.Builder builder = ImmutableBuildCacheNodeConfig.builder();
        if (json.evictionInterval != null) {
            builder.setEvictionInterval(json.evictionInterval);
        }
        if (json.indexPersistInterval != null) {
            builder.setIndexPersistInterval(json.indexPersistInterval);
        }
        if (json.pathCacheMaxSize != null) {
            builder.setPathCacheMaxSize(json.pathCacheMaxSize);
        }
        return builder.build();
    }

    private static final ImmutableBuildCacheNodeConfig DEFAULT_INSTANCE = validate(new ImmutableBuildCacheNodeConfig());

    /**
     * Returns the default immutable instance of {@link ImmutableBuildCacheNodeConfig ImmutableBuildCacheNodeConfig}.
     * @return An immutable instance of BuildCacheNodeConfig
     */
    public static ImmutableBuildCacheNodeConfig defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static ImmutableBuildCacheNodeConfig validate(ImmutableBuildCacheNodeConfig instance) {
        return DEFAULT_INSTANCE != null && DEFAULT_INSTANCE.equalTo(0, instance) ? DEFAULT_INSTANCE : instance;
    }

    /**
     * Creates an immutable copy of a {@link BuildCacheNodeConfig} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable BuildCacheNodeConfig instance
     */
    public static ImmutableBuildCacheNodeConfig copyOf(BuildCacheNodeConfig instance) {
        if (instance instanceof ImmutableBuildCacheNodeConfig) {
            return (ImmutableBuildCacheNodeConfig) instance;
        }
        return ImmutableBuildCacheNodeConfig.builder()
            .from(instance)
            .build();
    }

    /**
     * Creates a builder for {@link ImmutableBuildCacheNodeConfig ImmutableBuildCacheNodeConfig}.
     * <pre>
     * ImmutableBuildCacheNodeConfig.builder()
     *    .setEvictionInterval(Duration) // optional {@link BuildCacheNodeConfig#getEvictionInterval() evictionInterval}
     *    .setIndexPersistInterval(Duration) // optional {@link BuildCacheNodeConfig#getIndexPersistInterval() indexPersistInterval}
     *    .setPathCacheMaxSize(int) // optional {@link BuildCacheNodeConfig#getPathCacheMaxSize() pathCacheMaxSize}
     *    .build();
     * </pre>
     * @return A new ImmutableBuildCacheNodeConfig builder
     */
    public static ImmutableBuildCacheNodeConfig.Builder builder() {
        return new ImmutableBuildCacheNodeConfig.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableBuildCacheNodeConfig ImmutableBuildCacheNodeConfig}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "BuildCacheNodeConfig", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder implements BuildCacheNodeConfig.Builder {
        private @Nullable Duration evictionInterval;
        private @Nullable Duration indexPersistInterval;
        private @Nullable Integer pathCacheMaxSize;

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code BuildCacheNodeConfig} instance.
         * Regular attribute values will be replaced with those from the given instance.
         * Absent optional values will not replace present values.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final ImmutableBuildCacheNodeConfig.Builder from(BuildCacheNodeConfig instance) {
            Objects.requireNonNull(instance, "instance");
            Optional<Duration> evictionIntervalOptional = instance.getEvictionInterval();
            if (evictionIntervalOptional.isPresent()) {
                setEvictionInterval(evictionIntervalOptional);
            }
            Optional<Duration> indexPersistIntervalOptional = instance.getIndexPersistInterval();
            if (indexPersistIntervalOptional.isPresent()) {
                setIndexPersistInterval(indexPersistIntervalOptional);
            }
            Optional<Integer> pathCacheMaxSizeOptional = instance.getPathCacheMaxSize();
            if (pathCacheMaxSizeOptional.isPresent()) {
                setPathCacheMaxSize(pathCacheMaxSizeOptional);
            }
            return this;
        }

        /**
         * Initializes the value for the {@link BuildCacheNodeConfig#getEvictionInterval() evictionInterval} attribute.
         * @param evictionInterval The value for evictionInterval
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final ImmutableBuildCacheNodeConfig.Builder setEvictionInterval(Duration evictionInterval) {
            this.evictionInterval = Objects.requireNonNull(evictionInterval, "evictionInterval");
            return this;
        }

        /**
         * Initializes the optional value {@link BuildCacheNodeConfig#getEvictionInterval() evictionInterval} to evictionInterval.
         * @param evictionInterval The value for evictionInterval
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("evictionInterval")
        @CanIgnoreReturnValue
        public final ImmutableBuildCacheNodeConfig.Builder setEvictionInterval(Optional<? extends Duration> evictionInterval) {
            this.evictionInterval = evictionInterval.orElse(null);
            return this;
        }

        /**
         * Initializes the value for the {@link BuildCacheNodeConfig#getIndexPersistInterval() indexPersistInterval} attribute.
         * @param indexPersistInterval The value for indexPersistInterval
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final ImmutableBuildCacheNodeConfig.Builder setIndexPersistInterval(Duration indexPersistInterval) {
            this.indexPersistInterval = Objects.requireNonNull(indexPersistInterval, "indexPersistInterval");
            return this;
        }

        /**
         * Initializes the optional value {@link BuildCacheNodeConfig#getIndexPersistInterval() indexPersistInterval} to indexPersistInterval.
         * @param indexPersistInterval The value for indexPersistInterval
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("indexPersistInterval")
        @CanIgnoreReturnValue
        public final ImmutableBuildCacheNodeConfig.Builder setIndexPersistInterval(Optional<? extends Duration> indexPersistInterval) {
            this.indexPersistInterval = indexPersistInterval.orElse(null);
            return this;
        }

        /**
         * Initializes the value for the {@link BuildCacheNodeConfig#getPathCacheMaxSize() pathCacheMaxSize} attribute.
         * @param pathCacheMaxSize The value for pathCacheMaxSize
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final ImmutableBuildCacheNodeConfig.Builder setPathCacheMaxSize(int pathCacheMaxSize) {
            this.pathCacheMaxSize = pathCacheMaxSize;
            return this;
        }

        /**
         * Initializes the optional value {@link BuildCacheNodeConfig#getPathCacheMaxSize() pathCacheMaxSize} to pathCacheMaxSize.
         * @param pathCacheMaxSize The value for pathCacheMaxSize
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("pathCacheMaxSize")
        @CanIgnoreReturnValue
        public final ImmutableBuildCacheNodeConfig.Builder setPathCacheMaxSize(Optional<Integer> pathCacheMaxSize) {
            this.pathCacheMaxSize = pathCacheMaxSize.orElse(null);
            return this;
        }

        /**
         * Clears the value of all attributes of this builder.
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public ImmutableBuildCacheNodeConfig.Builder clear() {
            evictionInterval = null;
            indexPersistInterval = null;
            pathCacheMaxSize = null;
            return this;
        }

        /**
         * Builds a new {@link ImmutableBuildCacheNodeConfig ImmutableBuildCacheNodeConfig}.
         * @return An immutable instance of BuildCacheNodeConfig
         */
        public ImmutableBuildCacheNodeConfig build() {
            return validate(new ImmutableBuildCacheNodeConfig(evictionInterval, indexPersistInterval, pathCacheMaxSize));
        }

        @Override
        public ValueType buildValue() {
            return build();
        }
    }
}
