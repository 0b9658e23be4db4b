package com.torronix.buildcache.node.config.file.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link UiAccessOpen}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableUiAccessOpen.builder()}.
 */
@Generated(from = "UiAccessOpen", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@CheckReturnValue
@SuppressFBWarnings
@Immutable
public final class ImmutableUiAccessOpen
    implements UiAccessOpen {

  private ImmutableUiAccessOpen() {
  }

  /**
   * This instance is equal to all instances of {@code ImmutableUiAccessOpen} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableUiAccessOpen
        && equalTo(0, (ImmutableUiAccessOpen) another);
  }

  @SuppressWarnings("MethodCanBeStatic")
  private boolean equalTo(int synthetic,
      ImmutableUiAccessOpen another) {
    return true;
  }

  /**
   * Returns a constant hash code value.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 1637529853;
    return h;
  }

  @Override
  public String toString() {
    return "UiAccessOpen{}";
  }

  @Deprecated
  @JsonDeserialize
  @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "UiAccessOpen", generator = "Immutables")
  static final class UiAccessOpenJson implements UiAccessOpen {
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableUiAccessOpen fromJson(UiAccessOpenJson json) {
    UiAccessOpenBuilder builder = ImmutableUiAccessOpen.builder();
    return builder.build();
  }

  private static final ImmutableUiAccessOpen INSTANCE = validate(new ImmutableUiAccessOpen());

  /**
   * Returns the singleton instance of {@code UiAccessOpen} type.
   */
  public static ImmutableUiAccessOpen getInstance() {
    return INSTANCE;
  }

  @SuppressWarnings("CheckReturnValue")
  private static ImmutableUiAccessOpen validate(ImmutableUiAccessOpen instance) {
    return INSTANCE != null && INSTANCE.equalTo(0, instance)
        ? INSTANCE
        : instance;
  }

  /**
   * Creates an immutable copy of a {@link UiAccessOpen} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable UiAccessOpen instance
   */
  public static ImmutableUiAccessOpen copyOf(UiAccessOpen instance) {
    if (instance instanceof ImmutableUiAccessOpen) {
      return (ImmutableUiAccessOpen) instance;
    }
    return ImmutableUiAccessOpen.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableUiAccessOpen ImmutableUiAccessOpen}.
   * @return A new ImmutableUiAccessOpen builder
   */
  public static UiAccessOpenBuilder builder() {
    return new UiAccessOpenBuilder();
  }

  /**
   * Builds instances of type {@link ImmutableUiAccessOpen ImmutableUiAccessOpen}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code UiAccessOpenBuilder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "UiAccessOpen", generator = "Immutables")
  @NotThreadSafe
  public static final class UiAccessOpenBuilder
      implements UiAccessOpenBuilderContract {

    private UiAccessOpenBuilder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code UiAccessOpen} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue
    @SuppressWarnings("unchecked")
    public final UiAccessOpenBuilder from(UiAccessOpen instance) {
      Objects.requireNonNull(instance, "instance");
      return this;
    }

    /**
     * Clears the value of this builder for reuse.
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public UiAccessOpenBuilder clear() {
      return this;
    }

    /**
     * Returns the {@link ImmutableUiAccessOpen ImmutableUiAccessOpen} singleton.
     * @return The immutable instance of UiAccessOpen
     */
    public ImmutableUiAccessOpen build() {
      return ImmutableUiAccessOpen.getInstance();
    }
  }
}
