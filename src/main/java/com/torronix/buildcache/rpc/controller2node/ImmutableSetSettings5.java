package com.torronix.buildcache.rpc.controller2node;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.torronix.buildcache.rpc.access.AccessControl;
import com.torronix.enterprise.value.ValueType;
import com.torronix.nullability.Nullable;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "SetSettings_5", generator = "Immutables")
@ParametersAreNonnullByDefault
@SuppressFBWarnings()
public final class ImmutableSetSettings5 {
  private ImmutableSetSettings5() {}

  /**
   * Immutable implementation of {@link SetSettings_5.Request}.
   * <p>
   * Use the builder to create immutable instances:
   * {@code ImmutableSetSettings5.Request.builder()}.
   */
  @CheckReturnValue
  @Generated(from = "SetSettings_5.Request", generator = "Immutables")
  @Immutable

  public static final class Request implements SetSettings_5.Request {
    private final @Nullable CacheSize targetCacheSize;
    private final @Nullable Long freeSpaceBufferSize;
    private final @Nullable Long maxArtifactSize;
    private final @Nullable EntryAgeFilter maxEntryAge;
    private final @Nullable AccessControl accessControl;

    private Request(
        @Nullable CacheSize targetCacheSize,
        @Nullable Long freeSpaceBufferSize,
        @Nullable Long maxArtifactSize,
        @Nullable EntryAgeFilter maxEntryAge,
        @Nullable AccessControl accessControl) {
      this.targetCacheSize = targetCacheSize;
      this.freeSpaceBufferSize = freeSpaceBufferSize;
      this.maxArtifactSize = maxArtifactSize;
      this.maxEntryAge = maxEntryAge;
      this.accessControl = accessControl;
    }

    /**
     * The target cache size
     */
    @JsonProperty("targetCacheSize")
    @Override
    public @Nullable CacheSize targetCacheSize() {
      return targetCacheSize;
    }

    /**
     * The requested free space buffer
     */
    @JsonProperty("freeSpaceBufferSize")
    @Override
    public @Nullable Long freeSpaceBufferSize() {
      return freeSpaceBufferSize;
    }

    /**
     * The maximum size limit for artifacts
     */
    @JsonProperty("maxArtifactSize")
    @Override
    public @Nullable Long maxArtifactSize() {
      return maxArtifactSize;
    }

    /**
     * The maximum age of entries
     */
    @JsonProperty("maxEntryAge")
    @Override
    public @Nullable EntryAgeFilter maxEntryAge() {
      return maxEntryAge;
    }

    /**
     * The access control policy.
     */
    @JsonProperty("accessControl")
    @Override
    public @Nullable AccessControl accessControl() {
      return accessControl;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link SetSettings_5.Request#targetCacheSize() targetCacheSize} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for targetCacheSize (can be {@code null})
     * @return A modified copy of the {@code this} object
     */
    public final Request withTargetCacheSize(@Nullable CacheSize value) {
      if (this.targetCacheSize == value) return this;
      return new Request(value, this.freeSpaceBufferSize, this.maxArtifactSize, this.maxEntryAge, this.accessControl);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link SetSettings_5.Request#freeSpaceBufferSize() freeSpaceBufferSize} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for freeSpaceBufferSize (can be {@code null})
     * @return A modified copy of the {@code this} object
     */
    public final Request withFreeSpaceBufferSize(@Nullable Long value) {
      if (Objects.equals(this.freeSpaceBufferSize, value)) return this;
      return new Request(this.targetCacheSize, value, this.maxArtifactSize, this.maxEntryAge, this.accessControl);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link SetSettings_5.Request#maxArtifactSize() maxArtifactSize} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for maxArtifactSize (can be {@code null})
     * @return A modified copy of the {@code this} object
     */
    public final Request withMaxArtifactSize(@Nullable Long value) {
      if (Objects.equals(this.maxArtifactSize, value)) return this;
      return new Request(this.targetCacheSize, this.freeSpaceBufferSize, value, this.maxEntryAge, this.accessControl);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link SetSettings_5.Request#maxEntryAge() maxEntryAge} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for maxEntryAge (can be {@code null})
     * @return A modified copy of the {@code this} object
     */
    public final Request withMaxEntryAge(@Nullable EntryAgeFilter value) {
      if (this.maxEntryAge == value) return this;
      return new Request(this.targetCacheSize, this.freeSpaceBufferSize, this.maxArtifactSize, value, this.accessControl);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link SetSettings_5.Request#accessControl() accessControl} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for accessControl (can be {@code null})
     * @return A modified copy of the {@code this} object
     */
    public final Request withAccessControl(@Nullable AccessControl value) {
      if (this.accessControl == value) return this;
      return new Request(this.targetCacheSize, this.freeSpaceBufferSize, this.maxArtifactSize, this.maxEntryAge, value);
    }

    /**
     * This instance is equal to all instances of {@code Request} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@javax.annotation.Nullable Object another) {
      if (this == another) return true;
      return another instanceof Request
          && equalTo(0, (Request) another);
    }

    private boolean equalTo(int synthetic, Request another) {
      return Objects.equals(targetCacheSize, another.targetCacheSize)
          && Objects.equals(freeSpaceBufferSize, another.freeSpaceBufferSize)
          && Objects.equals(maxArtifactSize, another.maxArtifactSize)
          && Objects.equals(maxEntryAge, another.maxEntryAge)
          && Objects.equals(accessControl, another.accessControl);
    }

    /**
     * Computes a hash code from attributes: {@code targetCacheSize}, {@code freeSpaceBufferSize}, {@code maxArtifactSize}, {@code maxEntryAge}, {@code accessControl}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      int h = 5381;
      h += (h << 5) + Objects.hashCode(targetCacheSize);
      h += (h << 5) + Objects.hashCode(freeSpaceBufferSize);
      h += (h << 5) + Objects.hashCode(maxArtifactSize);
      h += (h << 5) + Objects.hashCode(maxEntryAge);
      h += (h << 5) + Objects.hashCode(accessControl);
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
          .add("targetCacheSize", targetCacheSize)
          .add("freeSpaceBufferSize", freeSpaceBufferSize)
          .add("maxArtifactSize", maxArtifactSize)
          .add("maxEntryAge", maxEntryAge)
          .add("accessControl", accessControl)
          .toString();
    }

    /**
     * Utility type used to correctly read immutable object from JSON representation.
     */
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(from = "SetSettings_5.Request", generator = "Immutables")
    static final class JsonSetSettings5Request implements SetSettings_5.Request {
      @javax.annotation.Nullable CacheSize targetCacheSize;
      @javax.annotation.Nullable Long freeSpaceBufferSize;
      @javax.annotation.Nullable Long maxArtifactSize;
      @javax.annotation.Nullable EntryAgeFilter maxEntryAge;
      @javax.annotation.Nullable AccessControl accessControl;

      @JsonProperty("targetCacheSize")
      public void setTargetCacheSize(@Nullable CacheSize targetCacheSize) {
        this.targetCacheSize = targetCacheSize;
      }

      @JsonProperty("freeSpaceBufferSize")
      public void setFreeSpaceBufferSize(@Nullable Long freeSpaceBufferSize) {
        this.freeSpaceBufferSize = freeSpaceBufferSize;
      }

      @JsonProperty("maxArtifactSize")
      public void setMaxArtifactSize(@Nullable Long maxArtifactSize) {
        this.maxArtifactSize = maxArtifactSize;
      }

      @JsonProperty("maxEntryAge")
      public void setMaxEntryAge(@Nullable EntryAgeFilter maxEntryAge) {
        this.maxEntryAge = maxEntryAge;
      }

      @JsonProperty("accessControl")
      public void setAccessControl(@Nullable AccessControl accessControl) {
        this.accessControl = accessControl;
      }

      @Override
      public CacheSize targetCacheSize() { throw new UnsupportedOperationException(); }

      @Override
      public Long freeSpaceBufferSize() { throw new UnsupportedOperationException(); }

      @Override
      public Long maxArtifactSize() { throw new UnsupportedOperationException(); }

      @Override
      public EntryAgeFilter maxEntryAge() { throw new UnsupportedOperationException(); }

      @Override
      public AccessControl accessControl() { throw new UnsupportedOperationException(); }
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable value type
     * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static Request fromJson(JsonSetSettings5Request json) {
      RequestBuilder builder = builder();
      if (json.targetCacheSize != null) {
        builder.setTargetCacheSize(json.targetCacheSize);
      }
      if (json.freeSpaceBufferSize != null) {
        builder.setFreeSpaceBufferSize(json.freeSpaceBufferSize);
      }
      if (json.maxArtifactSize != null) {
        builder.setMaxArtifactSize(json.maxArtifactSize);
      }
      if (json.maxEntryAge != null) {
        builder.setMaxEntryAge(json.maxEntryAge);
      }
      if (json.accessControl != null) {
        builder.setAccessControl(json.accessControl);
      }
      return builder.build();
    }

    /**
     * Creates an immutable copy of a {@link SetSettings_5.Request} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable Request instance
     */
    public static ImmutableSetSettings5.Request copyOf(SetSettings_5.Request instance) {
      if (instance instanceof ImmutableSetSettings5.Request) {
        return (ImmutableSetSettings5.Request) instance;
      }
      return ImmutableSetSettings5.Request.builder()
          .from(instance)
          .build();
    }

    /**
     * Creates a builder for {@link ImmutableSetSettings5.Request Request}.
     * <pre>
     * ImmutableSetSettings5.Request.builder()
     *    .setTargetCacheSize(com.torronix.buildcache.rpc.controller2node.CacheSize | null) // nullable {@link SetSettings_5.Request#targetCacheSize() targetCacheSize}
     *    .setFreeSpaceBufferSize(Long | null) // nullable {@link SetSettings_5.Request#freeSpaceBufferSize() freeSpaceBufferSize}
     *    .setMaxArtifactSize(Long | null) // nullable {@link SetSettings_5.Request#maxArtifactSize() maxArtifactSize}
     *    .setMaxEntryAge(com.torronix.buildcache.rpc.controller2node.EntryAgeFilter | null) // nullable {@link SetSettings_5.Request#maxEntryAge() maxEntryAge}
     *    .setAccessControl(com.torronix.buildcache.rpc.access.AccessControl | null) // nullable {@link SetSettings_5.Request#accessControl() accessControl}
     *    .build();
     * </pre>
     * @return A new Request builder
     */
    public static ImmutableSetSettings5.Request.RequestBuilder builder() {
      return new ImmutableSetSettings5.Request.RequestBuilder();
    }

    /**
     * Builds instances of type {@link ImmutableSetSettings5.Request Request}. Initialize attributes and then invoke the
     * {@link #build()} method to create an immutable instance.
     * <p>
     * <em>{@code ImmutableSetSettings5.Request.RequestBuilder} is not thread-safe and generally should not be stored in a field
     * or collection, but instead used immediately to create instances.</em>
     */
    @Generated(from = "SetSettings_5.Request", generator = "Immutables")
    @NotThreadSafe

    public static final class RequestBuilder implements SetSettings_5.Request.Builder {
      private @javax.annotation.Nullable CacheSize targetCacheSize;
      private @javax.annotation.Nullable Long freeSpaceBufferSize;
      private @javax.annotation.Nullable Long maxArtifactSize;
      private @javax.annotation.Nullable EntryAgeFilter maxEntryAge;
      private @javax.annotation.Nullable AccessControl accessControl;

      private RequestBuilder() {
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
      public final RequestBuilder from(SetSettings_5.Request instance) {
        Objects.requireNonNull(instance, "instance");
        @Nullable CacheSize targetCacheSizeValue = instance.targetCacheSize();
        if (targetCacheSizeValue != null) {
          setTargetCacheSize(targetCacheSizeValue);
        }
        @Nullable Long freeSpaceBufferSizeValue = instance.freeSpaceBufferSize();
        if (freeSpaceBufferSizeValue != null) {
          setFreeSpaceBufferSize(freeSpaceBufferSizeValue);
        }
        @Nullable Long maxArtifactSizeValue = instance.maxArtifactSize();
        if (maxArtifactSizeValue != null) {
          setMaxArtifactSize(maxArtifactSizeValue);
        }
        @Nullable EntryAgeFilter maxEntryAgeValue = instance.maxEntryAge();
        if (maxEntryAgeValue != null) {
          setMaxEntryAge(maxEntryAgeValue);
        }
        @Nullable AccessControl accessControlValue = instance.accessControl();
        if (accessControlValue != null) {
          setAccessControl(accessControlValue);
        }
        return this;
      }

      /**
       * Initializes the value for the {@link SetSettings_5.Request#targetCacheSize() targetCacheSize} attribute.
       * @param targetCacheSize The value for targetCacheSize (can be {@code null})
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("targetCacheSize")
      @CanIgnoreReturnValue
      public final RequestBuilder setTargetCacheSize(@Nullable CacheSize targetCacheSize) {
        this.targetCacheSize = targetCacheSize;
        return this;
      }

      /**
       * Initializes the value for the {@link SetSettings_5.Request#freeSpaceBufferSize() freeSpaceBufferSize} attribute.
       * @param freeSpaceBufferSize The value for freeSpaceBufferSize (can be {@code null})
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("freeSpaceBufferSize")
      @CanIgnoreReturnValue
      public final RequestBuilder setFreeSpaceBufferSize(@Nullable Long freeSpaceBufferSize) {
        this.freeSpaceBufferSize = freeSpaceBufferSize;
        return this;
      }

      /**
       * Initializes the value for the {@link SetSettings_5.Request#maxArtifactSize() maxArtifactSize} attribute.
       * @param maxArtifactSize The value for maxArtifactSize (can be {@code null})
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("maxArtifactSize")
      @CanIgnoreReturnValue
      public final RequestBuilder setMaxArtifactSize(@Nullable Long maxArtifactSize) {
        this.maxArtifactSize = maxArtifactSize;
        return this;
      }

      /**
       * Initializes the value for the {@link SetSettings_5.Request#maxEntryAge() maxEntryAge} attribute.
       * @param maxEntryAge The value for maxEntryAge (can be {@code null})
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("maxEntryAge")
      @CanIgnoreReturnValue
      public final RequestBuilder setMaxEntryAge(@Nullable EntryAgeFilter maxEntryAge) {
        this.maxEntryAge = maxEntryAge;
        return this;
      }

      /**
       * Initializes the value for the {@link SetSettings_5.Request#accessControl() accessControl} attribute.
       * @param accessControl The value for accessControl (can be {@code null})
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("accessControl")
      @CanIgnoreReturnValue
      public final RequestBuilder setAccessControl(@Nullable AccessControl accessControl) {
        this.accessControl = accessControl;
        return this;
      }

      /**
       * Builds a new {@link ImmutableSetSettings5.Request Request}.
       * @return An immutable instance of Request
       */
      public ImmutableSetSettings5.Request build() {
        return new ImmutableSetSettings5.Request(targetCacheSize, freeSpaceBufferSize, maxArtifactSize, maxEntryAge, accessControl);
      }

      @Override
      public ValueType buildValue() {
        return build();
      }

      @Override
      @JsonProperty("freeSpaceBufferSize")
      @CanIgnoreReturnValue 
      public Object freeSpaceBufferSize(@Nullable Long freeSpaceBufferSize) {
        return setFreeSpaceBufferSize(freeSpaceBufferSize);
      }

      @Override
      @JsonProperty("maxArtifactSize")
      @CanIgnoreReturnValue 
      public Object maxArtifactSize(@Nullable Long maxArtifactSize) {
        return setMaxArtifactSize(maxArtifactSize);
      }

      @Override
      @JsonProperty("maxEntryAge")
      @CanIgnoreReturnValue 
      public Object maxEntryAge(@Nullable EntryAgeFilter maxEntryAge) {
        return setMaxEntryAge(maxEntryAge);
      }

      @Override
      @JsonProperty("targetCacheSize")
      @CanIgnoreReturnValue 
      public Object targetCacheSize(@Nullable CacheSize targetCacheSize) {
        return setTargetCacheSize(targetCacheSize);
      }
    }
  }
}
