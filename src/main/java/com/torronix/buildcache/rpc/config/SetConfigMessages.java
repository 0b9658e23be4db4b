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
@Generated(from = "SetConfig_1", generator = "Immutables")
@SuppressFBWarnings
public final class SetConfigMessages {
  private SetConfigMessages() {}
  @CheckReturnValue
  @Generated(from = "SetConfig_1.Request", generator = "Immutables")
  @Immutable
  public static final class SetConfigRequestImpl implements SetConfigEndpoint.SetConfigRequest {
    private final int format;
    private final byte[] serializedConfig;

    private SetConfigRequestImpl(
        int format,
        byte[] serializedConfig) {
      this.format = format;
      this.serializedConfig = serializedConfig;
    }

    @JsonProperty("format")
    @Override
    public int getFormat() {
      return format;
    }

    @JsonProperty("serializedConfig")
    @Override
    public byte[] getSerializedConfig() {
      return serializedConfig.clone();
    }

    /**
     * Copy the current immutable object by setting a <i>format</i> attribute value.
     * An equals check used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for format
     * @return A modified copy of the {@code this} object
     */
    public final SetConfigRequestImpl withFormat(int value) {
      if (this.format == value) return this;
      return new SetConfigRequestImpl(value, this.serializedConfig);
    }

    /**
     * Copy the current immutable object by setting a <i>serializedConfig</i> array.
     * The array is copied defensively, without detection of changes in array contents.
     * @param elements The elements to set
     * @return A modified copy of {@code this} object
     */
    public final SetConfigRequestImpl withSerializedConfig(byte... elements) {
      byte[] newValue = elements.clone();
      return new SetConfigRequestImpl(this.format, newValue);
    }

    /**
     * This instance is equal to all instances of {@code SetConfigRequestImpl} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
      if (this == another) return true;
      return another instanceof SetConfigRequestImpl
          && equalTo(0, (SetConfigRequestImpl) another);
    }

    private boolean equalTo(int synthetic, SetConfigRequestImpl another) {
      return format == another.format
          && Arrays.equals(serializedConfig, another.serializedConfig);
    }

    /**
     * Computes a hash code from attributes: {@code format}, {@code serializedConfig}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      int h = 5381;
      h += (h << 5) + format;
      h += (h << 5) + Arrays.hashCode(serializedConfig);
      return h;
    }

    /**
     * Prints the immutable value {@code Request} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      return MoreObjects.toStringHelper("Request")
          .omitNullValues()
          .add("format", format)
          .add("serializedConfig", Arrays.toString(serializedConfig))
          .toString();
    }

    /**
     * @deprecated This is JSON creator intended for use by JSON deserializer only
     */
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(from = "SetConfig_1.Request", generator = "Immutables")
    static final class SetConfigRequestJson implements SetConfigEndpoint.SetConfigRequest {
      int format;
      boolean hasFormat;
      @Nullable
      byte[] serializedConfig;

      @JsonProperty("format")
      public void setFormat(int format) {
        this.format = format;
        this.hasFormat = true;
      }

      @JsonProperty("serializedConfig")
      public void setSerializedConfig(byte[] serializedConfig) {
        this.serializedConfig = serializedConfig;
      }

      @Override
      public int getFormat() { throw new UnsupportedOperationException(); }

      @Override
      public byte[] getSerializedConfig() { throw new UnsupportedOperationException(); }
    }

    /**
     * @deprecated This is JSON creator intended for use by synthetic delegate constructor only
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static SetConfigRequestImpl fromJson(SetConfigRequestJson json) {
      SetConfigRequestBuilder builder = SetConfigRequestImpl.builder();
      if (json.hasFormat) {
        builder.setFormat(json.format);
      }
      if (json.serializedConfig != null) {
        builder.setSerializedConfig(json.serializedConfig);
      }
      return builder.build();
    }

    /**
     * Creates an immutable copy of a {@link SetConfigEndpoint.SetConfigRequest} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable Request instance
     */
    public static SetConfigRequestImpl copyOf(SetConfigEndpoint.SetConfigRequest instance) {
      if (instance instanceof SetConfigRequestImpl) {
        return (SetConfigRequestImpl) instance;
      }
      return SetConfigRequestImpl.builder()
          .from(instance)
          .build();
    }

    /**
     * Creates a builder for {@link SetConfigRequestImpl Request}.
     * <pre>
     * SetConfigRequestImpl.builder()
     *    .setFormat(int) // required {@link SetConfigEndpoint.SetConfigRequest#getFormat() format}
     *    .setSerializedConfig(byte[]) // required {@link SetConfigEndpoint.SetConfigRequest#getSerializedConfig() serializedConfig}
     *    .build();
     * </pre>
     * @return A new Request builder
     */
    public static SetConfigRequestBuilder builder() {
      return new SetConfigRequestBuilder();
    }

    /**
     * Builds instances of type {@link SetConfigRequestImpl Request}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code SetConfigRequestBuilder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "SetConfig_1.Request", generator = "Immutables")
    @NotThreadSafe
    public static final class SetConfigRequestBuilder
        implements SetConfigEndpoint.SetConfigRequest.SetConfigRequestTemplate {
      private static final long FORMAT_INIT_BIT = 0x1L;
      private static final long SERIALIZED_CONFIG_INIT_BIT = 0x2L;
      private long initBits = 0x3L;

      private int format;
      @Nullable
      private byte[] serializedConfig;

      private SetConfigRequestBuilder() {
      }

      /**
       * Fill a builder with attribute values from the provided {@code SetConfig.Request} instance.
       * Regular attribute values will be replaced with those from the given instance.
       * @param instance The instance from which to copy values
       * @return {@code this} builder for use in a chained invocation
       */
      @Override
      @CanIgnoreReturnValue 
      public final SetConfigRequestBuilder from(SetConfigEndpoint.SetConfigRequest instance) {
        Objects.requireNonNull(instance, "instance");
        setFormat(instance.getFormat());
        setSerializedConfig(instance.getSerializedConfig());
        return this;
      }

      /**
       * Initializes the value for the {@link SetConfigEndpoint.SetConfigRequest#getFormat() format} attribute.
       * @param format The value for format 
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("format")
      @CanIgnoreReturnValue 
      public final SetConfigRequestBuilder setFormat(int format) {
        this.format = format;
        initBits &= ~FORMAT_INIT_BIT;
        return this;
      }

      /**
       * Initializes the value for the {@link SetConfigEndpoint.SetConfigRequest#getSerializedConfig() serializedConfig} attribute.
       * @param serializedConfig The elements for serializedConfig
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("serializedConfig")
      @CanIgnoreReturnValue 
      public final SetConfigRequestBuilder setSerializedConfig(byte... serializedConfig) {
        this.serializedConfig = serializedConfig.clone();
        initBits &= ~SERIALIZED_CONFIG_INIT_BIT;
        return this;
      }

      /**
       * Builds a new {@link SetConfigRequestImpl Request}.
       * @return An immutable instance of Request
       * @throws java.lang.IllegalStateException if any required attributes are missing
       */
      public SetConfigRequestImpl build() {
        if (initBits != 0) {
          throw new IllegalStateException(formatRequiredAttributesMessage());
        }
        return new SetConfigRequestImpl(format, serializedConfig);
      }

      private String formatRequiredAttributesMessage() {
        List<String> attributes = new ArrayList<>();
        if ((initBits & FORMAT_INIT_BIT) != 0) attributes.add("format");
        if ((initBits & SERIALIZED_CONFIG_INIT_BIT) != 0) attributes.add("serializedConfig");
        return "Cannot build Request, some of required attributes are not set " + attributes;
      }

      @Override
      public ValueType buildValue() {
        return build();
      }
    }
  }
}
