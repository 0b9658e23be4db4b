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

/**
 * Represents an request for requesting the state of cache-node controller instance.
 * <p>
 * State defined in a snapshot includes the cache size and the set configuration settings.
 */
@SuppressWarnings("all")
@ParametersAreNonnullByDefault
@Generated(from = "StateSnapshot_1", generator = "Immutables")
@SuppressFBWarnings
public final class StateSnapshotV1RequestImpl {
  private StateSnapshotV1RequestImpl() {}

  /**
   * Immutable implementation of {@link StateSnapshotV1Endpoint.StateSnapshotV1Request}.
   * <p>
   * Use the builder to create immutable instances:
   * {@code StateSnapshotV1RequestValue.builder()}.
   */
  @Generated(from = "StateSnapshot_1.Request", generator = "Immutables")
  @Immutable
  @CheckReturnValue
  public static final class StateSnapshotV1RequestValue implements StateSnapshotV1Endpoint.StateSnapshotV1Request {

    private StateSnapshotV1RequestValue(StateSnapshotV1RequestValueBuilder builder) {
    }

    /**
     * This instance is equal to all instances of {@code StateSnapshotV1RequestValue} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
      if (this == another) return true;
      return another instanceof StateSnapshotV1RequestValue
          && equalTo(0, (StateSnapshotV1RequestValue) another);
    }

    private boolean equalTo(int synthetic,
        StateSnapshotV1RequestValue another) {
      return true;
    }

    /**
     * Returns a constant hash code value.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      return -1152229304;
    }

    /**
     * Prints the immutable value {@code Request}.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      return "Request{"
          + "}";
    }

    @Deprecated // Use this constructor only for JSON deserialization.
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility=JsonAutoDetect.Visibility.NONE)
    @Generated(from = "StateSnapshot_1.Request", generator = "Immutables")
    static final class RequestJson implements StateSnapshotV1Endpoint.StateSnapshotV1Request {
    }

    @Deprecated // Use this constructor only for JSON deserialization.
    @JsonCreator(mode=JsonCreator.Mode.DELEGATING)
    static StateSnapshotV1RequestValue fromJson(RequestJson json) {
      StateSnapshotV1RequestValueBuilder builder = StateSnapshotV1RequestValue.builder();
      return builder.build();
    }

    /**
     * Copy current instance
     * @return A copied immutable Request instance
     */
    public static StateSnapshotV1RequestValue copyOf(StateSnapshotV1Endpoint.StateSnapshotV1Request instance) {
      if (instance instanceof StateSnapshotV1RequestValue) {
        return (StateSnapshotV1RequestValue) instance;
      }
      return StateSnapshotV1RequestValue.builder()
          .from(instance)
          .build();
    }

    /**
     * Creates a builder for {@link StateSnapshotV1RequestValue StateSnapshotV1RequestValue}.
     * @return A new StateSnapshotV1RequestValue builder
     */
    public static StateSnapshotV1RequestValueBuilder builder() {
      return new StateSnapshotV1RequestValueBuilder();
    }

    /**
     * Builds instances of type {@link StateSnapshotV1RequestValue StateSnapshotV1RequestValue}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "StateSnapshot_1.Request", generator = "Immutables")
    @NotThreadSafe
    public static final class StateSnapshotV1RequestValueBuilder implements StateSnapshotV1Endpoint.StateSnapshotV1Request.StateSnapshotV1RequestBuilder {

      private StateSnapshotV1RequestValueBuilder() {
      }

      /**
       * Fill a builder with attribute values from the provided {@code Request} instance.
       * @param instance The instance from which to copy values
       * @return {@code this} builder for use in a chained invocation
       */
      @Override
      @CanIgnoreReturnValue
      public final StateSnapshotV1RequestValueBuilder from(StateSnapshotV1Endpoint.StateSnapshotV1Request instance) {
        Objects.requireNonNull(instance, "instance");
        return this;
      }

      /**
       * Builds a new {@link StateSnapshotV1RequestValue StateSnapshotV1RequestValue}.
       * @return An immutable instance of Request
       */
      public StateSnapshotV1RequestValue build() {
        return new StateSnapshotV1RequestValue(this);
      }

      /**
       * Builds the value, typed as its value type.
       */
      @Override
      public ValueType buildValue() {
        return build();
      }
    }
  }
}
