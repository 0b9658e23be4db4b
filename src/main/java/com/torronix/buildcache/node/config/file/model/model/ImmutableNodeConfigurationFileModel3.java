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

/**
 * Immutable implementation of {@link NodeConfigurationFileModel_5}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableNodeConfigurationFileModel3.builder()}.
 */
@ParametersAreNonnullByDefault
@Generated(from = "NodeConfigurationFileModel_5", generator = "Immutables")
@Immutable
@CheckReturnValue
@SuppressFBWarnings
public final class ImmutableNodeConfigurationFileModel3
    implements NodeConfigurationFileModel_5 {
  private final @Nullable NodeRegistration registration;
  private final NodeSettingsValue cache;
  private final UiAccess uiAccess;

  private ImmutableNodeConfigurationFileModel3() {
    this.registration = null;
    this.cache = this.initShim.resolveCache();
    this.uiAccess = this.initShim.resolveUiAccess();
    this.initShim = null;
  }

  private ImmutableNodeConfigurationFileModel3(NodeConfigurationFileModelBuilder builder) {
    this.registration = ImmutableNodeConfigurationFileModel3.registrationFromBuilder(builder.registrationBuilder);
    if (builder.cacheBuilder != null) {
      this.initShim.setCache(cacheFromBuilder(builder.cacheBuilder));
    }
    if (builder.uiAccessBuilder != null) {
      this.initShim.setUiAccess(uiAccessFromBuilder(builder.uiAccessBuilder));
    }
    this.cache = this.initShim.resolveCache();
    this.uiAccess = this.initShim.resolveUiAccess();
    this.initShim = null;
  }

  private ImmutableNodeConfigurationFileModel3(
      @Nullable NodeRegistration registration,
      NodeSettingsValue cache,
      UiAccess uiAccess) {
    this.registration = registration;
    this.cache = cache;
    this.uiAccess = uiAccess;
    this.initShim = null;
  }

  private static final byte STATE_IN_PROGRESS = -1;
  private static final byte STATE_UNSET = 0;
  private static final byte STATE_SET = 1;

  private transient volatile InitShim initShim = new InitShim();

  @Generated(from = "NodeConfigurationFileModel_5", generator = "Immutables")
  private final class InitShim {
    private byte cacheState = STATE_UNSET;
    private NodeSettingsValue cache;

    NodeSettingsValue resolveCache() {
      if (cacheState == STATE_IN_PROGRESS) throw new IllegalStateException(formatInitCycleMessage());
      if (cacheState == STATE_UNSET) {
        cacheState = STATE_IN_PROGRESS;
        this.cache = ImmutableNodeConfigurationFileModel3.toCacheImpl(ImmutableNodeConfigurationFileModel3.this.defaultCache());
        cacheState = STATE_SET;
      }
      return this.cache;
    }

    void setCache(NodeSettingsValue cache) {
      this.cache = cache;
      cacheState = STATE_SET;
    }

    private byte uiAccessState = STATE_UNSET;
    private UiAccess uiAccess;

    UiAccess resolveUiAccess() {
      if (uiAccessState == STATE_IN_PROGRESS) throw new IllegalStateException(formatInitCycleMessage());
      if (uiAccessState == STATE_UNSET) {
        uiAccessState = STATE_IN_PROGRESS;
        this.uiAccess = Objects.requireNonNull(ImmutableNodeConfigurationFileModel3.this.defaultUiAccess(), "uiAccess");
        uiAccessState = STATE_SET;
      }
      return this.uiAccess;
    }

    void setUiAccess(UiAccess uiAccess) {
      this.uiAccess = uiAccess;
      uiAccessState = STATE_SET;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (cacheState == STATE_IN_PROGRESS) attributes.add("cache");
      if (uiAccessState == STATE_IN_PROGRESS) attributes.add("uiAccess");
      return "Cannot build NodeConfigurationFileModel_5, attribute initializers form cycle " + attributes;
    }
  }

  private NodeSettings_5 defaultCache() {
    return NodeConfigurationFileModel_5.super.getCache();
  }

  private UiAccess defaultUiAccess() {
    return NodeConfigurationFileModel_5.super.getUiAccess();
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
  public NodeSettingsValue getInternalCache() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.resolveCache()
        : this.cache;
  }

  /**
   * @return The value of the {@code uiAccess} attribute
   */
  @JsonProperty("uiAccess")
  @Override
  public UiAccess getUiAccess() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.resolveUiAccess()
        : this.uiAccess;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeConfigurationFileModel_5#getRegistration() registration} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for registration
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNodeConfigurationFileModel3 withRegistration(NodeRegistration value) {
    @Nullable NodeRegistration newValue = Objects.requireNonNull(value, "registration");
    if (this.registration == newValue) return this;
    return ImmutableNodeConfigurationFileModel3.canonicalize(new ImmutableNodeConfigurationFileModel3(newValue, this.cache, this.uiAccess));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link NodeConfigurationFileModel_5#getRegistration() registration} attribute.
   * A shallow reference equality check is used on the inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for registration
   * @return A modified copy of {@code this} object
   */
  public final ImmutableNodeConfigurationFileModel3 withRegistrationOptional(Optional<? extends NodeRegistration> optional) {
    @Nullable NodeRegistration value = optional.orElse(null);
    if (this.registration == value) return this;
    return ImmutableNodeConfigurationFileModel3.canonicalize(new ImmutableNodeConfigurationFileModel3(value, this.cache, this.uiAccess));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeConfigurationFileModel_5#getCache() cache} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for cache
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNodeConfigurationFileModel3 withCache(NodeSettings_5 value) {
    if (this.cache == value) return this;
    NodeSettingsValue newValue = NodeSettingsValue.builder()
        .from(value)
        .build();
    return ImmutableNodeConfigurationFileModel3.canonicalize(new ImmutableNodeConfigurationFileModel3(this.registration, newValue, this.uiAccess));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeConfigurationFileModel_5#getUiAccess() uiAccess} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for uiAccess
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNodeConfigurationFileModel3 withUiAccess(UiAccess value) {
    if (this.uiAccess == value) return this;
    UiAccess newValue = Objects.requireNonNull(value, "uiAccess");
    return ImmutableNodeConfigurationFileModel3.canonicalize(new ImmutableNodeConfigurationFileModel3(this.registration, this.cache, newValue));
  }

  /**
   * This instance is equal to all instances of {@code ImmutableNodeConfigurationFileModel3} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableNodeConfigurationFileModel3
        && equalsFields(0, (ImmutableNodeConfigurationFileModel3) another);
  }

  private boolean equalsFields(int synthetic, ImmutableNodeConfigurationFileModel3 another) {
    return Objects.equals(this.registration, another.registration)
        && this.cache.equals(another.cache)
        && this.uiAccess.equals(another.uiAccess);
  }

  /**
   * Computes a hash code from attributes: {@code registration}, {@code cache}, {@code uiAccess}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(this.registration);
    h += (h << 5) + this.cache.hashCode();
    h += (h << 5) + this.uiAccess.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code NodeConfigurationFileModel_5} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("NodeConfigurationFileModel_5")
        .omitNullValues()
        .add("registration", this.registration)
        .add("cache", this.cache)
        .add("uiAccess", this.uiAccess)
        .toString();
  }

  /**
   * Construct a new immutable {@code NodeConfigurationFileModel_5} instance.
   * @param json JSON moded instance
   * @return An immutable instance of NodeConfigurationFileModel_5
   */
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  @Deprecated
  static ImmutableNodeConfigurationFileModel3 fromJson(NodeConfigurationFileModelJson json) {
    NodeConfigurationFileModelBuilder builder = ImmutableNodeConfigurationFileModel3.builder();
    if (json.registration != null) {
      builder.setRegistrationOptional(json.registration);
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
   * Creates an immutable copy of a {@link NodeConfigurationFileModel_5} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable NodeConfigurationFileModel_5 instance
   */
  public static ImmutableNodeConfigurationFileModel3 copyOf(NodeConfigurationFileModel_5 instance) {
    if (instance instanceof ImmutableNodeConfigurationFileModel3) {
      return (ImmutableNodeConfigurationFileModel3) instance;
    }
    return ImmutableNodeConfigurationFileModel3.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableNodeConfigurationFileModel3 ImmutableNodeConfigurationFileModel3}.
   * <pre>
   * ImmutableNodeConfigurationFileModel3.builder()
   *    .setRegistration(NodeRegistration) // optional {@link NodeConfigurationFileModel_5#getRegistration() registration}
   *    .setCache(NodeSettings_5) // optional {@link NodeConfigurationFileModel_5#getCache() cache}
   *    .setUiAccess(UiAccess) // optional {@link NodeConfigurationFileModel_5#getUiAccess() uiAccess}
   *    .build();
   * </pre>
   * @return A new ImmutableNodeConfigurationFileModel3 builder
   */
  public static NodeConfigurationFileModelBuilder builder() {
    return new NodeConfigurationFileModelBuilder();
  }

  /**
   * A builder for creating instances of {@code ImmutableNodeConfigurationFileModel3}.
   * <p>
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * </p>
   * <p><em>{@code NodeConfigurationFileModelBuilder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em></p>
   */
  @Generated(from = "NodeConfigurationFileModel_5", generator = "Immutables")
  @NotThreadSafe
  public static final class NodeConfigurationFileModelBuilder implements NodeConfigurationFileModel_5.Spec {
    private @Nullable ImmutableNodeRegistration.NodeRegistrationBuilder registrationBuilder;
    private @Nullable NodeSettingsValue.Builder cacheBuilder;
    private @Nullable UiAccess.UiAccessUnion uiAccessBuilder;

    private NodeConfigurationFileModelBuilder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code NodeConfigurationFileModel_5} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final NodeConfigurationFileModelBuilder from(NodeConfigurationFileModel_5 instance) {
      Objects.requireNonNull(instance, "instance");
      Optional<NodeRegistration> registrationOptional = instance.getRegistration();
      if (registrationOptional.isPresent()) {
        setRegistrationOptional(registrationOptional);
      }
      setCache(instance.getCache());
      setUiAccess(instance.getUiAccess());
      return this;
    }

    /**
     * Initializes the value for the {@link NodeConfigurationFileModel_5#getRegistration() registration} attribute.
     * @param registration The value for registration
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final NodeConfigurationFileModelBuilder setRegistration(NodeRegistration registration) {
      this.registrationBuilder = ImmutableNodeRegistration.builder()
          .from(Objects.requireNonNull(registration, "registration"));
      return this;
    }

    /**
     * Returns builder for {@link NodeConfigurationFileModel_5#getRegistration() registration} attribute, initializing it if necessary.
     * @return builder for the existing or new registration
     */
    @JsonProperty("registration")
    public final ImmutableNodeRegistration.NodeRegistrationBuilder getRegistrationBuilder() {
      if (this.registrationBuilder == null) {
        this.registrationBuilder = ImmutableNodeRegistration.builder();
      }
      return this.registrationBuilder;
    }

    /**
     * Initializes the value for the {@link NodeConfigurationFileModel_5#getRegistration() registration} attribute.
     * @param registration The value for registration (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("registration")
    @CanIgnoreReturnValue 
    public final NodeConfigurationFileModelBuilder setRegistrationBuilder(ImmutableNodeRegistration.NodeRegistrationBuilder registration) {
      this.registrationBuilder = registration;
      return this;
    }

    /**
     * Initializes the optional value {@link NodeConfigurationFileModel_5#getRegistration() registration} to registration.
     * @param registration The value for registration
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("registration")
    @CanIgnoreReturnValue 
    public final NodeConfigurationFileModelBuilder setRegistrationOptional(Optional<? extends NodeRegistration> registration) {
      this.registrationBuilder = registrationBuilderFor(registration.orElse(null));
      return this;
    }

    /**
     * Initializes the value for the {@link NodeConfigurationFileModel_5#getCache() cache} attribute.
     * @param cache The value for cache
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("cache")
    @CanIgnoreReturnValue 
    public final NodeConfigurationFileModelBuilder setCache(NodeSettings_5 cache) {
      this.cacheBuilder = NodeSettingsValue.builder()
          .from(copyCache(cache));
      return this;
    }

    /**
     * Returns builder for {@link NodeConfigurationFileModel_5#getCache() cache} attribute, initializing it if necessary.
     * @return builder for the existing or new cache
     */
    @JsonProperty("cache")
    public final NodeSettingsValue.Builder getCacheBuilder() {
      if (cacheBuilder == null) {
        cacheBuilder = NodeSettingsValue.builder();
      }
      return cacheBuilder;
    }

    @JsonProperty("cache")
    @CanIgnoreReturnValue 
    public final NodeConfigurationFileModelBuilder setCacheBuilder(NodeSettingsValue.Builder cache) {
      this.cacheBuilder = cache;
      return this;
    }

    /**
     * Initializes the value for the {@link NodeConfigurationFileModel_5#getUiAccess() uiAccess} attribute.
     * @param uiAccess The value for uiAccess
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("uiAccess")
    @CanIgnoreReturnValue 
    public final NodeConfigurationFileModelBuilder setUiAccess(UiAccess uiAccess) {
      this.uiAccessBuilder = new UiAccess.UiAccessUnion(
          Objects.requireNonNull(uiAccess, "uiAccess"));
      return this;
    }

    @JsonProperty("uiAccess")
    public final UiAccess.UiAccessUnion getUiAccessBuilder() {
      if (this.uiAccessBuilder == null) {
        this.uiAccessBuilder = new UiAccess.UiAccessUnion();
      }
      return this.uiAccessBuilder;
    }

    @JsonProperty("uiAccess")
    @CanIgnoreReturnValue 
    public final NodeConfigurationFileModelBuilder setUiAccessBuilder(UiAccess.UiAccessUnion uiAccess) {
      this.uiAccessBuilder = uiAccess;
      return this;
    }

    /**
     * Clears the builder instace and returns it for further reuse.
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public NodeConfigurationFileModelBuilder clear() {
      registrationBuilder = null;
      cacheBuilder = null;
      uiAccessBuilder = null;
      return this;
    }

    public ImmutableNodeConfigurationFileModel3 build() {
      return ImmutableNodeConfigurationFileModel3.canonicalize(new ImmutableNodeConfigurationFileModel3(this));
    }

    private static @Nullable ImmutableNodeRegistration buildRegistration(@Nullable ImmutableNodeRegistration.NodeRegistrationBuilder builder) {
      if (builder == null) return null;
      return builder.build();
    }

    private static @Nullable ImmutableNodeRegistration copyRegistration(@Nullable NodeRegistration value) {
      if (value == null) return null;
      return ImmutableNodeRegistration.builder()
          .from(value)
          .build();
    }

    private static @Nullable ImmutableNodeRegistration.NodeRegistrationBuilder registrationBuilderFor(@Nullable NodeRegistration value) {
      if (value == null) return null;
      return ImmutableNodeRegistration.builder()
          .from(value);
    }

    private static @Nullable NodeSettingsValue buildCache(@Nullable NodeSettingsValue.Builder builder) {
      if (builder == null) return null;
      return builder.build();
    }

    private static @Nullable NodeSettingsValue copyCache(@Nullable NodeSettings_5 value) {
      if (value == null) return null;
      return NodeSettingsValue.builder()
          .from(value)
          .build();
    }

    private static @Nullable NodeSettingsValue.Builder cacheBuilderFor(@Nullable NodeSettings_5 value) {
      if (value == null) return null;
      return NodeSettingsValue.builder()
          .from(value);
    }

    private static @Nullable UiAccess buildUiAccess(@Nullable UiAccess.UiAccessUnion builder) {
      if (builder == null) return null;
      return builder.build();
    }

    private static @Nullable UiAccess copyUiAccess(@Nullable UiAccess value) {
      if (value == null) return null;
      return new UiAccess.UiAccessUnion(value)
          .build();
    }

    private static @Nullable UiAccess.UiAccessUnion uiAccessBuilderFor(@Nullable UiAccess value) {
      if (value == null) return null;
      return new UiAccess.UiAccessUnion(value);
    }

    @Override
    public com.torronix.enterprise.value.ValueType buildValue() {
      return build();
    }

  }

  @Deprecated
  @Generated(from = "NodeConfigurationFileModel_5", generator = "Immutables")
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class NodeConfigurationFileModelJson implements NodeConfigurationFileModel_5 {
    @Nullable Optional<NodeRegistration> registration = Optional.empty();
    @Nullable NodeSettings_5 cache;
    @Nullable UiAccess uiAccess;

    @JsonProperty("registration")
    public void setRegistration(Optional<NodeRegistration> registration) {
      this.registration = registration;
    }

    @JsonProperty("cache")
    public void setCache(NodeSettings_5 cache) {
      this.cache = cache;
    }

    @JsonProperty("uiAccess")
    public void setUiAccess(UiAccess uiAccess) {
      this.uiAccess = uiAccess;
    }

    @Override
    public Optional<NodeRegistration> getRegistration() { throw new UnsupportedOperationException(); }

    @Override
    public NodeSettings_5 getCache() { throw new UnsupportedOperationException(); }

    @Override
    public UiAccess getUiAccess() { throw new UnsupportedOperationException(); }
  }

  @Override
  @JsonProperty("cache")
  public NodeSettings_5 getCache() {
    return getInternalCache();
  }

  private static final ImmutableNodeConfigurationFileModel3 EMPTY = canonicalize(new ImmutableNodeConfigurationFileModel3());

  public static ImmutableNodeConfigurationFileModel3 empty() {
    return EMPTY;
  }

  private static ImmutableNodeConfigurationFileModel3 canonicalize(ImmutableNodeConfigurationFileModel3 instance) {
    return EMPTY == null || !EMPTY.equalsFields(0, instance)
        ? instance
        : EMPTY;
  }

  private static @Nullable ImmutableNodeRegistration registrationFromBuilder(@Nullable ImmutableNodeRegistration.NodeRegistrationBuilder builder) {
    if (builder == null) return null;
    return builder.build();
  }

  private static @Nullable ImmutableNodeRegistration toRegistrationImpl(@Nullable NodeRegistration value) {
    if (value == null) return null;
    return ImmutableNodeRegistration.builder()
        .from(value)
        .build();
  }

  private static @Nullable ImmutableNodeRegistration.NodeRegistrationBuilder toRegistrationBuilder(@Nullable NodeRegistration value) {
    if (value == null) return null;
    return ImmutableNodeRegistration.builder()
        .from(value);
  }

  private static @Nullable NodeSettingsValue cacheFromBuilder(@Nullable NodeSettingsValue.Builder builder) {
    if (builder == null) return null;
    return builder.build();
  }

  private static @Nullable NodeSettingsValue toCacheImpl(@Nullable NodeSettings_5 value) {
    if (value == null) return null;
    return NodeSettingsValue.builder()
        .from(value)
        .build();
  }

  private static @Nullable NodeSettingsValue.Builder toCacheBuilder(@Nullable NodeSettings_5 value) {
    if (value == null) return null;
    return NodeSettingsValue.builder()
        .from(value);
  }

  private static @Nullable UiAccess uiAccessFromBuilder(@Nullable UiAccess.UiAccessUnion builder) {
    if (builder == null) return null;
    return builder.build();
  }

  private static @Nullable UiAccess toUiAccessImpl(@Nullable UiAccess value) {
    if (value == null) return null;
    return new UiAccess.UiAccessUnion(value)
        .build();
  }

  private static @Nullable UiAccess.UiAccessUnion toUiAccessBuilder(@Nullable UiAccess value) {
    if (value == null) return null;
    return new UiAccess.UiAccessUnion(value);
  }
}
