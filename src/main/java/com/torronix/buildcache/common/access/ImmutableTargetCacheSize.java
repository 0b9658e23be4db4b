package com.torronix.buildcache.common.access;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import com.torronix.enterprise.util.size.ByteSize;
import com.torronix.enterprise.value.ValueType;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "TargetCacheSize_1",
           generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
@SuppressFBWarnings
public final class ImmutableTargetCacheSize
    implements TargetCacheSize {
  private final TargetSizeType type;
  private final @Nullable ByteSize size;

  private ImmutableTargetCacheSize(TargetSizeType type, @Nullable ByteSize size) {
    this.type = type;
    this.size = size;
  }

  /**
   * @return The value of the {@code type} attribute
   */
  @JsonProperty("type")
  @Override
  public TargetSizeType getType() {
    return type;
  }

  /**
   * @return The value of the {@code size} attribute
   */
  @JsonProperty("size")
  @Override
  public Optional<ByteSize> getSize() {
    return Optional.ofNullable(size);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TargetCacheSize#getType() type} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for type
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTargetCacheSize withType(TargetSizeType value) {
    TargetSizeType newValue = Objects.requireNonNull(value, "type");
    if (this.type == newValue) return this;
    return new ImmutableTargetCacheSize(newValue, this.size);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TargetCacheSize#getSize() size} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for size
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableTargetCacheSize withSize(ByteSize value) {
    ByteSize newValue = Objects.requireNonNull(value, "size");
    if (this.size == newValue) return this;
    return new ImmutableTargetCacheSize(this.type, newValue);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TargetCacheSize#getSize() size} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for size
   * @return A modified copy of {@code this} object
   */
  public final ImmutableTargetCacheSize withSize(Optional<? extends ByteSize> optional) {
    @Nullable ByteSize value = optional.orElse(null);
    if (this.size == value) return this;
    return new ImmutableTargetCacheSize(this.type, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableTargetCacheSize} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableTargetCacheSize
        && equalTo(0, (ImmutableTargetCacheSize) another);
  }

  private boolean equalTo(int synthetic, ImmutableTargetCacheSize another) {
    return type.equals(another.type)
        && Objects.equals(size, another.size);
  }

  /**
   * Computes a hash code from attributes: {@code type}, {@code size}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + type.hashCode();
    h += (h << 5) + Objects.hashCode(size);
    return h;
  }

  /**
   * Prints the immutable value {@code TargetCacheSize} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("TargetCacheSize_1")
        .omitNullValues()
        .add("type", type)
        .add("size", size)
        .toString();
  }

  @Generated(from = "TargetCacheSize_1", generator = "Immutables")
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class TargetCacheSizeJson implements TargetCacheSize {
    @Nullable TargetSizeType type;
    @Nullable Optional<ByteSize> size = Optional.empty();
    TargetCacheSizeJson() {
    }
    @JsonProperty("type")
    public void setType(TargetSizeType type) {
      this.type = type;
    }
    @JsonProperty("size")
    public void setSize(Optional<ByteSize> size) {
      this.size = size;
    }

    @Override
    public TargetSizeType getType() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<ByteSize> getSize() { throw new UnsupportedOperationException(); }
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableTargetCacheSize fromJson(TargetCacheSizeJson json) {
    ImmutableTargetCacheSize.ImmutableTargetCacheSizeBuilder builder = ImmutableTargetCacheSize.builder();
    if (json.type != null) {
      builder.type(json.type);
    }
    if (json.size != null) {
      builder.size(json.size);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link TargetCacheSize} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable TargetCacheSize instance
   */
  public static ImmutableTargetCacheSize copyOf(TargetCacheSize instance) {
    if (instance instanceof ImmutableTargetCacheSize) {
      return (ImmutableTargetCacheSize) instance;
    }
    return ImmutableTargetCacheSize.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableTargetCacheSize ImmutableTargetCacheSize}.
   * <pre>
   * ImmutableTargetCacheSize.builder()
   *    .type(com.torronix.buildcache.common.access.TargetSizeType) // required {@link TargetCacheSize#getType() type}
   *    .size(java.util.Optional&lt;com.torronix.enterprise.util.units.ByteSize&gt;) // optional {@link TargetCacheSize#getSize() size}
   *    .build();
   * </pre>
   * @return A new ImmutableTargetCacheSize builder
   */
  public static ImmutableTargetCacheSize.ImmutableTargetCacheSizeBuilder builder() {
    return new ImmutableTargetCacheSize.ImmutableTargetCacheSizeBuilder();
  }

  /**
   * Builds instances of type {@link ImmutableTargetCacheSize ImmutableTargetCacheSize}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code ImmutableTargetCacheSizeBuilder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "TargetCacheSize_1", generator = "Immutables")
  @NotThreadSafe
  public static final class ImmutableTargetCacheSizeBuilder
      implements TargetCacheSize.TargetCacheSizeBuilder {
    private static final long INIT_BIT_TYPE = 0x1L;
    private long initBits = 0x1L;

    private @Nullable TargetSizeType type;
    private @Nullable ByteSize size;

    private ImmutableTargetCacheSizeBuilder() {
    }

    /**
     * Copy all attributes from the template object to this builder
     * @param instance The template object to copy
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue
    public final ImmutableTargetCacheSize.ImmutableTargetCacheSizeBuilder from(TargetCacheSize instance) {
      Objects.requireNonNull(instance, "instance");
      type(instance.getType());
      Optional<ByteSize> sizeOptional = instance.getSize();
      if (sizeOptional.isPresent()) {
        size(sizeOptional);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link TargetCacheSize#getType() type} attribute.
     * @param type The value for type 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("type")
    @CanIgnoreReturnValue
    public final ImmutableTargetCacheSize.ImmutableTargetCacheSizeBuilder type(TargetSizeType type) {
      this.type = Objects.requireNonNull(type, "type");
      initBits &= ~INIT_BIT_TYPE;
      return this;
    }

    /**
     * Initializes the optional value {@link TargetCacheSize#getSize() size} to size.
     * @param size The value for size
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final ImmutableTargetCacheSize.ImmutableTargetCacheSizeBuilder size(ByteSize size) {
      this.size = Objects.requireNonNull(size, "size");
      return this;
    }

    /**
     * Initializes the optional value {@link TargetCacheSize#getSize() size} to size.
     * @param size The value for size
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("size")
    @CanIgnoreReturnValue
    public final ImmutableTargetCacheSize.ImmutableTargetCacheSizeBuilder size(Optional<? extends ByteSize> size) {
      this.size = size.orElse(null);
      return this;
    }

    /**
     * Clears the value of each attribute in the builder.
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public ImmutableTargetCacheSize.ImmutableTargetCacheSizeBuilder clear() {
      initBits = 0x1L;
      type = null;
      size = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableTargetCacheSize ImmutableTargetCacheSize}.
     * @return An immutable instance of TargetCacheSize
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableTargetCacheSize build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableTargetCacheSize(type, size);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
      return "Cannot build TargetCacheSize_1, some of required attributes are not set " + attributes;
    }

    @Override
    public ValueType buildValue() {
      return build();
    }
  }
}
