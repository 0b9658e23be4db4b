package com.torronix.buildcache.rpc.controller2node;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Booleans;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.time.Duration;
import java.time.Instant;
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

import com.torronix.buildcache.rpc.controller2node.HealthCheck2.HealthCheckResponse;
import com.torronix.buildcache.rpc.controller2node.HealthCheck2.HealthCheckResponse.CheckResult;
import com.torronix.buildcache.rpc.controller2node.HealthCheck2.HealthCheckResponse.ConfigCheck;
import com.torronix.buildcache.rpc.controller2node.HealthCheck2.HealthCheckResponse.ReplicationCheck;
import com.torronix.buildcache.rpc.controller2node.HealthCheck2.HealthCheckResponse.ReplicationCheck.ReplicationErrorCategory;
import com.torronix.buildcache.rpc.controller2node.HealthCheck2.HealthCheckResponse.SecurityCheck;
import com.torronix.buildcache.rpc.controller2node.HealthCheck2.HealthCheckResponse.SecurityCheck.SecurityIssue;
import com.torronix.buildcache.rpc.controller2node.HealthCheck2.HealthCheckResponse.StartupCheck;
import com.torronix.buildcache.rpc.controller2node.HealthCheck2.HealthCheckResponse.StartupCheck.StartupWarning;
import com.torronix.buildcache.rpc.controller2node.HealthCheck2.HealthCheckResponse.StorageCheck1;
import com.torronix.buildcache.rpc.controller2node.HealthCheck2.HealthCheckResponse.StorageCheck2;
import com.torronix.buildcache.rpc.node.SignInV1.SignInResponse.SignInFailure;
import com.torronix.enterprise.value.ValueType;

@ParametersAreNonnullByDefault
@Generated(from = "HealthCheck_1", generator = "Immutables")
@SuppressFBWarnings
public final class ImmutableHealthCheck {
  private ImmutableHealthCheck() {}

  /**
   * Immutable implementation of {@link HealthCheckResponse}.
   * <p>Use the builder to create immutable instances:
   * {@code ImmutableResponse.builder()}.
   */
  @Generated(from = "HealthCheck_1.Response", generator = "Immutables")
  @Immutable
  @CheckReturnValue
  public static final class ImmutableResponse implements HealthCheckResponse {
    private final Instant timestamp;
    private final ImmutableList<CheckResult> checks;

    private ImmutableResponse(
        Instant timestamp,
        ImmutableList<CheckResult> checks) {
      this.timestamp = timestamp;
      this.checks = checks;
    }

    /**
     * @return The value of the {@code timestamp} attribute
     */
    @JsonProperty("timestamp")
    @Override
    public Instant getTimestamp() {
      return timestamp;
    }

    /**
     * @return The value of the {@code checks} attribute
     */
    @JsonProperty("checks")
    public ImmutableList<CheckResult> isCacheEnabled() {
      return checks;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link HealthCheckResponse#getTimestamp() timestamp} attribute.
     * An equals check used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for timestamp
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableResponse withTimestamp(Instant value) {
      if (this.timestamp == value) return this;
      Instant newValue = Objects.requireNonNull(value, "timestamp");
      return new ImmutableResponse(newValue, this.checks);
    }

    /**
     * Copy the current immutable object with specific elements for the {@link HealthCheckResponse#getChecks() checks} attribute and
     * replaces any existing elements.
     * @param elements The elements to set
     * @return A modified copy of {@code this} object
     */
    public final ImmutableResponse withChecks(CheckResult... elements) {
      ImmutableList<CheckResult> newValue = ImmutableList.copyOf(elements);
      return new ImmutableResponse(this.timestamp, newValue);
    }

    /**
     * Copy the current immutable object and its {@link HealthCheckResponse#getChecks() checks} attribute with the specific elements.
     * An equality check used to prevent copying of the same value by returning {@code this}.
     * Note that the equality check should be lightweight to not defeat the purpose of reducing copying of data.
     * @param elements An iterable of {@link HealthCheckResponse#getChecks() checks} elements to set
     * @return A modified copy of {@code this} object
     */
    public final ImmutableResponse withChecks(Iterable<? extends CheckResult> elements) {
      if (this.checks == elements) return this;
      ImmutableList<CheckResult> newValue = ImmutableList.copyOf(elements);
      return new ImmutableResponse(this.timestamp, newValue);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableResponse} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
      if (this == another) return true;
      return another instanceof ImmutableResponse
          && equalTo(0, (ImmutableResponse) another);
    }

    private boolean equalTo(int synthetic, ImmutableResponse another) {
      return timestamp.equals(another.timestamp)
          && checks.equals(another.checks);
    }

    /**
     * Computes a hash code from attributes: {@code timestamp}, {@code checks}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      int h = 5381;
      h += (h << 5) + timestamp.hashCode();
      h += (h << 5) + checks.hashCode();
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
          .add("timestamp", timestamp)
          .add("checks", checks)
          .toString();
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable value type
     * @deprecated This constructor is non-public and is present only for the <em>Jackson</em> library.
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableResponse fromJson(JsonResponse json) {
      ImmutableResponse.ResponseBuilder builder = ImmutableResponse.builder();
      if (json.timestamp != null) {
        builder.setTimestamp(json.timestamp);
      }
      if (json.checks != null) {
        builder.addAllChecks(json.checks);
      }
      return builder.build();
    }

    /**
     * Creates an immutable copy of a {@link HealthCheckResponse} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable Response instance
     */
    public static ImmutableResponse copyOf(HealthCheckResponse instance) {
      if (instance instanceof ImmutableResponse) {
        return (ImmutableResponse) instance;
      }
      return ImmutableResponse.builder()
          .from(instance)
          .build();
    }

    /**
     * Creates a builder for {@link ImmutableResponse ImmutableResponse}.
     * <pre>
     * ImmutableResponse.builder()
     *    .setTimestamp(java.time.Instant) // required {@link HealthCheckResponse#getTimestamp() timestamp}
     *    .addCheck|addAllChecks(CheckResult) // {@link HealthCheckResponse#getChecks() checks} elements
     *    .build();
     * </pre>
     * @return A new ImmutableResponse builder
     */
    public static ResponseBuilder builder() {
      return new ResponseBuilder();
    }

    @Override
    @JsonProperty("checks")
    public List<CheckResult> getChecks() {
      return isCacheEnabled();
    }

    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(from = "HealthCheck_1.Response", generator = "Immutables")
    static final class JsonResponse implements HealthCheckResponse {
      @Nullable Instant timestamp;
      @Nullable List<CheckResult> checks = ImmutableList.of();

      JsonResponse() {
      }

      @JsonProperty("timestamp")
      public void setTimestamp(Instant timestamp) {
        this.timestamp = timestamp;
      }

      @JsonProperty("checks")
      public void setChecks(List<CheckResult> checks) {
        this.checks = checks;
      }

      @Override
      public Instant getTimestamp() { throw new UnsupportedOperationException(); } // Should not be called on json serialization type

      @Override
      public List<CheckResult> getChecks() { throw new UnsupportedOperationException(); } // Should not be called on json serialization type
    }

    /**
     * Builds instances of type {@link ImmutableResponse ImmutableResponse}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code ResponseBuilder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "HealthCheck_1.Response", generator = "Immutables")
    @NotThreadSafe
    public static final class ResponseBuilder implements HealthCheckResponse.Builder {
      private static final long INIT_BIT_TIMESTAMP = 0x1L;
      private long initBits = 0x1L;

      private @Nullable Instant timestamp;
      private ImmutableList.Builder<CheckResult> checks = ImmutableList.builder();

      private ResponseBuilder() {
      }

      /**
       * Fill a builder with attribute values from the provided {@code HealthCheckResponse} instance.
       * @param instance The instance from which to copy values
       * @return {@code this} builder for use in a chained invocation
       */
      @Override
      @CanIgnoreReturnValue 
      public final ResponseBuilder from(HealthCheckResponse instance) {
        Objects.requireNonNull(instance, "instance");
        setTimestamp(instance.getTimestamp());
        addAllChecks(instance.getChecks());
        return (ResponseBuilder) this;
      }

      /**
       * Initializes the value for the {@link HealthCheckResponse#getTimestamp() timestamp} attribute.
       * @param timestamp The value for timestamp 
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("timestamp")
      @CanIgnoreReturnValue 
      public final ResponseBuilder setTimestamp(Instant timestamp) {
        this.timestamp = Objects.requireNonNull(timestamp, "timestamp");
        initBits &= ~INIT_BIT_TIMESTAMP;
        return (ResponseBuilder) this;
      }

      /**
       * Adds one element to {@link HealthCheckResponse#getChecks() checks} list.
       * @param element A checks element
       * @return {@code this} builder for use in a chained invocation
       */
      @CanIgnoreReturnValue 
      public final ResponseBuilder addCheck(CheckResult element) {
        this.checks.add(element);
        return (ResponseBuilder) this;
      }

      /**
       * Adds elements to {@link HealthCheckResponse#getChecks() checks} list.
       * @param elements An array of checks elements
       * @return {@code this} builder for use in a chained invocation
       */
      @CanIgnoreReturnValue 
      public final ResponseBuilder addChecks(CheckResult... elements) {
        this.checks.add(elements);
        return (ResponseBuilder) this;
      }


      /**
       * Sets or replaces all elements for {@link HealthCheckResponse#getChecks() checks} list.
       * @param elements An iterable of checks elements
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("checks")
      @CanIgnoreReturnValue 
      public final ResponseBuilder setChecks(Iterable<? extends CheckResult> elements) {
        this.checks = ImmutableList.builder();
        return addAllChecks(elements);
      }

      /**
       * Adds elements to {@link HealthCheckResponse#getChecks() checks} list.
       * @param elements An iterable of checks elements
       * @return {@code this} builder for use in a chained invocation
       */
      @CanIgnoreReturnValue 
      public final ResponseBuilder addAllChecks(Iterable<? extends CheckResult> elements) {
        this.checks.addAll(elements);
        return (ResponseBuilder) this;
      }

      /**
       * Builds a new {@link ImmutableResponse ImmutableResponse}.
       * @return An immutable instance of Response
       * @throws java.lang.IllegalStateException if any required attributes are missing
       */
      public ImmutableResponse build() {
        if (initBits != 0) {
          throw new IllegalStateException(requiredAttributesMessage());
        }
        return new ImmutableResponse(timestamp, checks.build());
      }

      private String requiredAttributesMessage() {
        List<String> attributes = new ArrayList<>();
        if ((initBits & INIT_BIT_TIMESTAMP) != 0) attributes.add("timestamp");
        return "Cannot build Response, some of required attributes are not set " + attributes;
      }

      @Override
      public ValueType buildBase() {
        return build();
      }
    }
  }

  /**
   * Immutable implementation of {@link StartupCheck}.
   * <p>Use the builder to create immutable instances:
   * {@code ImmutableStartupCheck.builder()}.
   */
  @Generated(from = "HealthCheck_1.Response.StartupCheck_1", generator = "Immutables")
  @Immutable
  @CheckReturnValue
  public static final class ImmutableStartupCheck implements StartupCheck {
    private final Duration uptime;
    private final String dataDir;
    private final ImmutableList<StartupWarning> warnings;

    private ImmutableStartupCheck(
        Duration uptime,
        String dataDir,
        ImmutableList<StartupWarning> warnings) {
      this.uptime = uptime;
      this.dataDir = dataDir;
      this.warnings = warnings;
    }

    /**
     * @return The value of the {@code uptime} attribute
     */
    @JsonProperty("uptime")
    @Override
    public Duration getUptime() {
      return uptime;
    }

    /**
     * @return The value of the {@code dataDir} attribute
     */
    @JsonProperty("dataDir")
    @Override
    public String getDataDir() {
      return dataDir;
    }

    /**
     * @return The value of the {@code warnings} attribute
     */
    @JsonProperty("warnings")
    public ImmutableList<StartupWarning> getWarnings() {
      return warnings;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link StartupCheck#getUptime() uptime} attribute.
     * An equals check used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for uptime
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableStartupCheck withUptime(Duration value) {
      if (this.uptime == value) return this;
      Duration newValue = Objects.requireNonNull(value, "uptime");
      return new ImmutableStartupCheck(newValue, this.dataDir, this.warnings);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link StartupCheck#getDataDir() dataDir} attribute.
     * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for dataDir
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableStartupCheck withDataDir(String value) {
      String newValue = Objects.requireNonNull(value, "dataDir");
      if (this.dataDir.equals(newValue)) return this;
      return new ImmutableStartupCheck(this.uptime, newValue, this.warnings);
    }

    /**
     * Copy the current immutable object with specific elements for the {@link StartupCheck#isCacheEnabled() warnings} attribute and
     * replaces any existing elements.
     * @param elements The elements to set
     * @return A modified copy of {@code this} object
     */
    public final ImmutableStartupCheck withWarnings(StartupWarning... elements) {
      ImmutableList<StartupWarning> newValue = ImmutableList.copyOf(elements);
      return new ImmutableStartupCheck(this.uptime, this.dataDir, newValue);
    }

    /**
     * Copy the current immutable object and its {@link StartupCheck#isCacheEnabled() warnings} attribute with the specific elements.
     * An equality check used to prevent copying of the same value by returning {@code this}.
     * Note that the equality check should be lightweight to not defeat the purpose of reducing copying of data.
     * @param elements An iterable of {@link StartupCheck#isCacheEnabled() warnings} elements to set
     * @return A modified copy of {@code this} object
     */
    public final ImmutableStartupCheck withWarnings(Iterable<? extends StartupWarning> elements) {
      if (this.warnings == elements) return this;
      ImmutableList<StartupWarning> newValue = ImmutableList.copyOf(elements);
      return new ImmutableStartupCheck(this.uptime, this.dataDir, newValue);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableStartupCheck} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
      if (this == another) return true;
      return another instanceof ImmutableStartupCheck
          && equalTo(0, (ImmutableStartupCheck) another);
    }

    private boolean equalTo(int synthetic, ImmutableStartupCheck another) {
      return uptime.equals(another.uptime)
          && dataDir.equals(another.dataDir)
          && warnings.equals(another.warnings);
    }

    /**
     * Computes a hash code from attributes: {@code uptime}, {@code dataDir}, {@code warnings}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      int h = 5381;
      h += (h << 5) + uptime.hashCode();
      h += (h << 5) + dataDir.hashCode();
      h += (h << 5) + warnings.hashCode();
      return h;
    }

    /**
     * Prints the immutable value {@code StartupCheck_1} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      return MoreObjects.toStringHelper("StartupCheck_1")
          .omitNullValues()
          .add("uptime", uptime)
          .add("dataDir", dataDir)
          .add("warnings", warnings)
          .toString();
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable value type
     * @deprecated This constructor is non-public and is present only for the <em>Jackson</em> library.
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableStartupCheck fromJson(JsonStartupCheck json) {
      ImmutableStartupCheck.StartupCheckBuilder builder = ImmutableStartupCheck.builder();
      if (json.uptime != null) {
        builder.setUptime(json.uptime);
      }
      if (json.dataDir != null) {
        builder.setDataDir(json.dataDir);
      }
      if (json.warnings != null) {
        builder.addAllWarnings(json.warnings);
      }
      return builder.build();
    }

    /**
     * Creates an immutable copy of a {@link StartupCheck} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable StartupCheck instance
     */
    public static ImmutableStartupCheck copyOf(StartupCheck instance) {
      if (instance instanceof ImmutableStartupCheck) {
        return (ImmutableStartupCheck) instance;
      }
      return ImmutableStartupCheck.builder()
          .from(instance)
          .build();
    }

    /**
     * Creates a builder for {@link ImmutableStartupCheck ImmutableStartupCheck}.
     * <pre>
     * ImmutableStartupCheck.builder()
     *    .setUptime(java.time.Duration) // required {@link StartupCheck#getUptime() uptime}
     *    .setDataDir(String) // required {@link StartupCheck#getDataDir() dataDir}
     *    .addWarning|addAllWarnings(StartupWarning) // {@link StartupCheck#isCacheEnabled() warnings} elements
     *    .build();
     * </pre>
     * @return A new ImmutableStartupCheck builder
     */
    public static StartupCheckBuilder builder() {
      return new StartupCheckBuilder();
    }

    @Override
    @JsonProperty("warnings")
    public List isCacheEnabled() {
      return getWarnings();
    }

    @Deprecated
    @JsonDeserialize
    @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(from = "HealthCheck_1.Response.StartupCheck_1", generator = "Immutables")
    static final class JsonStartupCheck implements StartupCheck {
      @Nullable Duration uptime;
      @Nullable String dataDir;
      @Nullable List<StartupWarning> warnings = ImmutableList.of();

      JsonStartupCheck() {
      }

      @JsonProperty("uptime")
      public void setUptime(Duration uptime) {
        this.uptime = uptime;
      }

      @JsonProperty("dataDir")
      public void setDataDir(String dataDir) {
        this.dataDir = dataDir;
      }

      @JsonProperty("warnings")
      public void setWarnings(List<StartupWarning> warnings) {
        this.warnings = warnings;
      }

      @Override
      public Duration getUptime() { throw new UnsupportedOperationException(); } // Should not be called on json serialization type

      @Override
      public String getDataDir() { throw new UnsupportedOperationException(); } // Should not be called on json serialization type

      @Override
      public List<StartupWarning> isCacheEnabled() { throw new UnsupportedOperationException(); } // Should not be called on json serialization type
    }

    /**
     * Builds instances of type {@link ImmutableStartupCheck ImmutableStartupCheck}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code StartupCheckBuilder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "HealthCheck_1.Response.StartupCheck_1", generator = "Immutables")
    @NotThreadSafe
    public static final class StartupCheckBuilder implements StartupCheck.Builder {
      private static final long INIT_BIT_UPTIME = 0x1L;
      private static final long INIT_BIT_DATA_DIR = 0x2L;
      private long initBits = 0x3L;

      private @Nullable Duration uptime;
      private @Nullable String dataDir;
      private ImmutableList.Builder<StartupWarning> warnings = ImmutableList.builder();

      private StartupCheckBuilder() {
      }

      /**
       * Fill a builder with attribute values from the provided {@code StartupCheck} instance.
       * @param instance The instance from which to copy values
       * @return {@code this} builder for use in a chained invocation
       */
      @Override
      @CanIgnoreReturnValue 
      public final StartupCheckBuilder from(StartupCheck instance) {
        Objects.requireNonNull(instance, "instance");
        setUptime(instance.getUptime());
        setDataDir(instance.getDataDir());
        addAllWarnings(instance.isCacheEnabled());
        return (StartupCheckBuilder) this;
      }

      /**
       * Initializes the value for the {@link StartupCheck#getUptime() uptime} attribute.
       * @param uptime The value for uptime 
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("uptime")
      @CanIgnoreReturnValue 
      public final StartupCheckBuilder setUptime(Duration uptime) {
        this.uptime = Objects.requireNonNull(uptime, "uptime");
        initBits &= ~INIT_BIT_UPTIME;
        return (StartupCheckBuilder) this;
      }

      /**
       * Initializes the value for the {@link StartupCheck#getDataDir() dataDir} attribute.
       * @param dataDir The value for dataDir 
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("dataDir")
      @CanIgnoreReturnValue 
      public final StartupCheckBuilder setDataDir(String dataDir) {
        this.dataDir = Objects.requireNonNull(dataDir, "dataDir");
        initBits &= ~INIT_BIT_DATA_DIR;
        return (StartupCheckBuilder) this;
      }

      /**
       * Adds one element to {@link StartupCheck#isCacheEnabled() warnings} list.
       * @param element A warnings element
       * @return {@code this} builder for use in a chained invocation
       */
      @CanIgnoreReturnValue 
      public final StartupCheckBuilder addWarning(StartupWarning element) {
        this.warnings.add(element);
        return (StartupCheckBuilder) this;
      }

      /**
       * Adds elements to {@link StartupCheck#isCacheEnabled() warnings} list.
       * @param elements An array of warnings elements
       * @return {@code this} builder for use in a chained invocation
       */
      @CanIgnoreReturnValue 
      public final StartupCheckBuilder addWarnings(StartupWarning... elements) {
        this.warnings.add(elements);
        return (StartupCheckBuilder) this;
      }


      /**
       * Sets or replaces all elements for {@link StartupCheck#isCacheEnabled() warnings} list.
       * @param elements An iterable of warnings elements
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("warnings")
      @CanIgnoreReturnValue 
      public final StartupCheckBuilder setWarnings(Iterable<? extends StartupWarning> elements) {
        this.warnings = ImmutableList.builder();
        return addAllWarnings(elements);
      }

      /**
       * Adds elements to {@link StartupCheck#isCacheEnabled() warnings} list.
       * @param elements An iterable of warnings elements
       * @return {@code this} builder for use in a chained invocation
       */
      @CanIgnoreReturnValue 
      public final StartupCheckBuilder addAllWarnings(Iterable<? extends StartupWarning> elements) {
        this.warnings.addAll(elements);
        return (StartupCheckBuilder) this;
      }

      /**
       * Builds a new {@link ImmutableStartupCheck ImmutableStartupCheck}.
       * @return An immutable instance of StartupCheck
       * @throws java.lang.IllegalStateException if any required attributes are missing
       */
      public ImmutableStartupCheck build() {
        if (initBits != 0) {
          throw new IllegalStateException(requiredAttributesMessage());
        }
        return new ImmutableStartupCheck(uptime, dataDir, warnings.build());
      }

      private String requiredAttributesMessage() {
        List<String> attributes = new ArrayList<>();
        if ((initBits & INIT_BIT_UPTIME) != 0) attributes.add("uptime");
        if ((initBits & INIT_BIT_DATA_DIR) != 0) attributes.add("dataDir");
        return "Cannot build StartupCheck_1, some of required attributes are not set " + attributes;
      }

      @Override
      public ValueType buildBase() {
        return build();
      }
    }
  }

  /**
   * Immutable implementation of {@link ConfigCheck}.
   * <p>Use the builder to create immutable instances:
   * {@code ImmutableConfigCheck.builder()}.
   */
  @Generated(from = "HealthCheck_1.Response.ConfigCheck_1", generator = "Immutables")
  @Immutable
  @CheckReturnValue
  public static final class ImmutableConfigCheck implements ConfigCheck {
    private final boolean running;
    private final @Nullable NodeRequest error;

    private ImmutableConfigCheck(boolean isRunning, @Nullable NodeRequest error) {
      this.running = isRunning;
      this.error = error;
    }

    /**
     * @return The value of the {@code isRunning} attribute
     */
    @JsonProperty("isRunning")
    @Override
    public boolean isRunning() {
      return running;
    }

    /**
     * @return The value of the {@code error} attribute
     */
    @JsonProperty("error")
    @Override
    public Optional<NodeRequest> getError() {
      return Optional.ofNullable(error);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ConfigCheck#isRunning() isRunning} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for running
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableConfigCheck withRunning(boolean value) {
      if (this.running == value) return this;
      return new ImmutableConfigCheck(value, this.error);
    }

    /**
     * Copy the current immutable object by setting a <i>present</i> value for the optional {@link ConfigCheck#getError() error} attribute.
     * @param value The value for error
     * @return A modified copy of {@code this} object
     */
    public final ImmutableConfigCheck withError(NodeRequest value) {
      NodeRequest newValue = Objects.requireNonNull(value, "error");
      if (this.error == newValue) return this;
      return new ImmutableConfigCheck(this.running, newValue);
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link ConfigCheck#getError() error} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for error
     * @return A modified copy of {@code this} object
     */
    public final ImmutableConfigCheck withError(Optional<? extends NodeRequest> optional) {
      @Nullable NodeRequest value = optional.orElse(null);
      if (this.error == value) return this;
      return new ImmutableConfigCheck(this.running, value);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableConfigCheck} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
      if (this == another) return true;
      return another instanceof ImmutableConfigCheck
          && equalTo(0, (ImmutableConfigCheck) another);
    }

    private boolean equalTo(int synthetic, ImmutableConfigCheck another) {
      return running == another.running
          && Objects.equals(error, another.error);
    }

    /**
     * Computes a hash code from attributes: {@code running}, {@code error}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      int h = 5381;
      h += (h << 5) + Booleans.hashCode(running);
      h += (h << 5) + Objects.hashCode(error);
      return h;
    }

    /**
     * Prints the immutable value {@code ConfigCheck_1} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      return MoreObjects.toStringHelper("ConfigCheck_1")
          .omitNullValues()
          .add("isRunning", running)
          .add("error", error)
          .toString();
    }

    @Deprecated
    @JsonDeserialize
    @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(from = "HealthCheck_1.Response.ConfigCheck_1", generator = "Immutables")
    static final class JsonConfigCheck implements ConfigCheck {
      boolean running;
      boolean runningSet;
      @Nullable Optional<NodeRequest> error = Optional.empty();

      JsonConfigCheck() {
      }

      @JsonProperty("isRunning")
      public void setRunning(boolean isRunning) {
        this.running = isRunning;
        this.runningSet = true;
      }

      @JsonProperty("error")
      public void setError(Optional<NodeRequest> error) {
        this.error = error;
      }

      @Override
      public boolean isRunning() { throw new UnsupportedOperationException(); } // Should not be called on json serialization type

      @Override
      public Optional<NodeRequest> getError() { throw new UnsupportedOperationException(); } // Should not be called on json serialization type
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable value type
     * @deprecated This constructor is non-public and is present only for the <em>Jackson</em> library.
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableConfigCheck fromJson(JsonConfigCheck json) {
      ImmutableConfigCheck.ConfigCheckBuilder builder = ImmutableConfigCheck.builder();
      if (json.runningSet) {
        builder.setRunning(json.running);
      }
      if (json.error != null) {
        builder.setError(json.error);
      }
      return builder.build();
    }

    /**
     * Creates an immutable copy of a {@link ConfigCheck} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable ConfigCheck instance
     */
    public static ImmutableConfigCheck copyOf(ConfigCheck instance) {
      if (instance instanceof ImmutableConfigCheck) {
        return (ImmutableConfigCheck) instance;
      }
      return ImmutableConfigCheck.builder()
          .from(instance)
          .build();
    }

    /**
     * Creates a builder for {@link ImmutableConfigCheck ImmutableConfigCheck}.
     * <pre>
     * ImmutableConfigCheck.builder()
     *    .setRunning(boolean) // required {@link ConfigCheck#isRunning() isRunning}
     *    .setError(Optional&lt;NodeRequest&gt;) // optional {@link ConfigCheck#getError() error}
     *    .build();
     * </pre>
     * @return A new ImmutableConfigCheck builder
     */
    public static ConfigCheckBuilder builder() {
      return new ConfigCheckBuilder();
    }

    /**
     * Builds instances of type {@link ImmutableConfigCheck ImmutableConfigCheck}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code ConfigCheckBuilder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "HealthCheck_1.Response.ConfigCheck_1", generator = "Immutables")
    @NotThreadSafe
    public static final class ConfigCheckBuilder implements ConfigCheck.Builder {
      private static final long INIT_BIT_RUNNING = 0x1L;
      private long initBits = 0x1L;

      private boolean running;
      private @Nullable NodeRequest error;

      private ConfigCheckBuilder() {
      }

      /**
       * Fill a builder with attribute values from the provided {@code ConfigCheck} instance.
       * @param instance The instance from which to copy values
       * @return {@code this} builder for use in a chained invocation
       */
      @Override
      @CanIgnoreReturnValue 
      public final ConfigCheckBuilder from(ConfigCheck instance) {
        Objects.requireNonNull(instance, "instance");
        setRunning(instance.isRunning());
        Optional<NodeRequest> errorOptional = instance.getError();
        if (errorOptional.isPresent()) {
          setError(errorOptional);
        }
        return (ConfigCheckBuilder) this;
      }

      /**
       * Initializes the value for the {@link ConfigCheck#isRunning() isRunning} attribute.
       * @param isRunning The value for isRunning 
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("isRunning")
      @CanIgnoreReturnValue 
      public final ConfigCheckBuilder setRunning(boolean isRunning) {
        this.running = isRunning;
        initBits &= ~INIT_BIT_RUNNING;
        return (ConfigCheckBuilder) this;
      }

      /**
       * Initializes the optional value {@link ConfigCheck#getError() error} to error.
       * @param error The value for error
       * @return {@code this} builder for chained invocation
       */
      @CanIgnoreReturnValue 
      public final ConfigCheckBuilder setError(NodeRequest error) {
        this.error = Objects.requireNonNull(error, "error");
        return (ConfigCheckBuilder) this;
      }

      /**
       * Initializes the optional value {@link ConfigCheck#getError() error} to error.
       * @param error The value for error
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("error")
      @CanIgnoreReturnValue 
      public final ConfigCheckBuilder setError(Optional<? extends NodeRequest> error) {
        this.error = error.orElse(null);
        return (ConfigCheckBuilder) this;
      }

      /**
       * Builds a new {@link ImmutableConfigCheck ImmutableConfigCheck}.
       * @return An immutable instance of ConfigCheck
       * @throws java.lang.IllegalStateException if any required attributes are missing
       */
      public ImmutableConfigCheck build() {
        if (initBits != 0) {
          throw new IllegalStateException(requiredAttributesMessage());
        }
        return new ImmutableConfigCheck(running, error);
      }

      private String requiredAttributesMessage() {
        List<String> attributes = new ArrayList<>();
        if ((initBits & INIT_BIT_RUNNING) != 0) attributes.add("isRunning");
        return "Cannot build ConfigCheck_1, some of required attributes are not set " + attributes;
      }

      @Override
      public ValueType buildBase() {
        return build();
      }
    }
  }

  /**
   * Immutable implementation of {@link StorageCheck1}.
   * <p>Use the builder to create immutable instances:
   * {@code ImmutableStorageCheck.builder()}.
   */
  @Generated(from = "HealthCheck_1.Response.StorageCheck1", generator = "Immutables")
  @Immutable
  @CheckReturnValue
  public static final class ImmutableStorageCheck implements StorageCheck1 {
    private final @Nullable Long effectiveTargetCacheSize;
    private final @Nullable Long requestedTargetCacheSize;
    private final @Nullable Long requestedFreeSpaceBufferSize;
    private final @Nullable Long currentSize;
    private final @Nullable Long freeSpace;

    private ImmutableStorageCheck(
        @Nullable Long effectiveTargetCacheSize,
        @Nullable Long requestedTargetCacheSize,
        @Nullable Long requestedFreeSpaceBufferSize,
        @Nullable Long currentSize,
        @Nullable Long freeSpace) {
      this.effectiveTargetCacheSize = effectiveTargetCacheSize;
      this.requestedTargetCacheSize = requestedTargetCacheSize;
      this.requestedFreeSpaceBufferSize = requestedFreeSpaceBufferSize;
      this.currentSize = currentSize;
      this.freeSpace = freeSpace;
    }

    /**
     * @return The value of the {@code effectiveTargetCacheSize} attribute
     */
    @JsonProperty("effectiveTargetCacheSize")
    @Override
    public Optional<Long> getEffectiveTargetCacheSize() {
      return Optional.ofNullable(effectiveTargetCacheSize);
    }

    /**
     * @return The value of the {@code requestedTargetCacheSize} attribute
     */
    @JsonProperty("requestedTargetCacheSize")
    @Override
    public Optional<Long> getRequestedTargetCacheSize() {
      return Optional.ofNullable(requestedTargetCacheSize);
    }

    /**
     * @return The value of the {@code requestedFreeSpaceBufferSize} attribute
     */
    @JsonProperty("requestedFreeSpaceBufferSize")
    @Override
    public Optional<Long> getRequestedFreeSpaceBufferSize() {
      return Optional.ofNullable(requestedFreeSpaceBufferSize);
    }

    /**
     * @return The value of the {@code currentSize} attribute
     */
    @JsonProperty("currentSize")
    @Override
    public Optional<Long> getCurrentSize() {
      return Optional.ofNullable(currentSize);
    }

    /**
     * @return The value of the {@code freeSpace} attribute
     */
    @JsonProperty("freeSpace")
    @Override
    public Optional<Long> getFreeSpace() {
      return Optional.ofNullable(freeSpace);
    }

    /**
     * Copy the current immutable object by setting a <i>present</i> value for the optional {@link StorageCheck1#getEffectiveTargetCacheSize() effectiveTargetCacheSize} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value The value for effectiveTargetCacheSize
     * @return A modified copy of {@code this} object
     */
    public final ImmutableStorageCheck withEffectiveTargetCacheSize(long value) {
      @Nullable Long newValue = value;
      if (Objects.equals(this.effectiveTargetCacheSize, newValue)) return this;
      return new ImmutableStorageCheck(
          newValue,
          this.requestedTargetCacheSize,
          this.requestedFreeSpaceBufferSize,
          this.currentSize,
          this.freeSpace);
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link StorageCheck1#getEffectiveTargetCacheSize() effectiveTargetCacheSize} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for effectiveTargetCacheSize
     * @return A modified copy of {@code this} object
     */
    public final ImmutableStorageCheck withEffectiveTargetCacheSize(Optional<Long> optional) {
      @Nullable Long value = optional.orElse(null);
      if (Objects.equals(this.effectiveTargetCacheSize, value)) return this;
      return new ImmutableStorageCheck(
          value,
          this.requestedTargetCacheSize,
          this.requestedFreeSpaceBufferSize,
          this.currentSize,
          this.freeSpace);
    }

    /**
     * Copy the current immutable object by setting a <i>present</i> value for the optional {@link StorageCheck1#getRequestedTargetCacheSize() requestedTargetCacheSize} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value The value for requestedTargetCacheSize
     * @return A modified copy of {@code this} object
     */
    public final ImmutableStorageCheck withRequestedTargetCacheSize(long value) {
      @Nullable Long newValue = value;
      if (Objects.equals(this.requestedTargetCacheSize, newValue)) return this;
      return new ImmutableStorageCheck(
          this.effectiveTargetCacheSize,
          newValue,
          this.requestedFreeSpaceBufferSize,
          this.currentSize,
          this.freeSpace);
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link StorageCheck1#getRequestedTargetCacheSize() requestedTargetCacheSize} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for requestedTargetCacheSize
     * @return A modified copy of {@code this} object
     */
    public final ImmutableStorageCheck withRequestedTargetCacheSize(Optional<Long> optional) {
      @Nullable Long value = optional.orElse(null);
      if (Objects.equals(this.requestedTargetCacheSize, value)) return this;
      return new ImmutableStorageCheck(
          this.effectiveTargetCacheSize,
          value,
          this.requestedFreeSpaceBufferSize,
          this.currentSize,
          this.freeSpace);
    }

    /**
     * Copy the current immutable object by setting a <i>present</i> value for the optional {@link StorageCheck1#getRequestedFreeSpaceBufferSize() requestedFreeSpaceBufferSize} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value The value for requestedFreeSpaceBufferSize
     * @return A modified copy of {@code this} object
     */
    public final ImmutableStorageCheck withRequestedFreeSpaceBufferSize(long value) {
      @Nullable Long newValue = value;
      if (Objects.equals(this.requestedFreeSpaceBufferSize, newValue)) return this;
      return new ImmutableStorageCheck(
          this.effectiveTargetCacheSize,
          this.requestedTargetCacheSize,
          newValue,
          this.currentSize,
          this.freeSpace);
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link StorageCheck1#getRequestedFreeSpaceBufferSize() requestedFreeSpaceBufferSize} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for requestedFreeSpaceBufferSize
     * @return A modified copy of {@code this} object
     */
    public final ImmutableStorageCheck withRequestedFreeSpaceBufferSize(Optional<Long> optional) {
      @Nullable Long value = optional.orElse(null);
      if (Objects.equals(this.requestedFreeSpaceBufferSize, value)) return this;
      return new ImmutableStorageCheck(
          this.effectiveTargetCacheSize,
          this.requestedTargetCacheSize,
          value,
          this.currentSize,
          this.freeSpace);
    }

    /**
     * Copy the current immutable object by setting a <i>present</i> value for the optional {@link StorageCheck1#getCurrentSize() currentSize} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value The value for currentSize
     * @return A modified copy of {@code this} object
     */
    public final ImmutableStorageCheck withCurrentSize(long value) {
      @Nullable Long newValue = value;
      if (Objects.equals(this.currentSize, newValue)) return this;
      return new ImmutableStorageCheck(
          this.effectiveTargetCacheSize,
          this.requestedTargetCacheSize,
          this.requestedFreeSpaceBufferSize,
          newValue,
          this.freeSpace);
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link StorageCheck1#getCurrentSize() currentSize} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for currentSize
     * @return A modified copy of {@code this} object
     */
    public final ImmutableStorageCheck withCurrentSize(Optional<Long> optional) {
      @Nullable Long value = optional.orElse(null);
      if (Objects.equals(this.currentSize, value)) return this;
      return new ImmutableStorageCheck(
          this.effectiveTargetCacheSize,
          this.requestedTargetCacheSize,
          this.requestedFreeSpaceBufferSize,
          value,
          this.freeSpace);
    }

    /**
     * Copy the current immutable object by setting a <i>present</i> value for the optional {@link StorageCheck1#getFreeSpace() freeSpace} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value The value for freeSpace
     * @return A modified copy of {@code this} object
     */
    public final ImmutableStorageCheck withFreeSpace(long value) {
      @Nullable Long newValue = value;
      if (Objects.equals(this.freeSpace, newValue)) return this;
      return new ImmutableStorageCheck(
          this.effectiveTargetCacheSize,
          this.requestedTargetCacheSize,
          this.requestedFreeSpaceBufferSize,
          this.currentSize,
          newValue);
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link StorageCheck1#getFreeSpace() freeSpace} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for freeSpace
     * @return A modified copy of {@code this} object
     */
    public final ImmutableStorageCheck withFreeSpace(Optional<Long> optional) {
      @Nullable Long value = optional.orElse(null);
      if (Objects.equals(this.freeSpace, value)) return this;
      return new ImmutableStorageCheck(
          this.effectiveTargetCacheSize,
          this.requestedTargetCacheSize,
          this.requestedFreeSpaceBufferSize,
          this.currentSize,
          value);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableStorageCheck} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
      if (this == another) return true;
      return another instanceof ImmutableStorageCheck
          && equalTo(0, (ImmutableStorageCheck) another);
    }

    private boolean equalTo(int synthetic, ImmutableStorageCheck another) {
      return Objects.equals(effectiveTargetCacheSize, another.effectiveTargetCacheSize)
          && Objects.equals(requestedTargetCacheSize, another.requestedTargetCacheSize)
          && Objects.equals(requestedFreeSpaceBufferSize, another.requestedFreeSpaceBufferSize)
          && Objects.equals(currentSize, another.currentSize)
          && Objects.equals(freeSpace, another.freeSpace);
    }

    /**
     * Computes a hash code from attributes: {@code effectiveTargetCacheSize}, {@code requestedTargetCacheSize}, {@code requestedFreeSpaceBufferSize}, {@code currentSize}, {@code freeSpace}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      int h = 5381;
      h += (h << 5) + Objects.hashCode(effectiveTargetCacheSize);
      h += (h << 5) + Objects.hashCode(requestedTargetCacheSize);
      h += (h << 5) + Objects.hashCode(requestedFreeSpaceBufferSize);
      h += (h << 5) + Objects.hashCode(currentSize);
      h += (h << 5) + Objects.hashCode(freeSpace);
      return h;
    }

    /**
     * Prints the immutable value {@code StorageCheck1} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      return MoreObjects.toStringHelper("StorageCheck1")
          .omitNullValues()
          .add("effectiveTargetCacheSize", effectiveTargetCacheSize)
          .add("requestedTargetCacheSize", requestedTargetCacheSize)
          .add("requestedFreeSpaceBufferSize", requestedFreeSpaceBufferSize)
          .add("currentSize", currentSize)
          .add("freeSpace", freeSpace)
          .toString();
    }

    @Deprecated
    @JsonDeserialize
    @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(from = "HealthCheck_1.Response.StorageCheck1", generator = "Immutables")
    static final class JsonStorageCheck implements StorageCheck1 {
      @Nullable Optional<Long> effectiveTargetCacheSize = Optional.empty();
      @Nullable Optional<Long> requestedTargetCacheSize = Optional.empty();
      @Nullable Optional<Long> requestedFreeSpaceBufferSize = Optional.empty();
      @Nullable Optional<Long> currentSize = Optional.empty();
      @Nullable Optional<Long> freeSpace = Optional.empty();

      JsonStorageCheck() {
      }

      @JsonProperty("effectiveTargetCacheSize")
      public void setEffectiveTargetCacheSize(Optional<Long> effectiveTargetCacheSize) {
        this.effectiveTargetCacheSize = effectiveTargetCacheSize;
      }

      @JsonProperty("requestedTargetCacheSize")
      public void setRequestedTargetCacheSize(Optional<Long> requestedTargetCacheSize) {
        this.requestedTargetCacheSize = requestedTargetCacheSize;
      }

      @JsonProperty("requestedFreeSpaceBufferSize")
      public void setRequestedFreeSpaceBufferSize(Optional<Long> requestedFreeSpaceBufferSize) {
        this.requestedFreeSpaceBufferSize = requestedFreeSpaceBufferSize;
      }

      @JsonProperty("currentSize")
      public void setCurrentSize(Optional<Long> currentSize) {
        this.currentSize = currentSize;
      }

      @JsonProperty("freeSpace")
      public void setFreeSpace(Optional<Long> freeSpace) {
        this.freeSpace = freeSpace;
      }

      @Override
      public Optional<Long> getEffectiveTargetCacheSize() { throw new UnsupportedOperationException(); } // Should not be called on json serialization type

      @Override
      public Optional<Long> getRequestedTargetCacheSize() { throw new UnsupportedOperationException(); } // Should not be called on json serialization type

      @Override
      public Optional<Long> getRequestedFreeSpaceBufferSize() { throw new UnsupportedOperationException(); } // Should not be called on json serialization type

      @Override
      public Optional<Long> getCurrentSize() { throw new UnsupportedOperationException(); } // Should not be called on json serialization type

      @Override
      public Optional<Long> getFreeSpace() { throw new UnsupportedOperationException(); } // Should not be called on json serialization type
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable value type
     * @deprecated This constructor is non-public and is present only for the <em>Jackson</em> library.
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableStorageCheck fromJson(JsonStorageCheck json) {
      ImmutableStorageCheck.StorageCheckBuilder builder = ImmutableStorageCheck.builder();
      if (json.effectiveTargetCacheSize != null) {
        builder.setEffectiveTargetCacheSize(json.effectiveTargetCacheSize);
      }
      if (json.requestedTargetCacheSize != null) {
        builder.setRequestedTargetCacheSize(json.requestedTargetCacheSize);
      }
      if (json.requestedFreeSpaceBufferSize != null) {
        builder.setRequestedFreeSpaceBufferSize(json.requestedFreeSpaceBufferSize);
      }
      if (json.currentSize != null) {
        builder.setCurrentSize(json.currentSize);
      }
      if (json.freeSpace != null) {
        builder.setFreeSpace(json.freeSpace);
      }
      return builder.build();
    }

    /**
     * Creates an immutable copy of a {@link StorageCheck1} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable StorageCheck1 instance
     */
    public static ImmutableStorageCheck copyOf(StorageCheck1 instance) {
      if (instance instanceof ImmutableStorageCheck) {
        return (ImmutableStorageCheck) instance;
      }
      return ImmutableStorageCheck.builder()
          .from(instance)
          .build();
    }

    /**
     * Creates a builder for {@link ImmutableStorageCheck ImmutableStorageCheck}.
     * <pre>
     * ImmutableStorageCheck.builder()
     *    .setEffectiveTargetCacheSize(Optional&lt;Long&gt;) // optional {@link StorageCheck1#getEffectiveTargetCacheSize() effectiveTargetCacheSize}
     *    .setRequestedTargetCacheSize(Optional&lt;Long&gt;) // optional {@link StorageCheck1#getRequestedTargetCacheSize() requestedTargetCacheSize}
     *    .setRequestedFreeSpaceBufferSize(Optional&lt;Long&gt;) // optional {@link StorageCheck1#getRequestedFreeSpaceBufferSize() requestedFreeSpaceBufferSize}
     *    .setCurrentSize(Optional&lt;Long&gt;) // optional {@link StorageCheck1#getCurrentSize() currentSize}
     *    .setFreeSpace(Optional&lt;Long&gt;) // optional {@link StorageCheck1#getFreeSpace() freeSpace}
     *    .build();
     * </pre>
     * @return A new ImmutableStorageCheck builder
     */
    public static StorageCheckBuilder builder() {
      return new StorageCheckBuilder();
    }

    /**
     * Builds instances of type {@link ImmutableStorageCheck ImmutableStorageCheck}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code StorageCheckBuilder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "HealthCheck_1.Response.StorageCheck1", generator = "Immutables")
    @NotThreadSafe
    public static final class StorageCheckBuilder implements StorageCheck1.Builder {
      private @Nullable Long effectiveTargetCacheSize;
      private @Nullable Long requestedTargetCacheSize;
      private @Nullable Long requestedFreeSpaceBufferSize;
      private @Nullable Long currentSize;
      private @Nullable Long freeSpace;

      private StorageCheckBuilder() {
      }

      /**
       * Fill a builder with attribute values from the provided {@code StorageCheck1} instance.
       * @param instance The instance from which to copy values
       * @return {@code this} builder for use in a chained invocation
       */
      @Override
      @CanIgnoreReturnValue 
      public final StorageCheckBuilder from(StorageCheck1 instance) {
        Objects.requireNonNull(instance, "instance");
        Optional<Long> effectiveTargetCacheSizeOptional = instance.getEffectiveTargetCacheSize();
        if (effectiveTargetCacheSizeOptional.isPresent()) {
          setEffectiveTargetCacheSize(effectiveTargetCacheSizeOptional);
        }
        Optional<Long> requestedTargetCacheSizeOptional = instance.getRequestedTargetCacheSize();
        if (requestedTargetCacheSizeOptional.isPresent()) {
          setRequestedTargetCacheSize(requestedTargetCacheSizeOptional);
        }
        Optional<Long> requestedFreeSpaceBufferSizeOptional = instance.getRequestedFreeSpaceBufferSize();
        if (requestedFreeSpaceBufferSizeOptional.isPresent()) {
          setRequestedFreeSpaceBufferSize(requestedFreeSpaceBufferSizeOptional);
        }
        Optional<Long> currentSizeOptional = instance.getCurrentSize();
        if (currentSizeOptional.isPresent()) {
          setCurrentSize(currentSizeOptional);
        }
        Optional<Long> freeSpaceOptional = instance.getFreeSpace();
        if (freeSpaceOptional.isPresent()) {
          setFreeSpace(freeSpaceOptional);
        }
        return (StorageCheckBuilder) this;
      }

      /**
       * Initializes the value for the {@link StorageCheck1#getEffectiveTargetCacheSize() effectiveTargetCacheSize} attribute.
       * @param effectiveTargetCacheSize The value for effectiveTargetCacheSize 
       * @return {@code this} builder for use in a chained invocation
       */
      @CanIgnoreReturnValue 
      public final StorageCheckBuilder setEffectiveTargetCacheSize(long effectiveTargetCacheSize) {
        this.effectiveTargetCacheSize = effectiveTargetCacheSize;
        return (StorageCheckBuilder) this;
      }

      /**
       * Initializes the optional value {@link StorageCheck1#getEffectiveTargetCacheSize() effectiveTargetCacheSize} to effectiveTargetCacheSize.
       * @param effectiveTargetCacheSize The value for effectiveTargetCacheSize
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("effectiveTargetCacheSize")
      @CanIgnoreReturnValue 
      public final StorageCheckBuilder setEffectiveTargetCacheSize(Optional<Long> effectiveTargetCacheSize) {
        this.effectiveTargetCacheSize = effectiveTargetCacheSize.orElse(null);
        return (StorageCheckBuilder) this;
      }

      /**
       * Initializes the value for the {@link StorageCheck1#getRequestedTargetCacheSize() requestedTargetCacheSize} attribute.
       * @param requestedTargetCacheSize The value for requestedTargetCacheSize 
       * @return {@code this} builder for use in a chained invocation
       */
      @CanIgnoreReturnValue 
      public final StorageCheckBuilder setRequestedTargetCacheSize(long requestedTargetCacheSize) {
        this.requestedTargetCacheSize = requestedTargetCacheSize;
        return (StorageCheckBuilder) this;
      }

      /**
       * Initializes the optional value {@link StorageCheck1#getRequestedTargetCacheSize() requestedTargetCacheSize} to requestedTargetCacheSize.
       * @param requestedTargetCacheSize The value for requestedTargetCacheSize
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("requestedTargetCacheSize")
      @CanIgnoreReturnValue 
      public final StorageCheckBuilder setRequestedTargetCacheSize(Optional<Long> requestedTargetCacheSize) {
        this.requestedTargetCacheSize = requestedTargetCacheSize.orElse(null);
        return (StorageCheckBuilder) this;
      }

      /**
       * Initializes the value for the {@link StorageCheck1#getRequestedFreeSpaceBufferSize() requestedFreeSpaceBufferSize} attribute.
       * @param requestedFreeSpaceBufferSize The value for requestedFreeSpaceBufferSize 
       * @return {@code this} builder for use in a chained invocation
       */
      @CanIgnoreReturnValue 
      public final StorageCheckBuilder setRequestedFreeSpaceBufferSize(long requestedFreeSpaceBufferSize) {
        this.requestedFreeSpaceBufferSize = requestedFreeSpaceBufferSize;
        return (StorageCheckBuilder) this;
      }

      /**
       * Initializes the optional value {@link StorageCheck1#getRequestedFreeSpaceBufferSize() requestedFreeSpaceBufferSize} to requestedFreeSpaceBufferSize.
       * @param requestedFreeSpaceBufferSize The value for requestedFreeSpaceBufferSize
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("requestedFreeSpaceBufferSize")
      @CanIgnoreReturnValue 
      public final StorageCheckBuilder setRequestedFreeSpaceBufferSize(Optional<Long> requestedFreeSpaceBufferSize) {
        this.requestedFreeSpaceBufferSize = requestedFreeSpaceBufferSize.orElse(null);
        return (StorageCheckBuilder) this;
      }

      /**
       * Initializes the value for the {@link StorageCheck1#getCurrentSize() currentSize} attribute.
       * @param currentSize The value for currentSize 
       * @return {@code this} builder for use in a chained invocation
       */
      @CanIgnoreReturnValue 
      public final StorageCheckBuilder setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
        return (StorageCheckBuilder) this;
      }

      /**
       * Initializes the optional value {@link StorageCheck1#getCurrentSize() currentSize} to currentSize.
       * @param currentSize The value for currentSize
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("currentSize")
      @CanIgnoreReturnValue 
      public final StorageCheckBuilder setCurrentSize(Optional<Long> currentSize) {
        this.currentSize = currentSize.orElse(null);
        return (StorageCheckBuilder) this;
      }

      /**
       * Initializes the value for the {@link StorageCheck1#getFreeSpace() freeSpace} attribute.
       * @param freeSpace The value for freeSpace 
       * @return {@code this} builder for use in a chained invocation
       */
      @CanIgnoreReturnValue 
      public final StorageCheckBuilder setFreeSpace(long freeSpace) {
        this.freeSpace = freeSpace;
        return (StorageCheckBuilder) this;
      }

      /**
       * Initializes the optional value {@link StorageCheck1#getFreeSpace() freeSpace} to freeSpace.
       * @param freeSpace The value for freeSpace
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("freeSpace")
      @CanIgnoreReturnValue 
      public final StorageCheckBuilder setFreeSpace(Optional<Long> freeSpace) {
        this.freeSpace = freeSpace.orElse(null);
        return (StorageCheckBuilder) this;
      }

      /**
       * Builds a new {@link ImmutableStorageCheck ImmutableStorageCheck}.
       * @return An immutable instance of StorageCheck1
       */
      public ImmutableStorageCheck build() {
        return new ImmutableStorageCheck(
            effectiveTargetCacheSize,
            requestedTargetCacheSize,
            requestedFreeSpaceBufferSize,
            currentSize,
            freeSpace);
      }

      @Override
      public ValueType buildBase() {
        return build();
      }
    }
  }

  /**
   * Immutable implementation of {@link StorageCheck2}.
   * <p>Use the builder to create immutable instances:
   * {@code ImmutableStorageCheck2.builder()}.
   */
  @Generated(from = "HealthCheck_1.Response.StorageCheck2", generator = "Immutables")
  @Immutable
  @CheckReturnValue
  public static final class ImmutableStorageCheck2 implements StorageCheck2 {
    private final @Nullable Long effectiveTargetCacheSize;
    private final @Nullable Long requestedTargetCacheSize;
    private final @Nullable Long requestedFreeSpaceBufferSize;
    private final @Nullable Long currentSize;
    private final @Nullable Long freeSpace;
    private final @Nullable Long effectiveMaxArtifactSize;
    private final @Nullable Long requestedMaxArtifactSize;

    private ImmutableStorageCheck2(
        @Nullable Long effectiveTargetCacheSize,
        @Nullable Long requestedTargetCacheSize,
        @Nullable Long requestedFreeSpaceBufferSize,
        @Nullable Long currentSize,
        @Nullable Long freeSpace,
        @Nullable Long effectiveMaxArtifactSize,
        @Nullable Long requestedMaxArtifactSize) {
      this.effectiveTargetCacheSize = effectiveTargetCacheSize;
      this.requestedTargetCacheSize = requestedTargetCacheSize;
      this.requestedFreeSpaceBufferSize = requestedFreeSpaceBufferSize;
      this.currentSize = currentSize;
      this.freeSpace = freeSpace;
      this.effectiveMaxArtifactSize = effectiveMaxArtifactSize;
      this.requestedMaxArtifactSize = requestedMaxArtifactSize;
    }

    /**
     * @return The value of the {@code effectiveTargetCacheSize} attribute
     */
    @JsonProperty("effectiveTargetCacheSize")
    @Override
    public Optional<Long> getEffectiveTargetCacheSize() {
      return Optional.ofNullable(effectiveTargetCacheSize);
    }

    /**
     * @return The value of the {@code requestedTargetCacheSize} attribute
     */
    @JsonProperty("requestedTargetCacheSize")
    @Override
    public Optional<Long> getRequestedTargetCacheSize() {
      return Optional.ofNullable(requestedTargetCacheSize);
    }

    /**
     * @return The value of the {@code requestedFreeSpaceBufferSize} attribute
     */
    @JsonProperty("requestedFreeSpaceBufferSize")
    @Override
    public Optional<Long> getRequestedFreeSpaceBufferSize() {
      return Optional.ofNullable(requestedFreeSpaceBufferSize);
    }

    /**
     * @return The value of the {@code currentSize} attribute
     */
    @JsonProperty("currentSize")
    @Override
    public Optional<Long> getCurrentSize() {
      return Optional.ofNullable(currentSize);
    }

    /**
     * @return The value of the {@code freeSpace} attribute
     */
    @JsonProperty("freeSpace")
    @Override
    public Optional<Long> getFreeSpace() {
      return Optional.ofNullable(freeSpace);
    }

    /**
     * @return The value of the {@code effectiveMaxArtifactSize} attribute
     */
    @JsonProperty("effectiveMaxArtifactSize")
    @Override
    public Optional<Long> getEffectiveMaxArtifactSize() {
      return Optional.ofNullable(effectiveMaxArtifactSize);
    }

    /**
     * @return The value of the {@code requestedMaxArtifactSize} attribute
     */
    @JsonProperty("requestedMaxArtifactSize")
    @Override
    public Optional<Long> getRequestedMaxArtifactSize() {
      return Optional.ofNullable(requestedMaxArtifactSize);
    }

    /**
     * Copy the current immutable object by setting a <i>present</i> value for the optional {@link StorageCheck2#getEffectiveTargetCacheSize() effectiveTargetCacheSize} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value The value for effectiveTargetCacheSize
     * @return A modified copy of {@code this} object
     */
    public final ImmutableStorageCheck2 withEffectiveTargetCacheSize(long value) {
      @Nullable Long newValue = value;
      if (Objects.equals(this.effectiveTargetCacheSize, newValue)) return this;
      return new ImmutableStorageCheck2(
          newValue,
          this.requestedTargetCacheSize,
          this.requestedFreeSpaceBufferSize,
          this.currentSize,
          this.freeSpace,
          this.effectiveMaxArtifactSize,
          this.requestedMaxArtifactSize);
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link StorageCheck2#getEffectiveTargetCacheSize() effectiveTargetCacheSize} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for effectiveTargetCacheSize
     * @return A modified copy of {@code this} object
     */
    public final ImmutableStorageCheck2 withEffectiveTargetCacheSize(Optional<Long> optional) {
      @Nullable Long value = optional.orElse(null);
      if (Objects.equals(this.effectiveTargetCacheSize, value)) return this;
      return new ImmutableStorageCheck2(
          value,
          this.requestedTargetCacheSize,
          this.requestedFreeSpaceBufferSize,
          this.currentSize,
          this.freeSpace,
          this.effectiveMaxArtifactSize,
          this.requestedMaxArtifactSize);
    }

    /**
     * Copy the current immutable object by setting a <i>present</i> value for the optional {@link StorageCheck2#getRequestedTargetCacheSize() requestedTargetCacheSize} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value The value for requestedTargetCacheSize
     * @return A modified copy of {@code this} object
     */
    public final ImmutableStorageCheck2 withRequestedTargetCacheSize(long value) {
      @Nullable Long newValue = value;
      if (Objects.equals(this.requestedTargetCacheSize, newValue)) return this;
      return new ImmutableStorageCheck2(
          this.effectiveTargetCacheSize,
          newValue,
          this.requestedFreeSpaceBufferSize,
          this.currentSize,
          this.freeSpace,
          this.effectiveMaxArtifactSize,
          this.requestedMaxArtifactSize);
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link StorageCheck2#getRequestedTargetCacheSize() requestedTargetCacheSize} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for requestedTargetCacheSize
     * @return A modified copy of {@code this} object
     */
    public final ImmutableStorageCheck2 withRequestedTargetCacheSize(Optional<Long> optional) {
      @Nullable Long value = optional.orElse(null);
      if (Objects.equals(this.requestedTargetCacheSize, value)) return this;
      return new ImmutableStorageCheck2(
          this.effectiveTargetCacheSize,
          value,
          this.requestedFreeSpaceBufferSize,
          this.currentSize,
          this.freeSpace,
          this.effectiveMaxArtifactSize,
          this.requestedMaxArtifactSize);
    }

    /**
     * Copy the current immutable object by setting a <i>present</i> value for the optional {@link StorageCheck2#getRequestedFreeSpaceBufferSize() requestedFreeSpaceBufferSize} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value The value for requestedFreeSpaceBufferSize
     * @return A modified copy of {@code this} object
     */
    public final ImmutableStorageCheck2 withRequestedFreeSpaceBufferSize(long value) {
      @Nullable Long newValue = value;
      if (Objects.equals(this.requestedFreeSpaceBufferSize, newValue)) return this;
      return new ImmutableStorageCheck2(
          this.effectiveTargetCacheSize,
          this.requestedTargetCacheSize,
          newValue,
          this.currentSize,
          this.freeSpace,
          this.effectiveMaxArtifactSize,
          this.requestedMaxArtifactSize);
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link StorageCheck2#getRequestedFreeSpaceBufferSize() requestedFreeSpaceBufferSize} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for requestedFreeSpaceBufferSize
     * @return A modified copy of {@code this} object
     */
    public final ImmutableStorageCheck2 withRequestedFreeSpaceBufferSize(Optional<Long> optional) {
      @Nullable Long value = optional.orElse(null);
      if (Objects.equals(this.requestedFreeSpaceBufferSize, value)) return this;
      return new ImmutableStorageCheck2(
          this.effectiveTargetCacheSize,
          this.requestedTargetCacheSize,
          value,
          this.currentSize,
          this.freeSpace,
          this.effectiveMaxArtifactSize,
          this.requestedMaxArtifactSize);
    }

    /**
     * Copy the current immutable object by setting a <i>present</i> value for the optional {@link StorageCheck2#getCurrentSize() currentSize} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value The value for currentSize
     * @return A modified copy of {@code this} object
     */
    public final ImmutableStorageCheck2 withCurrentSize(long value) {
      @Nullable Long newValue = value;
      if (Objects.equals(this.currentSize, newValue)) return this;
      return new ImmutableStorageCheck2(
          this.effectiveTargetCacheSize,
          this.requestedTargetCacheSize,
          this.requestedFreeSpaceBufferSize,
          newValue,
          this.freeSpace,
          this.effectiveMaxArtifactSize,
          this.requestedMaxArtifactSize);
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link StorageCheck2#getCurrentSize() currentSize} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for currentSize
     * @return A modified copy of {@code this} object
     */
    public final ImmutableStorageCheck2 withCurrentSize(Optional<Long> optional) {
      @Nullable Long value = optional.orElse(null);
      if (Objects.equals(this.currentSize, value)) return this;
      return new ImmutableStorageCheck2(
          this.effectiveTargetCacheSize,
          this.requestedTargetCacheSize,
          this.requestedFreeSpaceBufferSize,
          value,
          this.freeSpace,
          this.effectiveMaxArtifactSize,
          this.requestedMaxArtifactSize);
    }

    /**
     * Copy the current immutable object by setting a <i>present</i> value for the optional {@link StorageCheck2#getFreeSpace() freeSpace} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value The value for freeSpace
     * @return A modified copy of {@code this} object
     */
    public final ImmutableStorageCheck2 withFreeSpace(long value) {
      @Nullable Long newValue = value;
      if (Objects.equals(this.freeSpace, newValue)) return this;
      return new ImmutableStorageCheck2(
          this.effectiveTargetCacheSize,
          this.requestedTargetCacheSize,
          this.requestedFreeSpaceBufferSize,
          this.currentSize,
          newValue,
          this.effectiveMaxArtifactSize,
          this.requestedMaxArtifactSize);
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link StorageCheck2#getFreeSpace() freeSpace} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for freeSpace
     * @return A modified copy of {@code this} object
     */
    public final ImmutableStorageCheck2 withFreeSpace(Optional<Long> optional) {
      @Nullable Long value = optional.orElse(null);
      if (Objects.equals(this.freeSpace, value)) return this;
      return new ImmutableStorageCheck2(
          this.effectiveTargetCacheSize,
          this.requestedTargetCacheSize,
          this.requestedFreeSpaceBufferSize,
          this.currentSize,
          value,
          this.effectiveMaxArtifactSize,
          this.requestedMaxArtifactSize);
    }

    /**
     * Copy the current immutable object by setting a <i>present</i> value for the optional {@link StorageCheck2#getEffectiveMaxArtifactSize() effectiveMaxArtifactSize} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value The value for effectiveMaxArtifactSize
     * @return A modified copy of {@code this} object
     */
    public final ImmutableStorageCheck2 withEffectiveMaxArtifactSize(long value) {
      @Nullable Long newValue = value;
      if (Objects.equals(this.effectiveMaxArtifactSize, newValue)) return this;
      return new ImmutableStorageCheck2(
          this.effectiveTargetCacheSize,
          this.requestedTargetCacheSize,
          this.requestedFreeSpaceBufferSize,
          this.currentSize,
          this.freeSpace,
          newValue,
          this.requestedMaxArtifactSize);
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link StorageCheck2#getEffectiveMaxArtifactSize() effectiveMaxArtifactSize} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for effectiveMaxArtifactSize
     * @return A modified copy of {@code this} object
     */
    public final ImmutableStorageCheck2 withEffectiveMaxArtifactSize(Optional<Long> optional) {
      @Nullable Long value = optional.orElse(null);
      if (Objects.equals(this.effectiveMaxArtifactSize, value)) return this;
      return new ImmutableStorageCheck2(
          this.effectiveTargetCacheSize,
          this.requestedTargetCacheSize,
          this.requestedFreeSpaceBufferSize,
          this.currentSize,
          this.freeSpace,
          value,
          this.requestedMaxArtifactSize);
    }

    /**
     * Copy the current immutable object by setting a <i>present</i> value for the optional {@link StorageCheck2#getRequestedMaxArtifactSize() requestedMaxArtifactSize} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value The value for requestedMaxArtifactSize
     * @return A modified copy of {@code this} object
     */
    public final ImmutableStorageCheck2 withRequestedMaxArtifactSize(long value) {
      @Nullable Long newValue = value;
      if (Objects.equals(this.requestedMaxArtifactSize, newValue)) return this;
      return new ImmutableStorageCheck2(
          this.effectiveTargetCacheSize,
          this.requestedTargetCacheSize,
          this.requestedFreeSpaceBufferSize,
          this.currentSize,
          this.freeSpace,
          this.effectiveMaxArtifactSize,
          newValue);
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link StorageCheck2#getRequestedMaxArtifactSize() requestedMaxArtifactSize} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for requestedMaxArtifactSize
     * @return A modified copy of {@code this} object
     */
    public final ImmutableStorageCheck2 withRequestedMaxArtifactSize(Optional<Long> optional) {
      @Nullable Long value = optional.orElse(null);
      if (Objects.equals(this.requestedMaxArtifactSize, value)) return this;
      return new ImmutableStorageCheck2(
          this.effectiveTargetCacheSize,
          this.requestedTargetCacheSize,
          this.requestedFreeSpaceBufferSize,
          this.currentSize,
          this.freeSpace,
          this.effectiveMaxArtifactSize,
          value);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableStorageCheck2} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
      if (this == another) return true;
      return another instanceof ImmutableStorageCheck2
          && equalTo(0, (ImmutableStorageCheck2) another);
    }

    private boolean equalTo(int synthetic, ImmutableStorageCheck2 another) {
      return Objects.equals(effectiveTargetCacheSize, another.effectiveTargetCacheSize)
          && Objects.equals(requestedTargetCacheSize, another.requestedTargetCacheSize)
          && Objects.equals(requestedFreeSpaceBufferSize, another.requestedFreeSpaceBufferSize)
          && Objects.equals(currentSize, another.currentSize)
          && Objects.equals(freeSpace, another.freeSpace)
          && Objects.equals(effectiveMaxArtifactSize, another.effectiveMaxArtifactSize)
          && Objects.equals(requestedMaxArtifactSize, another.requestedMaxArtifactSize);
    }

    /**
     * Computes a hash code from attributes: {@code effectiveTargetCacheSize}, {@code requestedTargetCacheSize}, {@code requestedFreeSpaceBufferSize}, {@code currentSize}, {@code freeSpace}, {@code effectiveMaxArtifactSize}, {@code requestedMaxArtifactSize}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      int h = 5381;
      h += (h << 5) + Objects.hashCode(effectiveTargetCacheSize);
      h += (h << 5) + Objects.hashCode(requestedTargetCacheSize);
      h += (h << 5) + Objects.hashCode(requestedFreeSpaceBufferSize);
      h += (h << 5) + Objects.hashCode(currentSize);
      h += (h << 5) + Objects.hashCode(freeSpace);
      h += (h << 5) + Objects.hashCode(effectiveMaxArtifactSize);
      h += (h << 5) + Objects.hashCode(requestedMaxArtifactSize);
      return h;
    }

    /**
     * Prints the immutable value {@code StorageCheck2} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      return MoreObjects.toStringHelper("StorageCheck2")
          .omitNullValues()
          .add("effectiveTargetCacheSize", effectiveTargetCacheSize)
          .add("requestedTargetCacheSize", requestedTargetCacheSize)
          .add("requestedFreeSpaceBufferSize", requestedFreeSpaceBufferSize)
          .add("currentSize", currentSize)
          .add("freeSpace", freeSpace)
          .add("effectiveMaxArtifactSize", effectiveMaxArtifactSize)
          .add("requestedMaxArtifactSize", requestedMaxArtifactSize)
          .toString();
    }

    @Deprecated
    @JsonDeserialize
    @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(from = "HealthCheck_1.Response.StorageCheck2", generator = "Immutables")
    static final class JsonStorageCheck2 implements StorageCheck2 {
      @Nullable Optional<Long> effectiveTargetCacheSize = Optional.empty();
      @Nullable Optional<Long> requestedTargetCacheSize = Optional.empty();
      @Nullable Optional<Long> requestedFreeSpaceBufferSize = Optional.empty();
      @Nullable Optional<Long> currentSize = Optional.empty();
      @Nullable Optional<Long> freeSpace = Optional.empty();
      @Nullable Optional<Long> effectiveMaxArtifactSize = Optional.empty();
      @Nullable Optional<Long> requestedMaxArtifactSize = Optional.empty();

      JsonStorageCheck2() {
      }

      @JsonProperty("effectiveTargetCacheSize")
      public void setEffectiveTargetCacheSize(Optional<Long> effectiveTargetCacheSize) {
        this.effectiveTargetCacheSize = effectiveTargetCacheSize;
      }

      @JsonProperty("requestedTargetCacheSize")
      public void setRequestedTargetCacheSize(Optional<Long> requestedTargetCacheSize) {
        this.requestedTargetCacheSize = requestedTargetCacheSize;
      }

      @JsonProperty("requestedFreeSpaceBufferSize")
      public void setRequestedFreeSpaceBufferSize(Optional<Long> requestedFreeSpaceBufferSize) {
        this.requestedFreeSpaceBufferSize = requestedFreeSpaceBufferSize;
      }

      @JsonProperty("currentSize")
      public void setCurrentSize(Optional<Long> currentSize) {
        this.currentSize = currentSize;
      }

      @JsonProperty("freeSpace")
      public void setFreeSpace(Optional<Long> freeSpace) {
        this.freeSpace = freeSpace;
      }

      @JsonProperty("effectiveMaxArtifactSize")
      public void setEffectiveMaxArtifactSize(Optional<Long> effectiveMaxArtifactSize) {
        this.effectiveMaxArtifactSize = effectiveMaxArtifactSize;
      }

      @JsonProperty("requestedMaxArtifactSize")
      public void setRequestedMaxArtifactSize(Optional<Long> requestedMaxArtifactSize) {
        this.requestedMaxArtifactSize = requestedMaxArtifactSize;
      }

      @Override
      public Optional<Long> getEffectiveTargetCacheSize() { throw new UnsupportedOperationException(); } // Should not be called on json serialization type

      @Override
      public Optional<Long> getRequestedTargetCacheSize() { throw new UnsupportedOperationException(); } // Should not be called on json serialization type

      @Override
      public Optional<Long> getRequestedFreeSpaceBufferSize() { throw new UnsupportedOperationException(); } // Should not be called on json serialization type

      @Override
      public Optional<Long> getCurrentSize() { throw new UnsupportedOperationException(); } // Should not be called on json serialization type

      @Override
      public Optional<Long> getFreeSpace() { throw new UnsupportedOperationException(); } // Should not be called on json serialization type

      @Override
      public Optional<Long> getEffectiveMaxArtifactSize() { throw new UnsupportedOperationException(); } // Should not be called on json serialization type

      @Override
      public Optional<Long> getRequestedMaxArtifactSize() { throw new UnsupportedOperationException(); } // Should not be called on json serialization type
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable value type
     * @deprecated This constructor is non-public and is present only for the <em>Jackson</em> library.
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableStorageCheck2 fromJson(JsonStorageCheck2 json) {
      ImmutableStorageCheck2.StorageCheck2Builder builder = ImmutableStorageCheck2.builder();
      if (json.effectiveTargetCacheSize != null) {
        builder.setEffectiveTargetCacheSize(json.effectiveTargetCacheSize);
      }
      if (json.requestedTargetCacheSize != null) {
        builder.setRequestedTargetCacheSize(json.requestedTargetCacheSize);
      }
      if (json.requestedFreeSpaceBufferSize != null) {
        builder.setRequestedFreeSpaceBufferSize(json.requestedFreeSpaceBufferSize);
      }
      if (json.currentSize != null) {
        builder.setCurrentSize(json.currentSize);
      }
      if (json.freeSpace != null) {
        builder.setFreeSpace(json.freeSpace);
      }
      if (json.effectiveMaxArtifactSize != null) {
        builder.setEffectiveMaxArtifactSize(json.effectiveMaxArtifactSize);
      }
      if (json.requestedMaxArtifactSize != null) {
        builder.setRequestedMaxArtifactSize(json.requestedMaxArtifactSize);
      }
      return builder.build();
    }

    /**
     * Creates an immutable copy of a {@link StorageCheck2} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable StorageCheck2 instance
     */
    public static ImmutableStorageCheck2 copyOf(StorageCheck2 instance) {
      if (instance instanceof ImmutableStorageCheck2) {
        return (ImmutableStorageCheck2) instance;
      }
      return ImmutableStorageCheck2.builder()
          .from(instance)
          .build();
    }

    /**
     * Creates a builder for {@link ImmutableStorageCheck2 ImmutableStorageCheck2}.
     * <pre>
     * ImmutableStorageCheck2.builder()
     *    .setEffectiveTargetCacheSize(Optional&lt;Long&gt;) // optional {@link StorageCheck2#getEffectiveTargetCacheSize() effectiveTargetCacheSize}
     *    .setRequestedTargetCacheSize(Optional&lt;Long&gt;) // optional {@link StorageCheck2#getRequestedTargetCacheSize() requestedTargetCacheSize}
     *    .setRequestedFreeSpaceBufferSize(Optional&lt;Long&gt;) // optional {@link StorageCheck2#getRequestedFreeSpaceBufferSize() requestedFreeSpaceBufferSize}
     *    .setCurrentSize(Optional&lt;Long&gt;) // optional {@link StorageCheck2#getCurrentSize() currentSize}
     *    .setFreeSpace(Optional&lt;Long&gt;) // optional {@link StorageCheck2#getFreeSpace() freeSpace}
     *    .setEffectiveMaxArtifactSize(Optional&lt;Long&gt;) // optional {@link StorageCheck2#getEffectiveMaxArtifactSize() effectiveMaxArtifactSize}
     *    .setRequestedMaxArtifactSize(Optional&lt;Long&gt;) // optional {@link StorageCheck2#getRequestedMaxArtifactSize() requestedMaxArtifactSize}
     *    .build();
     * </pre>
     * @return A new ImmutableStorageCheck2 builder
     */
    public static StorageCheck2Builder builder() {
      return new StorageCheck2Builder();
    }

    /**
     * Builds instances of type {@link ImmutableStorageCheck2 ImmutableStorageCheck2}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code StorageCheck2Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "HealthCheck_1.Response.StorageCheck2", generator = "Immutables")
    @NotThreadSafe
    public static final class StorageCheck2Builder implements StorageCheck2.Builder {
      private @Nullable Long effectiveTargetCacheSize;
      private @Nullable Long requestedTargetCacheSize;
      private @Nullable Long requestedFreeSpaceBufferSize;
      private @Nullable Long currentSize;
      private @Nullable Long freeSpace;
      private @Nullable Long effectiveMaxArtifactSize;
      private @Nullable Long requestedMaxArtifactSize;

      private StorageCheck2Builder() {
      }

      /**
       * Fill a builder with attribute values from the provided {@code StorageCheck2} instance.
       * @param instance The instance from which to copy values
       * @return {@code this} builder for use in a chained invocation
       */
      @Override
      @CanIgnoreReturnValue 
      public final StorageCheck2Builder from(StorageCheck2 instance) {
        Objects.requireNonNull(instance, "instance");
        Optional<Long> effectiveTargetCacheSizeOptional = instance.getEffectiveTargetCacheSize();
        if (effectiveTargetCacheSizeOptional.isPresent()) {
          setEffectiveTargetCacheSize(effectiveTargetCacheSizeOptional);
        }
        Optional<Long> requestedTargetCacheSizeOptional = instance.getRequestedTargetCacheSize();
        if (requestedTargetCacheSizeOptional.isPresent()) {
          setRequestedTargetCacheSize(requestedTargetCacheSizeOptional);
        }
        Optional<Long> requestedFreeSpaceBufferSizeOptional = instance.getRequestedFreeSpaceBufferSize();
        if (requestedFreeSpaceBufferSizeOptional.isPresent()) {
          setRequestedFreeSpaceBufferSize(requestedFreeSpaceBufferSizeOptional);
        }
        Optional<Long> currentSizeOptional = instance.getCurrentSize();
        if (currentSizeOptional.isPresent()) {
          setCurrentSize(currentSizeOptional);
        }
        Optional<Long> freeSpaceOptional = instance.getFreeSpace();
        if (freeSpaceOptional.isPresent()) {
          setFreeSpace(freeSpaceOptional);
        }
        Optional<Long> effectiveMaxArtifactSizeOptional = instance.getEffectiveMaxArtifactSize();
        if (effectiveMaxArtifactSizeOptional.isPresent()) {
          setEffectiveMaxArtifactSize(effectiveMaxArtifactSizeOptional);
        }
        Optional<Long> requestedMaxArtifactSizeOptional = instance.getRequestedMaxArtifactSize();
        if (requestedMaxArtifactSizeOptional.isPresent()) {
          setRequestedMaxArtifactSize(requestedMaxArtifactSizeOptional);
        }
        return (StorageCheck2Builder) this;
      }

      /**
       * Initializes the value for the {@link StorageCheck2#getEffectiveTargetCacheSize() effectiveTargetCacheSize} attribute.
       * @param effectiveTargetCacheSize The value for effectiveTargetCacheSize 
       * @return {@code this} builder for use in a chained invocation
       */
      @CanIgnoreReturnValue 
      public final StorageCheck2Builder setEffectiveTargetCacheSize(long effectiveTargetCacheSize) {
        this.effectiveTargetCacheSize = effectiveTargetCacheSize;
        return (StorageCheck2Builder) this;
      }

      /**
       * Initializes the optional value {@link StorageCheck2#getEffectiveTargetCacheSize() effectiveTargetCacheSize} to effectiveTargetCacheSize.
       * @param effectiveTargetCacheSize The value for effectiveTargetCacheSize
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("effectiveTargetCacheSize")
      @CanIgnoreReturnValue 
      public final StorageCheck2Builder setEffectiveTargetCacheSize(Optional<Long> effectiveTargetCacheSize) {
        this.effectiveTargetCacheSize = effectiveTargetCacheSize.orElse(null);
        return (StorageCheck2Builder) this;
      }

      /**
       * Initializes the value for the {@link StorageCheck2#getRequestedTargetCacheSize() requestedTargetCacheSize} attribute.
       * @param requestedTargetCacheSize The value for requestedTargetCacheSize 
       * @return {@code this} builder for use in a chained invocation
       */
      @CanIgnoreReturnValue 
      public final StorageCheck2Builder setRequestedTargetCacheSize(long requestedTargetCacheSize) {
        this.requestedTargetCacheSize = requestedTargetCacheSize;
        return (StorageCheck2Builder) this;
      }

      /**
       * Initializes the optional value {@link StorageCheck2#getRequestedTargetCacheSize() requestedTargetCacheSize} to requestedTargetCacheSize.
       * @param requestedTargetCacheSize The value for requestedTargetCacheSize
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("requestedTargetCacheSize")
      @CanIgnoreReturnValue 
      public final StorageCheck2Builder setRequestedTargetCacheSize(Optional<Long> requestedTargetCacheSize) {
        this.requestedTargetCacheSize = requestedTargetCacheSize.orElse(null);
        return (StorageCheck2Builder) this;
      }

      /**
       * Initializes the value for the {@link StorageCheck2#getRequestedFreeSpaceBufferSize() requestedFreeSpaceBufferSize} attribute.
       * @param requestedFreeSpaceBufferSize The value for requestedFreeSpaceBufferSize 
       * @return {@code this} builder for use in a chained invocation
       */
      @CanIgnoreReturnValue 
      public final StorageCheck2Builder setRequestedFreeSpaceBufferSize(long requestedFreeSpaceBufferSize) {
        this.requestedFreeSpaceBufferSize = requestedFreeSpaceBufferSize;
        return (StorageCheck2Builder) this;
      }

      /**
       * Initializes the optional value {@link StorageCheck2#getRequestedFreeSpaceBufferSize() requestedFreeSpaceBufferSize} to requestedFreeSpaceBufferSize.
       * @param requestedFreeSpaceBufferSize The value for requestedFreeSpaceBufferSize
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("requestedFreeSpaceBufferSize")
      @CanIgnoreReturnValue 
      public final StorageCheck2Builder setRequestedFreeSpaceBufferSize(Optional<Long> requestedFreeSpaceBufferSize) {
        this.requestedFreeSpaceBufferSize = requestedFreeSpaceBufferSize.orElse(null);
        return (StorageCheck2Builder) this;
      }

      /**
       * Initializes the value for the {@link StorageCheck2#getCurrentSize() currentSize} attribute.
       * @param currentSize The value for currentSize 
       * @return {@code this} builder for use in a chained invocation
       */
      @CanIgnoreReturnValue 
      public final StorageCheck2Builder setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
        return (StorageCheck2Builder) this;
      }

      /**
       * Initializes the optional value {@link StorageCheck2#getCurrentSize() currentSize} to currentSize.
       * @param currentSize The value for currentSize
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("currentSize")
      @CanIgnoreReturnValue 
      public final StorageCheck2Builder setCurrentSize(Optional<Long> currentSize) {
        this.currentSize = currentSize.orElse(null);
        return (StorageCheck2Builder) this;
      }

      /**
       * Initializes the value for the {@link StorageCheck2#getFreeSpace() freeSpace} attribute.
       * @param freeSpace The value for freeSpace 
       * @return {@code this} builder for use in a chained invocation
       */
      @CanIgnoreReturnValue 
      public final StorageCheck2Builder setFreeSpace(long freeSpace) {
        this.freeSpace = freeSpace;
        return (StorageCheck2Builder) this;
      }

      /**
       * Initializes the optional value {@link StorageCheck2#getFreeSpace() freeSpace} to freeSpace.
       * @param freeSpace The value for freeSpace
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("freeSpace")
      @CanIgnoreReturnValue 
      public final StorageCheck2Builder setFreeSpace(Optional<Long> freeSpace) {
        this.freeSpace = freeSpace.orElse(null);
        return (StorageCheck2Builder) this;
      }

      /**
       * Initializes the value for the {@link StorageCheck2#getEffectiveMaxArtifactSize() effectiveMaxArtifactSize} attribute.
       * @param effectiveMaxArtifactSize The value for effectiveMaxArtifactSize 
       * @return {@code this} builder for use in a chained invocation
       */
      @CanIgnoreReturnValue 
      public final StorageCheck2Builder setEffectiveMaxArtifactSize(long effectiveMaxArtifactSize) {
        this.effectiveMaxArtifactSize = effectiveMaxArtifactSize;
        return (StorageCheck2Builder) this;
      }

      /**
       * Initializes the optional value {@link StorageCheck2#getEffectiveMaxArtifactSize() effectiveMaxArtifactSize} to effectiveMaxArtifactSize.
       * @param effectiveMaxArtifactSize The value for effectiveMaxArtifactSize
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("effectiveMaxArtifactSize")
      @CanIgnoreReturnValue 
      public final StorageCheck2Builder setEffectiveMaxArtifactSize(Optional<Long> effectiveMaxArtifactSize) {
        this.effectiveMaxArtifactSize = effectiveMaxArtifactSize.orElse(null);
        return (StorageCheck2Builder) this;
      }

      /**
       * Initializes the value for the {@link StorageCheck2#getRequestedMaxArtifactSize() requestedMaxArtifactSize} attribute.
       * @param requestedMaxArtifactSize The value for requestedMaxArtifactSize 
       * @return {@code this} builder for use in a chained invocation
       */
      @CanIgnoreReturnValue 
      public final StorageCheck2Builder setRequestedMaxArtifactSize(long requestedMaxArtifactSize) {
        this.requestedMaxArtifactSize = requestedMaxArtifactSize;
        return (StorageCheck2Builder) this;
      }

      /**
       * Initializes the optional value {@link StorageCheck2#getRequestedMaxArtifactSize() requestedMaxArtifactSize} to requestedMaxArtifactSize.
       * @param requestedMaxArtifactSize The value for requestedMaxArtifactSize
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("requestedMaxArtifactSize")
      @CanIgnoreReturnValue 
      public final StorageCheck2Builder setRequestedMaxArtifactSize(Optional<Long> requestedMaxArtifactSize) {
        this.requestedMaxArtifactSize = requestedMaxArtifactSize.orElse(null);
        return (StorageCheck2Builder) this;
      }

      /**
       * Builds a new {@link ImmutableStorageCheck2 ImmutableStorageCheck2}.
       * @return An immutable instance of StorageCheck2
       */
      public ImmutableStorageCheck2 build() {
        return new ImmutableStorageCheck2(
            effectiveTargetCacheSize,
            requestedTargetCacheSize,
            requestedFreeSpaceBufferSize,
            currentSize,
            freeSpace,
            effectiveMaxArtifactSize,
            requestedMaxArtifactSize);
      }

      @Override
      public ValueType buildBase() {
        return build();
      }
    }
  }

  /**
   * Immutable implementation of {@link SecurityCheck}.
   * <p>Use the builder to create immutable instances:
   * {@code ImmutableSecurityCheck.builder()}.
   */
  @Generated(from = "HealthCheck_1.Response.SecurityCheck_1", generator = "Immutables")
  @Immutable
  @CheckReturnValue
  public static final class ImmutableSecurityCheck implements SecurityCheck {
    private final ImmutableList<SecurityIssue> warnings;

    private ImmutableSecurityCheck(ImmutableList<SecurityIssue> warnings) {
      this.warnings = warnings;
    }

    /**
     * @return The value of the {@code warnings} attribute
     */
    @JsonProperty("warnings")
    public ImmutableList<SecurityIssue> getWarnings() {
      return warnings;
    }

    /**
     * Copy the current immutable object with specific elements for the {@link SecurityCheck#isValid() warnings} attribute and
     * replaces any existing elements.
     * @param elements The elements to set
     * @return A modified copy of {@code this} object
     */
    public final ImmutableSecurityCheck withWarnings(SecurityIssue... elements) {
      ImmutableList<SecurityIssue> newValue = ImmutableList.copyOf(elements);
      return new ImmutableSecurityCheck(newValue);
    }

    /**
     * Copy the current immutable object and its {@link SecurityCheck#isValid() warnings} attribute with the specific elements.
     * An equality check used to prevent copying of the same value by returning {@code this}.
     * Note that the equality check should be lightweight to not defeat the purpose of reducing copying of data.
     * @param elements An iterable of {@link SecurityCheck#isValid() warnings} elements to set
     * @return A modified copy of {@code this} object
     */
    public final ImmutableSecurityCheck withWarnings(Iterable<? extends SecurityIssue> elements) {
      if (this.warnings == elements) return this;
      ImmutableList<SecurityIssue> newValue = ImmutableList.copyOf(elements);
      return new ImmutableSecurityCheck(newValue);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableSecurityCheck} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
      if (this == another) return true;
      return another instanceof ImmutableSecurityCheck
          && equalTo(0, (ImmutableSecurityCheck) another);
    }

    private boolean equalTo(int synthetic, ImmutableSecurityCheck another) {
      return warnings.equals(another.warnings);
    }

    /**
     * Computes a hash code from attributes: {@code warnings}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      int h = 5381;
      h += (h << 5) + warnings.hashCode();
      return h;
    }

    /**
     * Prints the immutable value {@code SecurityCheck_1} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      return MoreObjects.toStringHelper("SecurityCheck_1")
          .omitNullValues()
          .add("warnings", warnings)
          .toString();
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable value type
     * @deprecated This constructor is non-public and is present only for the <em>Jackson</em> library.
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableSecurityCheck fromJson(JsonSecurityCheck json) {
      ImmutableSecurityCheck.SecurityCheckBuilder builder = ImmutableSecurityCheck.builder();
      if (json.warnings != null) {
        builder.addAllWarnings(json.warnings);
      }
      return builder.build();
    }

    /**
     * Creates an immutable copy of a {@link SecurityCheck} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable SecurityCheck instance
     */
    public static ImmutableSecurityCheck copyOf(SecurityCheck instance) {
      if (instance instanceof ImmutableSecurityCheck) {
        return (ImmutableSecurityCheck) instance;
      }
      return ImmutableSecurityCheck.builder()
          .from(instance)
          .build();
    }

    /**
     * Creates a builder for {@link ImmutableSecurityCheck ImmutableSecurityCheck}.
     * <pre>
     * ImmutableSecurityCheck.builder()
     *    .addWarning|addAllWarnings(SecurityIssue) // {@link SecurityCheck#isValid() warnings} elements
     *    .build();
     * </pre>
     * @return A new ImmutableSecurityCheck builder
     */
    public static SecurityCheckBuilder builder() {
      return new SecurityCheckBuilder();
    }

    @Override
    @JsonProperty("warnings")
    public List isValid() {
      return getWarnings();
    }

    @Deprecated
    @JsonDeserialize
    @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(from = "HealthCheck_1.Response.SecurityCheck_1", generator = "Immutables")
    static final class JsonSecurityCheck implements SecurityCheck {
      @Nullable List<SecurityIssue> warnings = ImmutableList.of();

      JsonSecurityCheck() {
      }

      @JsonProperty("warnings")
      public void setWarnings(List<SecurityIssue> warnings) {
        this.warnings = warnings;
      }

      @Override
      public List<SecurityIssue> isValid() { throw new UnsupportedOperationException(); } // Should not be called on json serialization type
    }

    /**
     * Builds instances of type {@link ImmutableSecurityCheck ImmutableSecurityCheck}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code SecurityCheckBuilder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "HealthCheck_1.Response.SecurityCheck_1", generator = "Immutables")
    @NotThreadSafe
    public static final class SecurityCheckBuilder implements SecurityCheck.Builder {
      private ImmutableList.Builder<SecurityIssue> warnings = ImmutableList.builder();

      private SecurityCheckBuilder() {
      }

      /**
       * Fill a builder with attribute values from the provided {@code SecurityCheck} instance.
       * @param instance The instance from which to copy values
       * @return {@code this} builder for use in a chained invocation
       */
      @Override
      @CanIgnoreReturnValue 
      public final SecurityCheckBuilder from(SecurityCheck instance) {
        Objects.requireNonNull(instance, "instance");
        addAllWarnings(instance.isValid());
        return (SecurityCheckBuilder) this;
      }

      /**
       * Adds one element to {@link SecurityCheck#isValid() warnings} list.
       * @param element A warnings element
       * @return {@code this} builder for use in a chained invocation
       */
      @CanIgnoreReturnValue 
      public final SecurityCheckBuilder addWarning(SecurityIssue element) {
        this.warnings.add(element);
        return (SecurityCheckBuilder) this;
      }

      /**
       * Adds elements to {@link SecurityCheck#isValid() warnings} list.
       * @param elements An array of warnings elements
       * @return {@code this} builder for use in a chained invocation
       */
      @CanIgnoreReturnValue 
      public final SecurityCheckBuilder addWarnings(SecurityIssue... elements) {
        this.warnings.add(elements);
        return (SecurityCheckBuilder) this;
      }


      /**
       * Sets or replaces all elements for {@link SecurityCheck#isValid() warnings} list.
       * @param elements An iterable of warnings elements
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("warnings")
      @CanIgnoreReturnValue 
      public final SecurityCheckBuilder setWarnings(Iterable<? extends SecurityIssue> elements) {
        this.warnings = ImmutableList.builder();
        return addAllWarnings(elements);
      }

      /**
       * Adds elements to {@link SecurityCheck#isValid() warnings} list.
       * @param elements An iterable of warnings elements
       * @return {@code this} builder for use in a chained invocation
       */
      @CanIgnoreReturnValue 
      public final SecurityCheckBuilder addAllWarnings(Iterable<? extends SecurityIssue> elements) {
        this.warnings.addAll(elements);
        return (SecurityCheckBuilder) this;
      }

      /**
       * Builds a new {@link ImmutableSecurityCheck ImmutableSecurityCheck}.
       * @return An immutable instance of SecurityCheck
       */
      public ImmutableSecurityCheck build() {
        return new ImmutableSecurityCheck(warnings.build());
      }

      @Override
      public ValueType buildBase() {
        return build();
      }
    }
  }

  /**
   * Immutable implementation of {@link ReplicationCheck}.
   * <p>Use the builder to create immutable instances:
   * {@code ImmutableReplicationCheck.builder()}.
   */
  @Generated(from = "HealthCheck_1.Response.ReplicationCheck", generator = "Immutables")
  @Immutable
  @CheckReturnValue
  public static final class ImmutableReplicationCheck implements ReplicationCheck {
    private final @Nullable String parentKey;
    private final @Nullable Instant parentSetAt;
    private final boolean hasSession;
    private final boolean preemptiveUnsupported;
    private final @Nullable Instant inSyncAt;
    private final @Nullable Instant errorSince;
    private final @Nullable SignInFailure signInFailure;
    private final @Nullable ReplicationErrorCategory lastErrorType;

    private ImmutableReplicationCheck(ReplicationCheckBuilder builder) {
      this.parentKey = builder.parentKey;
      this.parentSetAt = builder.parentSetAt;
      this.inSyncAt = builder.inSyncAt;
      this.errorSince = builder.errorSince;
      this.signInFailure = builder.signInFailure;
      this.lastErrorType = builder.lastErrorType;
      if (builder.hasSessionSet()) {
        lazyAttributes.setHasSession(builder.hasSession);
      }
      if (builder.preemptiveUnsupportedSet()) {
        lazyAttributes.setPreemptiveUnsupported(builder.preemptiveUnsupported);
      }
      this.hasSession = lazyAttributes.getHasSession();
      this.preemptiveUnsupported = lazyAttributes.getPreemptiveUnsupported();
      this.lazyAttributes = null;
    }

    private ImmutableReplicationCheck(
        @Nullable String parentKey,
        @Nullable Instant parentSetAt,
        boolean hasSession,
        boolean preemptiveUnsupported,
        @Nullable Instant inSyncAt,
        @Nullable Instant errorSince,
        @Nullable SignInFailure signInFailure,
        @Nullable ReplicationErrorCategory lastErrorType) {
      this.parentKey = parentKey;
      this.parentSetAt = parentSetAt;
      this.hasSession = hasSession;
      this.preemptiveUnsupported = preemptiveUnsupported;
      this.inSyncAt = inSyncAt;
      this.errorSince = errorSince;
      this.signInFailure = signInFailure;
      this.lastErrorType = lastErrorType;
      this.lazyAttributes = null;
    }

    private transient volatile LazyAttributes lazyAttributes = new LazyAttributes();

    @Generated(from = "HealthCheck_1.Response.ReplicationCheck", generator = "Immutables")
    private final class LazyAttributes {
      private static final byte STATE_INITIALIZING = -1;
      private static final byte STATE_UNINITIALIZED = 0;
      private static final byte STATE_INITIALIZED = 1;

      private byte hasSessionState;
      private boolean hasSession;

      boolean getHasSession() {
        if (hasSessionState == STATE_INITIALIZING) throw new IllegalStateException(cycleErrorMessage());
        if (hasSessionState == STATE_UNINITIALIZED) {
          hasSessionState = STATE_INITIALIZING;
          this.hasSession = ImmutableReplicationCheck.this.computeHasSession();
          hasSessionState = STATE_INITIALIZED;
        }
        return this.hasSession;
      }

      void setHasSession(boolean hasSession) {
        this.hasSession = hasSession;
        this.hasSessionState = STATE_INITIALIZED;
      }

      private byte preemptiveState;
      private boolean preemptiveUnsupported;

      boolean getPreemptiveUnsupported() {
        if (preemptiveState == STATE_INITIALIZING) throw new IllegalStateException(cycleErrorMessage());
        if (preemptiveState == STATE_UNINITIALIZED) {
          preemptiveState = STATE_INITIALIZING;
          this.preemptiveUnsupported = ImmutableReplicationCheck.this.computePreemptiveUnsupported();
          preemptiveState = STATE_INITIALIZED;
        }
        return this.preemptiveUnsupported;
      }

      void setPreemptiveUnsupported(boolean preemptiveUnsupported) {
        this.preemptiveUnsupported = preemptiveUnsupported;
        this.preemptiveState = STATE_INITIALIZED;
      }

      private String cycleErrorMessage() {
        List<String> attributes = new ArrayList<>();
        if (hasSessionState == STATE_INITIALIZING) attributes.add("hasSession");
        if (preemptiveState == STATE_INITIALIZING) attributes.add("preemptiveUnsupported");
        return "Cannot build ReplicationCheck, attribute initializers form cycle " + attributes;
      }
    }

    private boolean computeHasSession() {
      return ReplicationCheck.super.isHasSession();
    }

    private boolean computePreemptiveUnsupported() {
      return ReplicationCheck.super.isPreemptiveUnsupported();
    }

    /**
     * @return The value of the {@code parentKey} attribute
     */
    @JsonProperty("parentKey")
    @Override
    public Optional<String> getParentKey() {
      return Optional.ofNullable(parentKey);
    }

    /**
     * @return The value of the {@code parentSetAt} attribute
     */
    @JsonProperty("parentSetAt")
    @Override
    public Optional<Instant> getParentSetAt() {
      return Optional.ofNullable(parentSetAt);
    }

    /**
     * @return The computed-at-construction value of the {@code hasSession} attribute
     */
    @JsonProperty("hasSession")
    @Override
    public boolean isHasSession() {
      LazyAttributes shim = this.lazyAttributes;
      return shim != null
          ? shim.getHasSession()
          : this.hasSession;
    }

    /**
     * @return The computed-at-construction value of the {@code preemptiveUnsupported} attribute
     */
    @JsonProperty("preemptiveUnsupported")
    @Override
    public boolean isPreemptiveUnsupported() {
      LazyAttributes shim = this.lazyAttributes;
      return shim != null
          ? shim.getPreemptiveUnsupported()
          : this.preemptiveUnsupported;
    }

    /**
     * @return The value of the {@code inSyncAt} attribute
     */
    @JsonProperty("inSyncAt")
    @Override
    public Optional<Instant> getInSyncAt() {
      return Optional.ofNullable(inSyncAt);
    }

    /**
     * @return The value of the {@code errorSince} attribute
     */
    @JsonProperty("errorSince")
    @Override
    public Optional<Instant> getErrorSince() {
      return Optional.ofNullable(errorSince);
    }

    /**
     * @return The value of the {@code signInFailure} attribute
     */
    @JsonProperty("signInFailure")
    @Override
    public Optional<SignInFailure> getSignInFailure() {
      return Optional.ofNullable(signInFailure);
    }

    /**
     * @return The value of the {@code lastErrorType} attribute
     */
    @JsonProperty("lastErrorType")
    @Override
    public Optional<ReplicationErrorCategory> getLastErrorType() {
      return Optional.ofNullable(lastErrorType);
    }

    /**
     * Copy the current immutable object by setting a <i>present</i> value for the optional {@link ReplicationCheck#getParentKey() parentKey} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value The value for parentKey
     * @return A modified copy of {@code this} object
     */
    public final ImmutableReplicationCheck withParentKey(String value) {
      String newValue = Objects.requireNonNull(value, "parentKey");
      if (Objects.equals(this.parentKey, newValue)) return this;
      return new ImmutableReplicationCheck(
          newValue,
          this.parentSetAt,
          this.hasSession,
          this.preemptiveUnsupported,
          this.inSyncAt,
          this.errorSince,
          this.signInFailure,
          this.lastErrorType);
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link ReplicationCheck#getParentKey() parentKey} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param optional An optional value for parentKey
     * @return A modified copy of {@code this} object
     */
    public final ImmutableReplicationCheck withParentKey(Optional<String> optional) {
      @Nullable String value = optional.orElse(null);
      if (Objects.equals(this.parentKey, value)) return this;
      return new ImmutableReplicationCheck(
          value,
          this.parentSetAt,
          this.hasSession,
          this.preemptiveUnsupported,
          this.inSyncAt,
          this.errorSince,
          this.signInFailure,
          this.lastErrorType);
    }

    /**
     * Copy the current immutable object by setting a <i>present</i> value for the optional {@link ReplicationCheck#getParentSetAt() parentSetAt} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value The value for parentSetAt
     * @return A modified copy of {@code this} object
     */
    public final ImmutableReplicationCheck withParentSetAt(Instant value) {
      Instant newValue = Objects.requireNonNull(value, "parentSetAt");
      if (this.parentSetAt == newValue) return this;
      return new ImmutableReplicationCheck(
          this.parentKey,
          newValue,
          this.hasSession,
          this.preemptiveUnsupported,
          this.inSyncAt,
          this.errorSince,
          this.signInFailure,
          this.lastErrorType);
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link ReplicationCheck#getParentSetAt() parentSetAt} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for parentSetAt
     * @return A modified copy of {@code this} object
     */
    public final ImmutableReplicationCheck withParentSetAt(Optional<? extends Instant> optional) {
      @Nullable Instant value = optional.orElse(null);
      if (this.parentSetAt == value) return this;
      return new ImmutableReplicationCheck(
          this.parentKey,
          value,
          this.hasSession,
          this.preemptiveUnsupported,
          this.inSyncAt,
          this.errorSince,
          this.signInFailure,
          this.lastErrorType);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ReplicationCheck#isHasSession() hasSession} attribute.
     * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for hasSession
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableReplicationCheck withHasSession(boolean value) {
      if (this.hasSession == value) return this;
      return new ImmutableReplicationCheck(
          this.parentKey,
          this.parentSetAt,
          value,
          this.preemptiveUnsupported,
          this.inSyncAt,
          this.errorSince,
          this.signInFailure,
          this.lastErrorType);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ReplicationCheck#isPreemptiveUnsupported() preemptiveUnsupported} attribute.
     * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for preemptiveUnsupported
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableReplicationCheck withPreemptiveUnsupported(boolean value) {
      if (this.preemptiveUnsupported == value) return this;
      return new ImmutableReplicationCheck(
          this.parentKey,
          this.parentSetAt,
          this.hasSession,
          value,
          this.inSyncAt,
          this.errorSince,
          this.signInFailure,
          this.lastErrorType);
    }

    /**
     * Copy the current immutable object by setting a <i>present</i> value for the optional {@link ReplicationCheck#getInSyncAt() inSyncAt} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value The value for inSyncAt
     * @return A modified copy of {@code this} object
     */
    public final ImmutableReplicationCheck withInSyncAt(Instant value) {
      Instant newValue = Objects.requireNonNull(value, "inSyncAt");
      if (this.inSyncAt == newValue) return this;
      return new ImmutableReplicationCheck(
          this.parentKey,
          this.parentSetAt,
          this.hasSession,
          this.preemptiveUnsupported,
          newValue,
          this.errorSince,
          this.signInFailure,
          this.lastErrorType);
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link ReplicationCheck#getInSyncAt() inSyncAt} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for inSyncAt
     * @return A modified copy of {@code this} object
     */
    public final ImmutableReplicationCheck withInSyncAt(Optional<? extends Instant> optional) {
      @Nullable Instant value = optional.orElse(null);
      if (this.inSyncAt == value) return this;
      return new ImmutableReplicationCheck(
          this.parentKey,
          this.parentSetAt,
          this.hasSession,
          this.preemptiveUnsupported,
          value,
          this.errorSince,
          this.signInFailure,
          this.lastErrorType);
    }

    /**
     * Copy the current immutable object by setting a <i>present</i> value for the optional {@link ReplicationCheck#getErrorSince() errorSince} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value The value for errorSince
     * @return A modified copy of {@code this} object
     */
    public final ImmutableReplicationCheck withErrorSince(Instant value) {
      Instant newValue = Objects.requireNonNull(value, "errorSince");
      if (this.errorSince == newValue) return this;
      return new ImmutableReplicationCheck(
          this.parentKey,
          this.parentSetAt,
          this.hasSession,
          this.preemptiveUnsupported,
          this.inSyncAt,
          newValue,
          this.signInFailure,
          this.lastErrorType);
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link ReplicationCheck#getErrorSince() errorSince} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for errorSince
     * @return A modified copy of {@code this} object
     */
    public final ImmutableReplicationCheck withErrorSince(Optional<? extends Instant> optional) {
      @Nullable Instant value = optional.orElse(null);
      if (this.errorSince == value) return this;
      return new ImmutableReplicationCheck(
          this.parentKey,
          this.parentSetAt,
          this.hasSession,
          this.preemptiveUnsupported,
          this.inSyncAt,
          value,
          this.signInFailure,
          this.lastErrorType);
    }

    /**
     * Copy the current immutable object by setting a <i>present</i> value for the optional {@link ReplicationCheck#getSignInFailure() signInFailure} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value The value for signInFailure
     * @return A modified copy of {@code this} object
     */
    public final ImmutableReplicationCheck withSignInFailure(SignInFailure value) {
      SignInFailure newValue = Objects.requireNonNull(value, "signInFailure");
      if (this.signInFailure == newValue) return this;
      return new ImmutableReplicationCheck(
          this.parentKey,
          this.parentSetAt,
          this.hasSession,
          this.preemptiveUnsupported,
          this.inSyncAt,
          this.errorSince,
          newValue,
          this.lastErrorType);
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link ReplicationCheck#getSignInFailure() signInFailure} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for signInFailure
     * @return A modified copy of {@code this} object
     */
    public final ImmutableReplicationCheck withSignInFailure(Optional<? extends SignInFailure> optional) {
      @Nullable SignInFailure value = optional.orElse(null);
      if (this.signInFailure == value) return this;
      return new ImmutableReplicationCheck(
          this.parentKey,
          this.parentSetAt,
          this.hasSession,
          this.preemptiveUnsupported,
          this.inSyncAt,
          this.errorSince,
          value,
          this.lastErrorType);
    }

    /**
     * Copy the current immutable object by setting a <i>present</i> value for the optional {@link ReplicationCheck#getLastErrorType() lastErrorType} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value The value for lastErrorType
     * @return A modified copy of {@code this} object
     */
    public final ImmutableReplicationCheck withLastErrorType(ReplicationErrorCategory value) {
      ReplicationErrorCategory newValue = Objects.requireNonNull(value, "lastErrorType");
      if (this.lastErrorType == newValue) return this;
      return new ImmutableReplicationCheck(
          this.parentKey,
          this.parentSetAt,
          this.hasSession,
          this.preemptiveUnsupported,
          this.inSyncAt,
          this.errorSince,
          this.signInFailure,
          newValue);
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link ReplicationCheck#getLastErrorType() lastErrorType} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for lastErrorType
     * @return A modified copy of {@code this} object
     */
    public final ImmutableReplicationCheck withLastErrorType(Optional<? extends ReplicationErrorCategory> optional) {
      @Nullable ReplicationErrorCategory value = optional.orElse(null);
      if (this.lastErrorType == value) return this;
      return new ImmutableReplicationCheck(
          this.parentKey,
          this.parentSetAt,
          this.hasSession,
          this.preemptiveUnsupported,
          this.inSyncAt,
          this.errorSince,
          this.signInFailure,
          value);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableReplicationCheck} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
      if (this == another) return true;
      return another instanceof ImmutableReplicationCheck
          && equalTo(0, (ImmutableReplicationCheck) another);
    }

    private boolean equalTo(int synthetic, ImmutableReplicationCheck another) {
      return Objects.equals(parentKey, another.parentKey)
          && Objects.equals(parentSetAt, another.parentSetAt)
          && hasSession == another.hasSession
          && preemptiveUnsupported == another.preemptiveUnsupported
          && Objects.equals(inSyncAt, another.inSyncAt)
          && Objects.equals(errorSince, another.errorSince)
          && Objects.equals(signInFailure, another.signInFailure)
          && Objects.equals(lastErrorType, another.lastErrorType);
    }

    /**
     * Computes a hash code from attributes: {@code parentKey}, {@code parentSetAt}, {@code hasSession}, {@code preemptiveUnsupported}, {@code inSyncAt}, {@code errorSince}, {@code signInFailure}, {@code lastErrorType}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
      int h = 5381;
      h += (h << 5) + Objects.hashCode(parentKey);
      h += (h << 5) + Objects.hashCode(parentSetAt);
      h += (h << 5) + Booleans.hashCode(hasSession);
      h += (h << 5) + Booleans.hashCode(preemptiveUnsupported);
      h += (h << 5) + Objects.hashCode(inSyncAt);
      h += (h << 5) + Objects.hashCode(errorSince);
      h += (h << 5) + Objects.hashCode(signInFailure);
      h += (h << 5) + Objects.hashCode(lastErrorType);
      return h;
    }

    /**
     * Prints the immutable value {@code ReplicationCheck} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
      return MoreObjects.toStringHelper("ReplicationCheck")
          .omitNullValues()
          .add("parentKey", parentKey)
          .add("parentSetAt", parentSetAt)
          .add("hasSession", hasSession)
          .add("preemptiveUnsupported", preemptiveUnsupported)
          .add("inSyncAt", inSyncAt)
          .add("errorSince", errorSince)
          .add("signInFailure", signInFailure)
          .add("lastErrorType", lastErrorType)
          .toString();
    }

    @Deprecated
    @JsonDeserialize
    @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(from = "HealthCheck_1.Response.ReplicationCheck", generator = "Immutables")
    static final class JsonReplicationCheck implements ReplicationCheck {
      @Nullable Optional<String> parentKey = Optional.empty();
      @Nullable Optional<Instant> parentSetAt = Optional.empty();
      boolean hasSession;
      boolean hasSessionSet;
      boolean preemptiveUnsupported;
      boolean preemptiveUnsupportedSet;
      @Nullable Optional<Instant> inSyncAt = Optional.empty();
      @Nullable Optional<Instant> errorSince = Optional.empty();
      @Nullable Optional<SignInFailure> signInFailure = Optional.empty();
      @Nullable Optional<ReplicationErrorCategory> lastErrorType = Optional.empty();

      JsonReplicationCheck() {
      }

      @JsonProperty("parentKey")
      public void setParentKey(Optional<String> parentKey) {
        this.parentKey = parentKey;
      }

      @JsonProperty("parentSetAt")
      public void setParentSetAt(Optional<Instant> parentSetAt) {
        this.parentSetAt = parentSetAt;
      }

      @JsonProperty("hasSession")
      public void setHasSession(boolean hasSession) {
        this.hasSession = hasSession;
        this.hasSessionSet = true;
      }

      @JsonProperty("preemptiveUnsupported")
      public void setPreemptiveUnsupported(boolean preemptiveUnsupported) {
        this.preemptiveUnsupported = preemptiveUnsupported;
        this.preemptiveUnsupportedSet = true;
      }

      @JsonProperty("inSyncAt")
      public void setInSyncAt(Optional<Instant> inSyncAt) {
        this.inSyncAt = inSyncAt;
      }

      @JsonProperty("errorSince")
      public void setErrorSince(Optional<Instant> errorSince) {
        this.errorSince = errorSince;
      }

      @JsonProperty("signInFailure")
      public void setSignInFailure(Optional<SignInFailure> signInFailure) {
        this.signInFailure = signInFailure;
      }

      @JsonProperty("lastErrorType")
      public void setLastErrorType(Optional<ReplicationErrorCategory> lastErrorType) {
        this.lastErrorType = lastErrorType;
      }

      @Override
      public Optional<String> getParentKey() { throw new UnsupportedOperationException(); } // Should not be called on json serialization type

      @Override
      public Optional<Instant> getParentSetAt() { throw new UnsupportedOperationException(); } // Should not be called on json serialization type

      @Override
      public boolean isHasSession() { throw new UnsupportedOperationException(); } // Should not be called on json serialization type

      @Override
      public boolean isPreemptiveUnsupported() { throw new UnsupportedOperationException(); } // Should not be called on json serialization type

      @Override
      public Optional<Instant> getInSyncAt() { throw new UnsupportedOperationException(); } // Should not be called on json serialization type

      @Override
      public Optional<Instant> getErrorSince() { throw new UnsupportedOperationException(); } // Should not be called on json serialization type

      @Override
      public Optional<SignInFailure> getSignInFailure() { throw new UnsupportedOperationException(); } // Should not be called on json serialization type

      @Override
      public Optional<ReplicationErrorCategory> getLastErrorType() { throw new UnsupportedOperationException(); } // Should not be called on json serialization type
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable value type
     * @deprecated This constructor is non-public and is present only for the <em>Jackson</em> library.
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableReplicationCheck fromJson(JsonReplicationCheck json) {
      ImmutableReplicationCheck.ReplicationCheckBuilder builder = ImmutableReplicationCheck.builder();
      if (json.parentKey != null) {
        builder.setParentKey(json.parentKey);
      }
      if (json.parentSetAt != null) {
        builder.setParentSetAt(json.parentSetAt);
      }
      if (json.hasSessionSet) {
        builder.setHasSession(json.hasSession);
      }
      if (json.preemptiveUnsupportedSet) {
        builder.setPreemptiveUnsupported(json.preemptiveUnsupported);
      }
      if (json.inSyncAt != null) {
        builder.setInSyncAt(json.inSyncAt);
      }
      if (json.errorSince != null) {
        builder.setErrorSince(json.errorSince);
      }
      if (json.signInFailure != null) {
        builder.setSignInFailure(json.signInFailure);
      }
      if (json.lastErrorType != null) {
        builder.setLastErrorType(json.lastErrorType);
      }
      return builder.build();
    }

    /**
     * Creates an immutable copy of a {@link ReplicationCheck} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable ReplicationCheck instance
     */
    public static ImmutableReplicationCheck copyOf(ReplicationCheck instance) {
      if (instance instanceof ImmutableReplicationCheck) {
        return (ImmutableReplicationCheck) instance;
      }
      return ImmutableReplicationCheck.builder()
          .from(instance)
          .build();
    }

    /**
     * Creates a builder for {@link ImmutableReplicationCheck ImmutableReplicationCheck}.
     * <pre>
     * ImmutableReplicationCheck.builder()
     *    .setParentKey(String) // optional {@link ReplicationCheck#getParentKey() parentKey}
     *    .setParentSetAt(Instant) // optional {@link ReplicationCheck#getParentSetAt() parentSetAt}
     *    .setHasSession(boolean) // [1] optional {@link ReplicationCheck#isHasSession() hasSession}
     *    .setPreemptiveUnsupported(boolean) // [1] optional {@link ReplicationCheck#isPreemptiveUnsupported() preemptiveUnsupported}
     *    .setInSyncAt(Instant) // optional {@link ReplicationCheck#getInSyncAt() inSyncAt}
     *    .setErrorSince(Instant) // optional {@link ReplicationCheck#getErrorSince() errorSince}
     *    .setSignInFailure(SignInFailure) // optional {@link ReplicationCheck#getSignInFailure() signInFailure}
     *    .setLastErrorType(ReplicationErrorCategory) // optional {@link ReplicationCheck#getLastErrorType() lastErrorType}
     *    .build();
     * </pre>
     * @return A new ImmutableReplicationCheck builder
     */
    public static ReplicationCheckBuilder builder() {
      return new ReplicationCheckBuilder();
    }

    /**
     * Builds instances of type {@link ImmutableReplicationCheck ImmutableReplicationCheck}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code ReplicationCheckBuilder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "HealthCheck_1.Response.ReplicationCheck", generator = "Immutables")
    @NotThreadSafe
    public static final class ReplicationCheckBuilder implements ReplicationCheck.Builder {
      private static final long INIT_BIT_HAS_SESSION = 0x1L;
      private static final long INIT_BIT_PREEMPTIVE_UNSUPPORTED = 0x2L;
      private long initBits;

      private @Nullable String parentKey;
      private @Nullable Instant parentSetAt;
      private boolean hasSession;
      private boolean preemptiveUnsupported;
      private @Nullable Instant inSyncAt;
      private @Nullable Instant errorSince;
      private @Nullable SignInFailure signInFailure;
      private @Nullable ReplicationErrorCategory lastErrorType;

      private ReplicationCheckBuilder() {
      }

      /**
       * Fill a builder with attribute values from the provided {@code ReplicationCheck} instance.
       * @param instance The instance from which to copy values
       * @return {@code this} builder for use in a chained invocation
       */
      @Override
      @CanIgnoreReturnValue 
      public final ReplicationCheckBuilder from(ReplicationCheck instance) {
        Objects.requireNonNull(instance, "instance");
        Optional<String> parentKeyOptional = instance.getParentKey();
        if (parentKeyOptional.isPresent()) {
          setParentKey(parentKeyOptional);
        }
        Optional<Instant> parentSetAtOptional = instance.getParentSetAt();
        if (parentSetAtOptional.isPresent()) {
          setParentSetAt(parentSetAtOptional);
        }
        setHasSession(instance.isHasSession());
        setPreemptiveUnsupported(instance.isPreemptiveUnsupported());
        Optional<Instant> inSyncAtOptional = instance.getInSyncAt();
        if (inSyncAtOptional.isPresent()) {
          setInSyncAt(inSyncAtOptional);
        }
        Optional<Instant> errorSinceOptional = instance.getErrorSince();
        if (errorSinceOptional.isPresent()) {
          setErrorSince(errorSinceOptional);
        }
        Optional<SignInFailure> signInFailureOptional = instance.getSignInFailure();
        if (signInFailureOptional.isPresent()) {
          setSignInFailure(signInFailureOptional);
        }
        Optional<ReplicationErrorCategory> lastErrorTypeOptional = instance.getLastErrorType();
        if (lastErrorTypeOptional.isPresent()) {
          setLastErrorType(lastErrorTypeOptional);
        }
        return (ReplicationCheckBuilder) this;
      }

      /**
       * Initializes the value for the {@link ReplicationCheck#getParentKey() parentKey} attribute.
       * @param parentKey The value for parentKey 
       * @return {@code this} builder for use in a chained invocation
       */
      @CanIgnoreReturnValue 
      public final ReplicationCheckBuilder setParentKey(String parentKey) {
        this.parentKey = Objects.requireNonNull(parentKey, "parentKey");
        return (ReplicationCheckBuilder) this;
      }

      /**
       * Initializes the optional value {@link ReplicationCheck#getParentKey() parentKey} to parentKey.
       * @param parentKey The value for parentKey
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("parentKey")
      @CanIgnoreReturnValue 
      public final ReplicationCheckBuilder setParentKey(Optional<String> parentKey) {
        this.parentKey = parentKey.orElse(null);
        return (ReplicationCheckBuilder) this;
      }

      /**
       * Initializes the value for the {@link ReplicationCheck#getParentSetAt() parentSetAt} attribute.
       * @param parentSetAt The value for parentSetAt 
       * @return {@code this} builder for use in a chained invocation
       */
      @CanIgnoreReturnValue 
      public final ReplicationCheckBuilder setParentSetAt(Instant parentSetAt) {
        this.parentSetAt = Objects.requireNonNull(parentSetAt, "parentSetAt");
        return (ReplicationCheckBuilder) this;
      }

      /**
       * Initializes the optional value {@link ReplicationCheck#getParentSetAt() parentSetAt} to parentSetAt.
       * @param parentSetAt The value for parentSetAt
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("parentSetAt")
      @CanIgnoreReturnValue 
      public final ReplicationCheckBuilder setParentSetAt(Optional<? extends Instant> parentSetAt) {
        this.parentSetAt = parentSetAt.orElse(null);
        return (ReplicationCheckBuilder) this;
      }

      /**
       * Initializes the value for the {@link ReplicationCheck#isHasSession() hasSession} attribute.
       * @param hasSession The value for hasSession 
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("hasSession")
      @CanIgnoreReturnValue 
      public final ReplicationCheckBuilder setHasSession(boolean hasSession) {
        this.hasSession = hasSession;
        initBits |= INIT_BIT_HAS_SESSION;
        return (ReplicationCheckBuilder) this;
      }

      /**
       * Initializes the value for the {@link ReplicationCheck#isPreemptiveUnsupported() preemptiveUnsupported} attribute.
       * @param preemptiveUnsupported The value for preemptiveUnsupported 
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("preemptiveUnsupported")
      @CanIgnoreReturnValue 
      public final ReplicationCheckBuilder setPreemptiveUnsupported(boolean preemptiveUnsupported) {
        this.preemptiveUnsupported = preemptiveUnsupported;
        initBits |= INIT_BIT_PREEMPTIVE_UNSUPPORTED;
        return (ReplicationCheckBuilder) this;
      }

      /**
       * Initializes the value for the {@link ReplicationCheck#getInSyncAt() inSyncAt} attribute.
       * @param inSyncAt The value for inSyncAt 
       * @return {@code this} builder for use in a chained invocation
       */
      @CanIgnoreReturnValue 
      public final ReplicationCheckBuilder setInSyncAt(Instant inSyncAt) {
        this.inSyncAt = Objects.requireNonNull(inSyncAt, "inSyncAt");
        return (ReplicationCheckBuilder) this;
      }

      /**
       * Initializes the optional value {@link ReplicationCheck#getInSyncAt() inSyncAt} to inSyncAt.
       * @param inSyncAt The value for inSyncAt
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("inSyncAt")
      @CanIgnoreReturnValue 
      public final ReplicationCheckBuilder setInSyncAt(Optional<? extends Instant> inSyncAt) {
        this.inSyncAt = inSyncAt.orElse(null);
        return (ReplicationCheckBuilder) this;
      }

      /**
       * Initializes the value for the {@link ReplicationCheck#getErrorSince() errorSince} attribute.
       * @param errorSince The value for errorSince 
       * @return {@code this} builder for use in a chained invocation
       */
      @CanIgnoreReturnValue 
      public final ReplicationCheckBuilder setErrorSince(Instant errorSince) {
        this.errorSince = Objects.requireNonNull(errorSince, "errorSince");
        return (ReplicationCheckBuilder) this;
      }

      /**
       * Initializes the optional value {@link ReplicationCheck#getErrorSince() errorSince} to errorSince.
       * @param errorSince The value for errorSince
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("errorSince")
      @CanIgnoreReturnValue 
      public final ReplicationCheckBuilder setErrorSince(Optional<? extends Instant> errorSince) {
        this.errorSince = errorSince.orElse(null);
        return (ReplicationCheckBuilder) this;
      }

      /**
       * Initializes the value for the {@link ReplicationCheck#getSignInFailure() signInFailure} attribute.
       * @param signInFailure The value for signInFailure 
       * @return {@code this} builder for use in a chained invocation
       */
      @CanIgnoreReturnValue 
      public final ReplicationCheckBuilder setSignInFailure(SignInFailure signInFailure) {
        this.signInFailure = Objects.requireNonNull(signInFailure, "signInFailure");
        return (ReplicationCheckBuilder) this;
      }

      /**
       * Initializes the optional value {@link ReplicationCheck#getSignInFailure() signInFailure} to signInFailure.
       * @param signInFailure The value for signInFailure
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("signInFailure")
      @CanIgnoreReturnValue 
      public final ReplicationCheckBuilder setSignInFailure(Optional<? extends SignInFailure> signInFailure) {
        this.signInFailure = signInFailure.orElse(null);
        return (ReplicationCheckBuilder) this;
      }

      /**
       * Initializes the value for the {@link ReplicationCheck#getLastErrorType() lastErrorType} attribute.
       * @param lastErrorType The value for lastErrorType 
       * @return {@code this} builder for use in a chained invocation
       */
      @CanIgnoreReturnValue 
      public final ReplicationCheckBuilder setLastErrorType(ReplicationErrorCategory lastErrorType) {
        this.lastErrorType = Objects.requireNonNull(lastErrorType, "lastErrorType");
        return (ReplicationCheckBuilder) this;
      }

      /**
       * Initializes the optional value {@link ReplicationCheck#getLastErrorType() lastErrorType} to lastErrorType.
       * @param lastErrorType The value for lastErrorType
       * @return {@code this} builder for use in a chained invocation
       */
      @JsonProperty("lastErrorType")
      @CanIgnoreReturnValue 
      public final ReplicationCheckBuilder setLastErrorType(Optional<? extends ReplicationErrorCategory> lastErrorType) {
        this.lastErrorType = lastErrorType.orElse(null);
        return (ReplicationCheckBuilder) this;
      }

      /**
       * Builds a new {@link ImmutableReplicationCheck ImmutableReplicationCheck}.
       * @return An immutable instance of ReplicationCheck
       */
      public ImmutableReplicationCheck build() {
        return new ImmutableReplicationCheck(this);
      }

      private boolean hasSessionSet() {
        return (initBits & INIT_BIT_HAS_SESSION) != 0;
      }

      private boolean preemptiveUnsupportedSet() {
        return (initBits & INIT_BIT_PREEMPTIVE_UNSUPPORTED) != 0;
      }

      @Override
      public ValueType buildBase() {
        return build();
      }
    }
  }
}
