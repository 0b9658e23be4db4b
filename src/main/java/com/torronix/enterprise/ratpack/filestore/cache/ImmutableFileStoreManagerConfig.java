package com.torronix.enterprise.ratpack.filestore.cache;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import com.torronix.enterprise.value.ValueType;
import com.torronix.enterprise.util.size.ByteSize;
import com.torronix.enterprise.ratpack.filestore.e.CacheKey;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link EvictionConfig}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableFileStoreManagerConfig.builder()}.
 */
@Generated(from = "FileStoreManagerConfig", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
@SuppressFBWarnings
public final class ImmutableFileStoreManagerConfig implements EvictionConfig {
  private final @Nullable ByteSize targetSize;
  private final ByteSize freeSpaceBufferSize;
  private final Predicate<? super CacheKey> evictable;
  private final @Nullable Duration maxEntryAge;
  private final @Nullable ByteSize overrideMaximumSize;
  private final @Nullable ByteSize incomingBufferEntrySize;
  private static final byte STATE_IN_PROGRESS = -1;
  private static final byte STATE_UNSET = 0;
  private static final byte STATE_INITIALIZED = 1;

  private ImmutableFileStoreManagerConfig() {
    this.targetSize = null;
    this.maxEntryAge = null;
    this.overrideMaximumSize = null;
    this.incomingBufferEntrySize = null;
    this.freeSpaceBufferSize = this.lazyShim.resolveFreeSpaceBufferSize();
    this.evictable = this.lazyShim.resolveEvictable();
    this.lazyShim = null;
  }

  private ImmutableFileStoreManagerConfig(Builder builder) {
    this.targetSize = builder.targetSize;
    this.maxEntryAge = builder.maxEntryAge;
    this.overrideMaximumSize = builder.overrideMaximumSize;
    this.incomingBufferEntrySize = builder.incomingBufferEntrySize;
    if (builder.freeSpaceBufferSize != null) {
      this.lazyShim.initFreeSpaceBufferSize(builder.freeSpaceBufferSize);
    }
    if (builder.evictable != null) {
      this.lazyShim.initEvictable(builder.evictable);
    }
    this.freeSpaceBufferSize = this.lazyShim.resolveFreeSpaceBufferSize();
    this.evictable = this.lazyShim.resolveEvictable();
    this.lazyShim = null;
  }

  private ImmutableFileStoreManagerConfig(
      @Nullable ByteSize targetSize,
      ByteSize freeSpaceBufferSize,
      Predicate<? super CacheKey> evictable,
      @Nullable Duration maxEntryAge,
      @Nullable ByteSize overrideMaximumSize,
      @Nullable ByteSize incomingBufferEntrySize) {
    this.targetSize = targetSize;
    this.freeSpaceBufferSize = freeSpaceBufferSize;
    this.evictable = evictable;
    this.maxEntryAge = maxEntryAge;
    this.overrideMaximumSize = overrideMaximumSize;
    this.incomingBufferEntrySize = incomingBufferEntrySize;
    this.lazyShim = null;
  }

  @Generated(from = "FileStoreManagerConfig", generator = "Immutables")
  private final class LazyAttributes {
    ByteSize resolveFreeSpaceBufferSize() {
      byte s = freeSpaceBufferSizeState;
      if (s == STATE_IN_PROGRESS) throw new IllegalStateException(describeInitCycle());
      if (s == STATE_UNSET) {
        freeSpaceBufferSizeState = STATE_IN_PROGRESS;
        freeSpaceBufferSizeValue = Objects.requireNonNull(freeSpaceBufferSizeDefault(), "freeSpaceBufferSize");
        freeSpaceBufferSizeState = STATE_INITIALIZED;
      }
      return freeSpaceBufferSizeValue;
    }

    void initFreeSpaceBufferSize(ByteSize value) {
      freeSpaceBufferSizeValue = value;
      freeSpaceBufferSizeState = STATE_INITIALIZED;
    }
    private byte freeSpaceBufferSizeState = STATE_UNSET;
    private ByteSize freeSpaceBufferSizeValue;

    Predicate<? super CacheKey> resolveEvictable() {
      byte s = evictableState;
      if (s == STATE_IN_PROGRESS) throw new IllegalStateException(describeInitCycle());
      if (s == STATE_UNSET) {
        evictableState = STATE_IN_PROGRESS;
        evictableValue = Objects.requireNonNull(evictableDefault(), "evictable");
        evictableState = STATE_INITIALIZED;
      }
      return evictableValue;
    }

    void initEvictable(Predicate<? super CacheKey> value) {
      evictableValue = value;
      evictableState = STATE_INITIALIZED;
    }
    private byte evictableState = STATE_UNSET;
    private Predicate<? super CacheKey> evictableValue;

    private String describeInitCycle() {
      List<String> attributes = new ArrayList<>();
      if (freeSpaceBufferSizeState == STATE_IN_PROGRESS) attributes.add("freeSpaceBufferSize");
      if (evictableState == STATE_IN_PROGRESS) attributes.add("evictable");
      return "Cannot build FileStoreManagerConfig, attribute initializers form cycle " + attributes;
    }
  }

  private transient volatile LazyAttributes lazyShim = new LazyAttributes();

  private ByteSize freeSpaceBufferSizeDefault() {
    return EvictionConfig.super.getFreeSpaceBufferSize();
  }

  private Predicate<? super CacheKey> evictableDefault() {
    return EvictionConfig.super.getEntryFilter();
  }

  /**
   * @return The value of the {@code targetSize} attribute
   */
  @JsonProperty("targetSize")
  @Override
  public Optional<ByteSize> getTargetSize() {
    return Optional.ofNullable(targetSize);
  }

  /**
   * @return The value of the {@code freeSpaceBufferSize} attribute
   */
  @JsonProperty("freeSpaceBufferSize")
  @Override
  public ByteSize getFreeSpaceBufferSize() {
    LazyAttributes shim = this.lazyShim;
    return shim != null
        ? shim.resolveFreeSpaceBufferSize()
        : this.freeSpaceBufferSize;
  }

  /**
   * @return The value of the {@code evictable} attribute
   */
  @JsonProperty("evictable")
  @Override
  public Predicate<? super CacheKey> getEntryFilter() {
    LazyAttributes shim = this.lazyShim;
    return shim != null
        ? shim.resolveEvictable()
        : this.evictable;
  }

  /**
   * @return The value of the {@code maxEntryAge} attribute
   */
  @JsonProperty("maxEntryAge")
  @Override
  public Optional<Duration> getMaxEntryAge() {
    return Optional.ofNullable(maxEntryAge);
  }

  /**
   * @return The value of the {@code overrideMaximumSize} attribute
   */
  @JsonProperty("overrideMaximumSize")
  @Override
  public Optional<ByteSize> getMaxStorageSize() {
    return Optional.ofNullable(overrideMaximumSize);
  }

  /**
   * @return The value of the {@code incomingBufferEntrySize} attribute
   */
  @JsonProperty("incomingBufferEntrySize")
  @Override
  public Optional<ByteSize> getIncomingBufferEntrySize() {
    return Optional.ofNullable(incomingBufferEntrySize);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EvictionConfig#getTargetSize() targetSize} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for targetSize
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableFileStoreManagerConfig withTargetSize(ByteSize value) {
    ByteSize newValue = Objects.requireNonNull(value, "targetSize");
    if (this.targetSize == newValue) return this;
    return intern(new ImmutableFileStoreManagerConfig(
        newValue,
        this.freeSpaceBufferSize,
        this.evictable,
        this.maxEntryAge,
        this.overrideMaximumSize,
        this.incomingBufferEntrySize));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link EvictionConfig#getTargetSize() targetSize} attribute.
   * A shallow reference equality check is used on the inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for targetSize
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableFileStoreManagerConfig withTargetSize(Optional<? extends ByteSize> optional) {
    final @Nullable ByteSize value = optional.orElse(null);
    if (this.targetSize == value) return this;
    return intern(new ImmutableFileStoreManagerConfig(
        value,
        this.freeSpaceBufferSize,
        this.evictable,
        this.maxEntryAge,
        this.overrideMaximumSize,
        this.incomingBufferEntrySize));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EvictionConfig#getFreeSpaceBufferSize() freeSpaceBufferSize} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for freeSpaceBufferSize
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableFileStoreManagerConfig withFreeSpaceBufferSize(ByteSize value) {
    if (this.freeSpaceBufferSize == value) return this;
    ByteSize newValue = Objects.requireNonNull(value, "freeSpaceBufferSize");
    return intern(new ImmutableFileStoreManagerConfig(
        this.targetSize,
        newValue,
        this.evictable,
        this.maxEntryAge,
        this.overrideMaximumSize,
        this.incomingBufferEntrySize));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EvictionConfig#getEntryFilter() evictable} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for evictable
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableFileStoreManagerConfig withEvictable(Predicate<? super CacheKey> value) {
    if (this.evictable == value) return this;
    Predicate<? super CacheKey> newValue = Objects.requireNonNull(value, "evictable");
    return intern(new ImmutableFileStoreManagerConfig(
        this.targetSize,
        this.freeSpaceBufferSize,
        newValue,
        this.maxEntryAge,
        this.overrideMaximumSize,
        this.incomingBufferEntrySize));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EvictionConfig#getMaxEntryAge() maxEntryAge} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for maxEntryAge
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableFileStoreManagerConfig withMaxEntryAge(Duration value) {
    Duration newValue = Objects.requireNonNull(value, "maxEntryAge");
    if (this.maxEntryAge == newValue) return this;
    return intern(new ImmutableFileStoreManagerConfig(
        this.targetSize,
        this.freeSpaceBufferSize,
        this.evictable,
        newValue,
        this.overrideMaximumSize,
        this.incomingBufferEntrySize));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link EvictionConfig#getMaxEntryAge() maxEntryAge} attribute.
   * A shallow reference equality check is used on the inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for maxEntryAge
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableFileStoreManagerConfig withMaxEntryAge(Optional<? extends Duration> optional) {
    final @Nullable Duration value = optional.orElse(null);
    if (this.maxEntryAge == value) return this;
    return intern(new ImmutableFileStoreManagerConfig(
        this.targetSize,
        this.freeSpaceBufferSize,
        this.evictable,
        value,
        this.overrideMaximumSize,
        this.incomingBufferEntrySize));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EvictionConfig#getMaxStorageSize() overrideMaximumSize} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for overrideMaximumSize
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableFileStoreManagerConfig withOverrideMaximumSize(ByteSize value) {
    ByteSize newValue = Objects.requireNonNull(value, "overrideMaximumSize");
    if (this.overrideMaximumSize == newValue) return this;
    return intern(new ImmutableFileStoreManagerConfig(
        this.targetSize,
        this.freeSpaceBufferSize,
        this.evictable,
        this.maxEntryAge,
        newValue,
        this.incomingBufferEntrySize));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link EvictionConfig#getMaxStorageSize() overrideMaximumSize} attribute.
   * A shallow reference equality check is used on the inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for overrideMaximumSize
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableFileStoreManagerConfig withOverrideMaximumSize(Optional<? extends ByteSize> optional) {
    final @Nullable ByteSize value = optional.orElse(null);
    if (this.overrideMaximumSize == value) return this;
    return intern(new ImmutableFileStoreManagerConfig(
        this.targetSize,
        this.freeSpaceBufferSize,
        this.evictable,
        this.maxEntryAge,
        value,
        this.incomingBufferEntrySize));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EvictionConfig#getIncomingBufferEntrySize() incomingBufferEntrySize} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for incomingBufferEntrySize
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableFileStoreManagerConfig withIncomingBufferEntrySize(ByteSize value) {
    ByteSize newValue = Objects.requireNonNull(value, "incomingBufferEntrySize");
    if (this.incomingBufferEntrySize == newValue) return this;
    return intern(new ImmutableFileStoreManagerConfig(
        this.targetSize,
        this.freeSpaceBufferSize,
        this.evictable,
        this.maxEntryAge,
        this.overrideMaximumSize,
        newValue));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link EvictionConfig#getIncomingBufferEntrySize() incomingBufferEntrySize} attribute.
   * A shallow reference equality check is used on the inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for incomingBufferEntrySize
   * @return A modified copy or the {@code this} object
   */
  public final ImmutableFileStoreManagerConfig withIncomingBufferEntrySize(Optional<? extends ByteSize> optional) {
    final @Nullable ByteSize value = optional.orElse(null);
    if (this.incomingBufferEntrySize == value) return this;
    return intern(new ImmutableFileStoreManagerConfig(
        this.targetSize,
        this.freeSpaceBufferSize,
        this.evictable,
        this.maxEntryAge,
        this.overrideMaximumSize,
        value));
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableFileStoreManagerConfig
        && equalTo(0, (ImmutableFileStoreManagerConfig) another);
  }

  private boolean equalTo(int synthetic, ImmutableFileStoreManagerConfig another) {
    return Objects.equals(targetSize, another.targetSize)
        && freeSpaceBufferSize.equals(another.freeSpaceBufferSize)
        && evictable.equals(another.evictable)
        && Objects.equals(maxEntryAge, another.maxEntryAge)
        && Objects.equals(overrideMaximumSize, another.overrideMaximumSize)
        && Objects.equals(incomingBufferEntrySize, another.incomingBufferEntrySize);
  }

  /**
   * Computes a hash code from attributes: {@code targetSize}, {@code freeSpaceBufferSize}, {@code evictable}, {@code maxEntryAge}, {@code overrideMaximumSize}, {@code incomingBufferEntrySize}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(targetSize);
    h += (h << 5) + freeSpaceBufferSize.hashCode();
    h += (h << 5) + evictable.hashCode();
    h += (h << 5) + Objects.hashCode(maxEntryAge);
    h += (h << 5) + Objects.hashCode(overrideMaximumSize);
    h += (h << 5) + Objects.hashCode(incomingBufferEntrySize);
    return h;
  }

  /**
   * Prints the immutable value {@code FileStoreManagerConfig} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("FileStoreManagerConfig")
        .omitNullValues()
        .add("targetSize", targetSize)
        .add("freeSpaceBufferSize", freeSpaceBufferSize)
        .add("evictable", evictable)
        .add("maxEntryAge", maxEntryAge)
        .add("overrideMaximumSize", overrideMaximumSize)
        .add("incomingBufferEntrySize", incomingBufferEntrySize)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "FileStoreManagerConfig", generator = "Immutables")
  static final class JsonValues implements EvictionConfig {
    @Nullable Optional<ByteSize> targetSize = Optional.empty();
    @Nullable ByteSize freeSpaceBufferSize;
    @Nullable Predicate<? super CacheKey> evictable;
    @Nullable Optional<Duration> maxEntryAge = Optional.empty();
    @Nullable Optional<ByteSize> overrideMaximumSize = Optional.empty();
    @Nullable Optional<ByteSize> incomingBufferEntrySize = Optional.empty();
    @JsonProperty("targetSize")
    public void setTargetSize(Optional<ByteSize> targetSize) {
      this.targetSize = targetSize;
    }
    @JsonProperty("freeSpaceBufferSize")
    public void setFreeSpaceBufferSize(ByteSize freeSpaceBufferSize) {
      this.freeSpaceBufferSize = freeSpaceBufferSize;
    }
    @JsonProperty("evictable")
    public void setEvictable(Predicate<? super CacheKey> evictable) {
      this.evictable = evictable;
    }
    @JsonProperty("maxEntryAge")
    public void setMaxEntryAge(Optional<Duration> maxEntryAge) {
      this.maxEntryAge = maxEntryAge;
    }
    @JsonProperty("overrideMaximumSize")
    public void setOverrideMaximumSize(Optional<ByteSize> overrideMaximumSize) {
      this.overrideMaximumSize = overrideMaximumSize;
    }
    @JsonProperty("incomingBufferEntrySize")
    public void setIncomingBufferEntrySize(Optional<ByteSize> incomingBufferEntrySize) {
      this.incomingBufferEntrySize = incomingBufferEntrySize;
    }
    @Override
    public Optional<ByteSize> getTargetSize() { throw new UnsupportedOperationException(); }
    @Override
    public ByteSize getFreeSpaceBufferSize() { throw new UnsupportedOperationException(); }
    @Override
    public Predicate<? super CacheKey> getEntryFilter() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<Duration> getMaxEntryAge() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<ByteSize> getMaxStorageSize() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<ByteSize> getIncomingBufferEntrySize() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated This is a primitive Jackson deserialization creator. Do not use directly.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableFileStoreManagerConfig fromJson(JsonValues json) {
    ImmutableFileStoreManagerConfig.Builder builder = ImmutableFileStoreManagerConfig.builder();
    if (json.targetSize != null) {
      builder.setTargetSize(json.targetSize);
    }
    if (json.freeSpaceBufferSize != null) {
      builder.setFreeSpaceBufferSize(json.freeSpaceBufferSize);
    }
    if (json.evictable != null) {
      builder.setEvictable(json.evictable);
    }
    if (json.maxEntryAge != null) {
      builder.setMaxEntryAge(json.maxEntryAge);
    }
    if (json.overrideMaximumSize != null) {
      builder.setOverrideMaximumSize(json.overrideMaximumSize);
    }
    if (json.incomingBufferEntrySize != null) {
      builder.setIncomingBufferEntrySize(json.incomingBufferEntrySize);
    }
    return builder.build();
  }

  private static final ImmutableFileStoreManagerConfig defaultInstance = intern(new ImmutableFileStoreManagerConfig());

  /**
   * Returns a shared default instance of {@code ImmutableFileStoreManagerConfig}.
   *
   * @return A default instance of {@code FileStoreManagerConfig}
   */
  public static ImmutableFileStoreManagerConfig getDefaultInstance() {
    return defaultInstance;
  }

  private static ImmutableFileStoreManagerConfig intern(ImmutableFileStoreManagerConfig instance) {
    instance.validate();
    return defaultInstance != null && defaultInstance.equalTo(0, instance)
        ? defaultInstance
        : instance;
  }

  /**
   * Creates an immutable copy of a {@link EvictionConfig} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable FileStoreManagerConfig instance
   */
  public static ImmutableFileStoreManagerConfig copyOf(EvictionConfig instance) {
    if (instance instanceof ImmutableFileStoreManagerConfig) {
      return (ImmutableFileStoreManagerConfig) instance;
    }
    return ImmutableFileStoreManagerConfig.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableFileStoreManagerConfig ImmutableFileStoreManagerConfig}.
   * @return A new ImmutableFileStoreManagerConfig builder
   */
  public static ImmutableFileStoreManagerConfig.Builder builder() {
    return new ImmutableFileStoreManagerConfig.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableFileStoreManagerConfig ImmutableFileStoreManagerConfig}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "FileStoreManagerConfig", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements EvictionConfig.Builder {
    private @Nullable ByteSize targetSize;
    private @Nullable ByteSize freeSpaceBufferSize;
    private @Nullable Predicate<? super CacheKey> evictable;
    private @Nullable Duration maxEntryAge;
    private @Nullable ByteSize overrideMaximumSize;
    private @Nullable ByteSize incomingBufferEntrySize;

    private Builder() {}

    /**
     * Fill a builder with attribute values from the provided {@code EvictionConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final Builder from(EvictionConfig instance) {
      Objects.requireNonNull(instance, "instance");
      Optional<ByteSize> targetSizeOptional = instance.getTargetSize();
      if (targetSizeOptional.isPresent()) {
        setTargetSize(targetSizeOptional);
      }
      setFreeSpaceBufferSize(instance.getFreeSpaceBufferSize());
      setEvictable(instance.getEntryFilter());
      Optional<Duration> maxEntryAgeOptional = instance.getMaxEntryAge();
      if (maxEntryAgeOptional.isPresent()) {
        setMaxEntryAge(maxEntryAgeOptional);
      }
      Optional<ByteSize> overrideMaximumSizeOptional = instance.getMaxStorageSize();
      if (overrideMaximumSizeOptional.isPresent()) {
        setOverrideMaximumSize(overrideMaximumSizeOptional);
      }
      Optional<ByteSize> incomingBufferEntrySizeOptional = instance.getIncomingBufferEntrySize();
      if (incomingBufferEntrySizeOptional.isPresent()) {
        setIncomingBufferEntrySize(incomingBufferEntrySizeOptional);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link EvictionConfig#getTargetSize() targetSize} attribute.
     * @param targetSize The value for targetSize
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder setTargetSize(ByteSize targetSize) {
      this.targetSize = Objects.requireNonNull(targetSize, "targetSize");
      return this;
    }

    /**
     * Initializes the optional value {@link EvictionConfig#getTargetSize() targetSize} to the value.
     * @param targetSize The value for targetSize
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("targetSize")
    public final Builder setTargetSize(Optional<? extends ByteSize> targetSize) {
      this.targetSize = targetSize.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link EvictionConfig#getFreeSpaceBufferSize() freeSpaceBufferSize} attribute.
     * @param freeSpaceBufferSize The value for freeSpaceBufferSize 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("freeSpaceBufferSize")
    public final Builder setFreeSpaceBufferSize(ByteSize freeSpaceBufferSize) {
      this.freeSpaceBufferSize = Objects.requireNonNull(freeSpaceBufferSize, "freeSpaceBufferSize");
      return this;
    }

    /**
     * Initializes the value for the {@link EvictionConfig#getEntryFilter() evictable} attribute.
     * @param evictable The value for evictable 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("evictable")
    public final Builder setEvictable(Predicate<? super CacheKey> evictable) {
      this.evictable = Objects.requireNonNull(evictable, "evictable");
      return this;
    }

    /**
     * Initializes the value for the {@link EvictionConfig#getMaxEntryAge() maxEntryAge} attribute.
     * @param maxEntryAge The value for maxEntryAge 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder setMaxEntryAge(Duration maxEntryAge) {
      this.maxEntryAge = Objects.requireNonNull(maxEntryAge, "maxEntryAge");
      return this;
    }

    /**
     * Initializes the optional value {@link EvictionConfig#getMaxEntryAge() maxEntryAge} to the value.
     * @param maxEntryAge The value for maxEntryAge
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("maxEntryAge")
    public final Builder setMaxEntryAge(Optional<? extends Duration> maxEntryAge) {
      this.maxEntryAge = maxEntryAge.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link EvictionConfig#getMaxStorageSize() overrideMaximumSize} attribute.
     * @param overrideMaximumSize The value for overrideMaximumSize
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder setOverrideMaximumSize(ByteSize overrideMaximumSize) {
      this.overrideMaximumSize = Objects.requireNonNull(overrideMaximumSize, "overrideMaximumSize");
      return this;
    }

    /**
     * Initializes the optional value {@link EvictionConfig#getMaxStorageSize() overrideMaximumSize} to the value.
     * @param overrideMaximumSize The value for overrideMaximumSize
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("overrideMaximumSize")
    public final Builder setOverrideMaximumSize(Optional<? extends ByteSize> overrideMaximumSize) {
      this.overrideMaximumSize = overrideMaximumSize.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link EvictionConfig#getIncomingBufferEntrySize() incomingBufferEntrySize} attribute.
     * @param incomingBufferEntrySize The value for incomingBufferEntrySize
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder setIncomingBufferEntrySize(ByteSize incomingBufferEntrySize) {
      this.incomingBufferEntrySize = Objects.requireNonNull(incomingBufferEntrySize, "incomingBufferEntrySize");
      return this;
    }

    /**
     * Initializes the optional value {@link EvictionConfig#getIncomingBufferEntrySize() incomingBufferEntrySize} to the value.
     * @param incomingBufferEntrySize The value for incomingBufferEntrySize
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("incomingBufferEntrySize")
    public final Builder setIncomingBufferEntrySize(Optional<? extends ByteSize> incomingBufferEntrySize) {
      this.incomingBufferEntrySize = incomingBufferEntrySize.orElse(null);
      return this;
    }

    /**
     * Clear all elements of builder
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public Builder clear() {
      this.targetSize = null;
      this.freeSpaceBufferSize = null;
      this.evictable = null;
      this.maxEntryAge = null;
      this.overrideMaximumSize = null;
      this.incomingBufferEntrySize = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableFileStoreManagerConfig ImmutableFileStoreManagerConfig}.
     * @return An immutable instance of FileStoreManagerConfig
     * @throws java.lang.IllegalStateException if attribute initializers form a cycle
     */
    public ImmutableFileStoreManagerConfig build() {
      return ImmutableFileStoreManagerConfig.intern(new ImmutableFileStoreManagerConfig(this));
    }

    @Override
    public ValueType buildBase() {
      return build();
    }
  }
}
