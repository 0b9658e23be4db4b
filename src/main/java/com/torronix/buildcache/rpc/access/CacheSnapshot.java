package com.torronix.buildcache.rpc.access;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Longs;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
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

@Generated(from = "CacheSnapshot_2", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
@SuppressFBWarnings
public final class CacheSnapshot implements CacheSettings {
  private final long sizeNumItems;
  private final long sizeBytes;
  private final long sizeFreeBytes;
  private final long settingTargetCacheSize;
  private final long settingFreeSpaceBufferSize;
  private final long settingMaxArtifactSize;
  @Nullable
  private final Long settingMaxEntryAgeInHours;

  private CacheSnapshot(
      long sizeNumItems,
      long sizeBytes,
      long sizeFreeBytes,
      long settingTargetCacheSize,
      long settingFreeSpaceBufferSize,
      long settingMaxArtifactSize,
      @Nullable Long settingMaxEntryAgeInHours) {
    this.sizeNumItems = sizeNumItems;
    this.sizeBytes = sizeBytes;
    this.sizeFreeBytes = sizeFreeBytes;
    this.settingTargetCacheSize = settingTargetCacheSize;
    this.settingFreeSpaceBufferSize = settingFreeSpaceBufferSize;
    this.settingMaxArtifactSize = settingMaxArtifactSize;
    this.settingMaxEntryAgeInHours = settingMaxEntryAgeInHours;
  }

  /**
   * @return The value of the {@code sizeNumItems} attribute
   */
  @Override
  @JsonProperty("sizeNumItems")
  public long getSizeNumItems() {
    return sizeNumItems;
  }

  /**
   * @return The value of the {@code sizeBytes} attribute
   */
  @Override
  @JsonProperty("sizeBytes")
  public long getSizeBytes() {
    return sizeBytes;
  }

  /**
   * @return The value of the {@code sizeFreeBytes} attribute
   */
  @Override
  @JsonProperty("sizeFreeBytes")
  public long getSizeFreeBytes() {
    return sizeFreeBytes;
  }

  /**
   * @return The value of the {@code settingTargetCacheSize} attribute
   */
  @Override
  @JsonProperty("settingTargetCacheSize")
  public long getSettingTargetCacheSize() {
    return settingTargetCacheSize;
  }

  /**
   * @return The value of the {@code settingFreeSpaceBufferSize} attribute
   */
  @Override
  @JsonProperty("settingFreeSpaceBufferSize")
  public long getSettingFreeSpaceBufferSize() {
    return settingFreeSpaceBufferSize;
  }

  /**
   * @return The value of the {@code settingMaxArtifactSize} attribute
   */
  @Override
  @JsonProperty("settingMaxArtifactSize")
  public long getSettingMaxArtifactSize() {
    return settingMaxArtifactSize;
  }

  /**
   * @return The value of the {@code settingMaxEntryAgeInHours} attribute
   */
  @Override
  @JsonProperty("settingMaxEntryAgeInHours")
  @Nullable
  public Long getSettingMaxEntryAgeInHours() {
    return settingMaxEntryAgeInHours;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CacheSettings#getSizeNumItems() sizeNumItems} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sizeNumItems
   * @return A modified copy of the {@code this} object
   */
  public final CacheSnapshot withSizeNumItems(long value) {
    if (this.sizeNumItems == value) return this;
    return new CacheSnapshot(value, this.sizeBytes, this.sizeFreeBytes, this.settingTargetCacheSize, this.settingFreeSpaceBufferSize, this.settingMaxArtifactSize, this.settingMaxEntryAgeInHours);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CacheSettings#getSizeBytes() sizeBytes} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sizeBytes
   * @return A modified copy of the {@code this} object
   */
  public final CacheSnapshot withSizeBytes(long value) {
    if (this.sizeBytes == value) return this;
    return new CacheSnapshot(this.sizeNumItems, value, this.sizeFreeBytes, this.settingTargetCacheSize, this.settingFreeSpaceBufferSize, this.settingMaxArtifactSize, this.settingMaxEntryAgeInHours);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CacheSettings#getSizeFreeBytes() sizeFreeBytes} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for sizeFreeBytes
   * @return A modified copy of the {@code this} object
   */
  public final CacheSnapshot withSizeFreeBytes(long value) {
    if (this.sizeFreeBytes == value) return this;
    return new CacheSnapshot(this.sizeNumItems, this.sizeBytes, value, this.settingTargetCacheSize, this.settingFreeSpaceBufferSize, this.settingMaxArtifactSize, this.settingMaxEntryAgeInHours);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CacheSettings#getSettingTargetCacheSize() settingTargetCacheSize} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for settingTargetCacheSize
   * @return A modified copy of the {@code this} object
   */
  public final CacheSnapshot withSettingTargetCacheSize(long value) {
    if (this.settingTargetCacheSize == value) return this;
    return new CacheSnapshot(this.sizeNumItems, this.sizeBytes, this.sizeFreeBytes, value, this.settingFreeSpaceBufferSize, this.settingMaxArtifactSize, this.settingMaxEntryAgeInHours);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CacheSettings#getSettingFreeSpaceBufferSize() settingFreeSpaceBufferSize} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for settingFreeSpaceBufferSize
   * @return A modified copy of the {@code this} object
   */
  public final CacheSnapshot withSettingFreeSpaceBufferSize(long value) {
    if (this.settingFreeSpaceBufferSize == value) return this;
    return new CacheSnapshot(this.sizeNumItems, this.sizeBytes, this.sizeFreeBytes, this.settingTargetCacheSize, value, this.settingMaxArtifactSize, this.settingMaxEntryAgeInHours);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CacheSettings#getSettingMaxArtifactSize() settingMaxArtifactSize} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for settingMaxArtifactSize
   * @return A modified copy of the {@code this} object
   */
  public final CacheSnapshot withSettingMaxArtifactSize(long value) {
    if (this.settingMaxArtifactSize == value) return this;
    return new CacheSnapshot(this.sizeNumItems, this.sizeBytes, this.sizeFreeBytes, this.settingTargetCacheSize, this.settingFreeSpaceBufferSize, value, this.settingMaxEntryAgeInHours);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CacheSettings#getSettingMaxEntryAgeInHours() settingMaxEntryAgeInHours} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for settingMaxEntryAgeInHours (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final CacheSnapshot withSettingMaxEntryAgeInHours(@Nullable Long value) {
    if (Objects.equals(this.settingMaxEntryAgeInHours, value)) return this;
    return new CacheSnapshot(this.sizeNumItems, this.sizeBytes, this.sizeFreeBytes, this.settingTargetCacheSize, this.settingFreeSpaceBufferSize, this.settingMaxArtifactSize, value);
  }

  /**
   * This instance is equal to all instances of {@code CacheSnapshot} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof CacheSnapshot
        && equalTo(0, (CacheSnapshot) another);
  }

  private boolean equalTo(int synthetic, CacheSnapshot another) {
    return sizeNumItems == another.sizeNumItems
        && sizeBytes == another.sizeBytes
        && sizeFreeBytes == another.sizeFreeBytes
        && settingTargetCacheSize == another.settingTargetCacheSize
        && settingFreeSpaceBufferSize == another.settingFreeSpaceBufferSize
        && settingMaxArtifactSize == another.settingMaxArtifactSize
        && Objects.equals(settingMaxEntryAgeInHours, another.settingMaxEntryAgeInHours);
  }

  /**
   * Computes a hash code from attributes: {@code sizeNumItems}, {@code sizeBytes}, {@code sizeFreeBytes}, {@code settingTargetCacheSize}, {@code settingFreeSpaceBufferSize}, {@code settingMaxArtifactSize}, {@code settingMaxEntryAgeInHours}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Longs.hashCode(sizeNumItems);
    h += (h << 5) + Longs.hashCode(sizeBytes);
    h += (h << 5) + Longs.hashCode(sizeFreeBytes);
    h += (h << 5) + Longs.hashCode(settingTargetCacheSize);
    h += (h << 5) + Longs.hashCode(settingFreeSpaceBufferSize);
    h += (h << 5) + Longs.hashCode(settingMaxArtifactSize);
    h += (h << 5) + Objects.hashCode(settingMaxEntryAgeInHours);
    return h;
  }

  /**
   * Prints the immutable value {@code CacheSnapshot_2} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("CacheSnapshot_2")
        .omitNullValues()
        .add("sizeNumItems", sizeNumItems)
        .add("sizeBytes", sizeBytes)
        .add("sizeFreeBytes", sizeFreeBytes)
        .add("settingTargetCacheSize", settingTargetCacheSize)
        .add("settingFreeSpaceBufferSize", settingFreeSpaceBufferSize)
        .add("settingMaxArtifactSize", settingMaxArtifactSize)
        .add("settingMaxEntryAgeInHours", settingMaxEntryAgeInHours)
        .toString();
  }

  /**
   * JSON-bindable data structure used to read a {@code CacheSnapshot} from its JSON representation.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "CacheSnapshot_2", generator = "Immutables")
  static final class CacheSnapshotJson implements CacheSettings {
    long sizeNumItems;
    boolean sizeNumItemsSet;
    long sizeBytes;
    boolean sizeBytesSet;
    long sizeFreeBytes;
    boolean sizeFreeBytesSet;
    long settingTargetCacheSize;
    boolean settingTargetCacheSizeSet;
    long settingFreeSpaceBufferSize;
    boolean settingFreeSpaceBufferSizeSet;
    long settingMaxArtifactSize;
    boolean settingMaxArtifactSizeSet;
    @Nullable Long settingMaxEntryAgeInHours;
    @JsonProperty("sizeNumItems")
    public void setSizeNumItems(long sizeNumItems) {
      this.sizeNumItems = sizeNumItems;
      this.sizeNumItemsSet = true;
    }
    @JsonProperty("sizeBytes")
    public void setSizeBytes(long sizeBytes) {
      this.sizeBytes = sizeBytes;
      this.sizeBytesSet = true;
    }
    @JsonProperty("sizeFreeBytes")
    public void setSizeFreeBytes(long sizeFreeBytes) {
      this.sizeFreeBytes = sizeFreeBytes;
      this.sizeFreeBytesSet = true;
    }
    @JsonProperty("settingTargetCacheSize")
    public void setSettingTargetCacheSize(long settingTargetCacheSize) {
      this.settingTargetCacheSize = settingTargetCacheSize;
      this.settingTargetCacheSizeSet = true;
    }
    @JsonProperty("settingFreeSpaceBufferSize")
    public void setSettingFreeSpaceBufferSize(long settingFreeSpaceBufferSize) {
      this.settingFreeSpaceBufferSize = settingFreeSpaceBufferSize;
      this.settingFreeSpaceBufferSizeSet = true;
    }
    @JsonProperty("settingMaxArtifactSize")
    public void setSettingMaxArtifactSize(long settingMaxArtifactSize) {
      this.settingMaxArtifactSize = settingMaxArtifactSize;
      this.settingMaxArtifactSizeSet = true;
    }
    @JsonProperty("settingMaxEntryAgeInHours")
    public void setSettingMaxEntryAgeInHours(@Nullable Long settingMaxEntryAgeInHours) {
      this.settingMaxEntryAgeInHours = settingMaxEntryAgeInHours;
    }
    @Override
    public long getSizeNumItems() { throw new UnsupportedOperationException(); }
    @Override
    public long getSizeBytes() { throw new UnsupportedOperationException(); }
    @Override
    public long getSizeFreeBytes() { throw new UnsupportedOperationException(); }
    @Override
    public long getSettingTargetCacheSize() { throw new UnsupportedOperationException(); }
    @Override
    public long getSettingFreeSpaceBufferSize() { throw new UnsupportedOperationException(); }
    @Override
    public long getSettingMaxArtifactSize() { throw new UnsupportedOperationException(); }
    @Override
    public Long getSettingMaxEntryAgeInHours() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Used by <em>Jackson</em> for deserialization
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static CacheSnapshot fromJson(CacheSnapshotJson json) {
    CacheSnapshotBuilder builder = CacheSnapshot.builder();
    if (json.sizeNumItemsSet) {
      builder.setSizeNumItems(json.sizeNumItems);
    }
    if (json.sizeBytesSet) {
      builder.setSizeBytes(json.sizeBytes);
    }
    if (json.sizeFreeBytesSet) {
      builder.setSizeFreeBytes(json.sizeFreeBytes);
    }
    if (json.settingTargetCacheSizeSet) {
      builder.setSettingTargetCacheSize(json.settingTargetCacheSize);
    }
    if (json.settingFreeSpaceBufferSizeSet) {
      builder.setSettingFreeSpaceBufferSize(json.settingFreeSpaceBufferSize);
    }
    if (json.settingMaxArtifactSizeSet) {
      builder.setSettingMaxArtifactSize(json.settingMaxArtifactSize);
    }
    if (json.settingMaxEntryAgeInHours != null) {
      builder.setSettingMaxEntryAgeInHours(json.settingMaxEntryAgeInHours);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link CacheSettings} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable CacheSnapshot instance
   */
  public static CacheSnapshot copyOf(CacheSettings instance) {
    if (instance instanceof CacheSnapshot) {
      return (CacheSnapshot) instance;
    }
    return CacheSnapshot.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link CacheSnapshot CacheSnapshot}.
   * <pre>
   * CacheSnapshot.builder()
   *    .setSizeNumItems(long) // required {@link CacheSettings#getSizeNumItems() sizeNumItems}
   *    .setSizeBytes(long) // required {@link CacheSettings#getSizeBytes() sizeBytes}
   *    .setSizeFreeBytes(long) // required {@link CacheSettings#getSizeFreeBytes() sizeFreeBytes}
   *    .setSettingTargetCacheSize(long) // required {@link CacheSettings#getSettingTargetCacheSize() settingTargetCacheSize}
   *    .setSettingFreeSpaceBufferSize(long) // required {@link CacheSettings#getSettingFreeSpaceBufferSize() settingFreeSpaceBufferSize}
   *    .setSettingMaxArtifactSize(long) // required {@link CacheSettings#getSettingMaxArtifactSize() settingMaxArtifactSize}
   *    .setSettingMaxEntryAgeInHours(@javax.annotation.Nullable Long | null) // nullable {@link CacheSettings#getSettingMaxEntryAgeInHours() settingMaxEntryAgeInHours}
   *    .build();
   * </pre>
   * @return A new CacheSnapshot builder
   */
  public static CacheSnapshotBuilder builder() {
    return new CacheSnapshotBuilder();
  }

  /**
   * Builds instances of type {@link CacheSnapshot CacheSnapshot}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code CacheSnapshotBuilder} is not thread-safe.</em>
   */
  @Generated(from = "CacheSnapshot_2", generator = "Immutables")
  @NotThreadSafe
  public static final class CacheSnapshotBuilder
      implements CacheSettingsBuilder {
    private static final long INIT_BIT_SIZE_NUM_ITEMS = 0x1L;
    private static final long INIT_BIT_SIZE_BYTES = 0x2L;
    private static final long INIT_BIT_SIZE_FREE_BYTES = 0x4L;
    private static final long INIT_BIT_SETTING_TARGET_CACHE_SIZE = 0x8L;
    private static final long INIT_BIT_SETTING_FREE_SPACE_BUFFER_SIZE = 0x10L;
    private static final long INIT_BIT_SETTING_MAX_ARTIFACT_SIZE = 0x20L;
    private long initBits = 0x3fL;

    private long sizeNumItems;
    private long sizeBytes;
    private long sizeFreeBytes;
    private long settingTargetCacheSize;
    private long settingFreeSpaceBufferSize;
    private long settingMaxArtifactSize;
    @Nullable
    private Long settingMaxEntryAgeInHours;

    private CacheSnapshotBuilder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@link CacheSettings} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * A {@code null} settingMaxEntryAgeInHours will not replace a present value.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final CacheSnapshotBuilder from(CacheSettings instance) {
      Objects.requireNonNull(instance, "instance");
      setSizeNumItems(instance.getSizeNumItems());
      setSizeBytes(instance.getSizeBytes());
      setSizeFreeBytes(instance.getSizeFreeBytes());
      setSettingTargetCacheSize(instance.getSettingTargetCacheSize());
      setSettingFreeSpaceBufferSize(instance.getSettingFreeSpaceBufferSize());
      setSettingMaxArtifactSize(instance.getSettingMaxArtifactSize());
      Long settingMaxEntryAgeInHoursValue = instance.getSettingMaxEntryAgeInHours();
      if (settingMaxEntryAgeInHoursValue != null) {
        setSettingMaxEntryAgeInHours(settingMaxEntryAgeInHoursValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link CacheSettings#getSizeNumItems() sizeNumItems} attribute.
     * <p><em>This method has the <em>Jackson</em> annotation.</em>
     * @param sizeNumItems The value for sizeNumItems 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("sizeNumItems")
    @CanIgnoreReturnValue 
    public final CacheSnapshotBuilder setSizeNumItems(long sizeNumItems) {
      this.sizeNumItems = sizeNumItems;
      initBits &= ~INIT_BIT_SIZE_NUM_ITEMS;
      return this;
    }

    /**
     * Initializes the value for the {@link CacheSettings#getSizeBytes() sizeBytes} attribute.
     * <p><em>This method has the <em>Jackson</em> annotation.</em>
     * @param sizeBytes The value for sizeBytes 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("sizeBytes")
    @CanIgnoreReturnValue 
    public final CacheSnapshotBuilder setSizeBytes(long sizeBytes) {
      this.sizeBytes = sizeBytes;
      initBits &= ~INIT_BIT_SIZE_BYTES;
      return this;
    }

    /**
     * Initializes the value for the {@link CacheSettings#getSizeFreeBytes() sizeFreeBytes} attribute.
     * <p><em>This method has the <em>Jackson</em> annotation.</em>
     * @param sizeFreeBytes The value for sizeFreeBytes 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("sizeFreeBytes")
    @CanIgnoreReturnValue 
    public final CacheSnapshotBuilder setSizeFreeBytes(long sizeFreeBytes) {
      this.sizeFreeBytes = sizeFreeBytes;
      initBits &= ~INIT_BIT_SIZE_FREE_BYTES;
      return this;
    }

    /**
     * Initializes the value for the {@link CacheSettings#getSettingTargetCacheSize() settingTargetCacheSize} attribute.
     * <p><em>This method has the <em>Jackson</em> annotation.</em>
     * @param settingTargetCacheSize The value for settingTargetCacheSize 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("settingTargetCacheSize")
    @CanIgnoreReturnValue 
    public final CacheSnapshotBuilder setSettingTargetCacheSize(long settingTargetCacheSize) {
      this.settingTargetCacheSize = settingTargetCacheSize;
      initBits &= ~INIT_BIT_SETTING_TARGET_CACHE_SIZE;
      return this;
    }

    /**
     * Initializes the value for the {@link CacheSettings#getSettingFreeSpaceBufferSize() settingFreeSpaceBufferSize} attribute.
     * <p><em>This method has the <em>Jackson</em> annotation.</em>
     * @param settingFreeSpaceBufferSize The value for settingFreeSpaceBufferSize 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("settingFreeSpaceBufferSize")
    @CanIgnoreReturnValue 
    public final CacheSnapshotBuilder setSettingFreeSpaceBufferSize(long settingFreeSpaceBufferSize) {
      this.settingFreeSpaceBufferSize = settingFreeSpaceBufferSize;
      initBits &= ~INIT_BIT_SETTING_FREE_SPACE_BUFFER_SIZE;
      return this;
    }

    /**
     * Initializes the value for the {@link CacheSettings#getSettingMaxArtifactSize() settingMaxArtifactSize} attribute.
     * <p><em>This method has the <em>Jackson</em> annotation.</em>
     * @param settingMaxArtifactSize The value for settingMaxArtifactSize 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("settingMaxArtifactSize")
    @CanIgnoreReturnValue 
    public final CacheSnapshotBuilder setSettingMaxArtifactSize(long settingMaxArtifactSize) {
      this.settingMaxArtifactSize = settingMaxArtifactSize;
      initBits &= ~INIT_BIT_SETTING_MAX_ARTIFACT_SIZE;
      return this;
    }

    /**
     * Initializes the nullable value for the {@link CacheSettings#getSettingMaxEntryAgeInHours() settingMaxEntryAgeInHours} attribute.
     * @param settingMaxEntryAgeInHours The value for settingMaxEntryAgeInHours (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("settingMaxEntryAgeInHours")
    @CanIgnoreReturnValue 
    public final CacheSnapshotBuilder setSettingMaxEntryAgeInHours(@Nullable Long settingMaxEntryAgeInHours) {
      this.settingMaxEntryAgeInHours = settingMaxEntryAgeInHours;
      return this;
    }

    /**
     * Resets the builder to its default state.
     * @return {@code this} builder
     */
    @CanIgnoreReturnValue 
    public CacheSnapshotBuilder clear() {
      initBits = 0x3fL;
      sizeNumItems = 0L;
      sizeBytes = 0L;
      sizeFreeBytes = 0L;
      settingTargetCacheSize = 0L;
      settingFreeSpaceBufferSize = 0L;
      settingMaxArtifactSize = 0L;
      settingMaxEntryAgeInHours = null;
      return this;
    }

    /**
     * Builds a new {@link CacheSnapshot CacheSnapshot}.
     * @return An immutable instance of CacheSnapshot
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public CacheSnapshot build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new CacheSnapshot(
          sizeNumItems,
          sizeBytes,
          sizeFreeBytes,
          settingTargetCacheSize,
          settingFreeSpaceBufferSize,
          settingMaxArtifactSize,
          settingMaxEntryAgeInHours);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_SIZE_NUM_ITEMS) != 0) attributes.add("sizeNumItems");
      if ((initBits & INIT_BIT_SIZE_BYTES) != 0) attributes.add("sizeBytes");
      if ((initBits & INIT_BIT_SIZE_FREE_BYTES) != 0) attributes.add("sizeFreeBytes");
      if ((initBits & INIT_BIT_SETTING_TARGET_CACHE_SIZE) != 0) attributes.add("settingTargetCacheSize");
      if ((initBits & INIT_BIT_SETTING_FREE_SPACE_BUFFER_SIZE) != 0) attributes.add("settingFreeSpaceBufferSize");
      if ((initBits & INIT_BIT_SETTING_MAX_ARTIFACT_SIZE) != 0) attributes.add("settingMaxArtifactSize");
      return "Cannot build CacheSnapshot_2, some of required attributes are not set " + attributes;
    }

    @Override
    public ValueType buildValue() {
      return build();
    }
  }
}
