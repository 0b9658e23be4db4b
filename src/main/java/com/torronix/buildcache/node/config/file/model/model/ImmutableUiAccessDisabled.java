package com.torronix.buildcache.node.config.file.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.torronix.enterprise.value.ValueType;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link UiAccessDisabled}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableUiAccessDisabled.builder()}.
 * Use the singleton accessor to get the immutable instance:
 * {@code ImmutableUiAccessDisabled.getInstance()}.
 */
@ParametersAreNonnullByDefault
@Generated(from = "UiAccessDisabled", generator = "Immutables")
@SuppressFBWarnings
@Immutable
@CheckReturnValue
public final class ImmutableUiAccessDisabled implements UiAccessDisabled {

  private ImmutableUiAccessDisabled() {
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableUiAccessDisabled && isEqualTo(0, (ImmutableUiAccessDisabled) another);
  }

  private boolean isEqualTo(int marker, ImmutableUiAccessDisabled another) {
    return true;
  }

  /**
   * Returns a constant hash code, as the type has no attributes.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    return 1612276527;
  }

  /**
   * Prints the immutable value {@code UiAccessDisabled{}}.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "UiAccessDisabled{}";
  }

  /**
   * JSON representation of {@code UiAccessDisabled} abstract value type.
   * This type is not meant to be exposed externally. Prefer using
   * {@code ImmutableUiAccessDisabled} instead.
   */
  @Deprecated
  @JsonDeserialize
  @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "UiAccessDisabled", generator = "Immutables")
  static final class ImmutableUiAccessDisabledJson implements UiAccessDisabled {
    ImmutableUiAccessDisabledJson() {
    }
  }

  /**
   * Construct a new immutable {@code UiAccessDisabled} instance.
   * @param json A JSON-bindable data structure
   * @return An immutable value instance
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableUiAccessDisabled fromJson(ImmutableUiAccessDisabledJson json) {
    ImmutableUiAccessDisabled.UiAccessDisabledBuilder builder = ImmutableUiAccessDisabled.builder();
    return builder.build();
  }

  /**
   * Singleton instance of the immutable value.
   */
  private static final ImmutableUiAccessDisabled INSTANCE = intern(new ImmutableUiAccessDisabled());

  /**
   * Singleton accessor.
   */
  public static ImmutableUiAccessDisabled getInstance() {
    return INSTANCE;
  }

  private static ImmutableUiAccessDisabled intern(ImmutableUiAccessDisabled instance) {
    return INSTANCE != null && INSTANCE.isEqualTo(0, instance)
      ? INSTANCE
      : instance;
  }

  /**
   * Create an immutable copy of a value.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable instance
   */
  public static ImmutableUiAccessDisabled from(UiAccessDisabled instance) {
    if (instance instanceof ImmutableUiAccessDisabled) {
      return (ImmutableUiAccessDisabled) instance;
    }
    return ImmutableUiAccessDisabled.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableUiAccessDisabled ImmutableUiAccessDisabled}.
   * <pre>
   * ImmutableUiAccessDisabled.builder()
   *    .build();
   * </pre>
   * @return A new ImmutableUiAccessDisabled builder
   */
  public static UiAccessDisabledBuilder builder() {
    return new UiAccessDisabledBuilder();
  }

  /**
   * Builds instances of type {@link ImmutableUiAccessDisabled ImmutableUiAccessDisabled}.
   * Invoke the {@link #build()} method to get the immutable instance.
   * <p><em>{@code UiAccessDisabledBuilder} is not thread-safe and generally should not be stored in a field or collection, but instead used immediately to create instances.</em>
   */
  @Generated(from = "UiAccessDisabled", generator = "Immutables")
  @NotThreadSafe
  public static final class UiAccessDisabledBuilder implements UiAccessDisabled.UiAccessDisabledBuilderContract {

    private UiAccessDisabledBuilder() {
    }

    /**
     * Checks that the given {@code UiAccessDisabled} instance is non-null; there are no attributes to copy.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final UiAccessDisabledBuilder from(UiAccessDisabled instance) {
      Objects.requireNonNull(instance, "instance");
      return this;
    }

    @CanIgnoreReturnValue 
    public UiAccessDisabledBuilder self() {
      return this;
    }

    /**
     * Builds a new {@link ImmutableUiAccessDisabled ImmutableUiAccessDisabled}.
     * @return An immutable instance of UiAccessDisabled
     */
    public ImmutableUiAccessDisabled build() {
      return ImmutableUiAccessDisabled.getInstance();
    }

    @Override
    public ValueType valueType() {
      return build();
    }
  }
}
