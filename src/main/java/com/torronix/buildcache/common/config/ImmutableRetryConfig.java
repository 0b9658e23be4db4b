package com.torronix.buildcache.common.config;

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

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

import com.torronix.enterprise.value.ValueType;

@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "ConfigError", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class ImmutableRetryConfig implements RetryConfig {

  private final int retries;

  private ImmutableRetryConfig(int retries) {
    this.retries = retries;
  }

  /**
   * @return The value of the {@code retries} attribute
   */
  @JsonProperty("retries")
  @Override
  public int getRetries() {
    return retries;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link RetryConfig#getRetries() retries} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for retries
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableRetryConfig withRetries(int value) {
    if (this.retries == value) return this;
    return new ImmutableRetryConfig(value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableRetryConfig} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableRetryConfig
        && isRetriesEqual(0, (ImmutableRetryConfig) another);
  }

  private boolean isRetriesEqual(int ignore, ImmutableRetryConfig another) {
    return retries == another.retries;
  }

  /**
   * Computes a hash code from attributes: {@code retries}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + retries;
    return h;
  }

  /**
   * Prints the immutable value {@code ConfigError} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("ConfigError")
        .omitNullValues()
        .add("retries", retries)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "ConfigError", generator = "Immutables")
  static final class RetryConfigJson implements RetryConfig {

    int retries;
    boolean retriesSet;

    @JsonProperty("retries")
    public void setRetries(int retries) {
      this.retries = retries;
      this.retriesSet = true;
    }
    @Override
    public int getRetries() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableRetryConfig fromJson(RetryConfigJson json) {
    RetryConfigBuilder builder = builder();
    if (json.retriesSet) {
      builder.setRetries(json.retries);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link RetryConfig} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable RetryConfig instance
   */
  public static ImmutableRetryConfig copyOf(RetryConfig instance) {
    if (instance instanceof ImmutableRetryConfig) {
      return (ImmutableRetryConfig) instance;
    }
    return builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a new builder for {@link ImmutableRetryConfig ImmutableRetryConfig}.
   * <pre>
   * ImmutableRetryConfig.builder()
   *    .setRetries(int) // required {@link RetryConfig#getRetries() retries}
   *    .build();
   * </pre>
   * @return A new ImmutableRetryConfig builder
   */
  public static RetryConfigBuilder builder() {
    return new RetryConfigBuilder();
  }

  /**
   * Builds instances of type {@link ImmutableRetryConfig ImmutableRetryConfig}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code RetryConfigBuilder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "ConfigError", generator = "Immutables")
  @NotThreadSafe
  public static final class RetryConfigBuilder implements Builder {
    private static final long INIT_BIT_RETRIES = 0x1L;
    private long initBits = 0x1L;

    private int retries;

    private RetryConfigBuilder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code RetryConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue
    public final RetryConfigBuilder from(RetryConfig instance) {
      Objects.requireNonNull(instance, "instance");
      setRetries(instance.getRetries());
      return this;
    }

    /**
     * Initializes the value for the {@link RetryConfig#getRetries() retries} attribute.
     * @param retries The value for retries 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    @JsonProperty("retries")
    public final RetryConfigBuilder setRetries(int retries) {
      this.retries = retries;
      initBits &= ~INIT_BIT_RETRIES;
      return this;
    }

    /**
     * Clears the state of this builder to allow building a new instance.
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public RetryConfigBuilder clear() {
      initBits = 0x1L;
      retries = 0;
      return this;
    }

    /**
     * Builds a new {@link ImmutableRetryConfig ImmutableRetryConfig}.
     * @return An immutable instance of RetryConfig
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableRetryConfig build() {
      if (initBits != 0) {
        throw new IllegalStateException(missingAttributesMessage());
      }
      return new ImmutableRetryConfig(retries);
    }

    private String missingAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_RETRIES) != 0) attributes.add("retries");
      return "Cannot build ConfigError, some of required attributes are not set " + attributes;
    }
    @Override
    public ValueType buildValue() {
      return build();
    }
  }
}
