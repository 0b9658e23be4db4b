package com.torronix.buildcache.node.config.file.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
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

import com.torronix.enterprise.value.ValueType;

/**
 * Immutable implementation of {@link NodeConfigurationFileModel_4}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code NodeConfigurationFileImpl.builder()}.
 * Use the static factory method to create default instances:
 * {@code NodeConfigurationFileImpl.getDefaultInstance()}.
 */
@Generated(from = "NodeConfigurationFileModel_4", generator = "Immutables")
@Immutable
@ParametersAreNonnullByDefault
@CheckReturnValue
@SuppressFBWarnings
public final class NodeConfigurationFileImpl implements NodeConfigurationFileModel_4 {
  private final @Nullable NodeRegistration registration;
  private final ImmutableNodeSettings cache;
  private final UiAccess uiAccess;

  private NodeConfigurationFileImpl() {
    this.registration = null;
    this.cache = shim.getCacheValue();
    this.uiAccess = shim.getUiAccessValue();
    this.shim = null;
  }

  private NodeConfigurationFileImpl(NodeConfigurationFileImpl.Builder builder) {
    this.registration = buildRegistration(builder.registrationBuilder);
    if (builder.cacheBuilder != null) {
      shim.setCache(
          buildCache(builder.cacheBuilder));
    }
    if (builder.uiAccessBuilder != null) {
      shim.setUiAccess(
          buildUiAccess(builder.uiAccessBuilder));
    }
    this.cache = shim.getCacheValue();
    this.uiAccess = shim.getUiAccessValue();
    this.shim = null;
  }

  private NodeConfigurationFileImpl(
      @Nullable NodeRegistration registration,
      ImmutableNodeSettings cache,
      UiAccess uiAccess) {
    this.registration = registration;
    this.cache = cache;
    this.uiAccess = uiAccess;
    this.shim = null;
  }

  private NodeSettings_4 defaultCache() {
    return NodeConfigurationFileModel_4.super.getCache();
  }

  private UiAccess defaultUiAccess() {
    return NodeConfigurationFileModel_4.super.getUiAccess();
  }

  /**
   * @return The value of the {@code registration} attribute
   */
  @JsonProperty("registration")
  @Override
  public Optional<NodeRegistration> getRegistration() {
    return Optional.ofNullable(registration);
  }

  /**
   * @return The value of the {@code cache} attribute
   */
  @JsonProperty("cache")
  public ImmutableNodeSettings getCacheSettings() {
    InitShim shim = this.shim;
    return shim != null
        ? shim.getCacheValue()
        : cache;
  }

  /**
   * @return The value of the {@code uiAccess} attribute
   */
  @JsonProperty("uiAccess")
  @Override
  public UiAccess getUiAccess() {
    InitShim shim = this.shim;
    return shim != null
        ? shim.getUiAccessValue()
        : uiAccess;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeConfigurationFileModel_4#getRegistration() registration} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for registration
   * @return A modified copy of the {@code this} object
   */
  public final NodeConfigurationFileImpl withRegistration(NodeRegistration value) {
    @Nullable NodeRegistration newValue = Objects.requireNonNull(value, "registration");
    if (this.registration == newValue) return this;
    return intern(new NodeConfigurationFileImpl(newValue, this.cache, this.uiAccess));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeConfigurationFileModel_4#getRegistration() registration} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for registration
   * @return A modified copy of {@code this} object
   */
  public final NodeConfigurationFileImpl withRegistration(Optional<? extends NodeRegistration> optional) {
    @Nullable NodeRegistration value = optional.orElse(null);
    if (this.registration == value) return this;
    return intern(new NodeConfigurationFileImpl(value, this.cache, this.uiAccess));
  }

  /**
   * Copy the current immutable object by setting a <em>non-null</em> value of the {@link NodeConfigurationFileModel_4#getCache() cache} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for cache
   * @return A modified copy of the {@code this} object
   */
  public final NodeConfigurationFileImpl withCache(NodeSettings_4 value) {
    if (this.cache == value) return this;
    ImmutableNodeSettings newValue = ImmutableNodeSettings.builder().copyFrom(value).build();
    return intern(new NodeConfigurationFileImpl(this.registration, newValue, this.uiAccess));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeConfigurationFileModel_4#getUiAccess() uiAccess} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for uiAccess
   * @return A modified copy of the {@code this} object
   */
  public final NodeConfigurationFileImpl withUiAccess(UiAccess value) {
    if (this.uiAccess == value) return this;
    UiAccess newValue = Objects.requireNonNull(value, "uiAccess");
    return intern(new NodeConfigurationFileImpl(this.registration, this.cache, newValue));
  }

  /**
   * This instance is equal to all instances of {@code NodeConfigurationFileImpl} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof NodeConfigurationFileImpl
        && equalTo(0, (NodeConfigurationFileImpl) another);
  }

  private boolean equalTo(int synthetic, NodeConfigurationFileImpl another) {
    return Objects.equals(registration, another.registration)
        && cache.equals(another.cache)
        && uiAccess.equals(another.uiAccess);
  }

  /**
   * Computes a hash code from attributes: {@code registration}, {@code cache}, {@code uiAccess}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(registration);
    h += (h << 5) + cache.hashCode();
    h += (h << 5) + uiAccess.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code NodeConfigurationFileModel_4} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("NodeConfigurationFileModel_4")
        .omitNullValues()
        .add("registration", registration)
        .add("cache", cache)
        .add("uiAccess", uiAccess)
        .toString();
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static NodeConfigurationFileImpl fromJson(JsonHolder json) {
    NodeConfigurationFileImpl.Builder builder = NodeConfigurationFileImpl.builder();
    if (json.registration != null) {
      builder.setRegistration(json.registration);
    }
    if (json.cache != null) {
      builder.setCache(json.cache);
    }
    if (json.uiAccess != null) {
      builder.setUiAccess(json.uiAccess);
    }
    return builder.build();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em> binding
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "NodeConfigurationFileModel_4", generator = "Immutables")
  static final class JsonHolder implements NodeConfigurationFileModel_4 {
    @Nullable Optional<NodeRegistration> registration = Optional.empty();
    @Nullable NodeSettings_4 cache;
    @Nullable UiAccess uiAccess;

    @JsonProperty("registration")
    public void setRegistration(Optional<NodeRegistration> registration) {
      this.registration = registration;
    }

    @JsonProperty("cache")
    public void setCache(NodeSettings_4 cache) {
      this.cache = cache;
    }

    @JsonProperty("uiAccess")
    public void setUiAccess(UiAccess uiAccess) {
      this.uiAccess = uiAccess;
    }

    @Override
    public Optional<NodeRegistration> getRegistration() { throw new UnsupportedOperationException(); }

    @Override
    public NodeSettings_4 getCache() { throw new UnsupportedOperationException(); }

    @Override
    public UiAccess getUiAccess() { throw new UnsupportedOperationException(); }
  }

  /**
   * @return The value of the {@code cache} attribute
   */
  @Override
  @JsonProperty("cache")
  public NodeSettings_4 getCache() {
    return getCacheSettings();
  }

  private transient volatile InitShim shim = new InitShim();

  @Generated(from = "NodeConfigurationFileModel_4", generator = "Immutables")
  private final class InitShim {
    private byte cacheState = STATE_UNINITIALIZED;
    private ImmutableNodeSettings cacheValue;

    ImmutableNodeSettings getCacheValue() {
      if (cacheState == STATE_IN_PROGRESS) {
        throw new IllegalStateException(describeCycle());
      }
      if (cacheState == STATE_UNINITIALIZED) {
        cacheState = STATE_IN_PROGRESS;
        this.cacheValue = toCacheImpl(NodeConfigurationFileImpl.this.defaultCache());
        cacheState = STATE_INITIALIZED;
      }
      return this.cacheValue;
    }

    void setCache(ImmutableNodeSettings cache) {
      this.cacheValue = cache;
      cacheState = STATE_INITIALIZED;
    }

    private byte uiAccessState = STATE_UNINITIALIZED;
    private UiAccess uiAccessValue;

    UiAccess getUiAccessValue() {
      if (uiAccessState == STATE_IN_PROGRESS) {
        throw new IllegalStateException(describeCycle());
      }
      if (uiAccessState == STATE_UNINITIALIZED) {
        uiAccessState = STATE_IN_PROGRESS;
        this.uiAccessValue = Objects.requireNonNull(NodeConfigurationFileImpl.this.defaultUiAccess(), "uiAccess");
        uiAccessState = STATE_INITIALIZED;
      }
      return this.uiAccessValue;
    }

    void setUiAccess(UiAccess uiAccess) {
      this.uiAccessValue = uiAccess;
      uiAccessState = STATE_INITIALIZED;
    }

    private String describeCycle() {
      List<String> attributes = new ArrayList<>();
      if (cacheState == STATE_IN_PROGRESS) attributes.add("cache");
      if (uiAccessState == STATE_IN_PROGRESS) attributes.add("uiAccess");
      return "Cannot build NodeConfigurationFileModel_4, attribute initializers form cycle " + attributes;
    }
  }

  private static final byte STATE_IN_PROGRESS = -1;
  private static final byte STATE_UNINITIALIZED = 0;
  private static final byte STATE_INITIALIZED = 1;

  private static final NodeConfigurationFileImpl DEFAULT;

  static {
    DEFAULT = intern(new NodeConfigurationFileImpl());
  }

  public static NodeConfigurationFileImpl getDefaultInstance() { return DEFAULT; }

  private static NodeConfigurationFileImpl intern(NodeConfigurationFileImpl instance) {
    return DEFAULT != null && DEFAULT.equalTo(0, instance)
        ? DEFAULT
        : instance;
  }

  /**
   * Creates an immutable copy of the {@link NodeConfigurationFileModel_4} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable NodeConfigurationFileModel_4 instance
   */
  public static NodeConfigurationFileImpl copyOf(NodeConfigurationFileModel_4 instance) {
    if (instance instanceof NodeConfigurationFileImpl) {
      return (NodeConfigurationFileImpl) instance;
    }
    return NodeConfigurationFileImpl.builder()
        .mergeFrom(instance)
        .build();
  }

  /**
   * Creates a builder for {@code NodeConfigurationFileModel_4 NodeConfigurationFileModel_4}.
   * @return A new NodeConfigurationFileModel_4 builder
   */
  public static NodeConfigurationFileImpl.Builder builder() {
    return new NodeConfigurationFileImpl.Builder();
  }

  @Nullable
  private static ImmutableNodeRegistration buildRegistration(@Nullable ImmutableNodeRegistration.NodeRegistrationBuilder builder) {
    if (builder == null) return null;
    else return builder.build();
  }

  @Nullable
  private static ImmutableNodeRegistration toRegistrationImpl(@Nullable NodeRegistration value) {
    if (value == null) return null;
    else return ImmutableNodeRegistration.builder().from(value).build();
  }

  @Nullable
  private static ImmutableNodeRegistration.NodeRegistrationBuilder toRegistrationBuilder(@Nullable NodeRegistration value) {
    if (value == null) return null;
    else return ImmutableNodeRegistration.builder().from(value);
  }

  @Nullable
  private static ImmutableNodeSettings buildCache(@Nullable ImmutableNodeSettings.Builder builder) {
    if (builder == null) return null;
    else return builder.build();
  }

  @Nullable
  private static ImmutableNodeSettings toCacheImpl(@Nullable NodeSettings_4 value) {
    if (value == null) return null;
    else return ImmutableNodeSettings.builder().copyFrom(value).build();
  }

  @Nullable
  private static ImmutableNodeSettings.Builder toCacheBuilder(@Nullable NodeSettings_4 value) {
    if (value == null) return null;
    else return ImmutableNodeSettings.builder().copyFrom(value);
  }

  @Nullable
  private static UiAccess buildUiAccess(@Nullable UiAccess.UiAccessUnion builder) {
    if (builder == null) return null;
    else return builder.build();
  }

  @Nullable
  private static UiAccess toUiAccessImpl(@Nullable UiAccess value) {
    if (value == null) return null;
    else return new UiAccess.UiAccessUnion(value).build();
  }

  @Nullable
  private static UiAccess.UiAccessUnion toUiAccessBuilder(@Nullable UiAccess value) {
    if (value == null) return null;
    else return new UiAccess.UiAccessUnion(value);
  }

  /**
   * Builds instances of type {@link NodeConfigurationFileModel_4 NodeConfigurationFileModel_4}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "NodeConfigurationFileModel_4", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements NodeConfigurationFileModel_4.Spec {
    private @Nullable ImmutableNodeRegistration.NodeRegistrationBuilder registrationBuilder;
    private @Nullable ImmutableNodeSettings.Builder cacheBuilder;
    private @Nullable UiAccess.UiAccessUnion uiAccessBuilder;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code NodeConfigurationFileModel_4} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue
    public final NodeConfigurationFileImpl.Builder mergeFrom(NodeConfigurationFileModel_4 instance) {
      Objects.requireNonNull(instance, "instance");
      Optional<NodeRegistration> registrationOptional = instance.getRegistration();
      if (registrationOptional.isPresent()) {
        setRegistration(registrationOptional);
      }
      setCache(instance.getCache());
      setUiAccess(instance.getUiAccess());
      return this;
    }

    /**
     * Initializes the value for the {@link NodeConfigurationFileModel_4#getRegistration() registration} attribute.
     * @param registration The value for registration
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final NodeConfigurationFileImpl.Builder setRegistration(NodeRegistration registration) {
      this.registrationBuilder = ImmutableNodeRegistration.builder().from(Objects.requireNonNull(registration, "registration"));
      return this;
    }

    @JsonProperty("registration")
    public final ImmutableNodeRegistration.NodeRegistrationBuilder getRegistrationBuilder() {
      if (registrationBuilder == null) {
        this.registrationBuilder = ImmutableNodeRegistration.builder();
      }
      return registrationBuilder;
    }

    @JsonProperty("registration")
    @CanIgnoreReturnValue
    public final NodeConfigurationFileImpl.Builder setRegistration(ImmutableNodeRegistration.NodeRegistrationBuilder registration) {
      this.registrationBuilder = registration;
      return this;
    }

    /**
     * Initializes the {@link NodeConfigurationFileModel_4#getRegistration() registration} attribute.
     * @param registration A value for registration
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("registration")
    @CanIgnoreReturnValue
    public final NodeConfigurationFileImpl.Builder setRegistration(Optional<? extends NodeRegistration> registration) {
      this.registrationBuilder = toRegistrationBuilder(registration.orElse(null));
      return this;
    }

    /**
     * Initializes the <em>non-null</em> value for the {@link NodeConfigurationFileModel_4#getCache() cache} attribute.
     * @param cache The non-null value for cache
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("cache")
    @CanIgnoreReturnValue
    public final NodeConfigurationFileImpl.Builder setCache(NodeSettings_4 cache) {
      this.cacheBuilder = ImmutableNodeSettings.builder().copyFrom(toCacheImpl(cache));
      return this;
    }

    @JsonProperty("cache")
    public final ImmutableNodeSettings.Builder getCacheBuilder() {
      if (cacheBuilder == null) {
        this.cacheBuilder = ImmutableNodeSettings.builder();
      }
      return cacheBuilder;
    }

    @JsonProperty("cache")
    @CanIgnoreReturnValue
    public final NodeConfigurationFileImpl.Builder setCacheBuilder(ImmutableNodeSettings.Builder cache) {
      this.cacheBuilder = cache;
      return this;
    }

    /**
     * Initializes the value for the {@link NodeConfigurationFileModel_4#getUiAccess() uiAccess} attribute.
     * @param uiAccess The value for uiAccess
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("uiAccess")
    @CanIgnoreReturnValue
    public final NodeConfigurationFileImpl.Builder setUiAccess(UiAccess uiAccess) {
      this.uiAccessBuilder = new UiAccess.UiAccessUnion(Objects.requireNonNull(uiAccess, "uiAccess"));
      return this;
    }

    @JsonProperty("uiAccess")
    public final UiAccess.UiAccessUnion getUiAccessBuilder() {
      if (uiAccessBuilder == null) {
        this.uiAccessBuilder = new UiAccess.UiAccessUnion();
      }
      return uiAccessBuilder;
    }

    @JsonProperty("uiAccess")
    @CanIgnoreReturnValue
    public final NodeConfigurationFileImpl.Builder setUiAccessBuilder(UiAccess.UiAccessUnion uiAccess) {
      this.uiAccessBuilder = uiAccess;
      return this;
    }

    /**
     * Clears the values of the builder and reverts them to default values.
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public NodeConfigurationFileImpl.Builder clear() {
      registrationBuilder = null;
      cacheBuilder = null;
      uiAccessBuilder = null;
      return this;
    }

    /**
     * Builds a new {@link NodeConfigurationFileImpl NodeConfigurationFileModel_4}.
     * @return An immutable instance of NodeConfigurationFileModel_4
     */
    public NodeConfigurationFileImpl build() {
      return intern(new NodeConfigurationFileImpl(this));
    }

    @Nullable
    private static ImmutableNodeRegistration buildRegistration(@Nullable ImmutableNodeRegistration.NodeRegistrationBuilder builder) {
      if (builder == null) return null;
      else return builder.build();
    }

    @Nullable
    private static ImmutableNodeRegistration toRegistrationImpl(@Nullable NodeRegistration value) {
      if (value == null) return null;
      else return ImmutableNodeRegistration.builder().from(value).build();
    }

    @Nullable
    private static ImmutableNodeRegistration.NodeRegistrationBuilder toRegistrationBuilder(@Nullable NodeRegistration value) {
      if (value == null) return null;
      else return ImmutableNodeRegistration.builder().from(value);
    }

    @Nullable
    private static ImmutableNodeSettings buildCache(@Nullable ImmutableNodeSettings.Builder builder) {
      if (builder == null) return null;
      else return builder.build();
    }

    @Nullable
    private static ImmutableNodeSettings toCacheImpl(@Nullable NodeSettings_4 value) {
      if (value == null) return null;
      else return ImmutableNodeSettings.builder().copyFrom(value).build();
    }

    @Nullable
    private static ImmutableNodeSettings.Builder toCacheBuilder(@Nullable NodeSettings_4 value) {
      if (value == null) return null;
      else return ImmutableNodeSettings.builder().copyFrom(value);
    }

    @Nullable
    private static UiAccess buildUiAccess(@Nullable UiAccess.UiAccessUnion builder) {
      if (builder == null) return null;
      else return builder.build();
    }

    @Nullable
    private static UiAccess toUiAccessImpl(@Nullable UiAccess value) {
      if (value == null) return null;
      else return new UiAccess.UiAccessUnion(value).build();
    }

    @Nullable
    private static UiAccess.UiAccessUnion toUiAccessBuilder(@Nullable UiAccess value) {
      if (value == null) return null;
      else return new UiAccess.UiAccessUnion(value);
    }

    @Override
    public ValueType buildValue() {
      return build();
    }
  }
}
