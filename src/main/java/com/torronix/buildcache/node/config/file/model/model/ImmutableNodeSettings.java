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

/**
 * Immutable implementation of {@link NodeSettings_4}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableNodeSettings.builder()}.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "NodeSettings_4", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class ImmutableNodeSettings
    implements NodeSettings_4
{
  private final TargetSize targetSize;
  private final long freeSpaceBufferSize;
  private final long maxArtifactSize;
  private final @Nullable Long maxEntryAgeInHours;
  private final ImmutableNodeCacheCredentials accessControl;

  private ImmutableNodeSettings()
  {
    this.maxEntryAgeInHours = null;
    this.targetSize = this.shim.resolveTargetSize();
    this.freeSpaceBufferSize = this.shim.resolveFreeSpaceBufferSize();
    this.maxArtifactSize = this.shim.resolveMaxArtifactSize();
    this.accessControl = this.shim.resolveAccessControl();
    this.shim = null;
  }

  private ImmutableNodeSettings(Builder builder)
  {
    this.maxEntryAgeInHours = builder.maxEntryAgeInHours;
    if (builder.targetSizeBuilder != null)
      shim.setTargetSize(buildTargetSize(builder.targetSizeBuilder));
    if (builder.isFreeSpaceBufferSet())
      shim.setFreeSpaceBufferSize(builder.freeSpaceBufferSize);
    if (builder.isMaxArtifactSet())
      shim.setMaxArtifactSize(builder.maxArtifactSize);
    if (builder.accessControlBuilder != null)
      shim.setAccessControl(buildAccessControl(builder.accessControlBuilder));
    this.targetSize = this.shim.resolveTargetSize();
    this.freeSpaceBufferSize = this.shim.resolveFreeSpaceBufferSize();
    this.maxArtifactSize = this.shim.resolveMaxArtifactSize();
    this.accessControl = this.shim.resolveAccessControl();
    this.shim = null;
  }

  private ImmutableNodeSettings(
      TargetSize targetSize,
      long freeSpaceBufferSize,
      long maxArtifactSize,
      @Nullable Long maxEntryAgeInHours,
      ImmutableNodeCacheCredentials accessControl)
  {
    this.targetSize = targetSize;
    this.freeSpaceBufferSize = freeSpaceBufferSize;
    this.maxArtifactSize = maxArtifactSize;
    this.maxEntryAgeInHours = maxEntryAgeInHours;
    this.accessControl = accessControl;
    this.shim = null;
  }

  private TargetSize defaultTargetSize()
  {
    return NodeSettings_4.super.getTargetSize();
  }

  private long defaultFreeSpaceBufferSize()
  {
    return NodeSettings_4.super.getFreeSpaceBufferSize();
  }

  private long defaultMaxArtifactSize()
  {
    return NodeSettings_4.super.getMaxArtifactSize();
  }

  private NodeCacheCredentials_3 defaultAccessControl()
  {
    return NodeSettings_4.super.getAccessControl();
  }

  @JsonProperty("targetSize")
  @Override
  public TargetSize getTargetSize()
  {
    LazyShim shim = this.shim;
    return shim != null
        ? shim.resolveTargetSize()
        : this.targetSize;
  }

  @JsonProperty("freeSpaceBufferSize")
  @Override
  public long getFreeSpaceBufferSize()
  {
    LazyShim shim = this.shim;
    return shim != null
        ? shim.resolveFreeSpaceBufferSize()
        : this.freeSpaceBufferSize;
  }

  @JsonProperty("maxArtifactSize")
  @Override
  public long getMaxArtifactSize()
  {
    LazyShim shim = this.shim;
    return shim != null
        ? shim.resolveMaxArtifactSize()
        : this.maxArtifactSize;
  }

  @JsonProperty("maxEntryAgeInHours")
  @Override
  public Optional<Long> getMaxEntryAgeInHours() {
    return Optional.ofNullable(maxEntryAgeInHours);
  }

  @JsonProperty("accessControl")
  public ImmutableNodeCacheCredentials resolveAccessControl()
  {
    LazyShim shim = this.shim;
    return shim != null
        ? shim.resolveAccessControl()
        : this.accessControl;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeSettings_4#getTargetSize() targetSize} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for target size
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNodeSettings withTargetSize(TargetSize value)
  {
    if (this.targetSize == value) return this;
    TargetSize newValue = Objects.requireNonNull(value, "targetSize");
    return canonicalize(new ImmutableNodeSettings(newValue, this.freeSpaceBufferSize, this.maxArtifactSize, this.maxEntryAgeInHours, this.accessControl));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeSettings_4#getFreeSpaceBufferSize() freeSpaceBufferSize} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for freeSpaceBufferSize
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNodeSettings withFreeSpaceBufferSize(long value)
  {
    if (this.freeSpaceBufferSize == value) return this;
    return canonicalize(new ImmutableNodeSettings(this.targetSize, value, this.maxArtifactSize, this.maxEntryAgeInHours, this.accessControl));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeSettings_4#getMaxArtifactSize() maxArtifactSize} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for maxArtifactSize
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNodeSettings withMaxArtifactSize(long value)
  {
    if (this.maxArtifactSize == value) return this;
    return canonicalize(new ImmutableNodeSettings(this.targetSize, this.freeSpaceBufferSize, value, this.maxEntryAgeInHours, this.accessControl));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeSettings_4#getMaxEntryAgeInHours() maxEntryAgeInHours} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for maxEntryAgeInHours
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNodeSettings withMaxEntryAgeInHours(long value)
  {
    @Nullable Long newValue = value;
    if (Objects.equals(this.maxEntryAgeInHours, newValue)) return this;
    return canonicalize(new ImmutableNodeSettings(this.targetSize, this.freeSpaceBufferSize, this.maxArtifactSize, newValue, this.accessControl));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link NodeSettings_4#getMaxEntryAgeInHours() maxEntryAgeInHours} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for maxEntryAgeInHours
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNodeSettings withMaxEntryAgeInHours(Optional<Long> optional)
  {
    @Nullable Long value = optional.orElse(null);
    if (Objects.equals(this.maxEntryAgeInHours, value)) return this;
    return canonicalize(new ImmutableNodeSettings(this.targetSize, this.freeSpaceBufferSize, this.maxArtifactSize, value, this.accessControl));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeSettings_4#getAccessControl() accessControl} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for accessControl
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNodeSettings withAccessControl(NodeCacheCredentials_3 value)
  {
    if (this.accessControl == value) return this;
    ImmutableNodeCacheCredentials newValue = ImmutableNodeCacheCredentials.builder().from(value).build();
    return canonicalize(new ImmutableNodeSettings(this.targetSize, this.freeSpaceBufferSize, this.maxArtifactSize, this.maxEntryAgeInHours, newValue));
  }

  /**
   * This instance is equal to all instances of {@code ImmutableNodeSettings} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another)
  {
    if (this == another) return true;
    return another instanceof ImmutableNodeSettings
        && fieldsEqual(0, (ImmutableNodeSettings) another);
  }

  private boolean fieldsEqual(int __caseId, ImmutableNodeSettings another)
  {
    return this.targetSize.equals(another.targetSize)
        && this.freeSpaceBufferSize == another.freeSpaceBufferSize
        && this.maxArtifactSize == another.maxArtifactSize
        && Objects.equals(this.maxEntryAgeInHours, another.maxEntryAgeInHours)
        && this.accessControl.equals(another.accessControl);
  }

  /**
   * Computes a hash code from attributes: {@code targetSize}, {@code freeSpaceBufferSize}, {@code maxArtifactSize}, {@code maxEntryAgeInHours}, {@code accessControl}.
   * @return hashCode value
   */
  @Override
  public int hashCode()
  {
    int __h = 5381;
    __h += (__h << 5) + this.targetSize.hashCode();
    __h += (__h << 5) + Longs.hashCode(this.freeSpaceBufferSize);
    __h += (__h << 5) + Longs.hashCode(this.maxArtifactSize);
    __h += (__h << 5) + Objects.hashCode(this.maxEntryAgeInHours);
    __h += (__h << 5) + this.accessControl.hashCode();
    return __h;
  }

  /**
   * Prints the immutable value {@code NodeSettings_4} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString()
  {
    return MoreObjects.toStringHelper("NodeSettings_4")
        .omitNullValues()
        .add("targetSize", this.targetSize)
        .add("freeSpaceBufferSize", this.freeSpaceBufferSize)
        .add("maxArtifactSize", this.maxArtifactSize)
        .add("maxEntryAgeInHours", this.maxEntryAgeInHours)
        .add("accessControl", this.accessControl)
        .toString();
  }

  /**
   * Construct a new immutable {@code NodeSettings_4} instance.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableNodeSettings fromJson(JsonDelegate json)
  {
    ImmutableNodeSettings.Builder builder = ImmutableNodeSettings.builder();
    if (json.targetSize != null) {
      builder.setTargetSize(json.targetSize);
    }
    if (json.freeSpaceBufferSetFlag) {
      builder.setFreeSpaceBufferSize(json.freeSpaceBufferSize);
    }
    if (json.maxArtifactSetFlag) {
      builder.setMaxArtifactSize(json.maxArtifactSize);
    }
    if (json.maxEntryAgeInHours != null) {
      builder.setMaxEntryAgeInHours(json.maxEntryAgeInHours);
    }
    if (json.accessControl != null) {
      builder.setAccessControl(json.accessControl);
    }
    return builder.build();
  }

  /**
   * @return An immutable instance of NodeSettings_4
   */
  public static ImmutableNodeSettings empty() {
    return EMPTY;
  }

  private static final ImmutableNodeSettings EMPTY = canonicalize(new ImmutableNodeSettings());

  private static ImmutableNodeSettings canonicalize(ImmutableNodeSettings instance)
  {
    return EMPTY != null
        && EMPTY.fieldsEqual(0, instance)
        ? EMPTY : instance;
  }

  /**
   * Creates an immutable copy of a {@link NodeSettings_4} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable NodeSettings_4 instance
   */
  public static ImmutableNodeSettings copyOf(NodeSettings_4 instance)
  {
    if (instance instanceof ImmutableNodeSettings) {
      return (ImmutableNodeSettings) instance;
    }
    return ImmutableNodeSettings.builder()
        .copyFrom(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableNodeSettings ImmutableNodeSettings}.
   * <pre>
   * ImmutableNodeSettings.builder()
   *    .setTargetSize(TargetSize | TargetSize.TargetSizeBuilder) // optional {@link NodeSettings_4#getTargetSize() targetSize}
   *    .setFreeSpaceBufferSize(long) // optional {@link NodeSettings_4#getFreeSpaceBufferSize() freeSpaceBufferSize}
   *    .setMaxArtifactSize(long) // optional {@link NodeSettings_4#getMaxArtifactSize() maxArtifactSize}
   *    .setMaxEntryAgeInHours(long) // optional {@link NodeSettings_4#getMaxEntryAgeInHours() maxEntryAgeInHours}
   *    .setMaxEntryAgeInHours(Optional&lt;Long&gt;) // optional {@link NodeSettings_4#getMaxEntryAgeInHours() maxEntryAgeInHours}
   *    .setAccessControl(NodeCacheCredentials_3) // optional {@link NodeSettings_4#getAccessControl() accessControl}
   *    .build();
   * </pre>
   * @return A new ImmutableNodeSettings builder
   */
  public static Builder builder()
  {
    return new Builder();
  }

  private transient volatile @Nullable LazyShim shim = new LazyShim();

  @javax.annotation.Nullable
  private static TargetSize buildTargetSize(@javax.annotation.Nullable TargetSize.TargetSizeBuilder builder)
  {
    if (builder == null) return null;
    return builder.build();
  }

  @javax.annotation.Nullable
  private static TargetSize snapshotTargetSize(@javax.annotation.Nullable TargetSize value)
  {
    if (value == null) return null;
    return new TargetSize.TargetSizeBuilder(value).build();
  }

  @javax.annotation.Nullable
  private static TargetSize.TargetSizeBuilder toTargetSizeBuilder(@javax.annotation.Nullable TargetSize value)
  {
    if (value == null) return null;
    return new TargetSize.TargetSizeBuilder(value);
  }

  @javax.annotation.Nullable
  private static ImmutableNodeCacheCredentials buildAccessControl(@javax.annotation.Nullable ImmutableNodeCacheCredentials.ImmutableNodeCacheCredentialsBuilder builder)
  {
    if (builder == null) return null;
    return builder.build();
  }

  @javax.annotation.Nullable
  private static ImmutableNodeCacheCredentials snapshotAccessControl(@javax.annotation.Nullable NodeCacheCredentials_3 value)
  {
    if (value == null) return null;
    return ImmutableNodeCacheCredentials.builder().from(value).build();
  }

  @javax.annotation.Nullable
  private static ImmutableNodeCacheCredentials.ImmutableNodeCacheCredentialsBuilder toAccessControlBuilder(@javax.annotation.Nullable NodeCacheCredentials_3 value)
  {
    if (value == null) return null;
    return ImmutableNodeCacheCredentials.builder().from(value);
  }

  @JsonProperty("accessControl")
  @Override
  public NodeCacheCredentials_3 getAccessControl()
  {
    return resolveAccessControl();
  }

  /**
   * Resolves attribute values while an instance is being constructed: explicitly set values are used,
   * otherwise the interface defaults are evaluated once. An attribute whose default is evaluated while
   * its own evaluation is still running makes the initializers form a cycle and fails.
   */
  @Generated(from = "NodeSettings_4", generator = "Immutables")
  private final class LazyShim
  {
    private byte targetSizeState = STATE_UNINITIALIZED;
    private TargetSize targetSizeValue;

    TargetSize resolveTargetSize()
    {
      if (targetSizeState == STATE_INITIALIZING) {
        throw new IllegalStateException(describeCycle());
      }
      if (targetSizeState == STATE_UNINITIALIZED) {
        targetSizeState = STATE_INITIALIZING;
        this.targetSizeValue = Objects.requireNonNull(defaultTargetSize(), "targetSize");
        targetSizeState = STATE_INITIALIZED;
      }
      return this.targetSizeValue;
    }

    void setTargetSize(TargetSize targetSize)
    {
      this.targetSizeValue = targetSize;
      targetSizeState = STATE_INITIALIZED;
    }

    private byte freeSpaceBufferSizeState = STATE_UNINITIALIZED;
    private long freeSpaceBufferSizeValue;

    long resolveFreeSpaceBufferSize()
    {
      if (freeSpaceBufferSizeState == STATE_INITIALIZING) {
        throw new IllegalStateException(describeCycle());
      }
      if (freeSpaceBufferSizeState == STATE_UNINITIALIZED) {
        freeSpaceBufferSizeState = STATE_INITIALIZING;
        this.freeSpaceBufferSizeValue = defaultFreeSpaceBufferSize();
        freeSpaceBufferSizeState = STATE_INITIALIZED;
      }
      return this.freeSpaceBufferSizeValue;
    }

    void setFreeSpaceBufferSize(long freeSpaceBufferSize)
    {
      this.freeSpaceBufferSizeValue = freeSpaceBufferSize;
      freeSpaceBufferSizeState = STATE_INITIALIZED;
    }

    private byte maxArtifactSizeState = STATE_UNINITIALIZED;
    private long maxArtifactSizeValue;

    long resolveMaxArtifactSize()
    {
      if (maxArtifactSizeState == STATE_INITIALIZING) {
        throw new IllegalStateException(describeCycle());
      }
      if (maxArtifactSizeState == STATE_UNINITIALIZED) {
        maxArtifactSizeState = STATE_INITIALIZING;
        this.maxArtifactSizeValue = defaultMaxArtifactSize();
        maxArtifactSizeState = STATE_INITIALIZED;
      }
      return this.maxArtifactSizeValue;
    }

    void setMaxArtifactSize(long maxArtifactSize)
    {
      this.maxArtifactSizeValue = maxArtifactSize;
      maxArtifactSizeState = STATE_INITIALIZED;
    }

    private byte accessControlState = STATE_UNINITIALIZED;
    private ImmutableNodeCacheCredentials accessControlValue;

    ImmutableNodeCacheCredentials resolveAccessControl()
    {
      if (accessControlState == STATE_INITIALIZING) {
        throw new IllegalStateException(describeCycle());
      }
      if (accessControlState == STATE_UNINITIALIZED) {
        accessControlState = STATE_INITIALIZING;
        this.accessControlValue = snapshotAccessControl(defaultAccessControl());
        accessControlState = STATE_INITIALIZED;
      }
      return this.accessControlValue;
    }

    void setAccessControl(ImmutableNodeCacheCredentials accessControl)
    {
      this.accessControlValue = accessControl;
      accessControlState = STATE_INITIALIZED;
    }

    private String describeCycle()
    {
      List<String> attributes = new ArrayList<>();
      if (targetSizeState == STATE_INITIALIZING) attributes.add("targetSize");
      if (freeSpaceBufferSizeState == STATE_INITIALIZING) attributes.add("freeSpaceBufferSize");
      if (maxArtifactSizeState == STATE_INITIALIZING) attributes.add("maxArtifactSize");
      if (accessControlState == STATE_INITIALIZING) attributes.add("accessControl");
      return "Cannot build NodeSettings_4, attribute initializers form cycle " + attributes;
    }
  }

  private static final byte STATE_INITIALIZING = -1;
  private static final byte STATE_UNINITIALIZED = 0;
  private static final byte STATE_INITIALIZED = 1;

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "NodeSettings_4", generator = "Immutables")
  static final class JsonDelegate implements NodeSettings_4
  {
    @javax.annotation.Nullable
    TargetSize targetSize;
    long freeSpaceBufferSize;
    boolean freeSpaceBufferSetFlag;
    long maxArtifactSize;
    boolean maxArtifactSetFlag;
    @javax.annotation.Nullable
    Optional<Long> maxEntryAgeInHours = Optional.empty();
    @javax.annotation.Nullable
    NodeCacheCredentials_3 accessControl;

    JsonDelegate()
    {
    }

    @JsonProperty("targetSize")
    public void setTargetSize(TargetSize targetSize)
    {
      this.targetSize = targetSize;
    }

    @JsonProperty("freeSpaceBufferSize")
    public void setFreeSpaceBufferSize(long freeSpaceBufferSize)
    {
      this.freeSpaceBufferSize = freeSpaceBufferSize;
      this.freeSpaceBufferSetFlag = true;
    }

    @JsonProperty("maxArtifactSize")
    public void setMaxArtifactSize(long maxArtifactSize)
    {
      this.maxArtifactSize = maxArtifactSize;
      this.maxArtifactSetFlag = true;
    }

    @JsonProperty("maxEntryAgeInHours")
    public void setMaxEntryAgeInHours(Optional<Long> maxEntryAgeInHours)
    {
      this.maxEntryAgeInHours = maxEntryAgeInHours;
    }

    @JsonProperty("accessControl")
    public void setAccessControl(NodeCacheCredentials_3 accessControl)
    {
      this.accessControl = accessControl;
    }

    @Override
    public TargetSize getTargetSize() { throw new UnsupportedOperationException(); }

    @Override
    public long getFreeSpaceBufferSize() { throw new UnsupportedOperationException(); }

    @Override
    public long getMaxArtifactSize() { throw new UnsupportedOperationException(); }

    @Override
    public Optional<Long> getMaxEntryAgeInHours() { throw new UnsupportedOperationException(); }

    @Override
    public NodeCacheCredentials_3 getAccessControl() { throw new UnsupportedOperationException(); }
  }

  /**
   * Builds instances of type {@link ImmutableNodeSettings ImmutableNodeSettings}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "NodeSettings_4", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder
      implements NodeSettings_4.Spec
  {
    private static final long FREE_SPACE_SET_BIT = 0x1L;
    private static final long MAX_ARTIFACT_SET_BIT = 0x2L;
    private long setFlags;
    private @Nullable TargetSize.TargetSizeBuilder targetSizeBuilder;
    private long freeSpaceBufferSize;
    private long maxArtifactSize;
    private @Nullable Long maxEntryAgeInHours;
    private @Nullable ImmutableNodeCacheCredentials.ImmutableNodeCacheCredentialsBuilder accessControlBuilder;

    private Builder()
    {
    }

    /**
     * Fill a builder with attribute values from the provided {@code NodeSettings_4} instance.
     * Regular attribute values will be copied, which may eagerly evaluate derived values as well.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final Builder copyFrom(NodeSettings_4 instance)
    {
      Objects.requireNonNull(instance, "instance");
      setTargetSize(instance.getTargetSize());
      setFreeSpaceBufferSize(instance.getFreeSpaceBufferSize());
      setMaxArtifactSize(instance.getMaxArtifactSize());
      Optional<Long> maxEntryAgeInHoursOptional = instance.getMaxEntryAgeInHours();
      if (maxEntryAgeInHoursOptional.isPresent()) {
        setMaxEntryAgeInHours(maxEntryAgeInHoursOptional);
      }
      setAccessControl(instance.getAccessControl());
      return this;
    }

    /**
     * Initializes the value for the {@link NodeSettings_4#getTargetSize() targetSize} attribute.
     * @param targetSize The value for targetSize 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("targetSize")
    @CanIgnoreReturnValue 
    public final Builder setTargetSize(TargetSize targetSize)
    {
      this.targetSizeBuilder = new TargetSize.TargetSizeBuilder(Objects.requireNonNull(targetSize, "targetSize"));
      return this;
    }

    /**
     * Returns the builder for {@link NodeSettings_4#getTargetSize() targetSize}, creating an empty one if none is set.
     * @return A builder for the {@code targetSize} attribute
     */
    @JsonProperty("targetSize")
    public final TargetSize.TargetSizeBuilder getTargetSizeBuilder()
    {
      if (targetSizeBuilder == null) {
        targetSizeBuilder = new TargetSize.TargetSizeBuilder();
      }
      return targetSizeBuilder;
    }

    /**
     * Sets a previously configured builder as a value for the {@link NodeSettings_4#getTargetSize() targetSize} attribute.
     * @param targetSize A builder for targetSize
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("targetSize")
    @CanIgnoreReturnValue 
    public final Builder setTargetSize(TargetSize.TargetSizeBuilder targetSize)
    {
      this.targetSizeBuilder = targetSize;
      return this;
    }

    /**
     * Initializes the value for the {@link NodeSettings_4#getFreeSpaceBufferSize() freeSpaceBufferSize} attribute.
     * @param freeSpaceBufferSize The value for freeSpaceBufferSize 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("freeSpaceBufferSize")
    @CanIgnoreReturnValue 
    public final Builder setFreeSpaceBufferSize(long freeSpaceBufferSize)
    {
      this.freeSpaceBufferSize = freeSpaceBufferSize;
      setFlags |= FREE_SPACE_SET_BIT;
      return this;
    }

    /**
     * Initializes the value for the {@link NodeSettings_4#getMaxArtifactSize() maxArtifactSize} attribute.
     * @param maxArtifactSize The value for maxArtifactSize 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("maxArtifactSize")
    @CanIgnoreReturnValue 
    public final Builder setMaxArtifactSize(long maxArtifactSize)
    {
      this.maxArtifactSize = maxArtifactSize;
      setFlags |= MAX_ARTIFACT_SET_BIT;
      return this;
    }

    /**
     * Initializes the value for the {@link NodeSettings_4#getMaxEntryAgeInHours() maxEntryAgeInHours} attribute.
     * @param maxEntryAgeInHours The value for maxEntryAgeInHours 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder setMaxEntryAgeInHours(long maxEntryAgeInHours)
    {
      this.maxEntryAgeInHours = maxEntryAgeInHours;
      return this;
    }

    /**
     * Initializes the optional value {@link NodeSettings_4#getMaxEntryAgeInHours() maxEntryAgeInHours} to maxEntryAgeInHours.
     * @param maxEntryAgeInHours The value for maxEntryAgeInHours
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("maxEntryAgeInHours")
    @CanIgnoreReturnValue 
    public final Builder setMaxEntryAgeInHours(Optional<Long> maxEntryAgeInHours)
    {
      this.maxEntryAgeInHours = maxEntryAgeInHours.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link NodeSettings_4#getAccessControl() accessControl} attribute.
     * @param accessControl The value for accessControl 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("accessControl")
    @CanIgnoreReturnValue 
    public final Builder setAccessControl(NodeCacheCredentials_3 accessControl)
    {
      this.accessControlBuilder = ImmutableNodeCacheCredentials.builder().from(snapshotAccessControl(accessControl));
      return this;
    }

    /**
     * Returns the builder for {@link NodeSettings_4#getAccessControl() accessControl}, creating an empty one if none is set.
     * @return A builder for the {@code accessControl} attribute
     */
    @JsonProperty("accessControl")
    public final ImmutableNodeCacheCredentials.ImmutableNodeCacheCredentialsBuilder getAccessControlBuilder()
    {
      if (accessControlBuilder == null) {
        accessControlBuilder = ImmutableNodeCacheCredentials.builder();
      }
      return accessControlBuilder;
    }

    /**
     * Sets a previously configured builder as a value for the {@link NodeSettings_4#getAccessControl() accessControl} attribute.
     * @param accessControl A builder for accessControl
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("accessControl")
    @CanIgnoreReturnValue 
    public final Builder setAccessControlBuilder(ImmutableNodeCacheCredentials.ImmutableNodeCacheCredentialsBuilder accessControl)
    {
      this.accessControlBuilder = accessControl;
      return this;
    }

    /**
     * Clears the value of this builder, putting it into an initial state (with unset attributes).
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public Builder clear()
    {
      setFlags = 0;
      targetSizeBuilder = null;
      freeSpaceBufferSize = 0L;
      maxArtifactSize = 0L;
      maxEntryAgeInHours = null;
      accessControlBuilder = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableNodeSettings ImmutableNodeSettings}.
     * @return An immutable instance of NodeSettings_4
     * @throws java.lang.IllegalStateException if attribute initializers form a cycle
     */
    public ImmutableNodeSettings build()
    {
      return ImmutableNodeSettings.canonicalize(new ImmutableNodeSettings(this));
    }

    private boolean isFreeSpaceBufferSet()
    {
      return (setFlags & FREE_SPACE_SET_BIT) != 0;
    }

    private boolean isMaxArtifactSet()
    {
      return (setFlags & MAX_ARTIFACT_SET_BIT) != 0;
    }

    @javax.annotation.Nullable
    private static TargetSize buildTargetSize(@javax.annotation.Nullable TargetSize.TargetSizeBuilder builder)
    {
      if (builder == null) return null;
      return builder.build();
    }

    @javax.annotation.Nullable
    private static TargetSize snapshotTargetSize(@javax.annotation.Nullable TargetSize value)
    {
      if (value == null) return null;
      return new TargetSize.TargetSizeBuilder(value).build();
    }

    @javax.annotation.Nullable
    private static TargetSize.TargetSizeBuilder toTargetSizeBuilder(@javax.annotation.Nullable TargetSize value)
    {
      if (value == null) return null;
      return new TargetSize.TargetSizeBuilder(value);
    }

    @javax.annotation.Nullable
    private static ImmutableNodeCacheCredentials buildAccessControl(@javax.annotation.Nullable ImmutableNodeCacheCredentials.ImmutableNodeCacheCredentialsBuilder builder)
    {
      if (builder == null) return null;
      return builder.build();
    }

    @javax.annotation.Nullable
    private static ImmutableNodeCacheCredentials snapshotAccessControl(@javax.annotation.Nullable NodeCacheCredentials_3 value)
    {
      if (value == null) return null;
      return ImmutableNodeCacheCredentials.builder().from(value).build();
    }

    @javax.annotation.Nullable
    private static ImmutableNodeCacheCredentials.ImmutableNodeCacheCredentialsBuilder toAccessControlBuilder(@javax.annotation.Nullable NodeCacheCredentials_3 value)
    {
      if (value == null) return null;
      return ImmutableNodeCacheCredentials.builder().from(value);
    }

    @Override
    public com.torronix.enterprise.value.ValueType buildValue()
    {
      return build();
    }
  }
}
