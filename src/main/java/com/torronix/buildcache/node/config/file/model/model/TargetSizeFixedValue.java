package com.torronix.buildcache.node.config.file.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Longs;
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
@Generated(from = "TargetSizeFixed", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class TargetSizeFixedValue implements TargetSizeFixed {
  private final long size;

  private TargetSizeFixedValue() {
    this.size = TargetSizeFixed.super.getSize();
  }

  private TargetSizeFixedValue(Builder builder) {
    this.size = builder.isSizeSet()
        ? builder.size
        : TargetSizeFixed.super.getSize();
  }

  private TargetSizeFixedValue(long size) {
    this.size = size;
  }

  @Override
  @JsonProperty("size")
  public long getSize() {
    return size;
  }

  public final TargetSizeFixedValue withSize(long value) {
    if (this.size == value) return this;
    return canonicalize(new TargetSizeFixedValue(value));
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof TargetSizeFixedValue
        && isSameAs(0, (TargetSizeFixedValue) another);
  }

  private boolean isSameAs(int marker, TargetSizeFixedValue another) {
    return this.size == another.size;
  }

  @Override
  public int hashCode() {
    int hash = 5381;
    hash += (hash << 5) + Longs.hashCode(this.size);
    return hash;
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper("TargetSizeFixed")
        .omitNullValues()
        .add("size", this.size)
        .toString();
  }

  @Deprecated
  @JsonDeserialize
  @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "TargetSizeFixed", generator = "Immutables")
  static final class TargetSizeFixedJson implements TargetSizeFixed {
    long size;
    boolean sizeSetFlag;

    @JsonProperty("size")
    public void setSize(long size) {
      this.size = size;
      this.sizeSetFlag = true;
    }

    @Override
    public long getSize() { throw new UnsupportedOperationException(); }
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static TargetSizeFixedValue fromJson(TargetSizeFixedJson json) {
    Builder builder = TargetSizeFixedValue.builder();
    if (json.sizeSetFlag) {
      builder.setSize(json.size);
    }
    return builder.build();
  }

  private static final TargetSizeFixedValue DEFAULT_INSTANCE;
  public static TargetSizeFixedValue getDefault() { return DEFAULT_INSTANCE; }

  // Returns the shared default instance when the given one equals it
  private static TargetSizeFixedValue canonicalize(TargetSizeFixedValue instance) {
    return DEFAULT_INSTANCE != null && DEFAULT_INSTANCE.isSameAs(0, instance) ? DEFAULT_INSTANCE : instance;
  }
  static {
    DEFAULT_INSTANCE = canonicalize(new TargetSizeFixedValue());
  }

  public static TargetSizeFixedValue of(TargetSizeFixed instance) {
    if (instance instanceof TargetSizeFixedValue) {
      return (TargetSizeFixedValue) instance;
    }
    return builder().from(instance).build();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Generated(from = "TargetSizeFixed", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements TargetSizeFixed.TargetSizeFixedBuilder {
    private static final long INIT_BIT_SIZE = 0x1L;
    private long initBits = 0x1L;

    private long size;

    private Builder() {
    }

    @Override
    @CanIgnoreReturnValue
    public final Builder from(TargetSizeFixed instance) {
      Objects.requireNonNull(instance, "instance");
      setSize(instance.getSize());
      return this;
    }

    @JsonProperty("size")
    @CanIgnoreReturnValue
    public final Builder setSize(long size) {
      this.size = size;
      initBits &= ~INIT_BIT_SIZE;
      return this;
    }

    @CanIgnoreReturnValue 
    public Builder clear() {
      initBits = 0x1L;
      size = 0L;
      return this;
    }

    public TargetSizeFixedValue build() {
      return TargetSizeFixedValue.canonicalize(new TargetSizeFixedValue(this));
    }

    private boolean isSizeSet() {
      return (initBits & INIT_BIT_SIZE) == 0;
    }

    @Override
    public com.torronix.enterprise.value.ValueType buildModel() {
      return build();
    }
  }
}
