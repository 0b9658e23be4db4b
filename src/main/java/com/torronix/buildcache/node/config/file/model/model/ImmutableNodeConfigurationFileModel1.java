package com.torronix.buildcache.node.config.file.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.torronix.enterprise.value.ValueType;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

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
@Generated(from = "NodeConfigurationFileModel_1", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class ImmutableNodeConfigurationFileModel1
    implements NodeConfigurationFileModel_1 {
  private final @Nullable NodeRegistration registration;
  private final ImmutableNodeSettings1 cache;
  private final @Nullable UiSettings_1 uiAccess;
  private ImmutableNodeConfigurationFileModel1() {
    this.registration = null;
    this.uiAccess = null;
    this.cache = toCache(NodeConfigurationFileModel_1.super.getCache());
  }
  private ImmutableNodeConfigurationFileModel1(Builder builder) {
    this.registration = buildRegistration(builder.registrationBuilder);
    this.uiAccess = buildUiAccess(builder.uiAccessBuilder);
    this.cache = builder.cacheBuilder != null
        ? buildCache(builder.cacheBuilder)
        : toCache(NodeConfigurationFileModel_1.super.getCache());
  }
  private ImmutableNodeConfigurationFileModel1(
      @Nullable NodeRegistration registration,
      ImmutableNodeSettings1 cache,
      @Nullable UiSettings_1 uiAccess) {
    this.registration = registration;
    this.cache = cache;
    this.uiAccess = uiAccess;
  }
  @JsonProperty("registration")
  @Override
  public Optional<NodeRegistration> getRegistration() {
    return Optional.ofNullable(registration);
  }
  @JsonProperty("cache")
  public ImmutableNodeSettings1 getCacheValue() {
    return cache;
  }
  @JsonProperty("uiAccess")
  @Override
  public Optional<UiSettings_1> getUiAccess() {
    return Optional.ofNullable(uiAccess);
  }
  public final ImmutableNodeConfigurationFileModel1 withRegistration(NodeRegistration value) {
    NodeRegistration newValue = Objects.requireNonNull(value, "registration");
    if (this.registration == newValue) return this;
    return internInstance(new ImmutableNodeConfigurationFileModel1(newValue, this.cache, this.uiAccess));
  }
  public final ImmutableNodeConfigurationFileModel1 withRegistration(Optional<? extends NodeRegistration> optional) {
    NodeRegistration value = optional.orElse(null);
    if (this.registration == value) return this;
    return internInstance(new ImmutableNodeConfigurationFileModel1(value, this.cache, this.uiAccess));
  }
  public final ImmutableNodeConfigurationFileModel1 withCache(NodeSettings_1 value) {
    if (this.cache == value) return this;
    ImmutableNodeSettings1 newValue = ImmutableNodeSettings1.builder().from(value).build();
    return internInstance(new ImmutableNodeConfigurationFileModel1(this.registration, newValue, this.uiAccess));
  }
  public final ImmutableNodeConfigurationFileModel1 withUiAccess(UiSettings_1 value) {
    UiSettings_1 newValue = Objects.requireNonNull(value, "uiAccess");
    if (this.uiAccess == newValue) return this;
    return internInstance(new ImmutableNodeConfigurationFileModel1(this.registration, this.cache, newValue));
  }
  public final ImmutableNodeConfigurationFileModel1 withUiAccess(Optional<? extends UiSettings_1> optional) {
    UiSettings_1 value = optional.orElse(null);
    if (this.uiAccess == value) return this;
    return internInstance(new ImmutableNodeConfigurationFileModel1(this.registration, this.cache, value));
  }
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableNodeConfigurationFileModel1
        && equalTo(0, (ImmutableNodeConfigurationFileModel1) another);
  }
  private boolean equalTo(int synthetic, ImmutableNodeConfigurationFileModel1 another) {
    return Objects.equals(registration, another.registration)
        && cache.equals(another.cache)
        && Objects.equals(uiAccess, another.uiAccess);
  }
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(registration);
    h += (h << 5) + cache.hashCode();
    h += (h << 5) + Objects.hashCode(uiAccess);
    return h;
  }
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("NodeConfigurationFileModel_1")
        .omitNullValues()
        .add("registration", registration)
        .add("cache", cache)
        .add("uiAccess", uiAccess)
        .toString();
  }
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableNodeConfigurationFileModel1 fromJson(JsonDelegate json) {
    Builder builder = builder();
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
  public static ImmutableNodeConfigurationFileModel1 getDefaultInstance() {
    return DEFAULT;
  }
  private static final ImmutableNodeConfigurationFileModel1 DEFAULT;
  static {
    DEFAULT = internInstance(new ImmutableNodeConfigurationFileModel1());
  }
  // Reuses the shared default instance for values equal to it.
  private static ImmutableNodeConfigurationFileModel1 internInstance(ImmutableNodeConfigurationFileModel1 instance) {
    return DEFAULT != null && DEFAULT.equalTo(0, instance) ? DEFAULT : instance;
  }
  public static ImmutableNodeConfigurationFileModel1 copyOf(NodeConfigurationFileModel_1 instance) {
    if (instance instanceof ImmutableNodeConfigurationFileModel1) {
      return (ImmutableNodeConfigurationFileModel1) instance;
    }
    return ImmutableNodeConfigurationFileModel1.builder()
        .mergeFrom(instance)
        .build();
  }
  public static Builder builder() {
    return new Builder();
  }
  private static @Nullable ImmutableNodeRegistration buildRegistration(@Nullable ImmutableNodeRegistration.NodeRegistrationBuilder builder) {
    return builder == null ? null : builder.build();
  }
  private static @Nullable ImmutableNodeRegistration toRegistration(@Nullable NodeRegistration value) {
    return value == null ? null : ImmutableNodeRegistration.builder().from(value).build();
  }
  private static @Nullable ImmutableNodeRegistration.NodeRegistrationBuilder toRegistrationBuilder(@Nullable NodeRegistration value) {
    return value == null ? null : ImmutableNodeRegistration.builder().from(value);
  }
  private static @Nullable ImmutableNodeSettings1 buildCache(@Nullable ImmutableNodeSettings1.Builder builder) {
    return builder == null ? null : builder.build();
  }
  private static @Nullable ImmutableNodeSettings1 toCache(@Nullable NodeSettings_1 value) {
    return value == null ? null : ImmutableNodeSettings1.builder().from(value).build();
  }
  private static @Nullable ImmutableNodeSettings1.Builder toCacheBuilder(@Nullable NodeSettings_1 value) {
    return value == null ? null : ImmutableNodeSettings1.builder().from(value);
  }
  private static @Nullable ImmutableUiSettings_1 buildUiAccess(@Nullable ImmutableUiSettings_1.UiSettings1Builder builder) {
    return builder == null ? null : builder.build();
  }
  private static @Nullable ImmutableUiSettings_1 toUiAccess(@Nullable UiSettings_1 value) {
    return value == null ? null : ImmutableUiSettings_1.builder().from(value).build();
  }
  private static @Nullable ImmutableUiSettings_1.UiSettings1Builder toUiAccessBuilder(@Nullable UiSettings_1 value) {
    return value == null ? null : ImmutableUiSettings_1.builder().from(value);
  }
  @JsonProperty("cache")
  @Override
  public NodeSettings_1 getCache() {
    return getCacheValue();
  }
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "NodeConfigurationFileModel_1", generator = "Immutables")
  static final class JsonDelegate implements NodeConfigurationFileModel_1 {
    @Nullable Optional<NodeRegistration> registration = Optional.empty();
    @Nullable NodeSettings_1 cache;
    @Nullable Optional<UiSettings_1> uiAccess = Optional.empty();
    @JsonProperty("registration")
    public void setRegistration(Optional<NodeRegistration> registration) {
      this.registration = registration;
    }
    @JsonProperty("cache")
    public void setCache(NodeSettings_1 cache) {
      this.cache = cache;
    }
    @JsonProperty("uiAccess")
    public void setUiAccess(Optional<UiSettings_1> uiAccess) {
      this.uiAccess = uiAccess;
    }
    @Override
    public Optional<NodeRegistration> getRegistration() { throw new UnsupportedOperationException(); }
    @Override
    public NodeSettings_1 getCache() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<UiSettings_1> getUiAccess() { throw new UnsupportedOperationException(); }
  }
  @Generated(from = "NodeConfigurationFileModel_1", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements NodeConfigurationFileModel_1.Spec {
    private @Nullable ImmutableNodeRegistration.NodeRegistrationBuilder registrationBuilder;
    private @Nullable ImmutableNodeSettings1.Builder cacheBuilder;
    private @Nullable ImmutableUiSettings_1.UiSettings1Builder uiAccessBuilder;
    private Builder() {
    }
    @Override
    @CanIgnoreReturnValue
    public final Builder mergeFrom(NodeConfigurationFileModel_1 instance) {
      Objects.requireNonNull(instance, "instance");
      Optional<NodeRegistration> registrationOptional = instance.getRegistration();
      if (registrationOptional.isPresent()) {
        setRegistration(registrationOptional);
      }
      setCache(instance.getCache());
      Optional<UiSettings_1> uiAccessOptional = instance.getUiAccess();
      if (uiAccessOptional.isPresent()) {
        setUiAccess(uiAccessOptional);
      }
      return this;
    }
    @CanIgnoreReturnValue
    public final Builder setRegistration(NodeRegistration registration) {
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
    public final Builder setRegistration(ImmutableNodeRegistration.NodeRegistrationBuilder registration) {
      this.registrationBuilder = registration;
      return this;
    }
    @JsonProperty("registration")
    @CanIgnoreReturnValue
    public final Builder setRegistration(Optional<? extends NodeRegistration> registration) {
      this.registrationBuilder = toRegistrationBuilder(registration.orElse(null));
      return this;
    }
    @JsonProperty("cache")
    @CanIgnoreReturnValue
    public final Builder setCache(NodeSettings_1 cache) {
      this.cacheBuilder = ImmutableNodeSettings1.builder().from(toCache(cache));
      return this;
    }
    @JsonProperty("cache")
    public final ImmutableNodeSettings1.Builder getCacheBuilder() {
      if (cacheBuilder == null) {
        this.cacheBuilder = ImmutableNodeSettings1.builder();
      }
      return cacheBuilder;
    }
    @JsonProperty("cache")
    @CanIgnoreReturnValue
    public final Builder setCacheBuilder(ImmutableNodeSettings1.Builder cache) {
      this.cacheBuilder = cache;
      return this;
    }
    @CanIgnoreReturnValue
    public final Builder setUiAccess(UiSettings_1 uiAccess) {
      this.uiAccessBuilder = ImmutableUiSettings_1.builder().from(Objects.requireNonNull(uiAccess, "uiAccess"));
      return this;
    }
    @JsonProperty("uiAccess")
    public final ImmutableUiSettings_1.UiSettings1Builder getUiAccessBuilder() {
      if (uiAccessBuilder == null) {
        this.uiAccessBuilder = ImmutableUiSettings_1.builder();
      }
      return uiAccessBuilder;
    }
    @JsonProperty("uiAccess")
    @CanIgnoreReturnValue
    public final Builder setUiAccessBuilder(ImmutableUiSettings_1.UiSettings1Builder uiAccess) {
      this.uiAccessBuilder = uiAccess;
      return this;
    }
    @JsonProperty("uiAccess")
    @CanIgnoreReturnValue
    public final Builder setUiAccess(Optional<? extends UiSettings_1> uiAccess) {
      this.uiAccessBuilder = toUiAccessBuilder(uiAccess.orElse(null));
      return this;
    }
    @CanIgnoreReturnValue
    public Builder clear() {
      registrationBuilder = null;
      cacheBuilder = null;
      uiAccessBuilder = null;
      return this;
    }
    public ImmutableNodeConfigurationFileModel1 build() {
      return internInstance(new ImmutableNodeConfigurationFileModel1(this));
    }
    private static @Nullable ImmutableNodeRegistration buildRegistration(@Nullable ImmutableNodeRegistration.NodeRegistrationBuilder builder) {
      return builder == null ? null : builder.build();
    }
    private static @Nullable ImmutableNodeRegistration toRegistration(@Nullable NodeRegistration value) {
      return value == null ? null : ImmutableNodeRegistration.builder().from(value).build();
    }
    private static @Nullable ImmutableNodeRegistration.NodeRegistrationBuilder toRegistrationBuilder(@Nullable NodeRegistration value) {
      return value == null ? null : ImmutableNodeRegistration.builder().from(value);
    }
    private static @Nullable ImmutableNodeSettings1 buildCache(@Nullable ImmutableNodeSettings1.Builder builder) {
      return builder == null ? null : builder.build();
    }
    private static @Nullable ImmutableNodeSettings1 toCache(@Nullable NodeSettings_1 value) {
      return value == null ? null : ImmutableNodeSettings1.builder().from(value).build();
    }
    private static @Nullable ImmutableNodeSettings1.Builder toCacheBuilder(@Nullable NodeSettings_1 value) {
      return value == null ? null : ImmutableNodeSettings1.builder().from(value);
    }
    private static @Nullable ImmutableUiSettings_1 buildUiAccess(@Nullable ImmutableUiSettings_1.UiSettings1Builder builder) {
      return builder == null ? null : builder.build();
    }
    private static @Nullable ImmutableUiSettings_1 toUiAccess(@Nullable UiSettings_1 value) {
      return value == null ? null : ImmutableUiSettings_1.builder().from(value).build();
    }
    private static @Nullable ImmutableUiSettings_1.UiSettings1Builder toUiAccessBuilder(@Nullable UiSettings_1 value) {
      return value == null ? null : ImmutableUiSettings_1.builder().from(value);
    }
    @Override
    public ValueType buildValue() {
      return build();
    }
  }
}
