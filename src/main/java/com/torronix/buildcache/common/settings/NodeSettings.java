package com.torronix.buildcache.common.settings;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.torronix.buildcache.common.access.AccessControl;
import com.torronix.buildcache.common.access.ImmutableTargetCacheSize;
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

@Generated(from = "NodeSettings_5", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@SuppressFBWarnings
@Immutable
public final class NodeSettings implements CacheSettings {
  private final ImmutableTargetCacheSize targetCacheSize;
  private final ByteSize freeSpaceBufferSize;
  private final ByteSize maxArtifactSize;
  private final @Nullable Long maxEntryAgeInHours;
  private final AccessControl credentials;

  private NodeSettings() {
    this.maxEntryAgeInHours = null;
    this.targetCacheSize = this.initShim.getTargetCacheSize();
    this.freeSpaceBufferSize = this.initShim.getFreeSpaceBufferSize();
    this.maxArtifactSize = this.initShim.getMaxArtifactSize();
    this.credentials = this.initShim.getCredentials();
    this.initShim = null;
  }

  private NodeSettings(Builder builder) {
    this.maxEntryAgeInHours = builder.maxEntryAgeInHours;
    if (builder.targetCacheSizeBuilder != null) {
      this.initShim.setTargetCacheSize(buildTargetCacheSize(builder.targetCacheSizeBuilder));
    }
    if (builder.freeSpaceBufferSize != null) {
      this.initShim.setFreeSpaceBufferSize(builder.freeSpaceBufferSize);
    }
    if (builder.maxArtifactSize != null) {
      this.initShim.setMaxArtifactSize(builder.maxArtifactSize);
    }
    if (builder.credentials != null) {
      this.initShim.setCredentials(builder.credentials);
    }
    this.targetCacheSize = this.initShim.getTargetCacheSize();
    this.freeSpaceBufferSize = this.initShim.getFreeSpaceBufferSize();
    this.maxArtifactSize = this.initShim.getMaxArtifactSize();
    this.credentials = this.initShim.getCredentials();
    this.initShim = null;
  }

  private NodeSettings(
      ImmutableTargetCacheSize targetCacheSize,
      ByteSize freeSpaceBufferSize,
      ByteSize maxArtifactSize,
      @Nullable Long maxEntryAgeInHours,
      AccessControl credentials) {
    this.targetCacheSize = targetCacheSize;
    this.freeSpaceBufferSize = freeSpaceBufferSize;
    this.maxArtifactSize = maxArtifactSize;
    this.maxEntryAgeInHours = maxEntryAgeInHours;
    this.credentials = credentials;
    this.initShim = null;
  }

  private static final byte STATE_IN_PROGRESS = -1;
  private static final byte STATE_UNINITIALIZED = 0;
  private static final byte STATE_INITIALIZED = 1;
  private transient volatile InitShim initShim = new InitShim();

  @Generated(from = "NodeSettings_5", generator = "Immutables")
  private final class InitShim {
    private byte targetCacheSizeState;
    private ImmutableTargetCacheSize targetCacheSize;

    ImmutableTargetCacheSize getTargetCacheSize() {
      if (targetCacheSizeState == STATE_IN_PROGRESS) {
        throw new IllegalStateException(formatInitCycleMessage());
      }
      if (targetCacheSizeState == STATE_UNINITIALIZED) {
        targetCacheSizeState = STATE_IN_PROGRESS;
        this.targetCacheSize = toTargetCacheSize(defaultTargetCacheSize());
        targetCacheSizeState = STATE_INITIALIZED;
      }
      return this.targetCacheSize;
    }

    void setTargetCacheSize(ImmutableTargetCacheSize targetCacheSize) {
      this.targetCacheSize = targetCacheSize;
      targetCacheSizeState = STATE_INITIALIZED;
    }

    private byte freeSpaceBufferSizeState;
    private ByteSize freeSpaceBufferSize;

    ByteSize getFreeSpaceBufferSize() {
      if (freeSpaceBufferSizeState == STATE_IN_PROGRESS) {
        throw new IllegalStateException(formatInitCycleMessage());
      }
      if (freeSpaceBufferSizeState == STATE_UNINITIALIZED) {
        freeSpaceBufferSizeState = STATE_IN_PROGRESS;
        this.freeSpaceBufferSize = Objects.requireNonNull(defaultFreeSpaceBufferSize(), "freeSpaceBufferSize");
        freeSpaceBufferSizeState = STATE_INITIALIZED;
      }
      return this.freeSpaceBufferSize;
    }

    void setFreeSpaceBufferSize(ByteSize freeSpaceBufferSize) {
      this.freeSpaceBufferSize = freeSpaceBufferSize;
      freeSpaceBufferSizeState = STATE_INITIALIZED;
    }

    private byte maxArtifactSizeState;
    private ByteSize maxArtifactSize;

    ByteSize getMaxArtifactSize() {
      if (maxArtifactSizeState == STATE_IN_PROGRESS) {
        throw new IllegalStateException(formatInitCycleMessage());
      }
      if (maxArtifactSizeState == STATE_UNINITIALIZED) {
        maxArtifactSizeState = STATE_IN_PROGRESS;
        this.maxArtifactSize = Objects.requireNonNull(defaultMaxArtifactSize(), "maxArtifactSize");
        maxArtifactSizeState = STATE_INITIALIZED;
      }
      return this.maxArtifactSize;
    }

    void setMaxArtifactSize(ByteSize maxArtifactSize) {
      this.maxArtifactSize = maxArtifactSize;
      maxArtifactSizeState = STATE_INITIALIZED;
    }

    private byte credentialsState;
    private AccessControl credentials;

    AccessControl getCredentials() {
      if (credentialsState == STATE_IN_PROGRESS) {
        throw new IllegalStateException(formatInitCycleMessage());
      }
      if (credentialsState == STATE_UNINITIALIZED) {
        credentialsState = STATE_IN_PROGRESS;
        this.credentials = Objects.requireNonNull(defaultCredentials(), "credentials");
        credentialsState = STATE_INITIALIZED;
      }
      return this.credentials;
    }

    void setCredentials(AccessControl credentials) {
      this.credentials = credentials;
      credentialsState = STATE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (targetCacheSizeState == STATE_IN_PROGRESS) attributes.add("targetCacheSize");
      if (freeSpaceBufferSizeState == STATE_IN_PROGRESS) attributes.add("freeSpaceBufferSize");
      if (maxArtifactSizeState == STATE_IN_PROGRESS) attributes.add("maxArtifactSize");
      if (credentialsState == STATE_IN_PROGRESS) attributes.add("credentials");
      return "Cannot build NodeSettings_5, attribute initializers form cycle " + attributes;
    }
  }

  private TargetCacheSize defaultTargetCacheSize() {
    return CacheSettings.super.getCleanupPolicy();
  }

  private ByteSize defaultFreeSpaceBufferSize() {
    return CacheSettings.super.getFreeSpaceBufferSize();
  }

  private ByteSize defaultMaxArtifactSize() {
    return CacheSettings.super.getMaxArtifactSize();
  }

  private AccessControl defaultCredentials() {
    return CacheSettings.super.getCredentials();
  }

  /**
   * @return The computed-at-construction value of the {@code targetCacheSize} attribute
   */
  @JsonProperty("targetCacheSize")
  public ImmutableTargetCacheSize getTargetCacheSizeConfig() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getTargetCacheSize()
        : this.targetCacheSize;
  }

  /**
   * @return The computed-at-construction value of the {@code freeSpaceBufferSize} attribute
   */
  @JsonProperty("freeSpaceBufferSize")
  @Override
  public ByteSize getFreeSpaceBufferSize() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getFreeSpaceBufferSize()
        : this.freeSpaceBufferSize;
  }

  /**
   * @return The computed-at-construction value of the {@code maxArtifactSize} attribute
   */
  @JsonProperty("maxArtifactSize")
  @Override
  public ByteSize getMaxArtifactSize() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getMaxArtifactSize()
        : this.maxArtifactSize;
  }

  /**
   * @return The value of the {@code maxEntryAgeInHours} attribute
   */
  @JsonProperty("maxEntryAgeInHours")
  @Override
  public Optional<Long> getMaxEntryAgeInHours() {
    return Optional.ofNullable(maxEntryAgeInHours);
  }

  /**
   * @return The computed-at-construction value of the {@code credentials} attribute
   */
  @JsonProperty("credentials")
  @Override
  public AccessControl getCredentials() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.getCredentials()
        : this.credentials;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeSettings#getTargetCacheSizeConfig() targetCacheSize} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for targetCacheSize
   * @return A modified copy of the {@code this} object
   */
  public final NodeSettings withTargetCacheSize(TargetCacheSize value) {
    if (this.targetCacheSize == value) return this;
    ImmutableTargetCacheSize newValue = ImmutableTargetCacheSize.builder().copyFrom(value).build();
    return intern(new NodeSettings(newValue, this.freeSpaceBufferSize, this.maxArtifactSize, this.maxEntryAgeInHours, this.credentials));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeSettings#getFreeSpaceBufferSize() freeSpaceBufferSize} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for freeSpaceBufferSize
   * @return A modified copy of the {@code this} object
   */
  public final NodeSettings withFreeSpaceBufferSize(ByteSize value) {
    if (this.freeSpaceBufferSize == value) return this;
    ByteSize newValue = Objects.requireNonNull(value, "freeSpaceBufferSize");
    return intern(new NodeSettings(this.targetCacheSize, newValue, this.maxArtifactSize, this.maxEntryAgeInHours, this.credentials));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeSettings#getMaxArtifactSize() maxArtifactSize} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for maxArtifactSize
   * @return A modified copy of the {@code this} object
   */
  public final NodeSettings withMaxArtifactSize(ByteSize value) {
    if (this.maxArtifactSize == value) return this;
    ByteSize newValue = Objects.requireNonNull(value, "maxArtifactSize");
    return intern(new NodeSettings(this.targetCacheSize, this.freeSpaceBufferSize, newValue, this.maxEntryAgeInHours, this.credentials));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link NodeSettings#getMaxEntryAgeInHours() maxEntryAgeInHours} attribute.
   * @param value The value for maxEntryAgeInHours
   * @return A modified copy of {@code this} object
   */
  public final NodeSettings withMaxEntryAgeInHours(long value) {
    @Nullable Long newValue = value;
    if (Objects.equals(this.maxEntryAgeInHours, newValue)) return this;
    return intern(new NodeSettings(this.targetCacheSize, this.freeSpaceBufferSize, this.maxArtifactSize, newValue, this.credentials));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link NodeSettings#getMaxEntryAgeInHours() maxEntryAgeInHours} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for maxEntryAgeInHours
   * @return A modified copy of the {@code this} object
   */
  public final NodeSettings withMaxEntryAgeInHours(Optional<Long> optional) {
    @Nullable Long value = optional.orElse(null);
    if (Objects.equals(this.maxEntryAgeInHours, value)) return this;
    return intern(new NodeSettings(this.targetCacheSize, this.freeSpaceBufferSize, this.maxArtifactSize, value, this.credentials));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeSettings#getCredentials() credentials} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for credentials
   * @return A modified copy of the {@code this} object
   */
  public final NodeSettings withCredentials(AccessControl value) {
    if (this.credentials == value) return this;
    AccessControl newValue = Objects.requireNonNull(value, "credentials");
    return intern(new NodeSettings(this.targetCacheSize, this.freeSpaceBufferSize, this.maxArtifactSize, this.maxEntryAgeInHours, newValue));
  }

  /**
   * This instance is equal to all instances of {@code NodeSettings} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof NodeSettings
        && isEqualTo(0, (NodeSettings) another);
  }

  private boolean isEqualTo(int ignore, NodeSettings another) {
    return targetCacheSize.equals(another.targetCacheSize)
        && freeSpaceBufferSize.equals(another.freeSpaceBufferSize)
        && maxArtifactSize.equals(another.maxArtifactSize)
        && Objects.equals(maxEntryAgeInHours, another.maxEntryAgeInHours)
        && credentials.equals(another.credentials);
  }

  /**
   * Computes a hash code from attributes: {@code targetCacheSize}, {@code freeSpaceBufferSize}, {@code maxArtifactSize}, {@code maxEntryAgeInHours}, {@code credentials}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + targetCacheSize.hashCode();
    h += (h << 5) + freeSpaceBufferSize.hashCode();
    h += (h << 5) + maxArtifactSize.hashCode();
    h += (h << 5) + Objects.hashCode(maxEntryAgeInHours);
    h += (h << 5) + credentials.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code NodeSettings} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("NodeSettings_5")
        .omitNullValues()
        .add("targetCacheSize", targetCacheSize)
        .add("freeSpaceBufferSize", freeSpaceBufferSize)
        .add("maxArtifactSize", maxArtifactSize)
        .add("maxEntryAgeInHours", maxEntryAgeInHours)
        .add("credentials", credentials)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "NodeSettings_5", generator = "Immutables")
  static final class NodeSettingsJson implements CacheSettings {
    @Nullable TargetCacheSize targetCacheSize;
    @Nullable ByteSize freeSpaceBufferSize;
    @Nullable ByteSize maxArtifactSize;
    @Nullable Optional<Long> maxEntryAgeInHours = Optional.empty();
    @Nullable AccessControl credentials;

    @JsonProperty("targetCacheSize")
    public void setTargetCacheSize(TargetCacheSize targetCacheSize) {
      this.targetCacheSize = targetCacheSize;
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
    public TargetCacheSize getCleanupPolicy() { throw new UnsupportedOperationException(); }
    @Override
    public ByteSize getFreeSpaceBufferSize() { throw new UnsupportedOperationException(); }
    @Override
    public ByteSize getMaxArtifactSize() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<Long> getMaxEntryAgeInHours() { throw new UnsupportedOperationException(); }
    @Override
    public AccessControl getCredentials() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static NodeSettings fromJson(NodeSettingsJson json) {
    NodeSettings.Builder builder = NodeSettings.builder();
    if (json.targetCacheSize != null) {
      builder.setTargetCacheSize(json.targetCacheSize);
    }
    if (json.freeSpaceBufferSize != null) {
      builder.setFreeSpaceBufferSize(json.freeSpaceBufferSize);
    }
    if (json.maxArtifactSize != null) {
      builder.setMaxArtifactSize(json.maxArtifactSize);
    }
    if (json.maxEntryAgeInHours != null) {
      builder.setMaxEntryAgeInHours(json.maxEntryAgeInHours);
    }
    if (json.credentials != null) {
      builder.setCredentials(json.credentials);
    }
    return builder.build();
  }

  private static final NodeSettings defaultInstance = intern(new NodeSettings());

  /**
   * Returns default instance of NodeSettings
   */
  public static NodeSettings getDefaultInstance() {
    return defaultInstance;
  }

  private static NodeSettings intern(NodeSettings instance) {
    return defaultInstance != null
        && defaultInstance.isEqualTo(0, instance)
        ? defaultInstance
        : instance;
  }

  /**
   * Creates an immutable copy of a {@link CacheSettings} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable NodeSettings instance
   */
  public static NodeSettings copyOf(CacheSettings instance) {
    if (instance instanceof NodeSettings) {
      return (NodeSettings) instance;
    }
    return NodeSettings.builder()
        .copyFrom(instance)
        .build();
  }

  /**
   * Creates a builder for {@link NodeSettings NodeSettings}.
   * <pre>
   * NodeSettings.builder()
   *    .setTargetCacheSize(com.torronix.buildcache.common.access.TargetCacheSize) // optional {@link CacheSettings#getCleanupPolicy() targetCacheSize}
   *    .setFreeSpaceBufferSize(com.torronix.enterprise.util.size.ByteSize) // optional {@link CacheSettings#getFreeSpaceBufferSize() freeSpaceBufferSize}
   *    .setMaxArtifactSize(com.torronix.enterprise.util.size.ByteSize) // optional {@link CacheSettings#getMaxArtifactSize() maxArtifactSize}
   *    .setMaxEntryAgeInHours(long) // optional {@link CacheSettings#getMaxEntryAgeInHours() maxEntryAgeInHours}
   *    .setCredentials(com.torronix.buildcache.common.access.AccessControl) // optional {@link CacheSettings#getCredentials() credentials}
   *    .build();
   * </pre>
   * @return A new NodeSettings builder
   */
  public static NodeSettings.Builder builder() {
    return new NodeSettings.Builder();
  }

  @Nullable
  private static ImmutableTargetCacheSize buildTargetCacheSize(@Nullable ImmutableTargetCacheSize.ImmutableTargetCacheSizeBuilder builder) {
    if (builder == null) return null;
    return builder.build();
  }

  @Nullable
  private static ImmutableTargetCacheSize toTargetCacheSize(@Nullable TargetCacheSize value) {
    if (value == null) return null;
    return ImmutableTargetCacheSize.builder().copyFrom(value).build();
  }

  @Nullable
  private static ImmutableTargetCacheSize.ImmutableTargetCacheSizeBuilder toTargetCacheSizeBuilder(@Nullable TargetCacheSize value) {
    if (value == null) return null;
    return ImmutableTargetCacheSize.builder().copyFrom(value);
  }

  /**
   * @return The value of the {@code targetCacheSize} attribute
   */
  @JsonProperty("targetCacheSize")
  @Override
  public TargetCacheSize getCleanupPolicy() {
    return getTargetCacheSizeConfig();
  }

  /**
   * Builds instances of type {@link NodeSettings NodeSettings}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "NodeSettings_5", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements CacheSettings.SettingsFactory {
    private @Nullable ImmutableTargetCacheSize.ImmutableTargetCacheSizeBuilder targetCacheSizeBuilder;
    private @Nullable ByteSize freeSpaceBufferSize;
    private @Nullable ByteSize maxArtifactSize;
    private @Nullable Long maxEntryAgeInHours;
    private @Nullable AccessControl credentials;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code CacheSettings} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final NodeSettings.Builder copyFrom(CacheSettings instance) {
      Objects.requireNonNull(instance, "instance");
      setTargetCacheSize(instance.getCleanupPolicy());
      setFreeSpaceBufferSize(instance.getFreeSpaceBufferSize());
      setMaxArtifactSize(instance.getMaxArtifactSize());
      Optional<Long> maxEntryAgeInHoursOptional = instance.getMaxEntryAgeInHours();
      if (maxEntryAgeInHoursOptional.isPresent()) {
        setMaxEntryAgeInHours(maxEntryAgeInHoursOptional);
      }
      setCredentials(instance.getCredentials());
      return this;
    }

    /**
     * Initializes the value for the {@link CacheSettings#getCleanupPolicy() targetCacheSize} attribute.
     * @param targetCacheSize The value for targetCacheSize 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("targetCacheSize")
    @CanIgnoreReturnValue 
    public final NodeSettings.Builder setTargetCacheSize(TargetCacheSize targetCacheSize) {
      this.targetCacheSizeBuilder = ImmutableTargetCacheSize.builder().copyFrom(toTargetCacheSize(targetCacheSize));
      return this;
    }

    /**
     * Returns a builder for the {@link CacheSettings#getCleanupPolicy() targetCacheSize} attribute, initialized with defaults.
     * @return A builder for nested object
     */
    @JsonProperty("targetCacheSize")
    public final ImmutableTargetCacheSize.ImmutableTargetCacheSizeBuilder getTargetCacheSizeBuilder() {
      if (targetCacheSizeBuilder == null) {
        this.targetCacheSizeBuilder = ImmutableTargetCacheSize.builder();
      }
      return targetCacheSizeBuilder;
    }

    /**
     * Sets the builder for the {@link CacheSettings#getCleanupPolicy() targetCacheSize} attribute.
     * @param targetCacheSize The builder for targetCacheSize 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("targetCacheSize")
    @CanIgnoreReturnValue 
    public final NodeSettings.Builder setTargetCacheSizeBuilder(ImmutableTargetCacheSize.ImmutableTargetCacheSizeBuilder targetCacheSize) {
      this.targetCacheSizeBuilder = targetCacheSize;
      return this;
    }

    /**
     * Initializes the value for the {@link CacheSettings#getFreeSpaceBufferSize() freeSpaceBufferSize} attribute.
     * @param freeSpaceBufferSize The value for freeSpaceBufferSize 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("freeSpaceBufferSize")
    @CanIgnoreReturnValue 
    public final NodeSettings.Builder setFreeSpaceBufferSize(ByteSize freeSpaceBufferSize) {
      this.freeSpaceBufferSize = Objects.requireNonNull(freeSpaceBufferSize, "freeSpaceBufferSize");
      return this;
    }

    /**
     * Initializes the value for the {@link CacheSettings#getMaxArtifactSize() maxArtifactSize} attribute.
     * @param maxArtifactSize The value for maxArtifactSize 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("maxArtifactSize")
    @CanIgnoreReturnValue 
    public final NodeSettings.Builder setMaxArtifactSize(ByteSize maxArtifactSize) {
      this.maxArtifactSize = Objects.requireNonNull(maxArtifactSize, "maxArtifactSize");
      return this;
    }

    /**
     * Initializes the optional value {@link CacheSettings#getMaxEntryAgeInHours() maxEntryAgeInHours} to maxEntryAgeInHours.
     * @param maxEntryAgeInHours The value for maxEntryAgeInHours
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final NodeSettings.Builder setMaxEntryAgeInHours(long maxEntryAgeInHours) {
      this.maxEntryAgeInHours = maxEntryAgeInHours;
      return this;
    }

    /**
     * Initializes the optional value {@link CacheSettings#getMaxEntryAgeInHours() maxEntryAgeInHours} to maxEntryAgeInHours.
     * @param maxEntryAgeInHours The value for maxEntryAgeInHours
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("maxEntryAgeInHours")
    @CanIgnoreReturnValue 
    public final NodeSettings.Builder setMaxEntryAgeInHours(Optional<Long> maxEntryAgeInHours) {
      this.maxEntryAgeInHours = maxEntryAgeInHours.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link CacheSettings#getCredentials() credentials} attribute.
     * @param credentials The value for credentials 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("credentials")
    @CanIgnoreReturnValue 
    public final NodeSettings.Builder setCredentials(AccessControl credentials) {
      this.credentials = Objects.requireNonNull(credentials, "credentials");
      return this;
    }

    /**
     * Clears the value of each attribute in this builder, i.e. resets to initial blank state.
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public NodeSettings.Builder clear() {
      this.targetCacheSizeBuilder = null;
      this.freeSpaceBufferSize = null;
      this.maxArtifactSize = null;
      this.maxEntryAgeInHours = null;
      this.credentials = null;
      return this;
    }

    /**
     * Builds a new {@link NodeSettings NodeSettings}.
     * @return An immutable instance of NodeSettings
     * @throws java.lang.IllegalStateException if attribute initializers form a cycle
     */
    public NodeSettings build() {
      return NodeSettings.intern(new NodeSettings(this));
    }

    @Nullable
    private static ImmutableTargetCacheSize buildTargetCacheSize(@Nullable ImmutableTargetCacheSize.ImmutableTargetCacheSizeBuilder builder) {
      if (builder == null) return null;
      return builder.build();
    }

    @Nullable
    private static ImmutableTargetCacheSize toTargetCacheSize(@Nullable TargetCacheSize value) {
      if (value == null) return null;
      return ImmutableTargetCacheSize.builder().copyFrom(value).build();
    }

    @Nullable
    private static ImmutableTargetCacheSize.ImmutableTargetCacheSizeBuilder toTargetCacheSizeBuilder(@Nullable TargetCacheSize value) {
      if (value == null) return null;
      return ImmutableTargetCacheSize.builder().copyFrom(value);
    }

    @Override
    public ValueType buildValue() {
      return build();
    }
  }
}
