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
@Generated(from = "NodeSettings_5", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class NodeSettingsValue implements NodeSettings_5 {
  private final TargetSize targetSize;
  private final long freeSpaceBufferSize;
  private final long maxArtifactSize;
  private final @Nullable Long maxEntryAgeInHours;
  private final ImmutableNodeCacheCredentials accessControl;

  // Initialization states of the lazily resolved attributes
  private static final byte STATE_CYCLE = -1;
  private static final byte STATE_UNSET = 0;
  private static final byte STATE_SET = 1;

  private transient volatile LazyAttributes shim = new LazyAttributes();

  private NodeSettingsValue() {
    this.maxEntryAgeInHours = null;
    this.targetSize = shim.getTargetSize();
    this.freeSpaceBufferSize = shim.getFreeSpaceBufferSize();
    this.maxArtifactSize = shim.getMaxArtifactSize();
    this.accessControl = shim.getAccessControl();
    this.shim = null;
  }

  private NodeSettingsValue(Builder builder) {
    this.maxEntryAgeInHours = builder.maxEntryAgeInHours;
    if (builder.targetSizeBuilder != null) {
      shim.setTargetSize(buildTargetSize(builder.targetSizeBuilder));
    }
    if (builder.isFreeSpaceBufferSet()) {
      shim.setFreeSpaceBufferSize(builder.freeSpaceBufferSize);
    }
    if (builder.isMaxArtifactSizeSet()) {
      shim.setMaxArtifactSize(builder.maxArtifactSize);
    }
    if (builder.accessControlBuilder != null) {
      shim.setAccessControl(buildAccessControl(builder.accessControlBuilder));
    }
    this.targetSize = shim.getTargetSize();
    this.freeSpaceBufferSize = shim.getFreeSpaceBufferSize();
    this.maxArtifactSize = shim.getMaxArtifactSize();
    this.accessControl = shim.getAccessControl();
    this.shim = null;
  }

  private NodeSettingsValue(TargetSize targetSize, long freeSpaceBufferSize, long maxArtifactSize, @Nullable Long maxEntryAgeInHours, ImmutableNodeCacheCredentials accessControl) {
    this.targetSize = targetSize;
    this.freeSpaceBufferSize = freeSpaceBufferSize;
    this.maxArtifactSize = maxArtifactSize;
    this.maxEntryAgeInHours = maxEntryAgeInHours;
    this.accessControl = accessControl;
    this.shim = null;
  }

  private TargetSize defaultTargetSize() {
    return NodeSettings_5.super.getTargetSize();
  }

  private long defaultFreeSpaceBufferSize() {
    return NodeSettings_5.super.getFreeSpaceBufferSize();
  }

  private long defaultMaxArtifactSize() {
    return NodeSettings_5.super.getMaxArtifactSize();
  }

  private NodeCacheCredentials_3 defaultAccessControl() {
    return NodeSettings_5.super.getAccessControl();
  }

  @Override
  @JsonProperty("targetSize")
  public TargetSize getTargetSize() {
    LazyAttributes shim = this.shim;
    return shim != null
        ? shim.getTargetSize()
        : this.targetSize;
  }

  @Override
  @JsonProperty("freeSpaceBufferSize")
  public long getFreeSpaceBufferSize() {
    LazyAttributes shim = this.shim;
    return shim != null
        ? shim.getFreeSpaceBufferSize()
        : this.freeSpaceBufferSize;
  }

  @Override
  @JsonProperty("maxArtifactSize")
  public long getMaxArtifactSize() {
    LazyAttributes shim = this.shim;
    return shim != null
        ? shim.getMaxArtifactSize()
        : this.maxArtifactSize;
  }

  @Override
  @JsonProperty("maxEntryAgeInHours")
  public Optional<Long> getMaxEntryAgeInHours() {
    return Optional.ofNullable(maxEntryAgeInHours);
  }

  @JsonProperty("accessControl")
  public ImmutableNodeCacheCredentials getAccessControlValue() {
    LazyAttributes shim = this.shim;
    return shim != null
        ? shim.getAccessControl()
        : this.accessControl;
  }

  public final NodeSettingsValue withTargetSize(TargetSize value) {
    if (this.targetSize == value) return this;
    TargetSize newValue = Objects.requireNonNull(value, "targetSize");
    return canonicalize(new NodeSettingsValue(newValue, this.freeSpaceBufferSize, this.maxArtifactSize, this.maxEntryAgeInHours, this.accessControl));
  }

  public final NodeSettingsValue withFreeSpaceBufferSize(long value) {
    if (this.freeSpaceBufferSize == value) return this;
    return canonicalize(new NodeSettingsValue(this.targetSize, value, this.maxArtifactSize, this.maxEntryAgeInHours, this.accessControl));
  }

  public final NodeSettingsValue withMaxArtifactSize(long value) {
    if (this.maxArtifactSize == value) return this;
    return canonicalize(new NodeSettingsValue(this.targetSize, this.freeSpaceBufferSize, value, this.maxEntryAgeInHours, this.accessControl));
  }

  public final NodeSettingsValue withMaxEntryAgeInHours(long value) {
    @Nullable Long newValue = value;
    if (Objects.equals(this.maxEntryAgeInHours, newValue)) return this;
    return canonicalize(new NodeSettingsValue(this.targetSize, this.freeSpaceBufferSize, this.maxArtifactSize, newValue, this.accessControl));
  }

  public final NodeSettingsValue withMaxEntryAgeInHoursOptional(Optional<Long> optional) {
    @Nullable Long value = optional.orElse(null);
    if (Objects.equals(this.maxEntryAgeInHours, value)) return this;
    return canonicalize(new NodeSettingsValue(this.targetSize, this.freeSpaceBufferSize, this.maxArtifactSize, value, this.accessControl));
  }

  public final NodeSettingsValue withAccessControl(NodeCacheCredentials_3 value) {
    if (this.accessControl == value) return this;
    ImmutableNodeCacheCredentials newValue = ImmutableNodeCacheCredentials.builder().from(value).build();
    return canonicalize(new NodeSettingsValue(this.targetSize, this.freeSpaceBufferSize, this.maxArtifactSize, this.maxEntryAgeInHours, newValue));
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof NodeSettingsValue
        && isSameAs(0, (NodeSettingsValue) another);
  }

  private boolean isSameAs(int marker, NodeSettingsValue another) {
    return this.targetSize.equals(another.targetSize)
        && this.freeSpaceBufferSize == another.freeSpaceBufferSize
        && this.maxArtifactSize == another.maxArtifactSize
        && Objects.equals(this.maxEntryAgeInHours, another.maxEntryAgeInHours)
        && this.accessControl.equals(another.accessControl);
  }

  @Override
  public int hashCode() {
    int hash = 5381;
    hash += (hash << 5) + this.targetSize.hashCode();
    hash += (hash << 5) + Longs.hashCode(this.freeSpaceBufferSize);
    hash += (hash << 5) + Longs.hashCode(this.maxArtifactSize);
    hash += (hash << 5) + Objects.hashCode(this.maxEntryAgeInHours);
    hash += (hash << 5) + this.accessControl.hashCode();
    return hash;
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper("NodeSettings_5")
        .omitNullValues()
        .add("targetSize", this.targetSize)
        .add("freeSpaceBufferSize", this.freeSpaceBufferSize)
        .add("maxArtifactSize", this.maxArtifactSize)
        .add("maxEntryAgeInHours", this.maxEntryAgeInHours)
        .add("accessControl", this.accessControl)
        .toString();
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static NodeSettingsValue fromJson(NodeSettingsJson json) {
    Builder builder = NodeSettingsValue.builder();
    if (json.targetSize != null) {
      builder.setTargetSize(json.targetSize);
    }
    if (json.freeSpaceBufferSetFlag) {
      builder.setFreeSpaceBufferSize(json.freeSpaceBufferSize);
    }
    if (json.maxArtifactSizeSetFlag) {
      builder.setMaxArtifactSize(json.maxArtifactSize);
    }
    if (json.maxEntryAgeInHours != null) {
      builder.setMaxEntryAgeInHoursOptional(json.maxEntryAgeInHours);
    }
    if (json.accessControl != null) {
      builder.setAccessControl(json.accessControl);
    }
    return builder.build();
  }

  private static final NodeSettingsValue DEFAULT_INSTANCE;
  public static NodeSettingsValue getDefault() { return DEFAULT_INSTANCE; }

  // Returns the shared default instance when the given one equals it
  private static NodeSettingsValue canonicalize(NodeSettingsValue instance) {
    return DEFAULT_INSTANCE != null && DEFAULT_INSTANCE.isSameAs(0, instance) ? DEFAULT_INSTANCE : instance;
  }
  static {
    DEFAULT_INSTANCE = canonicalize(new NodeSettingsValue());
  }

  public static NodeSettingsValue of(NodeSettings_5 instance) {
    if (instance instanceof NodeSettingsValue) {
      return (NodeSettingsValue) instance;
    }
    return builder().from(instance).build();
  }

  public static Builder builder() {
    return new Builder();
  }

  private static @Nullable TargetSize buildTargetSize(@Nullable TargetSize.TargetSizeBuilder builder) {
    if (builder == null) return null;
    return builder.build();
  }

  private static @Nullable TargetSize copyTargetSize(@Nullable TargetSize value) {
    if (value == null) return null;
    return new TargetSize.TargetSizeBuilder(value).build();
  }

  private static @Nullable TargetSize.TargetSizeBuilder toTargetSizeBuilder(@Nullable TargetSize value) {
    if (value == null) return null;
    return new TargetSize.TargetSizeBuilder(value);
  }

  private static @Nullable ImmutableNodeCacheCredentials buildAccessControl(@Nullable ImmutableNodeCacheCredentials.ImmutableNodeCacheCredentialsBuilder builder) {
    if (builder == null) return null;
    return builder.build();
  }

  private static @Nullable ImmutableNodeCacheCredentials copyAccessControl(@Nullable NodeCacheCredentials_3 value) {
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
    return getAccessControlValue();
  }

  // Resolves attribute defaults during construction and detects initializer cycles
  @Generated(from = "NodeSettings_5", generator = "Immutables")
  private final class LazyAttributes {
    private byte targetSizeState = STATE_UNSET;
    private TargetSize targetSize;
    TargetSize getTargetSize() {
      byte state = this.targetSizeState;
      if (state == STATE_CYCLE)
        throw new IllegalStateException(initializationErrorMessage());
      if (state == STATE_UNSET) {
        this.targetSizeState = STATE_CYCLE;
        this.targetSize = NodeSettingsValue.this.defaultTargetSize();
        this.targetSize = Objects.requireNonNull(this.targetSize, "targetSize");
        this.targetSizeState = STATE_SET;
      }
      return this.targetSize;
    }

    void setTargetSize(TargetSize targetSize) {
      this.targetSize = targetSize;
      this.targetSizeState = STATE_SET;
    }

    private byte freeSpaceBufferSizeState = STATE_UNSET;
    private long freeSpaceBufferSize;
    long getFreeSpaceBufferSize() {
      byte state = this.freeSpaceBufferSizeState;
      if (state == STATE_CYCLE)
        throw new IllegalStateException(initializationErrorMessage());
      if (state == STATE_UNSET) {
        this.freeSpaceBufferSizeState = STATE_CYCLE;
        this.freeSpaceBufferSize = NodeSettingsValue.this.defaultFreeSpaceBufferSize();
        this.freeSpaceBufferSizeState = STATE_SET;
      }
      return this.freeSpaceBufferSize;
    }

    void setFreeSpaceBufferSize(long freeSpaceBufferSize) {
      this.freeSpaceBufferSize = freeSpaceBufferSize;
      this.freeSpaceBufferSizeState = STATE_SET;
    }

    private byte maxArtifactSizeState = STATE_UNSET;
    private long maxArtifactSize;
    long getMaxArtifactSize() {
      byte state = this.maxArtifactSizeState;
      if (state == STATE_CYCLE)
        throw new IllegalStateException(initializationErrorMessage());
      if (state == STATE_UNSET) {
        this.maxArtifactSizeState = STATE_CYCLE;
        this.maxArtifactSize = NodeSettingsValue.this.defaultMaxArtifactSize();
        this.maxArtifactSizeState = STATE_SET;
      }
      return this.maxArtifactSize;
    }

    void setMaxArtifactSize(long maxArtifactSize) {
      this.maxArtifactSize = maxArtifactSize;
      this.maxArtifactSizeState = STATE_SET;
    }

    private byte accessControlState = STATE_UNSET;
    private ImmutableNodeCacheCredentials accessControl;
    ImmutableNodeCacheCredentials getAccessControl() {
      byte state = this.accessControlState;
      if (state == STATE_CYCLE)
        throw new IllegalStateException(initializationErrorMessage());
      if (state == STATE_UNSET) {
        this.accessControlState = STATE_CYCLE;
        this.accessControl = copyAccessControl(NodeSettingsValue.this.defaultAccessControl());
        this.accessControlState = STATE_SET;
      }
      return this.accessControl;
    }

    void setAccessControl(ImmutableNodeCacheCredentials accessControl) {
      this.accessControl = accessControl;
      this.accessControlState = STATE_SET;
    }

    private String initializationErrorMessage() {
      List<String> attributes = new ArrayList<>();
      if (this.targetSizeState == STATE_CYCLE) attributes.add("targetSize");
      if (this.freeSpaceBufferSizeState == STATE_CYCLE) attributes.add("freeSpaceBufferSize");
      if (this.maxArtifactSizeState == STATE_CYCLE) attributes.add("maxArtifactSize");
      if (this.accessControlState == STATE_CYCLE) attributes.add("accessControl");
      return "Cannot build NodeSettings_5, attribute initializers form cycle " + attributes;
    }
  }

  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "NodeSettings_5", generator = "Immutables")
  static final class NodeSettingsJson implements NodeSettings_5 {
    @Nullable TargetSize targetSize;
    long freeSpaceBufferSize;
    boolean freeSpaceBufferSetFlag;
    long maxArtifactSize;
    boolean maxArtifactSizeSetFlag;
    @Nullable Optional<Long> maxEntryAgeInHours = Optional.empty();
    @Nullable NodeCacheCredentials_3 accessControl;

    @JsonProperty("targetSize")
    public void setTargetSize(TargetSize targetSize) {
      this.targetSize = targetSize;
    }

    @JsonProperty("freeSpaceBufferSize")
    public void setFreeSpaceBufferSize(long freeSpaceBufferSize) {
      this.freeSpaceBufferSize = freeSpaceBufferSize;
      this.freeSpaceBufferSetFlag = true;
    }

    @JsonProperty("maxArtifactSize")
    public void setMaxArtifactSize(long maxArtifactSize) {
      this.maxArtifactSize = maxArtifactSize;
      this.maxArtifactSizeSetFlag = true;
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

  @Generated(from = "NodeSettings_5", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements NodeSettings_5.Spec {
    private static final long INIT_BIT_FREE_SPACE_BUFFER = 0x1L;
    private static final long INIT_BIT_MAX_ARTIFACT_SIZE = 0x2L;
    private long initBits = 0x3L;

    private @Nullable TargetSize.TargetSizeBuilder targetSizeBuilder;
    private long freeSpaceBufferSize;
    private long maxArtifactSize;
    private @Nullable Long maxEntryAgeInHours;
    private @Nullable ImmutableNodeCacheCredentials.ImmutableNodeCacheCredentialsBuilder accessControlBuilder;

    private Builder() {
    }

    @Override
    @CanIgnoreReturnValue
    public final Builder from(NodeSettings_5 instance) {
      Objects.requireNonNull(instance, "instance");
      setTargetSize(instance.getTargetSize());
      setFreeSpaceBufferSize(instance.getFreeSpaceBufferSize());
      setMaxArtifactSize(instance.getMaxArtifactSize());
      Optional<Long> maxEntryAgeInHoursOptional = instance.getMaxEntryAgeInHours();
      if (maxEntryAgeInHoursOptional.isPresent()) {
        setMaxEntryAgeInHoursOptional(maxEntryAgeInHoursOptional);
      }
      setAccessControl(instance.getAccessControl());
      return this;
    }

    @JsonProperty("targetSize")
    @CanIgnoreReturnValue
    public final Builder setTargetSize(TargetSize targetSize) {
      this.targetSizeBuilder = new TargetSize.TargetSizeBuilder(
          Objects.requireNonNull(targetSize, "targetSize"));
      return this;
    }

    @JsonProperty("targetSize")
    public final TargetSize.TargetSizeBuilder getTargetSizeBuilder() {
      if (targetSizeBuilder == null) {
        targetSizeBuilder = new TargetSize.TargetSizeBuilder();
      }
      return targetSizeBuilder;
    }

    @JsonProperty("targetSize")
    @CanIgnoreReturnValue
    public final Builder setTargetSizeBuilder(TargetSize.TargetSizeBuilder targetSize) {
      this.targetSizeBuilder = targetSize;
      return this;
    }

    @JsonProperty("freeSpaceBufferSize")
    @CanIgnoreReturnValue
    public final Builder setFreeSpaceBufferSize(long freeSpaceBufferSize) {
      this.freeSpaceBufferSize = freeSpaceBufferSize;
      initBits &= ~INIT_BIT_FREE_SPACE_BUFFER;
      return this;
    }

    @JsonProperty("maxArtifactSize")
    @CanIgnoreReturnValue
    public final Builder setMaxArtifactSize(long maxArtifactSize) {
      this.maxArtifactSize = maxArtifactSize;
      initBits &= ~INIT_BIT_MAX_ARTIFACT_SIZE;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder setMaxEntryAgeInHours(long maxEntryAgeInHours) {
      this.maxEntryAgeInHours = maxEntryAgeInHours;
      return this;
    }

    @JsonProperty("maxEntryAgeInHours")
    @CanIgnoreReturnValue
    public final Builder setMaxEntryAgeInHoursOptional(Optional<Long> maxEntryAgeInHours) {
      this.maxEntryAgeInHours = maxEntryAgeInHours.orElse(null);
      return this;
    }

    @JsonProperty("accessControl")
    @CanIgnoreReturnValue
    public final Builder setAccessControl(NodeCacheCredentials_3 accessControl) {
      this.accessControlBuilder = ImmutableNodeCacheCredentials.builder().from(copyAccessControl(accessControl));
      return this;
    }

    @JsonProperty("accessControl")
    public final ImmutableNodeCacheCredentials.ImmutableNodeCacheCredentialsBuilder getAccessControlBuilder() {
      if (accessControlBuilder == null) {
        accessControlBuilder = ImmutableNodeCacheCredentials.builder();
      }
      return accessControlBuilder;
    }

    @JsonProperty("accessControl")
    @CanIgnoreReturnValue
    public final Builder setAccessControlBuilder(ImmutableNodeCacheCredentials.ImmutableNodeCacheCredentialsBuilder accessControl) {
      this.accessControlBuilder = accessControl;
      return this;
    }

    @CanIgnoreReturnValue 
    public Builder clear() {
      initBits = 0x3L;
      targetSizeBuilder = null;
      freeSpaceBufferSize = 0L;
      maxArtifactSize = 0L;
      maxEntryAgeInHours = null;
      accessControlBuilder = null;
      return this;
    }

    public NodeSettingsValue build() {
      return NodeSettingsValue.canonicalize(new NodeSettingsValue(this));
    }

    private boolean isFreeSpaceBufferSet() {
      return (initBits & INIT_BIT_FREE_SPACE_BUFFER) == 0;
    }

    private boolean isMaxArtifactSizeSet() {
      return (initBits & INIT_BIT_MAX_ARTIFACT_SIZE) == 0;
    }

    private static @Nullable TargetSize buildTargetSize(@Nullable TargetSize.TargetSizeBuilder builder) {
      if (builder == null) return null;
      return builder.build();
    }

    private static @Nullable TargetSize copyTargetSize(@Nullable TargetSize value) {
      if (value == null) return null;
      return new TargetSize.TargetSizeBuilder(value).build();
    }

    private static @Nullable TargetSize.TargetSizeBuilder toTargetSizeBuilder(@Nullable TargetSize value) {
      if (value == null) return null;
      return new TargetSize.TargetSizeBuilder(value);
    }

    private static @Nullable ImmutableNodeCacheCredentials buildAccessControl(@Nullable ImmutableNodeCacheCredentials.ImmutableNodeCacheCredentialsBuilder builder) {
      if (builder == null) return null;
      return builder.build();
    }

    private static @Nullable ImmutableNodeCacheCredentials copyAccessControl(@Nullable NodeCacheCredentials_3 value) {
      if (value == null) return null;
      return ImmutableNodeCacheCredentials.builder().from(value).build();
    }

    private static @Nullable ImmutableNodeCacheCredentials.ImmutableNodeCacheCredentialsBuilder toAccessControlBuilder(@Nullable NodeCacheCredentials_3 value) {
      if (value == null) return null;
      return ImmutableNodeCacheCredentials.builder().from(value);
    }

    @Override
    public com.torronix.enterprise.value.ValueType buildModel() {
      return build();
    }
  }
}
