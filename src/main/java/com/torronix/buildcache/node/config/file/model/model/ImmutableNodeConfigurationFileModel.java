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

@ParametersAreNonnullByDefault
@Generated(from = "NodeConfigurationFileModel_3", generator = "Immutables")
@SuppressWarnings({"all", "CheckReturnValue", "Immutable"})
@CheckReturnValue
@Immutable
@SuppressFBWarnings
public final class ImmutableNodeConfigurationFileModel implements NodeConfigurationFileModel_3 {
  @Nullable private final NodeRegistration registration;
  private final CacheNodeSettings cache;
  private final UiAccess uiAccess;

  private ImmutableNodeConfigurationFileModel() {
    this.registration = null;
    this.cache = shim.getCache2();
    this.uiAccess = shim.getUiAccess2();
    this.shim = null;
  }

  private ImmutableNodeConfigurationFileModel(ImmutableNodeConfigurationFileModel.Builder builder) {
    this.registration = ImmutableNodeConfigurationFileModel.buildRegistration(builder.registrationBuilder);
    if (builder.cacheBuilder != null) {
      shim.setCache(ImmutableNodeConfigurationFileModel.buildCache(builder.cacheBuilder));
    }
    if (builder.uiAccessBuilder != null) {
      shim.setUiAccess(ImmutableNodeConfigurationFileModel.buildUiAccess(builder.uiAccessBuilder));
    }
    this.cache = shim.getCache2();
    this.uiAccess = shim.getUiAccess2();
    this.shim = null;
  }

  private ImmutableNodeConfigurationFileModel(
      @Nullable NodeRegistration registration,
      CacheNodeSettings cache,
      UiAccess uiAccess) {
    this.registration = registration;
    this.cache = cache;
    this.uiAccess = uiAccess;
    this.shim = null;
  }

  private transient volatile InitShim shim = new InitShim();

  @Generated(from = "NodeConfigurationFileModel_3", generator = "Immutables")
  private final class InitShim {

    private byte cacheState = STATE_UNINITIALIZED;
    private CacheNodeSettings cache;

    CacheNodeSettings getCache2() {
      if (cacheState == STATE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (cacheState == STATE_UNINITIALIZED) {
        cacheState = STATE_INITIALIZING;
        this.cache = ImmutableNodeConfigurationFileModel.toCache(ImmutableNodeConfigurationFileModel.this.defaultCache());
        cacheState = STATE_INITIALIZED;
      }
      return this.cache;
    }

    void setCache(CacheNodeSettings cache) {
      this.cache = cache;
      cacheState = STATE_INITIALIZED;
    }

    private byte uiAccessState = STATE_UNINITIALIZED;
    private UiAccess uiAccess;

    UiAccess getUiAccess2() {
      if (uiAccessState == STATE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (uiAccessState == STATE_UNINITIALIZED) {
        uiAccessState = STATE_INITIALIZING;
        this.uiAccess = Objects.requireNonNull(ImmutableNodeConfigurationFileModel.this.defaultUiAccess(), "uiAccess");
        uiAccessState = STATE_INITIALIZED;
      }
      return this.uiAccess;
    }

    void setUiAccess(UiAccess uiAccess) {
      this.uiAccess = uiAccess;
      uiAccessState = STATE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (cacheState == STATE_INITIALIZING) attributes.add("cache");
      if (uiAccessState == STATE_INITIALIZING) attributes.add("uiAccess");
      return "Cannot build NodeConfigurationFileModel_3, attribute initializers form cycle " + attributes;
    }
  }

  private static final byte STATE_INITIALIZING = -1;
  private static final byte STATE_UNINITIALIZED = 0;
  private static final byte STATE_INITIALIZED = 1;

  private NodeSettings_3 defaultCache() {
    return NodeConfigurationFileModel_3.super.getCache();
  }

  private UiAccess defaultUiAccess() {
    return NodeConfigurationFileModel_3.super.getUiAccess();
  }

  /**
   * @return The value of the {@code registration} attribute
   */
  @Override
  @JsonProperty("registration")
  public Optional<NodeRegistration> getRegistration() {
    return Optional.ofNullable(registration);
  }

  /**
   * @return The value of the {@code cache} attribute
   */
  @JsonProperty("cache")
  public CacheNodeSettings getCacheSettings() {
    InitShim shim = this.shim;
    return shim != null
        ? shim.getCache2()
        : this.cache;
  }

  /**
   * @return The value of the {@code uiAccess} attribute
   */
  @Override
  @JsonProperty("uiAccess")
  public UiAccess getUiAccess() {
    InitShim shim = this.shim;
    return shim != null
        ? shim.getUiAccess2()
        : this.uiAccess;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeConfigurationFileModel_3#getRegistration() registration} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for registration
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNodeConfigurationFileModel withRegistration(NodeRegistration value) {
    NodeRegistration newValue = Objects.requireNonNull(value, "registration");
    if (this.registration == newValue) return this;
    return ImmutableNodeConfigurationFileModel.intern(
        new ImmutableNodeConfigurationFileModel(newValue, this.cache, this.uiAccess));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeConfigurationFileModel_3#getRegistration() registration} attribute.
   * In case {@code registration} is empty reference equal, then {@code this} is returned.
   * @param value the new value for registration, may be empty
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNodeConfigurationFileModel withOptionalRegistration(Optional<? extends NodeRegistration> value) {
    NodeRegistration newValue = value.orElse(null);
    if (this.registration == newValue) return this;
    return ImmutableNodeConfigurationFileModel.intern(
        new ImmutableNodeConfigurationFileModel(newValue, this.cache, this.uiAccess));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeConfigurationFileModel_3#getCache() cache} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for cache
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNodeConfigurationFileModel withCache(NodeSettings_3 value) {
    if (this.cache == value) return this;
    CacheNodeSettings newValue = CacheNodeSettings.builder().from(value).build();
    return ImmutableNodeConfigurationFileModel.intern(
        new ImmutableNodeConfigurationFileModel(this.registration, newValue, this.uiAccess));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeConfigurationFileModel_3#getUiAccess() uiAccess} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for uiAccess
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNodeConfigurationFileModel withUiAccess(UiAccess value) {
    if (this.uiAccess == value) return this;
    UiAccess newValue = Objects.requireNonNull(value, "uiAccess");
    return ImmutableNodeConfigurationFileModel.intern(
        new ImmutableNodeConfigurationFileModel(this.registration, this.cache, newValue));
  }

  /**
   * This instance is equal to all instances of {@code ImmutableNodeConfigurationFileModel} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableNodeConfigurationFileModel
        && equalTo(0, (ImmutableNodeConfigurationFileModel) another);
  }

  private boolean equalTo(int synthetic, ImmutableNodeConfigurationFileModel another) {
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
   * Prints the immutable value {@code NodeConfigurationFileModel_3} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("NodeConfigurationFileModel_3")
        .omitNullValues()
        .add("registration", registration)
        .add("cache", cache)
        .add("uiAccess", uiAccess)
        .toString();
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableNodeConfigurationFileModel fromJson(JsonInput json) {
    ImmutableNodeConfigurationFileModel.Builder builder = ImmutableNodeConfigurationFileModel.builder();
    if (json.registration != null) {
      builder.setOptionalRegistration(json.registration);
    }
    if (json.cache != null) {
      builder.setCache(json.cache);
    }
    if (json.uiAccess != null) {
      builder.setUiAccess(json.uiAccess);
    }
    return builder.build();
  }

  private static final ImmutableNodeConfigurationFileModel INSTANCE = intern(new ImmutableNodeConfigurationFileModel());

  public static ImmutableNodeConfigurationFileModel getDefaultInstance() {
    return INSTANCE;
  }

  private static ImmutableNodeConfigurationFileModel intern(ImmutableNodeConfigurationFileModel instance) {
    return INSTANCE != null && INSTANCE.equalTo(0, instance) ? INSTANCE : instance;
  }

  /**
   * Creates an immutable copy of a {@link NodeConfigurationFileModel_3} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable NodeConfigurationFileModel instance
   */
  public static ImmutableNodeConfigurationFileModel copyOf(NodeConfigurationFileModel_3 instance) {
    if (instance instanceof ImmutableNodeConfigurationFileModel) {
      return (ImmutableNodeConfigurationFileModel) instance;
    }
    return ImmutableNodeConfigurationFileModel.builder()
        .mergeFrom(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableNodeConfigurationFileModel ImmutableNodeConfigurationFileModel}.
   * <pre>
   * ImmutableNodeConfigurationFileModel.builder()
   *    .setOptionalRegistration(java.util.Optional&lt;? extends com.torronix.buildcache.node.config.file.model.model.NodeRegistration&gt;) // optional registration
   *    .setCache(com.torronix.buildcache.node.config.file.model.model.NodeSettings) // optional cache
   *    .setUiAccess(com.torronix.buildcache.node.config.file.model.model.UiAccess) // optional uiAccess
   *    .build();
   * </pre>
   * @return A new ImmutableNodeConfigurationFileModel builder
   */
  public static ImmutableNodeConfigurationFileModel.Builder builder() {
    return new ImmutableNodeConfigurationFileModel.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableNodeConfigurationFileModel ImmutableNodeConfigurationFileModel}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "NodeConfigurationFileModel_3", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements NodeConfigurationFileModel_3.Spec {
    private @Nullable ImmutableNodeRegistration.NodeRegistrationBuilder registrationBuilder;
    private @Nullable CacheNodeSettings.CacheNodeSettingsBuilder cacheBuilder;
    private @Nullable UiAccess.UiAccessUnion uiAccessBuilder;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code NodeConfigurationFileModel_3} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue
    public final Builder mergeFrom(NodeConfigurationFileModel_3 instance) {
      Objects.requireNonNull(instance, "instance");
      Optional<NodeRegistration> registrationOptional = instance.getRegistration();
      if (registrationOptional.isPresent()) {
        setOptionalRegistration(registrationOptional);
      }
      setCache(instance.getCache());
      setUiAccess(instance.getUiAccess());
      return this;
    }

    /**
     * Initializes the value for the {@link NodeConfigurationFileModel_3#getRegistration() registration} attribute.
     * @param registration The value for registration 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder setRegistration(NodeRegistration registration) {
      this.registrationBuilder = ImmutableNodeRegistration.builder().from(
          Objects.requireNonNull(registration, "registration"));
      return this;
    }

    /**
     * Returns builder for the {@link NodeConfigurationFileModel_3#getRegistration() registration} attribute.
     * @return non-null builder for the attribute
     */
    @JsonProperty("registration")
    public final ImmutableNodeRegistration.NodeRegistrationBuilder getRegistrationBuilder() {
      if (registrationBuilder == null) {
        this.registrationBuilder = ImmutableNodeRegistration.builder();
      }
      return registrationBuilder;
    }

    /**
     * Sets the {@link NodeConfigurationFileModel_3#getRegistration() registration} attribute similar to {@link Builder#setRegistration(NodeRegistration)}, but from provided {@link ImmutableNodeRegistration.NodeRegistrationBuilder builder instance}.
     * @param registration non-empty builder to set from
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("registration")
    @CanIgnoreReturnValue
    public final Builder setRegistrationBuilder(ImmutableNodeRegistration.NodeRegistrationBuilder registration) {
      this.registrationBuilder = registration;
      return this;
    }

    /**
     * Initializes the optional value {@link NodeConfigurationFileModel_3#getRegistration() registration};
     * an empty optional resets the attribute to absent state.
     * @param registration The value for registration
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("registration")
    @CanIgnoreReturnValue
    public final Builder setOptionalRegistration(Optional<? extends NodeRegistration> registration) {
      this.registrationBuilder = toRegistrationBuilder(registration.orElse(null));
      return this;
    }

    /**
     * Initializes the value for the {@link NodeConfigurationFileModel_3#getCache() cache} attribute.
     * @param cache The value for cache 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("cache")
    @CanIgnoreReturnValue
    public final Builder setCache(NodeSettings_3 cache) {
      this.cacheBuilder = CacheNodeSettings.builder().from(toCache(cache));
      return this;
    }

    @JsonProperty("cache")
    public final CacheNodeSettings.CacheNodeSettingsBuilder getCacheBuilder() {
      if (cacheBuilder == null) {
        this.cacheBuilder = CacheNodeSettings.builder();
      }
      return cacheBuilder;
    }

    @JsonProperty("cache")
    @CanIgnoreReturnValue
    public final Builder setCacheBuilder(CacheNodeSettings.CacheNodeSettingsBuilder cache) {
      this.cacheBuilder = cache;
      return this;
    }

    /**
     * Initializes the value for the {@link NodeConfigurationFileModel_3#getUiAccess() uiAccess} attribute.
     * @param uiAccess The value for uiAccess
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("uiAccess")
    @CanIgnoreReturnValue
    public final Builder setUiAccess(UiAccess uiAccess) {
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
    public final Builder setUiAccessBuilder(UiAccess.UiAccessUnion uiAccess) {
      this.uiAccessBuilder = uiAccess;
      return this;
    }

    /**
     * Clears the value of all attributes of the builder.
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public Builder clear() {
      registrationBuilder = null;
      cacheBuilder = null;
      uiAccessBuilder = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableNodeConfigurationFileModel ImmutableNodeConfigurationFileModel}.
     * @return An immutable instance of NodeConfigurationFileModel
     * @throws java.lang.IllegalStateException if attribute initializers form a cycle
     */
    public ImmutableNodeConfigurationFileModel build() {
      return ImmutableNodeConfigurationFileModel.intern(new ImmutableNodeConfigurationFileModel(this));
    }

    private static @Nullable ImmutableNodeRegistration buildRegistration(@Nullable ImmutableNodeRegistration.NodeRegistrationBuilder builder) {
      return builder == null ? null : builder.build();
    }

    private static @Nullable ImmutableNodeRegistration toRegistration(@Nullable NodeRegistration instance) {
      if (instance == null) return null;
      return ImmutableNodeRegistration.builder().from(instance).build();
    }

    private static @Nullable ImmutableNodeRegistration.NodeRegistrationBuilder toRegistrationBuilder(@Nullable NodeRegistration instance) {
      if (instance == null) return null;
      return ImmutableNodeRegistration.builder().from(instance);
    }

    private static @Nullable CacheNodeSettings buildCache(@Nullable CacheNodeSettings.CacheNodeSettingsBuilder builder) {
      return builder == null ? null : builder.build();
    }

    private static @Nullable CacheNodeSettings toCache(@Nullable NodeSettings_3 instance) {
      if (instance == null) return null;
      return CacheNodeSettings.builder().from(instance).build();
    }

    private static @Nullable CacheNodeSettings.CacheNodeSettingsBuilder toCacheBuilder(@Nullable NodeSettings_3 instance) {
      if (instance == null) return null;
      return CacheNodeSettings.builder().from(instance);
    }

    private static @Nullable UiAccess buildUiAccess(@Nullable UiAccess.UiAccessUnion builder) {
      return builder == null ? null : builder.build();
    }

    private static @Nullable UiAccess copyUiAccess(@Nullable UiAccess instance) {
      if (instance == null) {
        return null;
      }
      return new UiAccess.UiAccessUnion(instance).build();
    }

    private static @Nullable UiAccess.UiAccessUnion toUiAccessBuilder(@Nullable UiAccess instance) {
      if (instance == null) return null;
      return new UiAccess.UiAccessUnion(instance);
    }

    @Override
    public com.torronix.enterprise.value.ValueType buildModel() {
      return build();
    }
  }

  private static @Nullable ImmutableNodeRegistration buildRegistration(@Nullable ImmutableNodeRegistration.NodeRegistrationBuilder builder) {
    return builder == null ? null : builder.build();
  }

  private static @Nullable ImmutableNodeRegistration toRegistration(@Nullable NodeRegistration instance) {
    if (instance == null) return null;
    return ImmutableNodeRegistration.builder().from(instance).build();
  }

  private static @Nullable ImmutableNodeRegistration.NodeRegistrationBuilder toRegistrationBuilder(@Nullable NodeRegistration instance) {
    if (instance == null) return null;
    return ImmutableNodeRegistration.builder().from(instance);
  }

  private static @Nullable CacheNodeSettings buildCache(@Nullable CacheNodeSettings.CacheNodeSettingsBuilder builder) {
    return builder == null ? null : builder.build();
  }

  private static @Nullable CacheNodeSettings toCache(@Nullable NodeSettings_3 instance) {
    if (instance == null) return null;
    return CacheNodeSettings.builder().from(instance).build();
  }

  private static @Nullable CacheNodeSettings.CacheNodeSettingsBuilder toCacheBuilder(@Nullable NodeSettings_3 instance) {
    if (instance == null) return null;
    return CacheNodeSettings.builder().from(instance);
  }

  private static @Nullable UiAccess buildUiAccess(@Nullable UiAccess.UiAccessUnion builder) {
    return builder == null ? null : builder.build();
  }

  private static @Nullable UiAccess copyUiAccess(@Nullable UiAccess instance) {
    if (instance == null) {
      return null;
    }
    return new UiAccess.UiAccessUnion(instance).build();
  }

  private static @Nullable UiAccess.UiAccessUnion toUiAccessBuilder(@Nullable UiAccess instance) {
    if (instance == null) return null;
    return new UiAccess.UiAccessUnion(instance);
  }

  @Override
  @JsonProperty("cache")
  public NodeSettings_3 getCache() {
    return getCacheSettings();
  }

  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "NodeConfigurationFileModel_3", generator = "Immutables")
  static final class JsonInput implements NodeConfigurationFileModel_3 {
    @Nullable Optional<NodeRegistration> registration = Optional.empty();
    @Nullable NodeSettings_3 cache;
    @Nullable UiAccess uiAccess;

    JsonInput() {
    }

    @JsonProperty("registration")
    public void setRegistration(Optional<NodeRegistration> registration) {
      this.registration = registration;
    }

    @JsonProperty("cache")
    public void setCache(NodeSettings_3 cache) {
      this.cache = cache;
    }

    @JsonProperty("uiAccess")
    public void setUiAccess(UiAccess uiAccess) {
      this.uiAccess = uiAccess;
    }

    @Override
    public Optional<NodeRegistration> getRegistration() { throw new UnsupportedOperationException(); }

    @Override
    public NodeSettings_3 getCache() { throw new UnsupportedOperationException(); }

    @Override
    public UiAccess getUiAccess() { throw new UnsupportedOperationException(); }
  }
}
