package com.torronix.buildcache.rpc.controller2node;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.torronix.buildcache.rpc.access.AccessControl;
import com.torronix.buildcache.rpc.access.CacheSnapshotSpec;
import com.torronix.enterprise.value.ValueType;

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

/** @see StateSnapshotV8 */
@ParametersAreNonnullByDefault
@Generated(from = "StateSnapshot_8", generator = "Immutables")
@SuppressFBWarnings
public final class StateSnapshotV8Impl {
  private StateSnapshotV8Impl() {}

  @CheckReturnValue
  @Immutable
  @Generated(from = "StateSnapshot_8.Response", generator = "Immutables")
  public static final class Response3Impl implements StateSnapshotV8.Response3 {
    private final CacheSnapshotSpec cache;
    private final AccessControl accessControl;

    private Response3Impl(
        CacheSnapshotSpec cache,
        AccessControl accessControl) {
      this.cache = cache;
      this.accessControl = accessControl;
    }

    /**
     * @return The value of the {@code cache} attribute
     */
    @JsonProperty("cache")
    @Override
    public CacheSnapshotSpec getCache() {
      return cache;
    }

    /**
     * @return The value of the {@code accessControl} attribute
     */
    @JsonProperty("accessControl")
    @Override
    public AccessControl getAccessControl() {
      return accessControl;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link StateSnapshotV8.Response3#getCache() cache} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for cache
     * @return A modified copy of the {@code this} object
     */
    public final Response3Impl withCache(CacheSnapshotSpec value) {
      if (this.cache == value) return this;
      CacheSnapshotSpec newValue = Objects.requireNonNull(value, "cache");
      return new Response3Impl(newValue, this.accessControl);
    }

    /**
     * Copy the current immutable object by replacing the {@link StateSnapshotV8.Response3#getAccessControl() accessControl} attribute with the specified value.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for accessControl
     * @return A modified copy of the {@code this} object
     */
    public final Response3Impl withAccessControl(AccessControl value) {
      if (this.accessControl == value) return this;
      AccessControl newValue = Objects.requireNonNull(value, "accessControl");
      return new Response3Impl(this.cache, newValue);
    }

    /**
     * This instance is equal to all instances of {@code Response3Impl} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
      if (this == another) return true;
      return another instanceof Response3Impl
          && sameAs(0, (Response3Impl) another);
    }

    private boolean sameAs(int ignored, Response3Impl another) {
      return cache.equals(another.cache)
          && accessControl.equals(another.accessControl);
    }

    /**
     * Computes a hash code from attributes: {@code cache}, {@code accessControl}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      int h = 5381;
      h += (h << 5) + cache.hashCode();
      h += (h << 5) + accessControl.hashCode();
      return h;
    }

    /**
     * Prints the immutable value {@code Response} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      return MoreObjects.toStringHelper("Response")
          .omitNullValues()
          .add("cache", cache)
          .add("accessControl", accessControl)
          .toString();
    }

    /** Jackson-bindable form of {@link StateSnapshotV8.Response3}. */
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(from = "StateSnapshot_8.Response", generator = "Immutables")
    static final class Response3Json implements StateSnapshotV8.Response3 {
      @Nullable CacheSnapshotSpec cache;
      @Nullable AccessControl accessControl;
      @JsonProperty("cache")
      public void setCache(CacheSnapshotSpec cache) {
        this.cache = cache;
      }
      @JsonProperty("accessControl")
      public void setAccessControl(AccessControl accessControl) {
        this.accessControl = accessControl;
      }

      @Override
      public CacheSnapshotSpec getCache() { throw new UnsupportedOperationException(); }
      @Override
      public AccessControl getAccessControl() { throw new UnsupportedOperationException(); }
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable value type
     * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static Response3Impl fromJson(Response3Json json) {
      ResponseBuilder3Impl builder = Response3Impl.builder();
      if (json.cache != null) {
        builder.cache(json.cache);
      }
      if (json.accessControl != null) {
        builder.accessControl(json.accessControl);
      }
      return builder.build();
    }

    /**
     * Creates an immutable copy of a {@link StateSnapshotV8.Response3} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable Response instance
     */
    public static Response3Impl copyOf(StateSnapshotV8.Response3 instance) {
      if (instance instanceof Response3Impl) {
        return (Response3Impl) instance;
      }
      return Response3Impl.builder()
          .from(instance)
          .build();
    }

    /**
     * Creates a builder for {@link Response3Impl Response}.
     * <pre>
     * Response3Impl.builder()
     *    .cache(com.torronix.buildcache.rpc.access.CacheSnapshotSpec) // required {@link StateSnapshotV8.Response3#getCache() cache}
     *    .accessControl(com.torronix.buildcache.rpc.access.AccessControl) // required {@link StateSnapshotV8.Response3#getAccessControl() accessControl}
     *    .build();
     * </pre>
     * @return A new Response builder
     */
    public static ResponseBuilder3Impl builder() {
      return new ResponseBuilder3Impl();
    }

    /**
     * Builds instances of type {@link Response3Impl Response}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "StateSnapshot_8.Response", generator = "Immutables")
    @NotThreadSafe
    public static final class ResponseBuilder3Impl implements StateSnapshotV8.Response3.ResponseBuilder3 {
      private static final long INIT_BIT_CACHE = 0x1L;
      private static final long INIT_BIT_ACCESS_CONTROL = 0x2L;
      private long initBits = 0x3L;

      private @Nullable CacheSnapshotSpec cache;
      private @Nullable AccessControl accessControl;

      private ResponseBuilder3Impl() {
      }

      /**
       * Fill a builder with attribute values from the provided {@link StateSnapshotV8.Response3} instance.
       * Regular attribute values will be replaced with those from the given instance.
       * @param instance The instance from which to copy values
       * @return {@code this} builder for use in a chained invocation
       */
      @Override
      @CanIgnoreReturnValue 
      public final ResponseBuilder3Impl from(StateSnapshotV8.Response3 instance) {
        Objects.requireNonNull(instance, "instance");
        cache(instance.getCache());
        accessControl(instance.getAccessControl());
        return this;
      }

      /**
       * Initializes the value for the {@link StateSnapshotV8.Response3#getCache() cache} attribute.
       * @param cache The value for cache 
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("cache")
      @CanIgnoreReturnValue 
      public final ResponseBuilder3Impl cache(CacheSnapshotSpec cache) {
        this.cache = Objects.requireNonNull(cache, "cache");
        initBits &= ~INIT_BIT_CACHE;
        return this;
      }

      /**
       * Initializes the value for the {@link StateSnapshotV8.Response3#getAccessControl() accessControl} attribute.
       * @param accessControl The value for accessControl 
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("accessControl")
      @CanIgnoreReturnValue 
      public final ResponseBuilder3Impl accessControl(AccessControl accessControl) {
        this.accessControl = Objects.requireNonNull(accessControl, "accessControl");
        initBits &= ~INIT_BIT_ACCESS_CONTROL;
        return this;
      }

      /**
       * Builds a new {@link Response3Impl Response}.
       * @return An immutable instance of Response
       * @throws IllegalStateException if any required attributes are missing
       */
      public Response3Impl build() {
        if (initBits != 0) {
          throw new IllegalStateException(formatRequiredAttributesMessage());
        }
        return new Response3Impl(cache, accessControl);
      }

      private String formatRequiredAttributesMessage() {
        List<String> attributes = new ArrayList<>();
        if ((initBits & INIT_BIT_CACHE) != 0) attributes.add("cache");
        if ((initBits & INIT_BIT_ACCESS_CONTROL) != 0) attributes.add("accessControl");
        return "Cannot build Response, some of required attributes are not set " + attributes;
      }

      @Override
      public ValueType buildValue() {
        return build();
      }
    }
  }

  @CheckReturnValue
  @Immutable
  @Generated(from = "StateSnapshot_8.Request", generator = "Immutables")
  public static final class Request3Impl implements StateSnapshotV8.Request3 {
    private Request3Impl(RequestBuilder3Impl builder) {
    }

    /**
     * This instance is equal to all instances of {@code Request3Impl} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
      if (this == another) return true;
      return another instanceof Request3Impl
          && sameAs(0, (Request3Impl) another);
    }

    private boolean sameAs(int ignored, Request3Impl another) {
      return true;
    }

    /** Constant hash code, as all instances are equal. */
    @Override
    public int hashCode() {
      return -919508657;
    }

    /**
     * Prints the immutable value {@code Request}.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      return "Request{}";
    }

    /** Jackson-bindable form of {@link StateSnapshotV8.Request3}. */
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(from = "StateSnapshot_8.Request", generator = "Immutables")
    static final class Request3Json implements StateSnapshotV8.Request3 {
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable value type
     * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static Request3Impl fromJson(Request3Json json) {
      RequestBuilder3Impl builder = Request3Impl.builder();
      return builder.build();
    }

    /**
     * Creates an immutable copy of a {@link StateSnapshotV8.Request3} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable Request instance
     */
    public static Request3Impl copyOf(StateSnapshotV8.Request3 instance) {
      if (instance instanceof Request3Impl) {
        return (Request3Impl) instance;
      }
      return Request3Impl.builder()
          .from(instance)
          .build();
    }

    /**
     * Creates a builder for {@link Request3Impl Request}.
     * <pre>
     * Request3Impl.builder()
     *    .build();
     * </pre>
     * @return A new Request builder
     */
    public static RequestBuilder3Impl builder() {
      return new RequestBuilder3Impl();
    }

    /**
     * Builds instances of type {@link Request3Impl Request}.
     * Invoke the {@link #build()} method to create an immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "StateSnapshot_8.Request", generator = "Immutables")
    @NotThreadSafe
    public static final class RequestBuilder3Impl implements StateSnapshotV8.Request3.RequestBuilder3 {
      private RequestBuilder3Impl() {
      }

      /**
       * Checks the provided {@link StateSnapshotV8.Request3} instance; there are no attributes to copy.
       * @param instance The instance from which to copy values
       * @return {@code this} builder for use in a chained invocation
       */
      @Override
      @CanIgnoreReturnValue 
      public final RequestBuilder3Impl from(StateSnapshotV8.Request3 instance) {
        Objects.requireNonNull(instance, "instance");
        return this;
      }

      /**
       * Builds a new {@link Request3Impl Request}.
       * @return An immutable instance of Request
       */
      public Request3Impl build() {
        return new Request3Impl(this);
      }

      @Override
      public ValueType buildValue() {
        return build();
      }
    }
  }
}
