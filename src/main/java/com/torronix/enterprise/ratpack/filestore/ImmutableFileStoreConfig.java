package com.torronix.enterprise.ratpack.filestore;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import com.torronix.enterprise.value.ValueType;
import com.torronix.enterprise.util.size.ByteSize;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.nio.file.Path;
import java.time.Duration;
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
@CheckReturnValue
@Generated(from = "FileStoreConfig", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class ImmutableFileStoreConfig implements FileStoreConfig {
  private final Duration schedulingInterval;
  private final Duration indexPersistInterval;
  private final Duration enqueueEvictionsInterval;
  private final Duration maxEvictDuration;
  private final ByteSize targetSizeReductionDeltaLogThreshold;
  private final int pathCacheMaxSize;
  private final Path cacheDirectory;
  private final int incomingBufferEntryCount;
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;

  private ImmutableFileStoreConfig() {
    this.schedulingInterval = shim.getSchedulingInterval();
    this.indexPersistInterval = shim.getIndexPersistInterval();
    this.enqueueEvictionsInterval = shim.getEnqueueEvictionsInterval();
    this.maxEvictDuration = shim.getMaxEvictDuration();
    this.targetSizeReductionDeltaLogThreshold = shim.getTargetSizeReductionDeltaLogThreshold();
    this.pathCacheMaxSize = shim.getPathCacheMaxSize();
    this.cacheDirectory = shim.getCacheDirectory();
    this.incomingBufferEntryCount = shim.getIncomingBufferEntryCount();
    this.shim = null;
  }
  private ImmutableFileStoreConfig(ImmutableFileStoreConfig.Builder builder) {
    if (builder.schedulingInterval != null) {
      shim.setSchedulingInterval(builder.schedulingInterval);
    }
    if (builder.indexPersistInterval != null) {
      shim.setIndexPersistInterval(builder.indexPersistInterval);
    }
    if (builder.enqueueEvictionsInterval != null) {
      shim.setEnqueueEvictionsInterval(builder.enqueueEvictionsInterval);
    }
    if (builder.maxEvictDuration != null) {
      shim.setMaxEvictDuration(builder.maxEvictDuration);
    }
    if (builder.targetSizeReductionDeltaLogThreshold != null) {
      shim.setTargetSizeReductionDeltaLogThreshold(builder.targetSizeReductionDeltaLogThreshold);
    }
    if (builder.isPathCacheMaxSizeSet()) {
      shim.setPathCacheMaxSize(builder.pathCacheMaxSize);
    }
    if (builder.cacheDirectory != null) {
      shim.setCacheDirectory(builder.cacheDirectory);
    }
    if (builder.isIncomingBufferEntryCountSet()) {
      shim.setIncomingBufferEntryCount(builder.incomingBufferEntryCount);
    }
    this.schedulingInterval = shim.getSchedulingInterval();
    this.indexPersistInterval = shim.getIndexPersistInterval();
    this.enqueueEvictionsInterval = shim.getEnqueueEvictionsInterval();
    this.maxEvictDuration = shim.getMaxEvictDuration();
    this.targetSizeReductionDeltaLogThreshold = shim.getTargetSizeReductionDeltaLogThreshold();
    this.pathCacheMaxSize = shim.getPathCacheMaxSize();
    this.cacheDirectory = shim.getCacheDirectory();
    this.incomingBufferEntryCount = shim.getIncomingBufferEntryCount();
    this.shim = null;
  }
  private ImmutableFileStoreConfig(
      Duration schedulingInterval,
      Duration indexPersistInterval,
      Duration enqueueEvictionsInterval,
      Duration maxEvictDuration,
      ByteSize targetSizeReductionDeltaLogThreshold,
      int pathCacheMaxSize,
      Path cacheDirectory,
      int incomingBufferEntryCount) {
    this.schedulingInterval = schedulingInterval;
    this.indexPersistInterval = indexPersistInterval;
    this.enqueueEvictionsInterval = enqueueEvictionsInterval;
    this.maxEvictDuration = maxEvictDuration;
    this.targetSizeReductionDeltaLogThreshold = targetSizeReductionDeltaLogThreshold;
    this.pathCacheMaxSize = pathCacheMaxSize;
    this.cacheDirectory = cacheDirectory;
    this.incomingBufferEntryCount = incomingBufferEntryCount;
    this.shim = null;
  }
  private transient volatile InitShim shim = new InitShim();
  @Generated(from = "FileStoreConfig", generator = "Immutables")
  private final class InitShim {
    private byte schedulingIntervalState = 0;
    private Duration schedulingInterval;
    Duration getSchedulingInterval() {
      if (schedulingIntervalState == -1) { throw new IllegalStateException(formatInitCycleMessage()); }
      if (schedulingIntervalState == 0) {
        schedulingIntervalState = -1;
        this.schedulingInterval = Objects.requireNonNull(
            ImmutableFileStoreConfig.this.defaultSchedulingInterval(),
            "schedulingInterval");
        schedulingIntervalState = 1;
      }
      return this.schedulingInterval;
    }
    void setSchedulingInterval(Duration schedulingInterval) {
      this.schedulingInterval = schedulingInterval;
      schedulingIntervalState = 1;
    }
    private byte indexPersistIntervalState = 0;
    private Duration indexPersistInterval;
    Duration getIndexPersistInterval() {
      if (indexPersistIntervalState == -1) { throw new IllegalStateException(formatInitCycleMessage()); }
      if (indexPersistIntervalState == 0) {
        indexPersistIntervalState = -1;
        this.indexPersistInterval = Objects.requireNonNull(
            ImmutableFileStoreConfig.this.defaultIndexPersistInterval(),
            "indexPersistInterval");
        indexPersistIntervalState = 1;
      }
      return this.indexPersistInterval;
    }
    void setIndexPersistInterval(Duration indexPersistInterval) {
      this.indexPersistInterval = indexPersistInterval;
      indexPersistIntervalState = 1;
    }
    private byte enqueueEvictionsIntervalState = 0;
    private Duration enqueueEvictionsInterval;
    Duration getEnqueueEvictionsInterval() {
      if (enqueueEvictionsIntervalState == -1) { throw new IllegalStateException(formatInitCycleMessage()); }
      if (enqueueEvictionsIntervalState == 0) {
        enqueueEvictionsIntervalState = -1;
        this.enqueueEvictionsInterval = Objects.requireNonNull(
            ImmutableFileStoreConfig.this.defaultEnqueueEvictionsInterval(),
            "enqueueEvictionsInterval");
        enqueueEvictionsIntervalState = 1;
      }
      return this.enqueueEvictionsInterval;
    }
    void setEnqueueEvictionsInterval(Duration enqueueEvictionsInterval) {
      this.enqueueEvictionsInterval = enqueueEvictionsInterval;
      enqueueEvictionsIntervalState = 1;
    }
    private byte maxEvictDurationState = 0;
    private Duration maxEvictDuration;
    Duration getMaxEvictDuration() {
      if (maxEvictDurationState == -1) { throw new IllegalStateException(formatInitCycleMessage()); }
      if (maxEvictDurationState == 0) {
        maxEvictDurationState = -1;
        this.maxEvictDuration = Objects.requireNonNull(
            ImmutableFileStoreConfig.this.defaultMaxEvictDuration(),
            "maxEvictDuration");
        maxEvictDurationState = 1;
      }
      return this.maxEvictDuration;
    }
    void setMaxEvictDuration(Duration maxEvictDuration) {
      this.maxEvictDuration = maxEvictDuration;
      maxEvictDurationState = 1;
    }
    private byte targetSizeReductionDeltaLogThresholdState = 0;
    private ByteSize targetSizeReductionDeltaLogThreshold;
    ByteSize getTargetSizeReductionDeltaLogThreshold() {
      if (targetSizeReductionDeltaLogThresholdState == -1) { throw new IllegalStateException(formatInitCycleMessage()); }
      if (targetSizeReductionDeltaLogThresholdState == 0) {
        targetSizeReductionDeltaLogThresholdState = -1;
        this.targetSizeReductionDeltaLogThreshold = Objects.requireNonNull(
            ImmutableFileStoreConfig.this.defaultTargetSizeReductionDeltaLogThreshold(),
            "targetSizeReductionDeltaLogThreshold");
        targetSizeReductionDeltaLogThresholdState = 1;
      }
      return this.targetSizeReductionDeltaLogThreshold;
    }
    void setTargetSizeReductionDeltaLogThreshold(ByteSize targetSizeReductionDeltaLogThreshold) {
      this.targetSizeReductionDeltaLogThreshold = targetSizeReductionDeltaLogThreshold;
      targetSizeReductionDeltaLogThresholdState = 1;
    }
    private byte pathCacheMaxSizeState = 0;
    private int pathCacheMaxSize;
    int getPathCacheMaxSize() {
      if (pathCacheMaxSizeState == -1) { throw new IllegalStateException(formatInitCycleMessage()); }
      if (pathCacheMaxSizeState == 0) {
        pathCacheMaxSizeState = -1;
        this.pathCacheMaxSize = ImmutableFileStoreConfig.this.defaultPathCacheMaxSize();
        pathCacheMaxSizeState = 1;
      }
      return this.pathCacheMaxSize;
    }
    void setPathCacheMaxSize(int pathCacheMaxSize) {
      this.pathCacheMaxSize = pathCacheMaxSize;
      pathCacheMaxSizeState = 1;
    }
    private byte cacheDirectoryState = 0;
    private Path cacheDirectory;
    Path getCacheDirectory() {
      if (cacheDirectoryState == -1) { throw new IllegalStateException(formatInitCycleMessage()); }
      if (cacheDirectoryState == 0) {
        cacheDirectoryState = -1;
        this.cacheDirectory = Objects.requireNonNull(
            ImmutableFileStoreConfig.this.defaultCacheDirectory(),
            "cacheDirectory");
        cacheDirectoryState = 1;
      }
      return this.cacheDirectory;
    }
    void setCacheDirectory(Path cacheDirectory) {
      this.cacheDirectory = cacheDirectory;
      cacheDirectoryState = 1;
    }
    private byte incomingBufferEntryCountState = 0;
    private int incomingBufferEntryCount;
    int getIncomingBufferEntryCount() {
      if (incomingBufferEntryCountState == -1) { throw new IllegalStateException(formatInitCycleMessage()); }
      if (incomingBufferEntryCountState == 0) {
        incomingBufferEntryCountState = -1;
        this.incomingBufferEntryCount = ImmutableFileStoreConfig.this.defaultIncomingBufferEntryCount();
        incomingBufferEntryCountState = 1;
      }
      return this.incomingBufferEntryCount;
    }
    void setIncomingBufferEntryCount(int incomingBufferEntryCount) {
      this.incomingBufferEntryCount = incomingBufferEntryCount;
      incomingBufferEntryCountState = 1;
    }
    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (schedulingIntervalState == -1) attributes.add("schedulingInterval");
      if (indexPersistIntervalState == -1) attributes.add("indexPersistInterval");
      if (enqueueEvictionsIntervalState == -1) attributes.add("enqueueEvictionsInterval");
      if (maxEvictDurationState == -1) attributes.add("maxEvictDuration");
      if (targetSizeReductionDeltaLogThresholdState == -1) attributes.add("targetSizeReductionDeltaLogThreshold");
      if (pathCacheMaxSizeState == -1) attributes.add("pathCacheMaxSize");
      if (cacheDirectoryState == -1) attributes.add("cacheDirectory");
      if (incomingBufferEntryCountState == -1) attributes.add("incomingBufferEntryCount");
      return "Cannot build FileStoreConfig, attribute initializers form cycle " + attributes;
    }
  }
  private Duration defaultSchedulingInterval() {
    return FileStoreConfig.super.getSchedulingInterval();
  }
  private Duration defaultIndexPersistInterval() {
    return FileStoreConfig.super.getIndexPersistInterval();
  }
  private Duration defaultEnqueueEvictionsInterval() {
    return FileStoreConfig.super.getEnqueueEvictionsInterval();
  }
  private Duration defaultMaxEvictDuration() {
    return FileStoreConfig.super.getMaxEvictDuration();
  }
  private ByteSize defaultTargetSizeReductionDeltaLogThreshold() {
    return FileStoreConfig.super.getTargetSizeReductionDeltaLogThreshold();
  }
  private int defaultPathCacheMaxSize() {
    return FileStoreConfig.super.getPathCacheMaxSize();
  }
  private Path defaultCacheDirectory() {
    return FileStoreConfig.super.getCacheDirectory();
  }
  private int defaultIncomingBufferEntryCount() {
    return FileStoreConfig.super.getIncomingBufferEntryCount();
  }
  /**
   * @return The value of the {@code schedulingInterval} attribute
   */
  @JsonProperty("schedulingInterval")
  @Override
  public Duration getSchedulingInterval() {
    InitShim shim = this.shim;
    return shim != null
        ? shim.getSchedulingInterval()
        : this.schedulingInterval;
  }
  /**
   * @return The value of the {@code indexPersistInterval} attribute
   */
  @JsonProperty("indexPersistInterval")
  @Override
  public Duration getIndexPersistInterval() {
    InitShim shim = this.shim;
    return shim != null
        ? shim.getIndexPersistInterval()
        : this.indexPersistInterval;
  }
  /**
   * @return The value of the {@code enqueueEvictionsInterval} attribute
   */
  @JsonProperty("enqueueEvictionsInterval")
  @Override
  public Duration getEnqueueEvictionsInterval() {
    InitShim shim = this.shim;
    return shim != null
        ? shim.getEnqueueEvictionsInterval()
        : this.enqueueEvictionsInterval;
  }
  /**
   * @return The value of the {@code maxEvictDuration} attribute
   */
  @JsonProperty("maxEvictDuration")
  @Override
  public Duration getMaxEvictDuration() {
    InitShim shim = this.shim;
    return shim != null
        ? shim.getMaxEvictDuration()
        : this.maxEvictDuration;
  }
  /**
   * @return The value of the {@code targetSizeReductionDeltaLogThreshold} attribute
   */
  @JsonProperty("targetSizeReductionDeltaLogThreshold")
  @Override
  public ByteSize getTargetSizeReductionDeltaLogThreshold() {
    InitShim shim = this.shim;
    return shim != null
        ? shim.getTargetSizeReductionDeltaLogThreshold()
        : this.targetSizeReductionDeltaLogThreshold;
  }
  /**
   * @return The value of the {@code pathCacheMaxSize} attribute
   */
  @JsonProperty("pathCacheMaxSize")
  @Override
  public int getPathCacheMaxSize() {
    InitShim shim = this.shim;
    return shim != null
        ? shim.getPathCacheMaxSize()
        : this.pathCacheMaxSize;
  }
  /**
   * @return The value of the {@code cacheDirectory} attribute
   */
  @JsonProperty("cacheDirectory")
  @Override
  public Path getCacheDirectory() {
    InitShim shim = this.shim;
    return shim != null
        ? shim.getCacheDirectory()
        : this.cacheDirectory;
  }
  /**
   * @return The value of the {@code incomingBufferEntryCount} attribute
   */
  @JsonProperty("incomingBufferEntryCount")
  @Override
  public int getIncomingBufferEntryCount() {
    InitShim shim = this.shim;
    return shim != null
        ? shim.getIncomingBufferEntryCount()
        : this.incomingBufferEntryCount;
  }
  /**
   * Copy the current immutable object by setting a value for the {@link FileStoreConfig#getSchedulingInterval() schedulingInterval} attribute.
   * A reference equality check is used to detect a no-op usage.
   * @param value A new value for schedulingInterval
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableFileStoreConfig withSchedulingInterval(Duration value) {
    if (this.schedulingInterval == value) return this;
    Duration newValue = Objects.requireNonNull(value, "schedulingInterval");
    return intern(
        new ImmutableFileStoreConfig(
            newValue,
            this.indexPersistInterval,
            this.enqueueEvictionsInterval,
            this.maxEvictDuration,
            this.targetSizeReductionDeltaLogThreshold,
            this.pathCacheMaxSize,
            this.cacheDirectory,
            this.incomingBufferEntryCount));
  }
  /**
   * Copy the current immutable object by setting a value for the {@link FileStoreConfig#getIndexPersistInterval() indexPersistInterval} attribute.
   * A reference equality check is used to detect a no-op usage.
   * @param value A new value for indexPersistInterval
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableFileStoreConfig withIndexPersistInterval(Duration value) {
    if (this.indexPersistInterval == value) return this;
    Duration newValue = Objects.requireNonNull(value, "indexPersistInterval");
    return intern(
        new ImmutableFileStoreConfig(
            this.schedulingInterval,
            newValue,
            this.enqueueEvictionsInterval,
            this.maxEvictDuration,
            this.targetSizeReductionDeltaLogThreshold,
            this.pathCacheMaxSize,
            this.cacheDirectory,
            this.incomingBufferEntryCount));
  }
  /**
   * Copy the current immutable object by setting a value for the {@link FileStoreConfig#getEnqueueEvictionsInterval() enqueueEvictionsInterval} attribute.
   * A reference equality check is used to detect a no-op usage.
   * @param value A new value for enqueueEvictionsInterval
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableFileStoreConfig withEnqueueEvictionsInterval(Duration value) {
    if (this.enqueueEvictionsInterval == value) return this;
    Duration newValue = Objects.requireNonNull(value, "enqueueEvictionsInterval");
    return intern(
        new ImmutableFileStoreConfig(
            this.schedulingInterval,
            this.indexPersistInterval,
            newValue,
            this.maxEvictDuration,
            this.targetSizeReductionDeltaLogThreshold,
            this.pathCacheMaxSize,
            this.cacheDirectory,
            this.incomingBufferEntryCount));
  }
  /**
   * Copy the current immutable object by setting a value for the {@link FileStoreConfig#getMaxEvictDuration() maxEvictDuration} attribute.
   * A reference equality check is used to detect a no-op usage.
   * @param value A new value for maxEvictDuration
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableFileStoreConfig withMaxEvictDuration(Duration value) {
    if (this.maxEvictDuration == value) return this;
    Duration newValue = Objects.requireNonNull(value, "maxEvictDuration");
    return intern(
        new ImmutableFileStoreConfig(
            this.schedulingInterval,
            this.indexPersistInterval,
            this.enqueueEvictionsInterval,
            newValue,
            this.targetSizeReductionDeltaLogThreshold,
            this.pathCacheMaxSize,
            this.cacheDirectory,
            this.incomingBufferEntryCount));
  }
  /**
   * Copy the current immutable object by setting a value for the {@link FileStoreConfig#getTargetSizeReductionDeltaLogThreshold() targetSizeReductionDeltaLogThreshold} attribute.
   * A reference equality check is used to detect a no-op usage.
   * @param value A new value for targetSizeReductionDeltaLogThreshold
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableFileStoreConfig withTargetSizeReductionDeltaLogThreshold(ByteSize value) {
    if (this.targetSizeReductionDeltaLogThreshold == value) return this;
    ByteSize newValue = Objects.requireNonNull(value, "targetSizeReductionDeltaLogThreshold");
    return intern(
        new ImmutableFileStoreConfig(
            this.schedulingInterval,
            this.indexPersistInterval,
            this.enqueueEvictionsInterval,
            this.maxEvictDuration,
            newValue,
            this.pathCacheMaxSize,
            this.cacheDirectory,
            this.incomingBufferEntryCount));
  }
  /**
   * Copy the current immutable object by setting a value for the {@link FileStoreConfig#getPathCacheMaxSize() pathCacheMaxSize} attribute.
   * A value equality check is used to detect a no-op usage.
   * @param value A new value for pathCacheMaxSize
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableFileStoreConfig withPathCacheMaxSize(int value) {
    if (this.pathCacheMaxSize == value) return this;
    return intern(
        new ImmutableFileStoreConfig(
            this.schedulingInterval,
            this.indexPersistInterval,
            this.enqueueEvictionsInterval,
            this.maxEvictDuration,
            this.targetSizeReductionDeltaLogThreshold,
            value,
            this.cacheDirectory,
            this.incomingBufferEntryCount));
  }
  /**
   * Copy the current immutable object by setting a value for the {@link FileStoreConfig#getCacheDirectory() cacheDirectory} attribute.
   * A reference equality check is used to detect a no-op usage.
   * @param value A new value for cacheDirectory
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableFileStoreConfig withCacheDirectory(Path value) {
    if (this.cacheDirectory == value) return this;
    Path newValue = Objects.requireNonNull(value, "cacheDirectory");
    return intern(
        new ImmutableFileStoreConfig(
            this.schedulingInterval,
            this.indexPersistInterval,
            this.enqueueEvictionsInterval,
            this.maxEvictDuration,
            this.targetSizeReductionDeltaLogThreshold,
            this.pathCacheMaxSize,
            newValue,
            this.incomingBufferEntryCount));
  }
  /**
   * Copy the current immutable object by setting a value for the {@link FileStoreConfig#getIncomingBufferEntryCount() incomingBufferEntryCount} attribute.
   * A value equality check is used to detect a no-op usage.
   * @param value A new value for incomingBufferEntryCount
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableFileStoreConfig withIncomingBufferEntryCount(int value) {
    if (this.incomingBufferEntryCount == value) return this;
    return intern(
        new ImmutableFileStoreConfig(
            this.schedulingInterval,
            this.indexPersistInterval,
            this.enqueueEvictionsInterval,
            this.maxEvictDuration,
            this.targetSizeReductionDeltaLogThreshold,
            this.pathCacheMaxSize,
            this.cacheDirectory,
            value));
  }
  /**
   * This instance is equal to all instances of {@code ImmutableFileStoreConfig} that have equal attribute values.
   * @return {@code true} if {@code this} is strictly equal to {@code another}
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableFileStoreConfig
        && equalTo(0, (ImmutableFileStoreConfig) another);
  }
  private boolean equalTo(int synthetic, ImmutableFileStoreConfig another) {
    return schedulingInterval.equals(another.schedulingInterval)
        && indexPersistInterval.equals(another.indexPersistInterval)
        && enqueueEvictionsInterval.equals(another.enqueueEvictionsInterval)
        && maxEvictDuration.equals(another.maxEvictDuration)
        && targetSizeReductionDeltaLogThreshold.equals(another.targetSizeReductionDeltaLogThreshold)
        && pathCacheMaxSize == another.pathCacheMaxSize
        && cacheDirectory.equals(another.cacheDirectory)
        && incomingBufferEntryCount == another.incomingBufferEntryCount;
  }
  /**
   * Computes a hash code from attributes: {@code schedulingInterval}, {@code indexPersistInterval}, {@code enqueueEvictionsInterval}, {@code maxEvictDuration}, {@code targetSizeReductionDeltaLogThreshold}, {@code pathCacheMaxSize}, {@code cacheDirectory}, {@code incomingBufferEntryCount}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + schedulingInterval.hashCode();
    h += (h << 5) + indexPersistInterval.hashCode();
    h += (h << 5) + enqueueEvictionsInterval.hashCode();
    h += (h << 5) + maxEvictDuration.hashCode();
    h += (h << 5) + targetSizeReductionDeltaLogThreshold.hashCode();
    h += (h << 5) + pathCacheMaxSize;
    h += (h << 5) + cacheDirectory.hashCode();
    h += (h << 5) + incomingBufferEntryCount;
    return h;
  }
  /**
   * Prints the immutable value {@code FileStoreConfig} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("FileStoreConfig")
        .omitNullValues()
        .add("schedulingInterval", schedulingInterval)
        .add("indexPersistInterval", indexPersistInterval)
        .add("enqueueEvictionsInterval", enqueueEvictionsInterval)
        .add("maxEvictDuration", maxEvictDuration)
        .add("targetSizeReductionDeltaLogThreshold", targetSizeReductionDeltaLogThreshold)
        .add("pathCacheMaxSize", pathCacheMaxSize)
        .add("cacheDirectory", cacheDirectory)
        .add("incomingBufferEntryCount", incomingBufferEntryCount)
        .toString();
  }
  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "FileStoreConfig", generator = "Immutables")
  static final class JsonFileStoreConfig implements FileStoreConfig {
    @Nullable Duration schedulingInterval;
    @Nullable Duration indexPersistInterval;
    @Nullable Duration enqueueEvictionsInterval;
    @Nullable Duration maxEvictDuration;
    @Nullable ByteSize targetSizeReductionDeltaLogThreshold;
    int pathCacheMaxSize;
    boolean pathCacheMaxSizePresent;
    @Nullable Path cacheDirectory;
    int incomingBufferEntryCount;
    boolean incomingBufferEntryCountPresent;
    @JsonProperty("schedulingInterval")
    public void setSchedulingInterval(Duration schedulingInterval) {
      this.schedulingInterval = schedulingInterval;
    }
    @JsonProperty("indexPersistInterval")
    public void setIndexPersistInterval(Duration indexPersistInterval) {
      this.indexPersistInterval = indexPersistInterval;
    }
    @JsonProperty("enqueueEvictionsInterval")
    public void setEnqueueEvictionsInterval(Duration enqueueEvictionsInterval) {
      this.enqueueEvictionsInterval = enqueueEvictionsInterval;
    }
    @JsonProperty("maxEvictDuration")
    public void setMaxEvictDuration(Duration maxEvictDuration) {
      this.maxEvictDuration = maxEvictDuration;
    }
    @JsonProperty("targetSizeReductionDeltaLogThreshold")
    public void setTargetSizeReductionDeltaLogThreshold(ByteSize targetSizeReductionDeltaLogThreshold) {
      this.targetSizeReductionDeltaLogThreshold = targetSizeReductionDeltaLogThreshold;
    }
    @JsonProperty("pathCacheMaxSize")
    public void setPathCacheMaxSize(int pathCacheMaxSize) {
      this.pathCacheMaxSize = pathCacheMaxSize;
      this.pathCacheMaxSizePresent = true;
    }
    @JsonProperty("cacheDirectory")
    public void setCacheDirectory(Path cacheDirectory) {
      this.cacheDirectory = cacheDirectory;
    }
    @JsonProperty("incomingBufferEntryCount")
    public void setIncomingBufferEntryCount(int incomingBufferEntryCount) {
      this.incomingBufferEntryCount = incomingBufferEntryCount;
      this.incomingBufferEntryCountPresent = true;
    }
    @Override
    public Duration getSchedulingInterval() { throw new UnsupportedOperationException(); }
    @Override
    public Duration getIndexPersistInterval() { throw new UnsupportedOperationException(); }
    @Override
    public Duration getEnqueueEvictionsInterval() { throw new UnsupportedOperationException(); }
    @Override
    public Duration getMaxEvictDuration() { throw new UnsupportedOperationException(); }
    @Override
    public ByteSize getTargetSizeReductionDeltaLogThreshold() { throw new UnsupportedOperationException(); }
    @Override
    public int getPathCacheMaxSize() { throw new UnsupportedOperationException(); }
    @Override
    public Path getCacheDirectory() { throw new UnsupportedOperationException(); }
    @Override
    public int getIncomingBufferEntryCount() { throw new UnsupportedOperationException(); }
  }
  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableFileStoreConfig fromJson(JsonFileStoreConfig json) {
    ImmutableFileStoreConfig.Builder builder = ImmutableFileStoreConfig.builder();
    if (json.schedulingInterval != null) {
      builder.setSchedulingInterval(json.schedulingInterval);
    }
    if (json.indexPersistInterval != null) {
      builder.setIndexPersistInterval(json.indexPersistInterval);
    }
    if (json.enqueueEvictionsInterval != null) {
      builder.setEnqueueEvictionsInterval(json.enqueueEvictionsInterval);
    }
    if (json.maxEvictDuration != null) {
      builder.setMaxEvictDuration(json.maxEvictDuration);
    }
    if (json.targetSizeReductionDeltaLogThreshold != null) {
      builder.setTargetSizeReductionDeltaLogThreshold(json.targetSizeReductionDeltaLogThreshold);
    }
    if (json.pathCacheMaxSizePresent) {
      builder.setPathCacheMaxSize(json.pathCacheMaxSize);
    }
    if (json.cacheDirectory != null) {
      builder.setCacheDirectory(json.cacheDirectory);
    }
    if (json.incomingBufferEntryCountPresent) {
      builder.setIncomingBufferEntryCount(json.incomingBufferEntryCount);
    }
    return builder.build();
  }
  private static final ImmutableFileStoreConfig defaultInstance = intern(new ImmutableFileStoreConfig());
  /**
   * Returns an immutable value type.
   * @return An immutable instance of FileStoreConfig
   */
  public static ImmutableFileStoreConfig empty() {
    return defaultInstance;
  }
  private static ImmutableFileStoreConfig intern(ImmutableFileStoreConfig instance) {
    return defaultInstance != null && defaultInstance.equalTo(0, instance) ? defaultInstance : instance;
  }
  /**
   * Returns an immutable value type.
   * @param instance The instance to copy attribute's values from
   * @return A copied immutable FileStoreConfig instance
   */
  public static ImmutableFileStoreConfig copyOf(FileStoreConfig instance) {
    if (instance instanceof ImmutableFileStoreConfig) {
      return (ImmutableFileStoreConfig) instance;
    }
    return ImmutableFileStoreConfig.builder()
        .from(instance)
        .build();
  }
  /**
   * Creates a builder for {@link ImmutableFileStoreConfig ImmutableFileStoreConfig}.
   * @return A new ImmutableFileStoreConfig builder
   */
  public static ImmutableFileStoreConfig.Builder builder() {
    return new ImmutableFileStoreConfig.Builder();
  }
  /**
   * Builds instances of type {@link ImmutableFileStoreConfig ImmutableFileStoreConfig}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   */
  @Generated(from = "FileStoreConfig", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements FileStoreConfig.Builder {
    private static final long OPT_BIT_PATH_CACHE_MAX_SIZE = 0x1L;
    private static final long OPT_BIT_INCOMING_BUFFER_ENTRY_COUNT = 0x2L;
    private long optBits;
    private @Nullable Duration schedulingInterval;
    private @Nullable Duration indexPersistInterval;
    private @Nullable Duration enqueueEvictionsInterval;
    private @Nullable Duration maxEvictDuration;
    private @Nullable ByteSize targetSizeReductionDeltaLogThreshold;
    private int pathCacheMaxSize;
    private @Nullable Path cacheDirectory;
    private int incomingBufferEntryCount;
    private Builder() {
    }
    /**
     * Fill a builder with attribute values from the provided {@code FileStoreConfig} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final ImmutableFileStoreConfig.Builder from(FileStoreConfig instance) {
      Objects.requireNonNull(instance, "instance");
      setSchedulingInterval(instance.getSchedulingInterval());
      setIndexPersistInterval(instance.getIndexPersistInterval());
      setEnqueueEvictionsInterval(instance.getEnqueueEvictionsInterval());
      setMaxEvictDuration(instance.getMaxEvictDuration());
      setTargetSizeReductionDeltaLogThreshold(instance.getTargetSizeReductionDeltaLogThreshold());
      setPathCacheMaxSize(instance.getPathCacheMaxSize());
      setCacheDirectory(instance.getCacheDirectory());
      setIncomingBufferEntryCount(instance.getIncomingBufferEntryCount());
      return this;
    }
    /**
     * Initializes the value for the {@link FileStoreConfig#getSchedulingInterval() schedulingInterval} attribute.
     * @param schedulingInterval The value for schedulingInterval 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("schedulingInterval")
    @CanIgnoreReturnValue 
    public final ImmutableFileStoreConfig.Builder setSchedulingInterval(Duration schedulingInterval) {
      this.schedulingInterval = Objects.requireNonNull(schedulingInterval, "schedulingInterval");
      return this;
    }
    /**
     * Initializes the value for the {@link FileStoreConfig#getIndexPersistInterval() indexPersistInterval} attribute.
     * @param indexPersistInterval The value for indexPersistInterval 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("indexPersistInterval")
    @CanIgnoreReturnValue 
    public final ImmutableFileStoreConfig.Builder setIndexPersistInterval(Duration indexPersistInterval) {
      this.indexPersistInterval = Objects.requireNonNull(indexPersistInterval, "indexPersistInterval");
      return this;
    }
    /**
     * Initializes the value for the {@link FileStoreConfig#getEnqueueEvictionsInterval() enqueueEvictionsInterval} attribute.
     * @param enqueueEvictionsInterval The value for enqueueEvictionsInterval 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("enqueueEvictionsInterval")
    @CanIgnoreReturnValue 
    public final ImmutableFileStoreConfig.Builder setEnqueueEvictionsInterval(Duration enqueueEvictionsInterval) {
      this.enqueueEvictionsInterval = Objects.requireNonNull(enqueueEvictionsInterval, "enqueueEvictionsInterval");
      return this;
    }
    /**
     * Initializes the value for the {@link FileStoreConfig#getMaxEvictDuration() maxEvictDuration} attribute.
     * @param maxEvictDuration The value for maxEvictDuration 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("maxEvictDuration")
    @CanIgnoreReturnValue 
    public final ImmutableFileStoreConfig.Builder setMaxEvictDuration(Duration maxEvictDuration) {
      this.maxEvictDuration = Objects.requireNonNull(maxEvictDuration, "maxEvictDuration");
      return this;
    }
    /**
     * Initializes the value for the {@link FileStoreConfig#getTargetSizeReductionDeltaLogThreshold() targetSizeReductionDeltaLogThreshold} attribute.
     * @param targetSizeReductionDeltaLogThreshold The value for targetSizeReductionDeltaLogThreshold 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("targetSizeReductionDeltaLogThreshold")
    @CanIgnoreReturnValue 
    public final ImmutableFileStoreConfig.Builder setTargetSizeReductionDeltaLogThreshold(ByteSize targetSizeReductionDeltaLogThreshold) {
      this.targetSizeReductionDeltaLogThreshold = Objects.requireNonNull(targetSizeReductionDeltaLogThreshold, "targetSizeReductionDeltaLogThreshold");
      return this;
    }
    /**
     * Initializes the value for the {@link FileStoreConfig#getPathCacheMaxSize() pathCacheMaxSize} attribute.
     * @param pathCacheMaxSize The value for pathCacheMaxSize 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("pathCacheMaxSize")
    @CanIgnoreReturnValue 
    public final ImmutableFileStoreConfig.Builder setPathCacheMaxSize(int pathCacheMaxSize) {
      this.pathCacheMaxSize = pathCacheMaxSize;
      optBits |= OPT_BIT_PATH_CACHE_MAX_SIZE;
      return this;
    }
    /**
     * Initializes the value for the {@link FileStoreConfig#getCacheDirectory() cacheDirectory} attribute.
     * @param cacheDirectory The value for cacheDirectory 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("cacheDirectory")
    @CanIgnoreReturnValue 
    public final ImmutableFileStoreConfig.Builder setCacheDirectory(Path cacheDirectory) {
      this.cacheDirectory = Objects.requireNonNull(cacheDirectory, "cacheDirectory");
      return this;
    }
    /**
     * Initializes the value for the {@link FileStoreConfig#getIncomingBufferEntryCount() incomingBufferEntryCount} attribute.
     * @param incomingBufferEntryCount The value for incomingBufferEntryCount 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("incomingBufferEntryCount")
    @CanIgnoreReturnValue 
    public final ImmutableFileStoreConfig.Builder setIncomingBufferEntryCount(int incomingBufferEntryCount) {
      this.incomingBufferEntryCount = incomingBufferEntryCount;
      optBits |= OPT_BIT_INCOMING_BUFFER_ENTRY_COUNT;
      return this;
    }
    /**
     * Clears the builder.
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public ImmutableFileStoreConfig.Builder clear() {
      optBits = 0;
      schedulingInterval = null;
      indexPersistInterval = null;
      enqueueEvictionsInterval = null;
      maxEvictDuration = null;
      targetSizeReductionDeltaLogThreshold = null;
      pathCacheMaxSize = 0;
      cacheDirectory = null;
      incomingBufferEntryCount = 0;
      return this;
    }
    /**
     * Builds a new {@link ImmutableFileStoreConfig ImmutableFileStoreConfig}.
     * @return An immutable instance of FileStoreConfig
     * @throws java.lang.IllegalStateException if attribute initializers form a cycle
     */
    public ImmutableFileStoreConfig build() {
      return ImmutableFileStoreConfig.intern(new ImmutableFileStoreConfig(this));
    }
    private boolean isPathCacheMaxSizeSet() {
      return (optBits & OPT_BIT_PATH_CACHE_MAX_SIZE) != 0;
    }
    private boolean isIncomingBufferEntryCountSet() {
      return (optBits & OPT_BIT_INCOMING_BUFFER_ENTRY_COUNT) != 0;
    }
    @Override public ValueType buildFileStoreConfig() { return build(); }
  }
}
