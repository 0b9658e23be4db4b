package com.torronix.buildcache.rpc.controller2node;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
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

@Generated(from = "ConfigError_1", generator = "Immutables")
@SuppressFBWarnings
@Immutable
@ParametersAreNonnullByDefault
@CheckReturnValue
public final class ConfigError implements NodeRequest {
  private final int retries;

  private ConfigError(int retries) {
    this.retries = retries;
  }

  /**
   * @return The value of the {@code retries} attribute
   */
  @JsonProperty("retries")
  @Override
  public int schemaVersion() {
    return retries;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeRequest#schemaVersion() retries} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for retries
   * @return A modified copy of the {@code this} object
   */
  public final ConfigError withRetries(int value) {
    if (this.retries == value) return this;
    return new ConfigError(value);
  }

  /**
   * This instance is equal to all instances of {@code ConfigError} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ConfigError
        && sameRetries(0, (ConfigError) another);
  }

  private boolean sameRetries(int synthetic, ConfigError another) {
    return this.retries == another.retries;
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
    return com.google.common.base.MoreObjects.toStringHelper("ConfigError_1")
        .omitNullValues()
        .add("retries", retries)
        .toString();
  }

  /**
   * JSON-bindable holder read by {@link #fromJson(ConfigErrorJson)}.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility=JsonAutoDetect.Visibility.NONE)
  @Generated(from = "ConfigError_1", generator = "Immutables")
  static final class ConfigErrorJson implements NodeRequest {
    int retries;
    boolean retriesSet;
    @JsonProperty("retries")
    public void setRetries(int retries) {
      this.retries = retries;
      this.retriesSet = true;
    }
    @Override
    public int schemaVersion() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable instance of {@code ConfigError}
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ConfigError fromJson(ConfigErrorJson json) {
    ConfigError.ConfigErrorBuilder builder = ConfigError.builder();
    if (json.retriesSet) {
      builder.setRetries(json.retries);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link NodeRequest} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ConfigError instance
   */
  public static ConfigError copyOf(NodeRequest instance) {
    if (instance instanceof ConfigError) {
      return (ConfigError) instance;
    }
    return ConfigError.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ConfigError ConfigError}.
   * <pre>
   * ConfigError.builder()
   *    .setRetries(int) // required {@link NodeRequest#schemaVersion() retries}
   *    .build();
   * </pre>
   * @return A new ConfigError builder
   */
  public static ConfigError.ConfigErrorBuilder builder() {
    return new ConfigError.ConfigErrorBuilder();
  }

  /**
   * Builds instances of type {@link ConfigError ConfigError}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code ConfigErrorBuilder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "ConfigError_1", generator = "Immutables")
  @NotThreadSafe
  public static final class ConfigErrorBuilder implements NodeRequest.NodeRequestBuilder {
    private static final long INIT_BIT_RETRIES = 0x1L;
    private long initBits = 0x1L;

    private int retries;

    private ConfigErrorBuilder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code NodeRequest} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final ConfigError.ConfigErrorBuilder from(NodeRequest instance) {
      Objects.requireNonNull(instance, "instance");
      setRetries(instance.schemaVersion());
      return this;
    }

    /**
     * Initializes the value for the {@link NodeRequest#schemaVersion() retries} attribute.
     * @param retries The value for retries 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("retries")
    @CanIgnoreReturnValue 
    public final ConfigError.ConfigErrorBuilder setRetries(int retries) {
      this.retries = retries;
      initBits &= ~INIT_BIT_RETRIES;
      return this;
    }

    /**
     * Clears the values previously set on the builder.
     * Initialization state is reset to the uninitialized state.
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public ConfigError.ConfigErrorBuilder clear() {
      initBits = 0x1L;
      retries = 0;
      return this;
    }

    /**
     * Builds a new {@link ConfigError ConfigError}.
     * @return An immutable instance of ConfigError
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ConfigError build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ConfigError(retries);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<String>();
      if ((initBits & INIT_BIT_RETRIES) != 0) attributes.add("retries");
      return "Cannot build ConfigError_1, some of required attributes are not set " + attributes;
    }

    @Override
    public com.torronix.enterprise.value.ValueType buildValue() {
      return build();
    }
  }
}
