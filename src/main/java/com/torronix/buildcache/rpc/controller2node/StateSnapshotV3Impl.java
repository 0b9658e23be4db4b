package com.torronix.buildcache.rpc.controller2node;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.torronix.enterprise.value.ValueType;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@Generated(from = "StateSnapshot_3", generator = "Immutables")
@SuppressFBWarnings
public final class StateSnapshotV3Impl {
  private StateSnapshotV3Impl() {}

  @CheckReturnValue
  @Generated(from = "StateSnapshot_3.Request", generator = "Immutables")
  @Immutable
  public static final class Request2 implements StateSnapshotV3Endpoint.StateSnapshotV3Request {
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
      int h = -472170934;
      return h;
    }

    @Override
    public String toString() {
      return "Request{}";
    }

    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(from = "StateSnapshot_3.Request", generator = "Immutables")
    static final class RequestJson implements StateSnapshotV3Endpoint.StateSnapshotV3Request {
    }

    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static Request2 fromJson(RequestJson json) {
      RequestBuilder builder = Request2.newBuilder();
      return builder.build();
    }

    public static Request2 copyOf(StateSnapshotV3Endpoint.StateSnapshotV3Request instance) {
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

    @Generated(from = "StateSnapshot_3.Request", generator = "Immutables")
    @NotThreadSafe
    public static final class RequestBuilder implements StateSnapshotV3Endpoint.StateSnapshotV3Request.StateSnapshotV3RequestBuilder {

      private RequestBuilder() {
      }

      @CanIgnoreReturnValue
      @Override
      public final RequestBuilder from(StateSnapshotV3Endpoint.StateSnapshotV3Request instance) {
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
