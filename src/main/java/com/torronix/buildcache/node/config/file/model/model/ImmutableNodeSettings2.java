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
@Generated(from = "NodeSettings_2", generator = "Immutables")
@SuppressFBWarnings
@Immutable
@CheckReturnValue
public final class ImmutableNodeSettings2
    implements NodeSettings_2
{
  private final long targetSize;
  private final long maxArtifactSize;
  private final ImmutableNodeCacheCredentials2 credentials;

  private static final byte IN_PROGRESS = -1;
  private static final byte UNINITIALIZED = 0;
  private static final byte INITIALIZED = 1;
  private transient volatile ImmutableNodeSettings2.Initializer initializer = new ImmutableNodeSettings2.Initializer();

  private ImmutableNodeSettings2() {
    this.targetSize = this.initializer.getTargetSize3();
    this.maxArtifactSize = this.initializer.getMaxArtifactSize3();
    this.credentials = this.initializer.getCredentials3();
    this.initializer = null;
  }

  private ImmutableNodeSettings2(ImmutableNodeSettings2.Builder builder) {
    if (builder.isTargetSizeSet()) {
      initializer.setTargetSize(builder.targetSize);
    }
    if (builder.isMaxArtifactSizeSet()) {
      initializer.setMaxArtifactSize(builder.maxArtifactSize);
    }
    if (builder.credentialsBuilder != null) {
      initializer.setCredentials(ImmutableNodeSettings2.buildCredentials(builder.credentialsBuilder));
    }
    this.targetSize = this.initializer.getTargetSize3();
    this.maxArtifactSize = this.initializer.getMaxArtifactSize3();
    this.credentials = this.initializer.getCredentials3();
    this.initializer = null;
  }

  private ImmutableNodeSettings2(long targetSize, long maxArtifactSize, ImmutableNodeCacheCredentials2 credentials) {
    this.targetSize = targetSize;
    this.maxArtifactSize = maxArtifactSize;
    this.credentials = credentials;
    this.initializer = null;
  }

  private long defaultTargetSize() {
    return NodeSettings_2.super.getTargetSize();
  }

  private long defaultMaxArtifactSize() {
    return NodeSettings_2.super.getMaxArtifactSize();
  }

  private NodeCacheCredentials_2 defaultCredentials() {
    return NodeSettings_2.super.getCredentials();
  }

  /**
   * @return The value of the {@code targetSize} attribute
   */
  @JsonProperty("targetSize")
  @Override
  public long getTargetSize() {
    ImmutableNodeSettings2.Initializer initializer = this.initializer;
    return initializer != null
        ? initializer.getTargetSize3()
        : this.targetSize;
  }

  /**
   * @return The value of the {@code maxArtifactSize} attribute
   */
  @JsonProperty("maxArtifactSize")
  @Override
  public long getMaxArtifactSize() {
    ImmutableNodeSettings2.Initializer initializer = this.initializer;
    return initializer != null
        ? initializer.getMaxArtifactSize3()
        : this.maxArtifactSize;
  }

  @JsonProperty("credentials")
  public ImmutableNodeCacheCredentials2 getCredentialsImpl() {
    ImmutableNodeSettings2.Initializer initializer = this.initializer;
    return initializer != null
        ? initializer.getCredentials3()
        : this.credentials;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeSettings_2#getTargetSize() targetSize} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for targetSize
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNodeSettings2 withTargetSize(long value) {
    if (this.targetSize == value) return this;
    return ImmutableNodeSettings2.canonicalize(new ImmutableNodeSettings2(value, this.maxArtifactSize, this.credentials));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeSettings_2#getMaxArtifactSize() maxArtifactSize} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for maxArtifactSize
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNodeSettings2 withMaxArtifactSize(long value) {
    if (this.maxArtifactSize == value) return this;
    return ImmutableNodeSettings2.canonicalize(new ImmutableNodeSettings2(this.targetSize, value, this.credentials));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeSettings_2#getCredentials() credentials} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value for credentials
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNodeSettings2 withCredentials(NodeCacheCredentials_2 value) {
    if (this.credentials == value) return this;
    ImmutableNodeCacheCredentials2 newValue = ImmutableNodeCacheCredentials2.builder().from(value).build();
    return ImmutableNodeSettings2.canonicalize(new ImmutableNodeSettings2(this.targetSize, this.maxArtifactSize, newValue));
  }

  /**
   * This instance is equal to all instances of {@code ImmutableNodeSettings2} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableNodeSettings2
        && equalTo(0, (ImmutableNodeSettings2) another);
  }

  private boolean equalTo(int synthetic, ImmutableNodeSettings2 another) {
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
   * Prints the immutable value {@code NodeSettings_2} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("NodeSettings_2")
        .omitNullValues()
        .add("targetSize", targetSize)
        .add("maxArtifactSize", maxArtifactSize)
        .add("credentials", credentials)
        .toString();
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableNodeSettings2 fromJson(ImmutableNodeSettings2.JsonSettings json) {
    ImmutableNodeSettings2.Builder builder = ImmutableNodeSettings2.builder();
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
   * @return The default instance of {@link NodeSettings_2}
   */
  public static ImmutableNodeSettings2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private final static ImmutableNodeSettings2 DEFAULT_INSTANCE = ImmutableNodeSettings2.canonicalize(new ImmutableNodeSettings2());

  private static ImmutableNodeSettings2 canonicalize(ImmutableNodeSettings2 instance) {
    return DEFAULT_INSTANCE != null && DEFAULT_INSTANCE.equalTo(0, instance)
        ? DEFAULT_INSTANCE
        : instance;
  }

  /**
   * Creates an immutable copy of a {@link NodeSettings_2} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable NodeSettings_2 instance
   */
  public static ImmutableNodeSettings2 copyOf(NodeSettings_2 instance) {
    if (instance instanceof ImmutableNodeSettings2) {
      return (ImmutableNodeSettings2) instance;
    }
    return ImmutableNodeSettings2.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableNodeSettings2 ImmutableNodeSettings2}.
   * @return A new ImmutableNodeSettings2 builder
   */
  public static ImmutableNodeSettings2.Builder builder() {
    return new ImmutableNodeSettings2.Builder();
  }

  @Nullable
  private static ImmutableNodeCacheCredentials2 buildCredentials(
      @Nullable ImmutableNodeCacheCredentials2.Builder builder) {
    if (builder == null) return null;
    return builder.build();
  }

  @Nullable
  private static ImmutableNodeCacheCredentials2 toCredentials(@Nullable NodeCacheCredentials_2 value) {
    if (value == null) return null;
    return ImmutableNodeCacheCredentials2.builder().from(value).build();
  }

  @Nullable
  private static ImmutableNodeCacheCredentials2.Builder toCredentialsBuilder(
      @Nullable NodeCacheCredentials_2 value) {
    if(value == null) return null;
    return ImmutableNodeCacheCredentials2.builder()
        .from(value);
  }

  /**
   * @return The value of the {@code credentials} attribute
   */
  @JsonProperty("credentials")
  @Override
  public NodeCacheCredentials_2 getCredentials() {
    return getCredentialsImpl();
  }

  @Generated(from = "NodeSettings_2", generator = "Immutables")
  private final class Initializer {
    private byte targetSizeState;
    private long targetSize;
    private byte maxArtifactSizeState;
    private long maxArtifactSize;
    private byte credentialsState;
    private ImmutableNodeCacheCredentials2 credentials;

    private Initializer() {
      this.targetSizeState = UNINITIALIZED;
      this.maxArtifactSizeState = UNINITIALIZED;
      this.credentialsState = UNINITIALIZED;
    }

    long getTargetSize3() {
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

    long getMaxArtifactSize3() {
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

    ImmutableNodeCacheCredentials2 getCredentials3() {
      if (credentialsState == IN_PROGRESS) throw new IllegalStateException(getBuildCycleMessage());
      if (credentialsState == UNINITIALIZED) {
        credentialsState = IN_PROGRESS;
        this.credentials = toCredentials(defaultCredentials());
        credentialsState = INITIALIZED;
      }
      return this.credentials;
    }

    void setCredentials(ImmutableNodeCacheCredentials2 credentials) {
      this.credentials = credentials;
      credentialsState = INITIALIZED;
    }

    private String getBuildCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (targetSizeState == IN_PROGRESS) attributes.add("targetSize");
      if (maxArtifactSizeState == IN_PROGRESS) attributes.add("maxArtifactSize");
      if (credentialsState == IN_PROGRESS) attributes.add("credentials");
      return "Cannot build NodeSettings_2, attribute initializers form cycle " + attributes;
    }
  }

  @Deprecated
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "NodeSettings_2", generator = "Immutables")
  @JsonDeserialize
  static final class JsonSettings implements NodeSettings_2 {
    long targetSize;
    boolean targetSizeSet;
    long maxArtifactSize;
    boolean maxArtifactSizeSet;
    @Nullable
    NodeCacheCredentials_2 credentials;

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
    public void setCredentials(NodeCacheCredentials_2 credentials) {
      this.credentials = credentials;
    }

    @Override
    public long getTargetSize() { throw new UnsupportedOperationException(); }
    @Override
    public long getMaxArtifactSize() { throw new UnsupportedOperationException(); }
    @Override
    public NodeCacheCredentials_2 getCredentials() { throw new UnsupportedOperationException(); }
  }

  /**
   * Builds instances of type {@link ImmutableNodeSettings2 ImmutableNodeSettings2}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "NodeSettings_2", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements NodeSettings_2.Spec {
    private static final long TARGET_SIZE_BIT = 0x1L;
    private static final long MAX_ARTIFACT_SIZE_BIT = 0x2L;

    private long initBits = 0x3L;

    private long targetSize;
    private long maxArtifactSize;
    @Nullable
    private ImmutableNodeCacheCredentials2.Builder credentialsBuilder;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code NodeSettings_2} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue
    public final ImmutableNodeSettings2.Builder from(NodeSettings_2 instance) {
      Objects.requireNonNull(instance, "instance");
      setTargetSize(instance.getTargetSize());
      setMaxArtifactSize(instance.getMaxArtifactSize());
      setCredentials(instance.getCredentials());
      return this;
    }

    /**
     * Initializes the value for the {@link NodeSettings_2#getTargetSize() targetSize} attribute.
     * @param targetSize The value for targetSize 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    @JsonProperty("targetSize")
    public final ImmutableNodeSettings2.Builder setTargetSize(long targetSize) {
      this.targetSize = targetSize;
      initBits &= ~TARGET_SIZE_BIT;
      return this;
    }

    /**
     * Initializes the value for the {@link NodeSettings_2#getMaxArtifactSize() maxArtifactSize} attribute.
     * @param maxArtifactSize The value for maxArtifactSize 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    @JsonProperty("maxArtifactSize")
    public final ImmutableNodeSettings2.Builder setMaxArtifactSize(long maxArtifactSize) {
      this.maxArtifactSize = maxArtifactSize;
      initBits &= ~MAX_ARTIFACT_SIZE_BIT;
      return this;
    }

    @CanIgnoreReturnValue
    @JsonProperty("credentials")
    public final ImmutableNodeSettings2.Builder setCredentials(NodeCacheCredentials_2 credentials) {
      this.credentialsBuilder = ImmutableNodeCacheCredentials2.builder().from(toCredentials(credentials));
      return this;
    }

    @JsonProperty("credentials")
    public final ImmutableNodeCacheCredentials2.Builder getCredentialsBuilder() {
      if (this.credentialsBuilder == null) {
        this.credentialsBuilder = ImmutableNodeCacheCredentials2.builder();
      }
      return this.credentialsBuilder;
    }

    @CanIgnoreReturnValue
    @JsonProperty("credentials")
    public final ImmutableNodeSettings2.Builder setCredentialsBuilder(ImmutableNodeCacheCredentials2.Builder credentials) {
      this.credentialsBuilder = credentials;
      return this;
    }

    /**
     * Clears the value of this builder.
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public ImmutableNodeSettings2.Builder clear() {
      initBits = 0x3L;
      targetSize = 0L;
      maxArtifactSize = 0L;
      credentialsBuilder = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableNodeSettings2 ImmutableNodeSettings2}.
     * @return An immutable instance of NodeSettings_2
     */
    public ImmutableNodeSettings2 build() {
      return ImmutableNodeSettings2.canonicalize(new ImmutableNodeSettings2(this));
    }

    private boolean isTargetSizeSet() {
      return (initBits & TARGET_SIZE_BIT) == 0;
    }

    private boolean isMaxArtifactSizeSet() {
      return (initBits & MAX_ARTIFACT_SIZE_BIT) == 0;
    }

    @Nullable
    private static ImmutableNodeCacheCredentials2 buildCredentials(
        @Nullable ImmutableNodeCacheCredentials2.Builder builder) {
      if (builder == null) return null;
      return builder.build();
    }

    @Nullable
    private static ImmutableNodeCacheCredentials2 toCredentials(@Nullable NodeCacheCredentials_2 value) {
      if (value == null) return null;
      return ImmutableNodeCacheCredentials2.builder().from(value).build();
    }

    @Nullable
    private static ImmutableNodeCacheCredentials2.Builder toCredentialsBuilder(
        @Nullable NodeCacheCredentials_2 value) {
      if (value == null) return null;
      return ImmutableNodeCacheCredentials2.builder()
          .from(value);
    }

    @Override
    public ValueType buildValue() {
      return build();
    }
  }
}
