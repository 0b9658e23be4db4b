package com.torronix.buildcache.rpc.controller2node;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.torronix.enterprise.value.ValueType;
import com.torronix.nullability.Nullable;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * @see {@link CacheSize}
 */
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
@Generated(from = "TargetCacheSize_1", generator = "Immutables")
@SuppressFBWarnings
public final class CacheSizeImpl implements CacheSize {
  private final AccessSettings type;
  private final @Nullable Long size;

  private CacheSizeImpl(AccessSettings type, @Nullable Long size) {
    this.type = type;
    this.size = size;
  }

  /**
   * @return The value of the {@code type} attribute
   */
  @JsonProperty("type")
  @Override
  public AccessSettings getType() {
    return type;
  }

  /**
   * @return The value of the {@code size} attribute
   */
  @JsonProperty("size")
  @Override
  public @Nullable Long getSize() {
    return size;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CacheSize#getType() type} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for type
   * @return A modified copy of the {@code this} object
   */
  public final CacheSizeImpl withType(AccessSettings value) {
    AccessSettings newValue = Objects.requireNonNull(value, "type");
    if (this.type == newValue) return this;
    return new CacheSizeImpl(newValue, this.size);
  }

  /**
   * Copy the current immutable object by replacing the {@link CacheSize#getSize() size} attribute with the specified value.
   * This is a nullable value attribute, and its value may be cleared by passing {@code null}.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for size (can be {@code null})
   * @return A modified copy of {@code this} object
   */
  public final CacheSizeImpl withSize(@Nullable Long value) {
    if (Objects.equals(this.size, value)) return this;
    return new CacheSizeImpl(this.type, value);
  }

  /**
   * This instance is equal to all instances of {@code CacheSizeImpl} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@javax.annotation.Nullable Object another) {
    if (this == another) return true;
    return another instanceof CacheSizeImpl
        && sameAs(0, (CacheSizeImpl) another);
  }

  private boolean sameAs(int ignored, CacheSizeImpl another) {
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
   * Prints the immutable value {@code TargetCacheSize_1} with attribute values.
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

  /** Jackson-bindable form of {@link CacheSize}. */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "TargetCacheSize_1", generator = "Immutables")
  static final class CacheSizeJson implements CacheSize {
    @javax.annotation.Nullable AccessSettings type;
    @javax.annotation.Nullable Long size;
    @JsonProperty("type")
    public void setType(AccessSettings type) {
      this.type = type;
    }
    @JsonProperty("size")
    public void setSize(@Nullable Long size) {
      this.size = size;
    }

    @Override
    public AccessSettings getType() { throw new UnsupportedOperationException(); }
    @Override
    public Long getSize() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static CacheSizeImpl fromJson(CacheSizeJson json) {
    CacheSizeBuilderImpl builder = CacheSizeImpl.builder();
    if (json.type != null) {
      builder.type(json.type);
    }
    if (json.size != null) {
      builder.size(json.size);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link CacheSize} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable TargetCacheSize_1 instance
   */
  public static CacheSizeImpl copyOf(CacheSize instance) {
    if (instance instanceof CacheSizeImpl) {
      return (CacheSizeImpl) instance;
    }
    return CacheSizeImpl.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link CacheSizeImpl TargetCacheSize_1}.
   * <pre>
   * CacheSizeImpl.builder()
   *    .type(com.torronix.buildcache.rpc.controller2node.AccessSettings) // required {@link CacheSize#getType() type}
   *    .size(Long) // optional {@link CacheSize#getSize() size}
   *    .build();
   * </pre>
   * @return A new TargetCacheSize_1 builder
   */
  public static CacheSizeBuilderImpl builder() {
    return new CacheSizeBuilderImpl();
  }

  /**
   * Builds instances of type {@link CacheSizeImpl TargetCacheSize_1}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "TargetCacheSize_1", generator = "Immutables")
  @NotThreadSafe
  public static final class CacheSizeBuilderImpl implements CacheSize.CacheSizeBuilder {
    private static final long INIT_BIT_TYPE = 0x1L;
    private long initBits = 0x1L;

    private @javax.annotation.Nullable AccessSettings type;
    private @javax.annotation.Nullable Long size;

    private CacheSizeBuilderImpl() {
    }

    /**
     * Fill a builder with attribute values from the provided {@link CacheSize} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final CacheSizeBuilderImpl from(CacheSize instance) {
      Objects.requireNonNull(instance, "instance");
      type(instance.getType());
      Long sizeValue = instance.getSize();
      if (sizeValue != null) {
        size(sizeValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link CacheSize#getType() type} attribute.
     * @param type The value for type 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("type")
    @CanIgnoreReturnValue 
    public final CacheSizeBuilderImpl type(AccessSettings type) {
      this.type = Objects.requireNonNull(type, "type");
      initBits &= ~INIT_BIT_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link CacheSize#getSize() size} attribute.
     * @param size The value for size (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("size")
    @CanIgnoreReturnValue 
    public final CacheSizeBuilderImpl size(@Nullable Long size) {
      this.size = size;
      return this;
    }

    /**
     * Resets the builder to its initial state.
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public CacheSizeBuilderImpl clear() {
      initBits = 0x1L;
      type = null;
      size = null;
      return this;
    }

    /**
     * Builds a new {@link CacheSizeImpl TargetCacheSize_1}.
     * @return An immutable instance of TargetCacheSize_1
     * @throws IllegalStateException if any required attributes are missing
     */
    public CacheSizeImpl build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new CacheSizeImpl(type, size);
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
