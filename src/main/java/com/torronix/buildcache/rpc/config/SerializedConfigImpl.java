package com.torronix.buildcache.rpc.config;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.torronix.enterprise.value.ValueType;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "SerializedConfig_1", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class SerializedConfigImpl implements SerializedConfig {
  private final int format;
  private final byte[] config;

  private SerializedConfigImpl(
      int format,
      byte[] config) {
    this.format = format;
    this.config = config;
  }

  @JsonProperty("format")
  @Override
  public int getFormat() {
    return format;
  }

  @JsonProperty("config")
  @Override
  public byte[] getConfig() {
    return config.clone();
  }

  /**
   * Copy the current immutable object by setting a <i>format</i> attribute value.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for format
   * @return A modified copy of the {@code this} object
   */
  public final SerializedConfigImpl withFormat(int value) {
    if (this.format == value) return this;
    return new SerializedConfigImpl(value, this.config);
  }

  /**
   * Copy the current immutable object by setting a <i>config</i> array.
   * The array is copied defensively, without detection of changes in array contents.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final SerializedConfigImpl withConfig(byte... elements) {
    byte[] newValue = elements.clone();
    return new SerializedConfigImpl(this.format, newValue);
  }

  /**
   * This instance is equal to all instances of {@code SerializedConfigImpl} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof SerializedConfigImpl
        && equalTo(0, (SerializedConfigImpl) another);
  }

  private boolean equalTo(int synthetic, SerializedConfigImpl another) {
    return format == another.format
        && Arrays.equals(config, another.config);
  }

  /**
   * Computes a hash code from attributes: {@code format}, {@code config}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + format;
    h += (h << 5) + Arrays.hashCode(config);
    return h;
  }

  /**
   * Prints the immutable value {@code SerializedConfig_1} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("SerializedConfig_1")
        .omitNullValues()
        .add("format", format)
        .add("config", Arrays.toString(config))
        .toString();
  }

  /**
   * @deprecated This is JSON creator intended for use by JSON deserializer only
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "SerializedConfig_1", generator = "Immutables")
  static final class SerializedConfigJson implements SerializedConfig {
    int format;
    boolean hasFormat;
    @Nullable byte[] config;

    @JsonProperty("format")
    public void setFormat(int format) {
      this.format = format;
      this.hasFormat = true;
    }

    @JsonProperty("config")
    public void setConfig(byte[] config) {
      this.config = config;
    }

    @Override
    public int getFormat() { throw new UnsupportedOperationException(); }

    @Override
    public byte[] getConfig() { throw new UnsupportedOperationException(); }
  }

  /**
   * @deprecated This is JSON creator intended for use by synthetic delegate constructor only
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static SerializedConfigImpl fromJson(SerializedConfigJson json) {
    SerializedConfigBuilder builder = SerializedConfigImpl.builder();
    if (json.hasFormat) {
      builder.setFormat(json.format);
    }
    if (json.config != null) {
      builder.setConfig(json.config);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link SerializedConfig} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable SerializedConfig instance
   */
  public static SerializedConfigImpl copyOf(SerializedConfig instance) {
    if (instance instanceof SerializedConfigImpl) {
      return (SerializedConfigImpl) instance;
    }
    return SerializedConfigImpl.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link SerializedConfigImpl SerializedConfigImpl}.
   * <pre>
   * SerializedConfigImpl.builder()
   *    .setFormat(int) // required {@link SerializedConfig#getFormat() format}
   *    .setConfig(byte[]) // required {@link SerializedConfig#getConfig() config}
   *    .build();
   * </pre>
   * @return A new SerializedConfigImpl builder
   */
  public static SerializedConfigImpl.SerializedConfigBuilder builder() {
    return new SerializedConfigImpl.SerializedConfigBuilder();
  }

  /**
   * Builds instances of type {@link SerializedConfigImpl SerializedConfigImpl}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code SerializedConfigBuilder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "SerializedConfig_1", generator = "Immutables")
  @NotThreadSafe
  public static final class SerializedConfigBuilder
      implements SerializedConfig.SerializedConfigTemplate {
    private static final long FORMAT_INIT_BIT = 0x1L;
    private static final long CONFIG_INIT_BIT = 0x2L;
    private long initBits = 0x3L;

    private int format;
    @Nullable
    private byte[] config;

    private SerializedConfigBuilder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code SerializedConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final SerializedConfigImpl.SerializedConfigBuilder from(SerializedConfig instance) {
      Objects.requireNonNull(instance, "instance");
      setFormat(instance.getFormat());
      setConfig(instance.getConfig());
      return this;
    }

    /**
     * Initializes the value for the {@link SerializedConfig#getFormat() format} attribute.
     * @param format The value for format 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("format")
    @CanIgnoreReturnValue 
    public final SerializedConfigImpl.SerializedConfigBuilder setFormat(int format) {
      this.format = format;
      initBits &= ~FORMAT_INIT_BIT;
      return this;
    }

    /**
     * Initializes the value for the {@link SerializedConfig#getConfig() config} attribute.
     * @param config The elements for config
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("config")
    @CanIgnoreReturnValue 
    public final SerializedConfigImpl.SerializedConfigBuilder setConfig(byte... config) {
      this.config = config.clone();
      initBits &= ~CONFIG_INIT_BIT;
      return this;
    }

    /**
     * Resets the SerializedConfigImpl.SerializedConfigBuilder to its original, empty state.
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public SerializedConfigImpl.SerializedConfigBuilder clear() {
      initBits = 0x3L;
      format = 0;
      config = null;
      return this;
    }

    /**
     * Builds a new {@link SerializedConfigImpl SerializedConfigImpl}.
     * @return An immutable instance of SerializedConfig
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public SerializedConfigImpl build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new SerializedConfigImpl(format, config);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & FORMAT_INIT_BIT) != 0) attributes.add("format");
      if ((initBits & CONFIG_INIT_BIT) != 0) attributes.add("config");
      return "Cannot build SerializedConfig_1, some of required attributes are not set " + attributes;
    }

    @Override
    public ValueType buildValue() {
      return build();
    }
  }
}
