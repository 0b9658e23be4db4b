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
 * Immutable implementation of {@link UiAccessGenerated}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableUiAccessGenerated.builder()}.
 * Use the singleton accessor to get the immutable instance:
 * {@code ImmutableUiAccessGenerated.getInstance()}.
 */
@ParametersAreNonnullByDefault
@Generated(from = "UiAccessGenerated", generator = "Immutables")
@SuppressFBWarnings
@Immutable
@CheckReturnValue
public final class ImmutableUiAccessGenerated implements UiAccessGenerated {

  private ImmutableUiAccessGenerated() {
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableUiAccessGenerated && isEqualTo(0, (ImmutableUiAccessGenerated) another);
  }

  private boolean isEqualTo(int marker, ImmutableUiAccessGenerated another) {
    return true;
  }

  /**
   * Returns a constant hash code, as the type has no attributes.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    return -1081310310;
  }

  /**
   * Prints the immutable value {@code UiAccessGenerated{}}.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "UiAccessGenerated{}";
  }

  /**
   * JSON representation of {@code UiAccessGenerated} abstract value type.
   * This type is not meant to be exposed externally. Prefer using
   * {@code ImmutableUiAccessGenerated} instead.
   */
  @Deprecated
  @JsonDeserialize
  @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "UiAccessGenerated", generator = "Immutables")
  static final class ImmutableUiAccessGeneratedJson implements UiAccessGenerated {
    ImmutableUiAccessGeneratedJson() {
    }
  }

  /**
   * Construct a new immutable {@code UiAccessGenerated} instance.
   * @param json A JSON-bindable data structure
   * @return An immutable value instance
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableUiAccessGenerated fromJson(ImmutableUiAccessGeneratedJson json) {
    ImmutableUiAccessGenerated.UiAccessGeneratedBuilder builder = ImmutableUiAccessGenerated.builder();
    return builder.build();
  }

  /**
   * Singleton instance of the immutable value.
   */
  private static final ImmutableUiAccessGenerated INSTANCE = intern(new ImmutableUiAccessGenerated());

  /**
   * Singleton accessor.
   */
  public static ImmutableUiAccessGenerated getInstance() {
    return INSTANCE;
  }

  private static ImmutableUiAccessGenerated intern(ImmutableUiAccessGenerated instance) {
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
  public static ImmutableUiAccessGenerated from(UiAccessGenerated instance) {
    if (instance instanceof ImmutableUiAccessGenerated) {
      return (ImmutableUiAccessGenerated) instance;
    }
    return ImmutableUiAccessGenerated.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableUiAccessGenerated ImmutableUiAccessGenerated}.
   * <pre>
   * ImmutableUiAccessGenerated.builder()
   *    .build();
   * </pre>
   * @return A new ImmutableUiAccessGenerated builder
   */
  public static UiAccessGeneratedBuilder builder() {
    return new UiAccessGeneratedBuilder();
  }

  /**
   * Builds instances of type {@link ImmutableUiAccessGenerated ImmutableUiAccessGenerated}.
   * Invoke the {@link #build()} method to get the immutable instance.
   * <p><em>{@code UiAccessGeneratedBuilder} is not thread-safe and generally should not be stored in a field or collection, but instead used immediately to create instances.</em>
   */
  @Generated(from = "UiAccessGenerated", generator = "Immutables")
  @NotThreadSafe
  public static final class UiAccessGeneratedBuilder implements UiAccessGenerated.UiAccessGeneratedBuilderContract {

    private UiAccessGeneratedBuilder() {
    }

    /**
     * Checks that the given {@code UiAccessGenerated} instance is non-null; there are no attributes to copy.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final UiAccessGeneratedBuilder from(UiAccessGenerated instance) {
      Objects.requireNonNull(instance, "instance");
      return this;
    }

    @CanIgnoreReturnValue 
    public UiAccessGeneratedBuilder self() {
      return this;
    }

    /**
     * Builds a new {@link ImmutableUiAccessGenerated ImmutableUiAccessGenerated}.
     * @return An immutable instance of UiAccessGenerated
     */
    public ImmutableUiAccessGenerated build() {
      return ImmutableUiAccessGenerated.getInstance();
    }

    @Override
    public ValueType valueType() {
      return build();
    }
  }
}
