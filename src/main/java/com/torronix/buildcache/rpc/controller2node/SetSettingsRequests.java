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

@Generated(from = "SetSettings_6", generator = "Immutables")
@ParametersAreNonnullByDefault
@SuppressFBWarnings
public final class SetSettingsRequests {
  private SetSettingsRequests() {}

  /**
   * Immutable implementation of {@link SetSettings_6.Request}.
   * <p>
   * Use the builder to create immutable instances:
   * {@code ImmutableSetSettingsRequest.builder()}.
   */
  @CheckReturnValue
  @Generated(from = "SetSettings_6.Request", generator = "Immutables")
  @Immutable
  public static final class ImmutableSetSettingsRequest implements SetSettings_6.Request {
    @Nullable private final CacheSize targetCacheSize;
    @Nullable private final Long freeSpaceBufferSize;
    @Nullable private final Long maxArtifactSize;
    @Nullable private final EntryAgeFilter maxEntryAge;
    @Nullable private final AccessControl accessControl;

    private ImmutableSetSettingsRequest(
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
     * @return The value of the {@code targetCacheSize} attribute
     */
    @JsonProperty("targetCacheSize")
    @Nullable
    @Override
    public CacheSize targetCacheSize() {
      return targetCacheSize;
    }

    /**
     * @return The value of the {@code freeSpaceBufferSize} attribute
     */
    @JsonProperty("freeSpaceBufferSize")
    @Nullable
    @Override
    public Long freeSpaceBufferSize() {
      return freeSpaceBufferSize;
    }

    /**
     * @return The value of the {@code maxArtifactSize} attribute
     */
    @JsonProperty("maxArtifactSize")
    @Nullable
    @Override
    public Long maxArtifactSize() {
      return maxArtifactSize;
    }

    /**
     * @return The value of the {@code maxEntryAge} attribute
     */
    @JsonProperty("maxEntryAge")
    @Nullable
    @Override
    public EntryAgeFilter maxEntryAge() {
      return maxEntryAge;
    }

    /**
     * @return The value of the {@code accessControl} attribute
     */
    @JsonProperty("accessControl")
    @Nullable
    @Override
    public AccessControl accessControl() {
      return accessControl;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link SetSettings_6.Request#targetCacheSize() targetCacheSize} attribute.
     * A value strict shallow equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for targetCacheSize (nullable)
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableSetSettingsRequest withTargetCacheSize(@Nullable CacheSize value) {
      if (this.targetCacheSize == value) return this;
      return new ImmutableSetSettingsRequest(value, this.freeSpaceBufferSize, this.maxArtifactSize, this.maxEntryAge, this.accessControl);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link SetSettings_6.Request#freeSpaceBufferSize() freeSpaceBufferSize} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for freeSpaceBufferSize (nullable)
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableSetSettingsRequest withFreeSpaceBufferSize(@Nullable Long value) {
      if (Objects.equals(this.freeSpaceBufferSize, value)) return this;
      return new ImmutableSetSettingsRequest(this.targetCacheSize, value, this.maxArtifactSize, this.maxEntryAge, this.accessControl);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link SetSettings_6.Request#maxArtifactSize() maxArtifactSize} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for maxArtifactSize (nullable)
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableSetSettingsRequest withMaxArtifactSize(@Nullable Long value) {
      if (Objects.equals(this.maxArtifactSize, value)) return this;
      return new ImmutableSetSettingsRequest(this.targetCacheSize, this.freeSpaceBufferSize, value, this.maxEntryAge, this.accessControl);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link SetSettings_6.Request#maxEntryAge() maxEntryAge} attribute.
     * A value strict shallow equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for maxEntryAge (nullable)
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableSetSettingsRequest withMaxEntryAge(@Nullable EntryAgeFilter value) {
      if (this.maxEntryAge == value) return this;
      return new ImmutableSetSettingsRequest(this.targetCacheSize, this.freeSpaceBufferSize, this.maxArtifactSize, value, this.accessControl);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link SetSettings_6.Request#accessControl() accessControl} attribute.
     * A value strict shallow equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for accessControl (nullable)
     * @return A modified copy or the {@code this} object
     */
    public final ImmutableSetSettingsRequest withAccessControl(@Nullable AccessControl value) {
      if (this.accessControl == value) return this;
      return new ImmutableSetSettingsRequest(this.targetCacheSize, this.freeSpaceBufferSize, this.maxArtifactSize, this.maxEntryAge, value);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableSetSettingsRequest} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@javax.annotation.Nullable Object another) {
      if (this == another) return true;
      return another instanceof ImmutableSetSettingsRequest
          && equalTo(0, (ImmutableSetSettingsRequest) another);
    }

    private boolean equalTo(int synthetic, ImmutableSetSettingsRequest another) {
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
     * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
     */
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(from = "SetSettings_6.Request", generator = "Immutables")
    static final class JsonSetSettingsRequest implements SetSettings_6.Request {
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
    static ImmutableSetSettingsRequest fromJson(JsonSetSettingsRequest json) {
      Builder builder = ImmutableSetSettingsRequest.builder();
      if (json.targetCacheSize != null) {
        builder.targetCacheSize2(json.targetCacheSize);
      }
      if (json.freeSpaceBufferSize != null) {
        builder.freeSpaceBufferSize2(json.freeSpaceBufferSize);
      }
      if (json.maxArtifactSize != null) {
        builder.maxArtifactSize2(json.maxArtifactSize);
      }
      if (json.maxEntryAge != null) {
        builder.maxEntryAge2(json.maxEntryAge);
      }
      if (json.accessControl != null) {
        builder.accessControl2(json.accessControl);
      }
      return builder.build();
    }

    /**
     * Construct a new immutable {@code Request} instance.
     * @param instance The instance to copy
     * @return A copied immutable Request instance
     */
    public static ImmutableSetSettingsRequest copyOf(SetSettings_6.Request instance) {
      if (instance instanceof ImmutableSetSettingsRequest) {
        return (ImmutableSetSettingsRequest) instance;
      }
      return ImmutableSetSettingsRequest.builder()
          .from(instance)
          .build();
    }

    /**
     * Creates a builder for {@link SetSettings_6.Request Request}.
     * <pre>
     * ImmutableSetSettingsRequest.builder()
     *    .targetCacheSize2(CacheSize | null) // nullable {@link SetSettings_6.Request#targetCacheSize() targetCacheSize}
     *    .freeSpaceBufferSize2(Long | null) // nullable {@link SetSettings_6.Request#freeSpaceBufferSize() freeSpaceBufferSize}
     *    .maxArtifactSize2(Long | null) // nullable {@link SetSettings_6.Request#maxArtifactSize() maxArtifactSize}
     *    .maxEntryAge2(EntryAgeFilter | null) // nullable {@link SetSettings_6.Request#maxEntryAge() maxEntryAge}
     *    .accessControl2(com.torronix.buildcache.rpc.access.AccessControl | null) // nullable {@link SetSettings_6.Request#accessControl() accessControl}
     *    .build();
     * </pre>
     * @return A new Request builder
     */
    public static Builder builder() {
      return new Builder();
    }

    /**
     * A builder for creating immutable instances of {@link SetSettings_6.Request}.
     * Use the builder to create immutable instances:
     * {@code ImmutableSetSettingsRequest.builder()}.
     */
    @Generated(from = "SetSettings_6.Request", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder implements SetSettings_6.Request.Builder {

      @javax.annotation.Nullable
      private CacheSize targetCacheSize;
      @javax.annotation.Nullable
      private Long freeSpaceBufferSize;
      @javax.annotation.Nullable
      private Long maxArtifactSize;
      @javax.annotation.Nullable
      private EntryAgeFilter maxEntryAge;
      @javax.annotation.Nullable
      private AccessControl accessControl;

      private Builder() {
      }

      /** @see SetSettings_6.Request */
      @CanIgnoreReturnValue
      @Override
      public final Builder from(SetSettings_6.Request instance) {
        Objects.requireNonNull(instance, "instance");
        CacheSize targetCacheSizeValue = instance.targetCacheSize();
        if (targetCacheSizeValue != null) {
          targetCacheSize2(targetCacheSizeValue);
        }
        Long freeSpaceBufferSizeValue = instance.freeSpaceBufferSize();
        if (freeSpaceBufferSizeValue != null) {
          freeSpaceBufferSize2(freeSpaceBufferSizeValue);
        }
        Long maxArtifactSizeValue = instance.maxArtifactSize();
        if (maxArtifactSizeValue != null) {
          maxArtifactSize2(maxArtifactSizeValue);
        }
        EntryAgeFilter maxEntryAgeValue = instance.maxEntryAge();
        if (maxEntryAgeValue != null) {
          maxEntryAge2(maxEntryAgeValue);
        }
        AccessControl accessControlValue = instance.accessControl();
        if (accessControlValue != null) {
          accessControl2(accessControlValue);
        }
        return this;
      }

      /**
       * Initializes the value for the {@link SetSettings_6.Request#targetCacheSize() targetCacheSize} attribute.
       * @param targetCacheSize The value for targetCacheSize (nullable)
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("targetCacheSize")
      @CanIgnoreReturnValue
      public final Builder targetCacheSize2(@Nullable CacheSize targetCacheSize) {
        this.targetCacheSize = targetCacheSize;
        return this;
      }

      /**
       * Initializes the value for the {@link SetSettings_6.Request#freeSpaceBufferSize() freeSpaceBufferSize} attribute.
       * @param freeSpaceBufferSize The value for freeSpaceBufferSize (nullable)
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("freeSpaceBufferSize")
      @CanIgnoreReturnValue
      public final Builder freeSpaceBufferSize2(@Nullable Long freeSpaceBufferSize) {
        this.freeSpaceBufferSize = freeSpaceBufferSize;
        return this;
      }

      /**
       * Initializes the value for the {@link SetSettings_6.Request#maxArtifactSize() maxArtifactSize} attribute.
       * @param maxArtifactSize The value for maxArtifactSize (nullable)
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("maxArtifactSize")
      @CanIgnoreReturnValue
      public final Builder maxArtifactSize2(@Nullable Long maxArtifactSize) {
        this.maxArtifactSize = maxArtifactSize;
        return this;
      }

      /**
       * Initializes the value for the {@link SetSettings_6.Request#maxEntryAge() maxEntryAge} attribute.
       * @param maxEntryAge The value for maxEntryAge (nullable)
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("maxEntryAge")
      @CanIgnoreReturnValue
      public final Builder maxEntryAge2(@Nullable EntryAgeFilter maxEntryAge) {
        this.maxEntryAge = maxEntryAge;
        return this;
      }

      /**
       * Initializes the value for the {@link SetSettings_6.Request#accessControl() accessControl} attribute.
       * @param accessControl The value for accessControl (nullable)
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("accessControl")
      @CanIgnoreReturnValue
      public final Builder accessControl2(@Nullable AccessControl accessControl) {
        this.accessControl = accessControl;
        return this;
      }

      /**
       * Builds a new {@link ImmutableSetSettingsRequest ImmutableSetSettingsRequest}.
       * @return An immutable instance of Request
       */
      public ImmutableSetSettingsRequest build() {
        return new ImmutableSetSettingsRequest(targetCacheSize, freeSpaceBufferSize, maxArtifactSize, maxEntryAge, accessControl);
      }

      /**
       * Builds the value for callers that only know the {@code BuilderBase} contract.
       * @return An immutable instance of Request
       */
      @Override
      public ValueType buildValue() {
        return build();
      }

      /**
       * {@inheritDoc}
       */
      @Override
      @JsonProperty("freeSpaceBufferSize")
      @CanIgnoreReturnValue
      public Object freeSpaceBufferSize(@Nullable Long freeSpaceBufferSize) {
        return freeSpaceBufferSize2(freeSpaceBufferSize);
      }

      /**
       * {@inheritDoc}
       */
      @Override
      @JsonProperty("maxArtifactSize")
      @CanIgnoreReturnValue
      public Object maxArtifactSize(@Nullable Long maxArtifactSize) {
        return maxArtifactSize2(maxArtifactSize);
      }

      /**
       * {@inheritDoc}
       */
      @Override
      @JsonProperty("maxEntryAge")
      @CanIgnoreReturnValue
      public Object maxEntryAge(@Nullable EntryAgeFilter maxEntryAge) {
        return maxEntryAge2(maxEntryAge);
      }

      /**
       * {@inheritDoc}
       */
      @Override
      @JsonProperty("targetCacheSize")
      @CanIgnoreReturnValue
      public Object targetCacheSize(@Nullable CacheSize targetCacheSize) {
        return targetCacheSize2(targetCacheSize);
      }
    }
  }
}
