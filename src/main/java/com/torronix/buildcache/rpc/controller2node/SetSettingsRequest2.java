package com.torronix.buildcache.rpc.controller2node;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.torronix.buildcache.rpc.access.CacheCredentials;
import com.torronix.nullability.Nullable;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@Generated(from = "SetSettings_2", generator = "Immutables")
@SuppressFBWarnings
public final class SetSettingsRequest2 {

  private SetSettingsRequest2() {}

  @CheckReturnValue
  @Generated(from = "SetSettings_2.Request", generator = "Immutables")
  @Immutable
  public static final class Value2 implements SetSettings_2.Request {
    private final @Nullable Long targetCacheSize;
    private final @Nullable Long maxArtifactSize;
    private final @Nullable CacheCredentials accessControl;

    private Value2(@Nullable Long targetCacheSize, @Nullable Long maxArtifactSize, @Nullable CacheCredentials accessControl) {
      this.targetCacheSize = targetCacheSize;
      this.maxArtifactSize = maxArtifactSize;
      this.accessControl = accessControl;
    }

    @Override
    @JsonProperty("targetCacheSize")
    public @Nullable Long targetCacheSize() {
      return targetCacheSize;
    }

    @Override
    @JsonProperty("maxArtifactSize")
    public @Nullable Long maxArtifactSize() {
      return maxArtifactSize;
    }

    @Override
    @JsonProperty("accessControl")
    public @Nullable CacheCredentials accessControl() {
      return accessControl;
    }

    public final Value2 withTargetCacheSize(@Nullable Long value) {
      if (Objects.equals(this.targetCacheSize, value)) return this;
      return new Value2(value, this.maxArtifactSize, this.accessControl);
    }

    public final Value2 withMaxArtifactSize(@Nullable Long value) {
      if (Objects.equals(this.maxArtifactSize, value)) return this;
      return new Value2(this.targetCacheSize, value, this.accessControl);
    }

    public final Value2 withAccessControl(@Nullable CacheCredentials value) {
      if (this.accessControl == value) return this;
      return new Value2(this.targetCacheSize, this.maxArtifactSize, value);
    }

    @Override
    public boolean equals(@javax.annotation.Nullable Object another) {
      if (this == another) return true;
      return another instanceof Value2
          && equalTo(0, (Value2) another);
    }

    private boolean equalTo(int synthetic, Value2 another) {
      return Objects.equals(targetCacheSize, another.targetCacheSize)
          && Objects.equals(maxArtifactSize, another.maxArtifactSize)
          && Objects.equals(accessControl, another.accessControl);
    }

    @Override
    public int hashCode() {
      int h = 5381;
      h += (h << 5) + Objects.hashCode(targetCacheSize);
      h += (h << 5) + Objects.hashCode(maxArtifactSize);
      h += (h << 5) + Objects.hashCode(accessControl);
      return h;
    }

    @Override
    public String toString() {
      return MoreObjects.toStringHelper("Request")
          .omitNullValues()
          .add("targetCacheSize", targetCacheSize)
          .add("maxArtifactSize", maxArtifactSize)
          .add("accessControl", accessControl)
          .toString();
    }

    /**
     * Mutable holder used only by Jackson to read the JSON form.
     */
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(from = "SetSettings_2.Request", generator = "Immutables")
    static final class Json implements SetSettings_2.Request {
      @javax.annotation.Nullable Long targetCacheSize;
      @javax.annotation.Nullable Long maxArtifactSize;
      @javax.annotation.Nullable CacheCredentials accessControl;
      @JsonProperty("targetCacheSize")
      public void setTargetCacheSize(@Nullable Long targetCacheSize) {
        this.targetCacheSize = targetCacheSize;
      }
      @JsonProperty("maxArtifactSize")
      public void setMaxArtifactSize(@Nullable Long maxArtifactSize) {
        this.maxArtifactSize = maxArtifactSize;
      }
      @JsonProperty("accessControl")
      public void setAccessControl(@Nullable CacheCredentials accessControl) {
        this.accessControl = accessControl;
      }

      @Override public Long targetCacheSize() { throw new UnsupportedOperationException(); }
      @Override public Long maxArtifactSize() { throw new UnsupportedOperationException(); }
      @Override public CacheCredentials accessControl() { throw new UnsupportedOperationException(); }

    }

    /**
     * Used by Jackson to create an instance from its JSON form.
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static Value2 fromJson(Json json) {
      Builder builder = builder();
      if (json.targetCacheSize != null) {
        builder.setTargetCacheSize(json.targetCacheSize);
      }
      if (json.maxArtifactSize != null) {
        builder.setMaxArtifactSize(json.maxArtifactSize);
      }
      if (json.accessControl != null) {
        builder.setAccessControl(json.accessControl);
      }
      return builder.build();
    }

    public static Value2 copyOf(SetSettings_2.Request instance) {
      if (instance instanceof Value2) {
        return (Value2) instance;
      }
      return Value2.builder()
          .mergeFrom(instance)
          .build();
    }

    /**
     * Creates a builder for {@link Request Request}.
     * <pre>
     * Value2.builder()
     *    .setTargetCacheSize(Long | null) // nullable {@link SetSettings_2.Request#targetCacheSize() targetCacheSize}
     *    .setMaxArtifactSize(Long | null) // nullable {@link SetSettings_2.Request#maxArtifactSize() maxArtifactSize}
     *    .setAccessControl(CacheCredentials | null) // nullable {@link SetSettings_2.Request#accessControl() accessControl}
     *    .build();
     * </pre>
     * @return A new Request builder
     */
    public static Builder builder() {
      return new Builder();
    }

    /**
     * Builds instances of type {@link Request Request}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "SetSettings_2.Request", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder implements SetSettings_2.Request.RequestBuilder {
      private @javax.annotation.Nullable Long targetCacheSize;
      private @javax.annotation.Nullable Long maxArtifactSize;
      private @javax.annotation.Nullable CacheCredentials accessControl;

      private Builder() {
      }

      /**
       * Fill a builder with attribute values from the provided {@code Request} instance.
       * Regular attribute values will be replaced with those from the given instance.
       * Absent optional values will not replace present values.
       * @param instance The instance from which to copy values
       * @return {@code this} builder for use in a chained invocation
       */
      @Override
      @CanIgnoreReturnValue 
      public final Builder mergeFrom(SetSettings_2.Request instance) {
        Objects.requireNonNull(instance, "instance");
        Long targetCacheSizeValue = instance.targetCacheSize();
        if (targetCacheSizeValue != null) {
          setTargetCacheSize(targetCacheSizeValue);
        }
        Long maxArtifactSizeValue = instance.maxArtifactSize();
        if (maxArtifactSizeValue != null) {
          setMaxArtifactSize(maxArtifactSizeValue);
        }
        CacheCredentials accessControlValue = instance.accessControl();
        if (accessControlValue != null) {
          setAccessControl(accessControlValue);
        }
        return this;
      }

      /**
       * Initializes the value for the {@link SetSettings_2.Request#targetCacheSize() targetCacheSize} attribute.
       * @param targetCacheSize The value for targetCacheSize (can be {@code null})
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("targetCacheSize")
      @CanIgnoreReturnValue 
      public final Builder setTargetCacheSize(@Nullable Long targetCacheSize) {
        this.targetCacheSize = targetCacheSize;
        return this;
      }

      /**
       * Initializes the value for the {@link SetSettings_2.Request#maxArtifactSize() maxArtifactSize} attribute.
       * @param maxArtifactSize The value for maxArtifactSize (can be {@code null})
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("maxArtifactSize")
      @CanIgnoreReturnValue 
      public final Builder setMaxArtifactSize(@Nullable Long maxArtifactSize) {
        this.maxArtifactSize = maxArtifactSize;
        return this;
      }

      /**
       * Initializes the value for the {@link SetSettings_2.Request#accessControl() accessControl} attribute.
       * @param accessControl The value for accessControl (can be {@code null})
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("accessControl")
      @CanIgnoreReturnValue 
      public final Builder setAccessControl(@Nullable CacheCredentials accessControl) {
        this.accessControl = accessControl;
        return this;
      }

      /**
       * Builds a new {@link Request Request}.
       * @return An immutable instance of Request
       */
      public Value2 build() {
        return new Value2(targetCacheSize, maxArtifactSize, accessControl);
      }

      @Override
      public com.torronix.enterprise.value.ValueType buildValue() {
        return build();
      }

      @Override
      @CanIgnoreReturnValue
      @JsonProperty("maxArtifactSize")
      public Object maxArtifactSize(@Nullable final Long maxArtifactSize) {
        return setMaxArtifactSize(maxArtifactSize);
      }

      
      @Override
      @CanIgnoreReturnValue
      @JsonProperty("targetCacheSize")
      public Object targetCacheSize(@Nullable final Long targetCacheSize) {
        return setTargetCacheSize(targetCacheSize);
      }
    }
  }
}
