package com.torronix.buildcache.rpc.controller2node;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.torronix.buildcache.rpc.access.AccessControl;
import com.torronix.buildcache.rpc.access.CacheSettings;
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

@ParametersAreNonnullByDefault
@Generated(from = "StateSnapshot_6", generator = "Immutables")
@SuppressFBWarnings
public final class StateSnapshotV6Impl {
  private StateSnapshotV6Impl() {}

  @CheckReturnValue
  @Generated(from = "StateSnapshot_6.Response", generator = "Immutables")
  @Immutable
  public static final class ResponseValue implements StateSnapshotV6.Response2 {
    private final CacheSettings cache;
    private final AccessControl accessControl;

    private ResponseValue(CacheSettings cache, AccessControl accessControl) {
      this.cache = cache;
      this.accessControl = accessControl;
    }

    @Override
    @JsonProperty("cache")
    public CacheSettings getCache() {
      return cache;
    }

    @Override
    @JsonProperty("accessControl")
    public AccessControl getAccessControl() {
      return accessControl;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link StateSnapshotV6.Response2#getCache() cache} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for cache
     * @return A modified copy of the {@code this} object
     */
    public final ResponseValue withCache(CacheSettings value) {
      if (this.cache == value) return this;
      CacheSettings newValue = Objects.requireNonNull(value, "cache");
      return new ResponseValue(newValue, this.accessControl);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link StateSnapshotV6.Response2#getAccessControl() accessControl} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for accessControl
     * @return A modified copy of the {@code this} object
     */
    public final ResponseValue withAccessControl(AccessControl value) {
      if (this.accessControl == value) return this;
      AccessControl newValue = Objects.requireNonNull(value, "accessControl");
      return new ResponseValue(this.cache, newValue);
    }

    /**
     * This instance is equal to all instances of {@code Response} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
      if (this == another) return true;
      return another instanceof ResponseValue
          && equalTo(0, (ResponseValue) another);
    }

    private boolean equalTo(int synthetic, ResponseValue another) {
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

    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(from = "StateSnapshot_6.Response", generator = "Immutables")
    static final class ResponseJson implements StateSnapshotV6.Response2 {
      @Nullable CacheSettings cache;
      @Nullable AccessControl accessControl;
      @JsonProperty("cache")
      public void setCache(CacheSettings cache) {
        this.cache = cache;
      }
      @JsonProperty("accessControl")
      public void setAccessControl(AccessControl accessControl) {
        this.accessControl = accessControl;
      }
      @Override
      public CacheSettings getCache() { throw new UnsupportedOperationException(); }
      @Override
      public AccessControl getAccessControl() { throw new UnsupportedOperationException(); }
    }

    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ResponseValue fromJson(ResponseJson json) {
      ResponseBuilder builder = ResponseValue.newBuilder();
      if (json.cache != null) {
        builder.setCache(json.cache);
      }
      if (json.accessControl != null) {
        builder.setAccessControl(json.accessControl);
      }
      return builder.build();
    }

    public static ResponseValue copyOf(StateSnapshotV6.Response2 instance) {
      if (instance instanceof ResponseValue) {
        return (ResponseValue) instance;
      }
      return ResponseValue.newBuilder()
          .from(instance)
          .build();
    }

    public static ResponseBuilder newBuilder() {
      return new ResponseBuilder();
    }

    @Generated(from = "StateSnapshot_6.Response", generator = "Immutables")
    @NotThreadSafe
    public static final class ResponseBuilder implements StateSnapshotV6.Response2.ResponseBuilder {
      private static final long INIT_BIT_CACHE = 0x1L;
      private static final long INIT_BIT_ACCESS_CONTROL = 0x2L;
      private long initBits = 0x3L;

      private @Nullable CacheSettings cache;
      private @Nullable AccessControl accessControl;

      private ResponseBuilder() {
      }

      @CanIgnoreReturnValue
      @JsonProperty("cache")
      public final ResponseBuilder setCache(CacheSettings cache) {
        this.cache = Objects.requireNonNull(cache, "cache");
        initBits &= ~INIT_BIT_CACHE;
        return this;
      }

      @CanIgnoreReturnValue
      @JsonProperty("accessControl")
      public final ResponseBuilder setAccessControl(AccessControl accessControl) {
        this.accessControl = Objects.requireNonNull(accessControl, "accessControl");
        initBits &= ~INIT_BIT_ACCESS_CONTROL;
        return this;
      }

      public ResponseValue build() {
        if (initBits != 0) {
          throw new IllegalStateException(formatRequiredAttributesMessage());
        }
        return new ResponseValue(cache, accessControl);
      }

      private String formatRequiredAttributesMessage() {
        List<String> attributes = new ArrayList<>();
        if ((initBits & INIT_BIT_CACHE) != 0) attributes.add("cache");
        if ((initBits & INIT_BIT_ACCESS_CONTROL) != 0) attributes.add("accessControl");
        return "Cannot build Response, some of required attributes are not set " + attributes;
      }

      @CanIgnoreReturnValue
      @Override
      public final ResponseBuilder from(StateSnapshotV6.Response2 instance) {
        Objects.requireNonNull(instance, "instance");
        setCache(instance.getCache());
        setAccessControl(instance.getAccessControl());
        return this;
      }

      @Override
      public ValueType buildValue() {
        return build();
      }
    }
  }

  @CheckReturnValue
  @Generated(from = "StateSnapshot_6.Request", generator = "Immutables")
  @Immutable
  public static final class Request2 implements StateSnapshotV6.Request2 {
    private Request2(RequestBuilder builder) {
    }

    @Override
    public boolean equals(@Nullable Object another) {
      if (this == another) return true;
      return another instanceof Request2
          && equalTo(0, (Request2) another);
    }

    private boolean equalTo(int synthetic, Request2 another) {
      return true;
    }

    @Override
    public int hashCode() {
      int h = -1599567027;
      return h;
    }

    @Override
    public String toString() {
      return "Request{}";
    }

    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(from = "StateSnapshot_6.Request", generator = "Immutables")
    static final class RequestJson implements StateSnapshotV6.Request2 {
    }

    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static Request2 fromJson(RequestJson json) {
      RequestBuilder builder = Request2.newBuilder();
      return builder.build();
    }

    public static Request2 copyOf(StateSnapshotV6.Request2 instance) {
      if (instance instanceof Request2) {
        return (Request2) instance;
      }
      return Request2.newBuilder()
          .from(instance)
          .build();
    }

    public static RequestBuilder newBuilder() {
      return new RequestBuilder();
    }

    @Generated(from = "StateSnapshot_6.Request", generator = "Immutables")
    @NotThreadSafe
    public static final class RequestBuilder implements StateSnapshotV6.Request2.RequestBuilder {

      private RequestBuilder() {
      }

      @CanIgnoreReturnValue
      @Override
      public final RequestBuilder from(StateSnapshotV6.Request2 instance) {
        Objects.requireNonNull(instance, "instance");
        return this;
      }

      public Request2 build() {
        return new Request2(this);
      }

      @Override
      public ValueType buildValue() {
        return build();
      }
    }
  }
}
