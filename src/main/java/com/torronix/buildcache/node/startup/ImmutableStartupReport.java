package com.torronix.buildcache.node.startup;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.torronix.enterprise.value.ValueType;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * {@code ImmutableStartupReport} contains flags describing the environment the
 * cache was started in.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "StartupReport", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class ImmutableStartupReport implements StartupReport {
  private final java.time.Instant startTime;
  private final java.nio.file.Path dataDir;
  private final boolean usedDeprecatedCli;
  private final boolean usingDefaultDataDir;
  private final boolean usingUnoptimizedSsl;
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;

  private ImmutableStartupReport(ImmutableStartupReport.Builder builder) {
    this.startTime = builder.startTime;
    this.dataDir = builder.dataDir;
    if (builder.isUsedDeprecatedCliSet()) {
      initShim.setUsedDeprecatedCli(builder.usedDeprecatedCli);
    }
    if (builder.isUsingDefaultDataDirSet()) {
      initShim.setUsingDefaultDataDir(builder.usingDefaultDataDir);
    }
    if (builder.isUsingUnoptimizedSslSet()) {
      initShim.setUsingUnoptimizedSsl(builder.usingUnoptimizedSsl);
    }
    this.usedDeprecatedCli = initShim.usedDeprecatedCli();
    this.usingDefaultDataDir = initShim.usingDefaultDataDir();
    this.usingUnoptimizedSsl = initShim.usingUnoptimizedSsl();
    this.initShim = null;
  }

  private ImmutableStartupReport(
      java.time.Instant startTime,
      java.nio.file.Path dataDir,
      boolean usedDeprecatedCli,
      boolean usingDefaultDataDir,
      boolean usingUnoptimizedSsl) {
    this.startTime = startTime;
    this.dataDir = dataDir;
    this.usedDeprecatedCli = usedDeprecatedCli;
    this.usingDefaultDataDir = usingDefaultDataDir;
    this.usingUnoptimizedSsl = usingUnoptimizedSsl;
    this.initShim = null;
  }

  // Resolves defaulted attributes during construction; cleared once all values are known.
  private transient volatile LazyFlags initShim = new LazyFlags();

  @Generated(from = "StartupReport", generator = "Immutables")
  private final class LazyFlags {

    private byte usedDeprecatedCliState = STAGE_UNINITIALIZED;
    private boolean usedDeprecatedCli;

    boolean usedDeprecatedCli() {
      if (usedDeprecatedCliState == STAGE_INITIALIZING) {
        throw new IllegalStateException(formatInitCycleMessage());
      }
      if (usedDeprecatedCliState == STAGE_UNINITIALIZED) {
        usedDeprecatedCliState = STAGE_INITIALIZING;
        this.usedDeprecatedCli = ImmutableStartupReport.this.usedDeprecatedCliInitialize();
        usedDeprecatedCliState = STAGE_INITIALIZED;
      }
      return this.usedDeprecatedCli;
    }

    void setUsedDeprecatedCli(boolean value) {
      this.usedDeprecatedCli = value;
      usedDeprecatedCliState = STAGE_INITIALIZED;
    }

    private byte usingDefaultDataDirState = STAGE_UNINITIALIZED;
    private boolean usingDefaultDataDir;

    boolean usingDefaultDataDir() {
      if (usingDefaultDataDirState == STAGE_INITIALIZING) {
        throw new IllegalStateException(formatInitCycleMessage());
      }
      if (usingDefaultDataDirState == STAGE_UNINITIALIZED) {
        usingDefaultDataDirState = STAGE_INITIALIZING;
        this.usingDefaultDataDir = ImmutableStartupReport.this.usingDefaultDataDirInitialize();
        usingDefaultDataDirState = STAGE_INITIALIZED;
      }
      return this.usingDefaultDataDir;
    }

    void setUsingDefaultDataDir(boolean value) {
      this.usingDefaultDataDir = value;
      usingDefaultDataDirState = STAGE_INITIALIZED;
    }

    private byte usingUnoptimizedSslState = STAGE_UNINITIALIZED;
    private boolean usingUnoptimizedSsl;

    boolean usingUnoptimizedSsl() {
      if (usingUnoptimizedSslState == STAGE_INITIALIZING) {
        throw new IllegalStateException(formatInitCycleMessage());
      }
      if (usingUnoptimizedSslState == STAGE_UNINITIALIZED) {
        usingUnoptimizedSslState = STAGE_INITIALIZING;
        this.usingUnoptimizedSsl = ImmutableStartupReport.this.usingUnoptimizedSslInitialize();
        usingUnoptimizedSslState = STAGE_INITIALIZED;
      }
      return this.usingUnoptimizedSsl;
    }

    void setUsingUnoptimizedSsl(boolean value) {
      this.usingUnoptimizedSsl = value;
      usingUnoptimizedSslState = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      java.util.List<String> attributes = new java.util.ArrayList<>();
      if (usedDeprecatedCliState == STAGE_INITIALIZING) attributes.add("usedDeprecatedCli");
      if (usingDefaultDataDirState == STAGE_INITIALIZING) attributes.add("usingDefaultDataDir");
      if (usingUnoptimizedSslState == STAGE_INITIALIZING) attributes.add("usingUnoptimizedSsl");
      return "Cannot build StartupReport, attribute initializers form cycle " + attributes;
    }
  }

  private boolean usedDeprecatedCliInitialize() {
    return StartupReport.super.usedDeprecatedCli();
  }

  private boolean usingDefaultDataDirInitialize() {
    return StartupReport.super.usingDefaultDataDir();
  }

  private boolean usingUnoptimizedSslInitialize() {
    return StartupReport.super.usingUnoptimizedSsl();
  }

  /**
   * Time the node was started at.
   * @return the value of {@code startTime} attribute
   */
  @com.fasterxml.jackson.annotation.JsonProperty("startTime")
  @Override
  public java.time.Instant startTime() {
    return startTime;
  }

  /**
   * Data directory for the node.
   * @return the value of {@code dataDir} attribute
   */
  @com.fasterxml.jackson.annotation.JsonProperty("dataDir")
  @Override
  public java.nio.file.Path dataDir() {
    return dataDir;
  }

  /**
   * Was the node started using any deprecated CLI options?
   * @return the value of {@code usedDeprecatedCli} attribute
   */
  @com.fasterxml.jackson.annotation.JsonProperty("usedDeprecatedCli")
  @Override
  public boolean usedDeprecatedCli() {
    LazyFlags shim = initShim;
    return shim != null
        ? shim.usedDeprecatedCli()
        : usedDeprecatedCli;
  }

  /**
   * Was the node started using the default data directory?
   * @return the value of {@code usingDefaultDataDir} attribute
   */
  @com.fasterxml.jackson.annotation.JsonProperty("usingDefaultDataDir")
  @Override
  public boolean usingDefaultDataDir() {
    LazyFlags shim = initShim;
    return shim != null
        ? shim.usingDefaultDataDir()
        : usingDefaultDataDir;
  }

  /**
   * @return the value of {@code usingUnoptimizedSsl} attribute
   */
  @com.fasterxml.jackson.annotation.JsonProperty("usingUnoptimizedSsl")
  @Override
  public boolean usingUnoptimizedSsl() {
    LazyFlags shim = initShim;
    return shim != null
        ? shim.usingUnoptimizedSsl()
        : usingUnoptimizedSsl;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StartupReport#startTime() startTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for {@code startTime} attribute
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStartupReport withStartTime(java.time.Instant value) {
    if (this.startTime == value) return this;
    java.time.Instant newValue = Objects.requireNonNull(value, "startTime");
    return new ImmutableStartupReport(
        newValue,
        this.dataDir,
        this.usedDeprecatedCli,
        this.usingDefaultDataDir,
        this.usingUnoptimizedSsl);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StartupReport#dataDir() dataDir} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for {@code dataDir} attribute
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStartupReport withDataDir(java.nio.file.Path value) {
    if (this.dataDir == value) return this;
    java.nio.file.Path newValue = Objects.requireNonNull(value, "dataDir");
    return new ImmutableStartupReport(
        this.startTime,
        newValue,
        this.usedDeprecatedCli,
        this.usingDefaultDataDir,
        this.usingUnoptimizedSsl);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StartupReport#usedDeprecatedCli() usedDeprecatedCli} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for usedDeprecatedCli
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStartupReport withUsedDeprecatedCli(boolean value) {
    if (this.usedDeprecatedCli == value) return this;
    return new ImmutableStartupReport(
        this.startTime,
        this.dataDir,
        value,
        this.usingDefaultDataDir,
        this.usingUnoptimizedSsl);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StartupReport#usingDefaultDataDir() usingDefaultDataDir} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for usingDefaultDataDir
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStartupReport withUsingDefaultDataDir(boolean value) {
    if (this.usingDefaultDataDir == value) return this;
    return new ImmutableStartupReport(
        this.startTime,
        this.dataDir,
        this.usedDeprecatedCli,
        value,
        this.usingUnoptimizedSsl);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link StartupReport#usingUnoptimizedSsl() usingUnoptimizedSsl} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for usingUnoptimizedSsl
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableStartupReport withUsingUnoptimizedSsl(boolean value) {
    if (this.usingUnoptimizedSsl == value) return this;
    return new ImmutableStartupReport(
        this.startTime,
        this.dataDir,
        this.usedDeprecatedCli,
        this.usingDefaultDataDir,
        value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableStartupReport} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableStartupReport
        && equalTo(0, (ImmutableStartupReport) another);
  }

  private boolean equalTo(int synthetic, ImmutableStartupReport another) {
    return startTime.equals(another.startTime)
        && dataDir.equals(another.dataDir)
        && usedDeprecatedCli == another.usedDeprecatedCli
        && usingDefaultDataDir == another.usingDefaultDataDir
        && usingUnoptimizedSsl == another.usingUnoptimizedSsl;
  }

  /**
   * Computes a hash code from attributes: {@code startTime}, {@code dataDir}, {@code usedDeprecatedCli}, {@code usingDefaultDataDir}, {@code usingUnoptimizedSsl}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + startTime.hashCode();
    h += (h << 5) + dataDir.hashCode();
    h += (h << 5) + Booleans.hashCode(usedDeprecatedCli);
    h += (h << 5) + Booleans.hashCode(usingDefaultDataDir);
    h += (h << 5) + Booleans.hashCode(usingUnoptimizedSsl);
    return h;
  }

  /**
   * Prints the immutable value {@code StartupReport} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("StartupReport")
        .omitNullValues()
        .add("startTime", startTime)
        .add("dataDir", dataDir)
        .add("usedDeprecatedCli", usedDeprecatedCli)
        .add("usingDefaultDataDir", usingDefaultDataDir)
        .add("usingUnoptimizedSsl", usingUnoptimizedSsl)
        .toString();
  }

  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "StartupReport", generator = "Immutables")
  static final class Json implements StartupReport {
    @Nullable Instant startTime;
    @Nullable Path dataDir;
    boolean usedDeprecatedCli;
    boolean usedDeprecatedCliSet;
    boolean usingDefaultDataDir;
    boolean usingDefaultDataDirSet;
    boolean usingUnoptimizedSsl;
    boolean usingUnoptimizedSslSet;

    @com.fasterxml.jackson.annotation.JsonProperty("startTime")
    public void setStartTime(Instant startTime) {
      this.startTime = startTime;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("dataDir")
    public void setDataDir(Path dataDir) {
      this.dataDir = dataDir;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("usedDeprecatedCli")
    public void setUsedDeprecatedCli(boolean usedDeprecatedCli) {
      this.usedDeprecatedCli = usedDeprecatedCli;
      this.usedDeprecatedCliSet = true;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("usingDefaultDataDir")
    public void setUsingDefaultDataDir(boolean usingDefaultDataDir) {
      this.usingDefaultDataDir = usingDefaultDataDir;
      this.usingDefaultDataDirSet = true;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("usingUnoptimizedSsl")
    public void setUsingUnoptimizedSsl(boolean usingUnoptimizedSsl) {
      this.usingUnoptimizedSsl = usingUnoptimizedSsl;
      this.usingUnoptimizedSslSet = true;
    }

    @Override
    public Instant startTime() { throw new UnsupportedOperationException(); }
    @Override
    public Path dataDir() { throw new UnsupportedOperationException(); }
    @Override
    public boolean usedDeprecatedCli() { throw new UnsupportedOperationException(); }
    @Override
    public boolean usingDefaultDataDir() { throw new UnsupportedOperationException(); }
    @Override
    public boolean usingUnoptimizedSsl() { throw new UnsupportedOperationException(); }
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableStartupReport fromJson(Json json) {
    ImmutableStartupReport.Builder builder = ImmutableStartupReport.builder();
    if (json.startTime != null) {
      builder.setStartTime(json.startTime);
    }
    if (json.dataDir != null) {
      builder.setDataDir(json.dataDir);
    }
    if (json.usedDeprecatedCliSet) {
      builder.setUsedDeprecatedCli(json.usedDeprecatedCli);
    }
    if (json.usingDefaultDataDirSet) {
      builder.setUsingDefaultDataDir(json.usingDefaultDataDir);
    }
    if (json.usingUnoptimizedSslSet) {
      builder.setUsingUnoptimizedSsl(json.usingUnoptimizedSsl);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link StartupReport} value.
   * @param instance The instance to copy
   * @return A copied immutable StartupReport instance
   */
  public static ImmutableStartupReport of(StartupReport instance) {
    if (instance instanceof ImmutableStartupReport) {
      return (ImmutableStartupReport) instance;
    }
    return ImmutableStartupReport.builder().from(instance).build();
  }

  /**
   * Creates a builder for {@link ImmutableStartupReport ImmutableStartupReport}.
   * @return A new ImmutableStartupReport builder
   */
  public static ImmutableStartupReport.Builder builder() {
    return new ImmutableStartupReport.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableStartupReport ImmutableStartupReport}.
   * Use {@link #builder()} static method to create instance of this builder.
   */
  @Generated(from = "StartupReport", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements StartupReport.Builder {
    private static final long START_TIME_BIT = 0x1L;
    private static final long DATA_DIR_BIT = 0x2L;
    private static final long USED_DEPRECATED_CLI_BIT = 0x1L;
    private static final long USING_DEFAULT_DATA_DIR_BIT = 0x2L;
    private static final long USING_UNOPTIMIZED_SSL_BIT = 0x4L;

    private long initBits = 0x3L;
    private long optBits;

    @Nullable
    private Instant startTime;
    @Nullable
    private Path dataDir;
    private boolean usedDeprecatedCli;
    private boolean usingDefaultDataDir;
    private boolean usingUnoptimizedSsl;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code StartupReport} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue
    public final Builder from(StartupReport instance) {
      Objects.requireNonNull(instance, "instance");
      setStartTime(instance.startTime());
      setDataDir(instance.dataDir());
      setUsedDeprecatedCli(instance.usedDeprecatedCli());
      setUsingDefaultDataDir(instance.usingDefaultDataDir());
      setUsingUnoptimizedSsl(instance.usingUnoptimizedSsl());
      return this;
    }

    /**
     * Initializes the value for the {@link StartupReport#startTime() startTime} attribute.
     * @param startTime The value for startTime
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("startTime")
    @CanIgnoreReturnValue
    public final Builder setStartTime(Instant startTime) {
      this.startTime = Objects.requireNonNull(startTime, "startTime");
      initBits &= ~START_TIME_BIT;
      return this;
    }

    /**
     * Initializes the value for the {@link StartupReport#dataDir() dataDir} attribute.
     * @param dataDir The value for dataDir
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("dataDir")
    @CanIgnoreReturnValue
    public final Builder setDataDir(Path dataDir) {
      this.dataDir = Objects.requireNonNull(dataDir, "dataDir");
      initBits &= ~DATA_DIR_BIT;
      return this;
    }

    /**
     * Initializes the value for the {@link StartupReport#usedDeprecatedCli() usedDeprecatedCli} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link StartupReport#usedDeprecatedCli() usedDeprecatedCli}.</em>
     * @param usedDeprecatedCli The value for usedDeprecatedCli
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("usedDeprecatedCli")
    @CanIgnoreReturnValue
    public final Builder setUsedDeprecatedCli(boolean usedDeprecatedCli) {
      this.usedDeprecatedCli = usedDeprecatedCli;
      optBits |= USED_DEPRECATED_CLI_BIT;
      return this;
    }

    /**
     * Initializes the value for the {@link StartupReport#usingDefaultDataDir() usingDefaultDataDir} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link StartupReport#usingDefaultDataDir() usingDefaultDataDir}.</em>
     * @param usingDefaultDataDir The value for usingDefaultDataDir
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("usingDefaultDataDir")
    @CanIgnoreReturnValue
    public final Builder setUsingDefaultDataDir(boolean usingDefaultDataDir) {
      this.usingDefaultDataDir = usingDefaultDataDir;
      optBits |= USING_DEFAULT_DATA_DIR_BIT;
      return this;
    }

    /**
     * Initializes the value for the {@link StartupReport#usingUnoptimizedSsl() usingUnoptimizedSsl} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link StartupReport#usingUnoptimizedSsl() usingUnoptimizedSsl}.</em>
     * @param usingUnoptimizedSsl The value for usingUnoptimizedSsl
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("usingUnoptimizedSsl")
    @CanIgnoreReturnValue
    public final Builder setUsingUnoptimizedSsl(boolean usingUnoptimizedSsl) {
      this.usingUnoptimizedSsl = usingUnoptimizedSsl;
      optBits |= USING_UNOPTIMIZED_SSL_BIT;
      return this;
    }

    /**
     * Clears the value of the builder.
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public Builder clear() {
      initBits = 0x3L;
      optBits = 0;
      startTime = null;
      dataDir = null;
      usedDeprecatedCli = false;
      usingDefaultDataDir = false;
      usingUnoptimizedSsl = false;
      return this;
    }

    /**
     * Builds a new {@link ImmutableStartupReport ImmutableStartupReport}.
     * @return An immutable instance of StartupReport
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableStartupReport build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableStartupReport(this);
    }

    private boolean isUsedDeprecatedCliSet() {
      return (optBits & USED_DEPRECATED_CLI_BIT) != 0;
    }

    private boolean isUsingDefaultDataDirSet() {
      return (optBits & USING_DEFAULT_DATA_DIR_BIT) != 0;
    }

    private boolean isUsingUnoptimizedSslSet() {
      return (optBits & USING_UNOPTIMIZED_SSL_BIT) != 0;
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & START_TIME_BIT) != 0) attributes.add("startTime");
      if ((initBits & DATA_DIR_BIT) != 0) attributes.add("dataDir");
      return "Cannot build StartupReport, some of required attributes are not set " + attributes;
    }

    @Override
    public ValueType buildValue() {
      return build();
    }
  }
}
