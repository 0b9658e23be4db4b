package com.torronix.buildcache.node.config.file.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "TargetSizeMaxAvailable", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class TargetSizeMaxAvailableValue implements TargetSizeMaxAvailable {
  private TargetSizeMaxAvailableValue() {
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof TargetSizeMaxAvailableValue
        && isSameAs(0, (TargetSizeMaxAvailableValue) another);
  }

  private boolean isSameAs(int marker, TargetSizeMaxAvailableValue another) {
    return true;
  }

  @Override
  public int hashCode() {
    return -1912374638;
  }

  @Override
  public String toString() {
    return "TargetSizeMaxAvailable{}";
  }

  @Deprecated
  @JsonDeserialize
  @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "TargetSizeMaxAvailable", generator = "Immutables")
  static final class TargetSizeMaxAvailableJson implements TargetSizeMaxAvailable {
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static TargetSizeMaxAvailableValue fromJson(TargetSizeMaxAvailableJson json) {
    Builder builder = TargetSizeMaxAvailableValue.builder();
    return builder.build();
  }

  private static final TargetSizeMaxAvailableValue INSTANCE;
  public static TargetSizeMaxAvailableValue getInstance() { return INSTANCE; }

  // Returns the shared instance when the given one equals it
  private static TargetSizeMaxAvailableValue canonicalize(TargetSizeMaxAvailableValue instance) {
    return INSTANCE != null && INSTANCE.isSameAs(0, instance) ? INSTANCE : instance;
  }
  static {
    INSTANCE = canonicalize(new TargetSizeMaxAvailableValue());
  }

  public static TargetSizeMaxAvailableValue of(TargetSizeMaxAvailable instance) {
    if (instance instanceof TargetSizeMaxAvailableValue) {
      return (TargetSizeMaxAvailableValue) instance;
    }
    return builder().from(instance).build();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Generated(from = "TargetSizeMaxAvailable", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements TargetSizeMaxAvailable.TargetSizeMaxAvailableBuilder {
    private Builder() {
    }

    @Override
    @CanIgnoreReturnValue
    public final Builder from(TargetSizeMaxAvailable instance) {
      Objects.requireNonNull(instance, "instance");
      return this;
    }

    @CanIgnoreReturnValue 
    public Builder clear() {
      return this;
    }

    public TargetSizeMaxAvailableValue build() {
      return TargetSizeMaxAvailableValue.getInstance();
    }

    @Override
    public com.torronix.enterprise.value.ValueType buildModel() {
      return build();
    }
  }
}
