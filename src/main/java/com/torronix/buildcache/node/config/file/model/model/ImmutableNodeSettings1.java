package com.torronix.buildcache.node.config.file.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Longs;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.torronix.enterprise.value.ValueType;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@Generated(from = "NodeSettings_1", generator = "Immutables")
@SuppressFBWarnings
@Immutable
@CheckReturnValue
public final class ImmutableNodeSettings1
    implements NodeSettings_1
{
  private final long targetSize;
  private final long maxArtifactSize;
  private final ImmutableNodeCacheCredentials1 credentials;

  private static final byte IN_PROGRESS = -1;
  private static final byte UNINITIALIZED = 0;
  private static final byte INITIALIZED = 1;
  private transient volatile ImmutableNodeSettings1.Initializer initializer = new ImmutableNodeSettings1.Initializer();

  private ImmutableNodeSettings1() {
    this.targetSize = this.initializer.getTargetSize2();
    this.maxArtifactSize = this.initializer.getMaxArtifactSize2();
    this.credentials = this.initializer.getCredentials2();
    this.initializer = null;
  }

  private ImmutableNodeSettings1(ImmutableNodeSettings1.Builder builder) {
    if (builder.isTargetSizeSet()) {
      initializer.setTargetSize(builder.targetSize);
    }
    if (builder.isMaxArtifactSizeSet()) {
      initializer.setMaxArtifactSize(builder.maxArtifactSize);
    }
    if (builder.credentialsBuilder != null) {
      initializer.setCredentials(ImmutableNodeSettings1.buildCredentials(builder.credentialsBuilder));
    }
    this.targetSize = this.initializer.getTargetSize2();
    this.maxArtifactSize = this.initializer.getMaxArtifactSize2();
    this.credentials = this.initializer.getCredentials2();
    this.initializer = null;
  }

  private ImmutableNodeSettings1(long targetSize, long maxArtifactSize, ImmutableNodeCacheCredentials1 credentials) {
    this.targetSize = targetSize;
    this.maxArtifactSize = maxArtifactSize;
    this.credentials = credentials;
    this.initializer = null;
  }

  private long defaultTargetSize() {
    return NodeSettings_1.super.getTargetSize();
  }

  private long defaultMaxArtifactSize() {
    return NodeSettings_1.super.getMaxArtifactSize();
  }

  private NodeCacheCredentials_1 defaultCredentials() {
    return NodeSettings_1.super.getCredentials();
  }

  /**
   * @return The value of the {@code targetSize} attribute
   */
  @JsonProperty("targetSize")
  @Override
  public long getTargetSize() {
    ImmutableNodeSettings1.Initializer initializer = this.initializer;
    return initializer != null
        ? initializer.getTargetSize2()
        : this.targetSize;
  }

  /**
   * @return The value of the {@code maxArtifactSize} attribute
   */
  @JsonProperty("maxArtifactSize")
  @Override
  public long getMaxArtifactSize() {
    ImmutableNodeSettings1.Initializer initializer = this.initializer;
    return initializer != null
        ? initializer.getMaxArtifactSize2()
        : this.maxArtifactSize;
  }

  @JsonProperty("credentials")
  public ImmutableNodeCacheCredentials1 getCredentialsImpl() {
    ImmutableNodeSettings1.Initializer initializer = this.initializer;
    return initializer != null
        ? initializer.getCredentials2()
        : this.credentials;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeSettings_1#getTargetSize() targetSize} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for targetSize
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNodeSettings1 withTargetSize(long value) {
    if (this.targetSize == value) return this;
    return ImmutableNodeSettings1.canonicalize(new ImmutableNodeSettings1(value, this.maxArtifactSize, this.credentials));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeSettings_1#getMaxArtifactSize() maxArtifactSize} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for maxArtifactSize
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNodeSettings1 withMaxArtifactSize(long value) {
    if (this.maxArtifactSize == value) return this;
    return ImmutableNodeSettings1.canonicalize(new ImmutableNodeSettings1(this.targetSize, value, this.credentials));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeSettings_1#getCredentials() credentials} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for credentials
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNodeSettings1 withCredentials(NodeCacheCredentials_1 value) {
    if (this.credentials == value) return this;
    ImmutableNodeCacheCredentials1 newValue = ImmutableNodeCacheCredentials1.builder().from(value).build();
    return ImmutableNodeSettings1.canonicalize(new ImmutableNodeSettings1(this.targetSize, this.maxArtifactSize, newValue));
  }

  /**
   * This instance is equal to all instances of {@code ImmutableNodeSettings1} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableNodeSettings1
        && equalTo(0, (ImmutableNodeSettings1) another);
  }

  private boolean equalTo(int synthetic, ImmutableNodeSettings1 another) {
    return targetSize == another.targetSize
        && maxArtifactSize == another.maxArtifactSize
        && credentials.equals(another.credentials);
  }

  /**
   * Computes a hash code from attributes: {@code targetSize}, {@code maxArtifactSize}, {@code credentials}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Longs.hashCode(targetSize);
    h += (h << 5) + Longs.hashCode(maxArtifactSize);
    h += (h << 5) + credentials.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code NodeSettings_1} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("NodeSettings_1")
        .omitNullValues()
        .add("targetSize", targetSize)
        .add("maxArtifactSize", maxArtifactSize)
        .add("credentials", credentials)
        .toString();
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableNodeSettings1 fromJson(ImmutableNodeSettings1.JsonSettings json) {
    ImmutableNodeSettings1.Builder builder = ImmutableNodeSettings1.builder();
    if (json.targetSizeSet) {
      builder.setTargetSize(json.targetSize);
    }
    if (json.maxArtifactSizeSet) {
      builder.setMaxArtifactSize(json.maxArtifactSize);
    }
    if (json.credentials != null) {
      builder.setCredentials(json.credentials);
    }
    return builder.build();
  }

  /**
   * @return The default instance of {@link NodeSettings_1}
   */
  public static ImmutableNodeSettings1 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private final static ImmutableNodeSettings1 DEFAULT_INSTANCE = ImmutableNodeSettings1.canonicalize(new ImmutableNodeSettings1());

  private static ImmutableNodeSettings1 canonicalize(ImmutableNodeSettings1 instance) {
    return DEFAULT_INSTANCE != null && DEFAULT_INSTANCE.equalTo(0, instance)
        ? DEFAULT_INSTANCE
        : instance;
  }

  /**
   * Creates an immutable copy of a {@link NodeSettings_1} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable NodeSettings_1 instance
   */
  public static ImmutableNodeSettings1 copyOf(NodeSettings_1 instance) {
    if (instance instanceof ImmutableNodeSettings1) {
      return (ImmutableNodeSettings1) instance;
    }
    return ImmutableNodeSettings1.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableNodeSettings1 ImmutableNodeSettings1}.
   * @return A new ImmutableNodeSettings1 builder
   */
  public static ImmutableNodeSettings1.Builder builder() {
    return new ImmutableNodeSettings1.Builder();
  }

  @Nullable
  private static ImmutableNodeCacheCredentials1 buildCredentials(
      @Nullable ImmutableNodeCacheCredentials1.Builder builder) {
    if (builder == null) return null;
    return builder.build();
  }

  @Nullable
  private static ImmutableNodeCacheCredentials1 toCredentials(@Nullable NodeCacheCredentials_1 value) {
    if (value == null) return null;
    return ImmutableNodeCacheCredentials1.builder().from(value).build();
  }

  @Nullable
  private static ImmutableNodeCacheCredentials1.Builder toCredentialsBuilder(
      @Nullable NodeCacheCredentials_1 value) {
    if(value == null) return null;
    return ImmutableNodeCacheCredentials1.builder()
        .from(value);
  }

  /**
   * @return The value of the {@code credentials} attribute
   */
  @JsonProperty("credentials")
  @Override
  public NodeCacheCredentials_1 getCredentials() {
    return getCredentialsImpl();
  }

  @Generated(from = "NodeSettings_1", generator = "Immutables")
  private final class Initializer {
    private byte targetSizeState;
    private long targetSize;
    private byte maxArtifactSizeState;
    private long maxArtifactSize;
    private byte credentialsState;
    private ImmutableNodeCacheCredentials1 credentials;

    private Initializer() {
      this.targetSizeState = UNINITIALIZED;
      this.maxArtifactSizeState = UNINITIALIZED;
      this.credentialsState = UNINITIALIZED;
    }

    long getTargetSize2() {
      if (targetSizeState == IN_PROGRESS) throw new IllegalStateException(getBuildCycleMessage());
      if (targetSizeState == UNINITIALIZED) {
        targetSizeState = IN_PROGRESS;
        this.targetSize = defaultTargetSize();
        targetSizeState = INITIALIZED;
      }
      return this.targetSize;
    }

    void setTargetSize(long targetSize) {
      this.targetSize = targetSize;
      targetSizeState = INITIALIZED;
    }

    long getMaxArtifactSize2() {
      if (maxArtifactSizeState == IN_PROGRESS) throw new IllegalStateException(getBuildCycleMessage());
      if (maxArtifactSizeState == UNINITIALIZED) {
        maxArtifactSizeState = IN_PROGRESS;
        this.maxArtifactSize = defaultMaxArtifactSize();
        maxArtifactSizeState = INITIALIZED;
      }
      return this.maxArtifactSize;
    }

    void setMaxArtifactSize(long maxArtifactSize) {
      this.maxArtifactSize = maxArtifactSize;
      maxArtifactSizeState = INITIALIZED;
    }

    ImmutableNodeCacheCredentials1 getCredentials2() {
      if (credentialsState == IN_PROGRESS) throw new IllegalStateException(getBuildCycleMessage());
      if (credentialsState == UNINITIALIZED) {
        credentialsState = IN_PROGRESS;
        this.credentials = toCredentials(defaultCredentials());
        credentialsState = INITIALIZED;
      }
      return this.credentials;
    }

    void setCredentials(ImmutableNodeCacheCredentials1 credentials) {
      this.credentials = credentials;
      credentialsState = INITIALIZED;
    }

    private String getBuildCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (targetSizeState == IN_PROGRESS) attributes.add("targetSize");
      if (maxArtifactSizeState == IN_PROGRESS) attributes.add("maxArtifactSize");
      if (credentialsState == IN_PROGRESS) attributes.add("credentials");
      return "Cannot build NodeSettings_1, attribute initializers form cycle " + attributes;
    }
  }

  @Deprecated
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "NodeSettings_1", generator = "Immutables")
  @JsonDeserialize
  static final class JsonSettings implements NodeSettings_1 {
    long targetSize;
    boolean targetSizeSet;
    long maxArtifactSize;
    boolean maxArtifactSizeSet;
    @Nullable
    NodeCacheCredentials_1 credentials;

    @JsonProperty("targetSize")
    public void setTargetSize(long targetSize) {
      this.targetSize = targetSize;
      this.targetSizeSet = true;
    }

    @JsonProperty("maxArtifactSize")
    public void setMaxArtifactSize(long maxArtifactSize) {
      this.maxArtifactSize = maxArtifactSize;
      this.maxArtifactSizeSet = true;
    }

    @JsonProperty("credentials")
    public void setCredentials(NodeCacheCredentials_1 credentials) {
      this.credentials = credentials;
    }

    @Override
    public long getTargetSize() { throw new UnsupportedOperationException(); }
    @Override
    public long getMaxArtifactSize() { throw new UnsupportedOperationException(); }
    @Override
    public NodeCacheCredentials_1 getCredentials() { throw new UnsupportedOperationException(); }
  }

  /**
   * Builds instances of type {@link ImmutableNodeSettings1 ImmutableNodeSettings1}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "NodeSettings_1", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements NodeSettings_1.Spec {
    private static final long TARGET_SIZE_BIT = 0x1L;
    private static final long MAX_ARTIFACT_SIZE_BIT = 0x2L;

    private long initBits = 0x3L;

    private long targetSize;
    private long maxArtifactSize;
    @Nullable
    private ImmutableNodeCacheCredentials1.Builder credentialsBuilder;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code NodeSettings_1} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue
    public final ImmutableNodeSettings1.Builder from(NodeSettings_1 instance) {
      Objects.requireNonNull(instance, "instance");
      setTargetSize(instance.getTargetSize());
      setMaxArtifactSize(instance.getMaxArtifactSize());
      setCredentials(instance.getCredentials());
      return this;
    }

    /**
     * Initializes the value for the {@link NodeSettings_1#getTargetSize() targetSize} attribute.
     * @param targetSize The value for targetSize 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    @JsonProperty("targetSize")
    public final ImmutableNodeSettings1.Builder setTargetSize(long targetSize) {
      this.targetSize = targetSize;
      initBits &= ~TARGET_SIZE_BIT;
      return this;
    }

    /**
     * Initializes the value for the {@link NodeSettings_1#getMaxArtifactSize() maxArtifactSize} attribute.
     * @param maxArtifactSize The value for maxArtifactSize 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    @JsonProperty("maxArtifactSize")
    public final ImmutableNodeSettings1.Builder setMaxArtifactSize(long maxArtifactSize) {
      this.maxArtifactSize = maxArtifactSize;
      initBits &= ~MAX_ARTIFACT_SIZE_BIT;
      return this;
    }

    @CanIgnoreReturnValue
    @JsonProperty("credentials")
    public final ImmutableNodeSettings1.Builder setCredentials(NodeCacheCredentials_1 credentials) {
      this.credentialsBuilder = ImmutableNodeCacheCredentials1.builder().from(toCredentials(credentials));
      return this;
    }

    @JsonProperty("credentials")
    public final ImmutableNodeCacheCredentials1.Builder getCredentialsBuilder() {
      if (this.credentialsBuilder == null) {
        this.credentialsBuilder = ImmutableNodeCacheCredentials1.builder();
      }
      return this.credentialsBuilder;
    }

    @CanIgnoreReturnValue
    @JsonProperty("credentials")
    public final ImmutableNodeSettings1.Builder setCredentialsBuilder(ImmutableNodeCacheCredentials1.Builder credentials) {
      this.credentialsBuilder = credentials;
      return this;
    }

    /**
     * Clears the value of this builder.
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public ImmutableNodeSettings1.Builder clear() {
      initBits = 0x3L;
      targetSize = 0L;
      maxArtifactSize = 0L;
      credentialsBuilder = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableNodeSettings1 ImmutableNodeSettings1}.
     * @return An immutable instance of NodeSettings_1
     */
    public ImmutableNodeSettings1 build() {
      return ImmutableNodeSettings1.canonicalize(new ImmutableNodeSettings1(this));
    }

    private boolean isTargetSizeSet() {
      return (initBits & TARGET_SIZE_BIT) == 0;
    }

    private boolean isMaxArtifactSizeSet() {
      return (initBits & MAX_ARTIFACT_SIZE_BIT) == 0;
    }

    @Nullable
    private static ImmutableNodeCacheCredentials1 buildCredentials(
        @Nullable ImmutableNodeCacheCredentials1.Builder builder) {
      if (builder == null) return null;
      return builder.build();
    }

    @Nullable
    private static ImmutableNodeCacheCredentials1 toCredentials(@Nullable NodeCacheCredentials_1 value) {
      if (value == null) return null;
      return ImmutableNodeCacheCredentials1.builder().from(value).build();
    }

    @Nullable
    private static ImmutableNodeCacheCredentials1.Builder toCredentialsBuilder(
        @Nullable NodeCacheCredentials_1 value) {
      if (value == null) return null;
      return ImmutableNodeCacheCredentials1.builder()
          .from(value);
    }

    @Override
    public ValueType buildValue() {
      return build();
    }
  }
}
