package com.torronix.buildcache.node.app;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.torronix.buildcache.node.layout.NodePaths;
import com.torronix.enterprise.util.size.ByteSize;
import com.torronix.enterprise.value.ValueType;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.primitives.Booleans;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "BuildCacheNodeAppContext", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class ImmutableAppContext implements BuildCacheNodeSettings {
  private final ImmutableList<String> args;
  private final ImmutableMap<String, String> env;
  private final ImmutableMap<String, String> props;
  private final NodePaths layout;
  private final boolean startedUsingDeprecatedCli;
  private final int port;
  private final @Nullable String appPath;
  private final boolean allowUntrustedSsl;
  private final boolean generateSelfSignedCert;
  private final boolean inlineLogs;
  private final boolean forceJavaSsl;
  private final boolean forceNonRefcntSsl;
  private final boolean noWarnAnonCacheWrite;
  private final boolean noWarnAnonUiAccess;
  private final @Nullable ByteSize exclusiveVolumeSize;
  private final String version;

  private static final byte ARGS_DEFAULT_UNUSED = -1;
  private static final byte STATE_UNSET = 0;
  private static final byte STATE_INITIALIZED = 1;

  private transient volatile LazyAttributes lazyAttributes = new LazyAttributes();

  private ImmutableAppContext(Builder builder) {
    this.layout = builder.layout;
    this.appPath = builder.appPath;
    this.exclusiveVolumeSize = builder.exclusiveVolumeSize;
    this.version = builder.version;
    if (builder.isArgsSet()) {
      lazyAttributes.setArgs(builder.argsBuilder.build());
    }
    if (builder.isEnvSet()) {
      lazyAttributes.setEnv(builder.envBuilder.build());
    }
    if (builder.isPropsSet()) {
      lazyAttributes.setProps(builder.propsBuilder.build());
    }
    if (builder.isStartedSet()) {
      lazyAttributes.setStartedUsingDeprecatedCli(builder.startedUsingDeprecatedCli);
    }
    if (builder.isPortSet()) {
      lazyAttributes.setPort(builder.port);
    }
    if (builder.isAllowUntrustedSslSet()) {
      lazyAttributes.setAllowUntrustedSsl(builder.allowUntrustedSsl);
    }
    if (builder.isGenerateSelfSignedCertSet()) {
      lazyAttributes.setGenerateSelfSignedCert(builder.generateSelfSignedCert);
    }
    if (builder.isInlineLogsSet()) {
      lazyAttributes.setInlineLogs(builder.inlineLogs);
    }
    if (builder.isForceJavaSslSet()) {
      lazyAttributes.setForceJavaSsl(builder.forceJavaSsl);
    }
    if (builder.isForceNonRefcntSslSet()) {
      lazyAttributes.setForceNonRefcntSsl(builder.forceNonRefcntSsl);
    }
    if (builder.isNoWarnAnonCacheWriteSet()) {
      lazyAttributes.setNoWarnAnonCacheWrite(builder.noWarnAnonCacheWrite);
    }
    if (builder.isNoWarnAnonUiAccessSet()) {
      lazyAttributes.setNoWarnAnonUiAccess(builder.noWarnAnonUiAccess);
    }
    this.args = lazyAttributes.getArgs();
    this.env = lazyAttributes.getEnv();
    this.props = lazyAttributes.getProps();
    this.startedUsingDeprecatedCli = lazyAttributes.isStartedUsingDeprecatedCli();
    this.port = lazyAttributes.getPort();
    this.allowUntrustedSsl = lazyAttributes.isAllowUntrustedSsl();
    this.generateSelfSignedCert = lazyAttributes.isGenerateSelfSignedCert();
    this.inlineLogs = lazyAttributes.isInlineLogs();
    this.forceJavaSsl = lazyAttributes.isForceJavaSsl();
    this.forceNonRefcntSsl = lazyAttributes.isForceNonRefcntSsl();
    this.noWarnAnonCacheWrite = lazyAttributes.isNoWarnAnonCacheWrite();
    this.noWarnAnonUiAccess = lazyAttributes.isNoWarnAnonUiAccess();
    this.lazyAttributes = null;
  }

  private ImmutableAppContext(
      ImmutableList<String> args,
      ImmutableMap<String, String> env,
      ImmutableMap<String, String> props,
      NodePaths layout,
      boolean startedUsingDeprecatedCli,
      int port,
      @Nullable String appPath,
      boolean allowUntrustedSsl,
      boolean generateSelfSignedCert,
      boolean inlineLogs,
      boolean forceJavaSsl,
      boolean forceNonRefcntSsl,
      boolean noWarnAnonCacheWrite,
      boolean noWarnAnonUiAccess,
      @Nullable ByteSize exclusiveVolumeSize,
      String version) {
    this.args = args;
    this.env = env;
    this.props = props;
    this.layout = layout;
    this.startedUsingDeprecatedCli = startedUsingDeprecatedCli;
    this.port = port;
    this.appPath = appPath;
    this.allowUntrustedSsl = allowUntrustedSsl;
    this.generateSelfSignedCert = generateSelfSignedCert;
    this.inlineLogs = inlineLogs;
    this.forceJavaSsl = forceJavaSsl;
    this.forceNonRefcntSsl = forceNonRefcntSsl;
    this.noWarnAnonCacheWrite = noWarnAnonCacheWrite;
    this.noWarnAnonUiAccess = noWarnAnonUiAccess;
    this.exclusiveVolumeSize = exclusiveVolumeSize;
    this.version = version;
    this.lazyAttributes = null;
  }

  private List<String> superArgs() {
    return BuildCacheNodeSettings.super.getArgs();
  }

  private Map<String, String> superEnv() {
    return BuildCacheNodeSettings.super.getEnv();
  }

  private Map<String, String> superProps() {
    return BuildCacheNodeSettings.super.getProps();
  }

  private boolean superStartedUsingDeprecatedCli() {
    return BuildCacheNodeSettings.super.isStartedUsingDeprecatedCli();
  }

  private int superPort() {
    return BuildCacheNodeSettings.super.getPort();
  }

  private boolean superAllowUntrustedSsl() {
    return BuildCacheNodeSettings.super.isAllowUntrustedSsl();
  }

  private boolean superGenerateSelfSignedCert() {
    return BuildCacheNodeSettings.super.isGenerateSelfSignedCert();
  }

  private boolean superInlineLogs() {
    return BuildCacheNodeSettings.super.isInlineLogs();
  }

  private boolean superForceJavaSsl() {
    return BuildCacheNodeSettings.super.isForceJavaSsl();
  }

  private boolean superForceNonRefcntSsl() {
    return BuildCacheNodeSettings.super.isForceNonRefcntSsl();
  }

  private boolean superNoWarnAnonCacheWrite() {
    return BuildCacheNodeSettings.super.isNoWarnAnonCacheWrite();
  }

  private boolean superNoWarnAnonUiAccess() {
    return BuildCacheNodeSettings.super.isNoWarnAnonUiAccess();
  }

  @JsonProperty("args")
  public ImmutableList<String> getImmutableArgs() {
    LazyAttributes shim = lazyAttributes;
    return shim != null
        ? shim.getArgs()
        : this.args;
  }

  @JsonProperty("env")
  public ImmutableMap<String, String> getImmutableEnv() {
    LazyAttributes shim = lazyAttributes;
    return shim != null
        ? shim.getEnv()
        : this.env;
  }

  @JsonProperty("props")
  public ImmutableMap<String, String> getImmutableProps() {
    LazyAttributes shim = lazyAttributes;
    return shim != null
        ? shim.getProps()
        : this.props;
  }

  @JsonProperty("layout")
  @Override
  public NodePaths getLayout() {
    return layout;
  }

  @JsonProperty("startedUsingDeprecatedCli")
  @Override
  public boolean isStartedUsingDeprecatedCli() {
    LazyAttributes shim = lazyAttributes;
    return shim != null
        ? shim.isStartedUsingDeprecatedCli()
        : this.startedUsingDeprecatedCli;
  }

  @JsonProperty("port")
  @Override
  public int getPort() {
    LazyAttributes shim = lazyAttributes;
    return shim != null
        ? shim.getPort()
        : this.port;
  }

  @JsonProperty("appPath")
  @Override
  public Optional<String> getAppPath() {
    return Optional.ofNullable(appPath);
  }

  @JsonProperty("allowUntrustedSsl")
  @Override
  public boolean isAllowUntrustedSsl() {
    LazyAttributes shim = lazyAttributes;
    return shim != null
        ? shim.isAllowUntrustedSsl()
        : this.allowUntrustedSsl;
  }

  @JsonProperty("generateSelfSignedCert")
  @Override
  public boolean isGenerateSelfSignedCert() {
    LazyAttributes shim = lazyAttributes;
    return shim != null
        ? shim.isGenerateSelfSignedCert()
        : this.generateSelfSignedCert;
  }

  @JsonProperty("inlineLogs")
  @Override
  public boolean isInlineLogs() {
    LazyAttributes shim = lazyAttributes;
    return shim != null
        ? shim.isInlineLogs()
        : this.inlineLogs;
  }

  @JsonProperty("forceJavaSsl")
  @Override
  public boolean isForceJavaSsl() {
    LazyAttributes shim = lazyAttributes;
    return shim != null
        ? shim.isForceJavaSsl()
        : this.forceJavaSsl;
  }

  @JsonProperty("forceNonRefcntSsl")
  @Override
  public boolean isForceNonRefcntSsl() {
    LazyAttributes shim = lazyAttributes;
    return shim != null
        ? shim.isForceNonRefcntSsl()
        : this.forceNonRefcntSsl;
  }

  @JsonProperty("noWarnAnonCacheWrite")
  @Override
  public boolean isNoWarnAnonCacheWrite() {
    LazyAttributes shim = lazyAttributes;
    return shim != null
        ? shim.isNoWarnAnonCacheWrite()
        : this.noWarnAnonCacheWrite;
  }

  @JsonProperty("noWarnAnonUiAccess")
  @Override
  public boolean isNoWarnAnonUiAccess() {
    LazyAttributes shim = lazyAttributes;
    return shim != null
        ? shim.isNoWarnAnonUiAccess()
        : this.noWarnAnonUiAccess;
  }

  @JsonProperty("exclusiveVolumeSize")
  @Override
  public Optional<ByteSize> getExclusiveVolumeSize() {
    return Optional.ofNullable(exclusiveVolumeSize);
  }

  @JsonProperty("version")
  @Override
  public String getVersion() {
    return version;
  }

  public final ImmutableAppContext withArgs(String... elements) {
    ImmutableList<String> newValue = ImmutableList.copyOf(elements);
    return new ImmutableAppContext(
        newValue,
        this.env,
        this.props,
        this.layout,
        this.startedUsingDeprecatedCli,
        this.port,
        this.appPath,
        this.allowUntrustedSsl,
        this.generateSelfSignedCert,
        this.inlineLogs,
        this.forceJavaSsl,
        this.forceNonRefcntSsl,
        this.noWarnAnonCacheWrite,
        this.noWarnAnonUiAccess,
        this.exclusiveVolumeSize,
        this.version);
  }

  public final ImmutableAppContext withArgs(Iterable<String> elements) {
    if (this.args == elements) return this;
    ImmutableList<String> newValue = ImmutableList.copyOf(elements);
    return new ImmutableAppContext(
        newValue,
        this.env,
        this.props,
        this.layout,
        this.startedUsingDeprecatedCli,
        this.port,
        this.appPath,
        this.allowUntrustedSsl,
        this.generateSelfSignedCert,
        this.inlineLogs,
        this.forceJavaSsl,
        this.forceNonRefcntSsl,
        this.noWarnAnonCacheWrite,
        this.noWarnAnonUiAccess,
        this.exclusiveVolumeSize,
        this.version);
  }

  public final ImmutableAppContext withEnv(Map<String, ? extends String> entries) {
    if (this.env == entries) return this;
    ImmutableMap<String, String> newValue = ImmutableMap.copyOf(entries);
    return new ImmutableAppContext(
        this.args,
        newValue,
        this.props,
        this.layout,
        this.startedUsingDeprecatedCli,
        this.port,
        this.appPath,
        this.allowUntrustedSsl,
        this.generateSelfSignedCert,
        this.inlineLogs,
        this.forceJavaSsl,
        this.forceNonRefcntSsl,
        this.noWarnAnonCacheWrite,
        this.noWarnAnonUiAccess,
        this.exclusiveVolumeSize,
        this.version);
  }

  public final ImmutableAppContext withProps(Map<String, ? extends String> entries) {
    if (this.props == entries) return this;
    ImmutableMap<String, String> newValue = ImmutableMap.copyOf(entries);
    return new ImmutableAppContext(
        this.args,
        this.env,
        newValue,
        this.layout,
        this.startedUsingDeprecatedCli,
        this.port,
        this.appPath,
        this.allowUntrustedSsl,
        this.generateSelfSignedCert,
        this.inlineLogs,
        this.forceJavaSsl,
        this.forceNonRefcntSsl,
        this.noWarnAnonCacheWrite,
        this.noWarnAnonUiAccess,
        this.exclusiveVolumeSize,
        this.version);
  }

  public final ImmutableAppContext withLayout(NodePaths value) {
    if (this.layout == value) return this;
    NodePaths newValue = Objects.requireNonNull(value, "layout");
    return new ImmutableAppContext(
        this.args,
        this.env,
        this.props,
        newValue,
        this.startedUsingDeprecatedCli,
        this.port,
        this.appPath,
        this.allowUntrustedSsl,
        this.generateSelfSignedCert,
        this.inlineLogs,
        this.forceJavaSsl,
        this.forceNonRefcntSsl,
        this.noWarnAnonCacheWrite,
        this.noWarnAnonUiAccess,
        this.exclusiveVolumeSize,
        this.version);
  }

  public final ImmutableAppContext withStartedUsingDeprecatedCli(boolean value) {
    if (this.startedUsingDeprecatedCli == value) return this;
    return new ImmutableAppContext(
        this.args,
        this.env,
        this.props,
        this.layout,
        value,
        this.port,
        this.appPath,
        this.allowUntrustedSsl,
        this.generateSelfSignedCert,
        this.inlineLogs,
        this.forceJavaSsl,
        this.forceNonRefcntSsl,
        this.noWarnAnonCacheWrite,
        this.noWarnAnonUiAccess,
        this.exclusiveVolumeSize,
        this.version);
  }

  public final ImmutableAppContext withPort(int value) {
    if (this.port == value) return this;
    return new ImmutableAppContext(
        this.args,
        this.env,
        this.props,
        this.layout,
        this.startedUsingDeprecatedCli,
        value,
        this.appPath,
        this.allowUntrustedSsl,
        this.generateSelfSignedCert,
        this.inlineLogs,
        this.forceJavaSsl,
        this.forceNonRefcntSsl,
        this.noWarnAnonCacheWrite,
        this.noWarnAnonUiAccess,
        this.exclusiveVolumeSize,
        this.version);
  }

  public final ImmutableAppContext withAppPath(String value) {
    String newValue = Objects.requireNonNull(value, "appPath");
    if (Objects.equals(this.appPath, newValue)) return this;
    return new ImmutableAppContext(
        this.args,
        this.env,
        this.props,
        this.layout,
        this.startedUsingDeprecatedCli,
        this.port,
        newValue,
        this.allowUntrustedSsl,
        this.generateSelfSignedCert,
        this.inlineLogs,
        this.forceJavaSsl,
        this.forceNonRefcntSsl,
        this.noWarnAnonCacheWrite,
        this.noWarnAnonUiAccess,
        this.exclusiveVolumeSize,
        this.version);
  }

  public final ImmutableAppContext withAppPath(Optional<String> optional) {
    String value = optional.orElse(null);
    if (Objects.equals(this.appPath, value)) return this;
    return new ImmutableAppContext(
        this.args,
        this.env,
        this.props,
        this.layout,
        this.startedUsingDeprecatedCli,
        this.port,
        value,
        this.allowUntrustedSsl,
        this.generateSelfSignedCert,
        this.inlineLogs,
        this.forceJavaSsl,
        this.forceNonRefcntSsl,
        this.noWarnAnonCacheWrite,
        this.noWarnAnonUiAccess,
        this.exclusiveVolumeSize,
        this.version);
  }

  public final ImmutableAppContext withAllowUntrustedSsl(boolean value) {
    if (this.allowUntrustedSsl == value) return this;
    return new ImmutableAppContext(
        this.args,
        this.env,
        this.props,
        this.layout,
        this.startedUsingDeprecatedCli,
        this.port,
        this.appPath,
        value,
        this.generateSelfSignedCert,
        this.inlineLogs,
        this.forceJavaSsl,
        this.forceNonRefcntSsl,
        this.noWarnAnonCacheWrite,
        this.noWarnAnonUiAccess,
        this.exclusiveVolumeSize,
        this.version);
  }

  public final ImmutableAppContext withGenerateSelfSignedCert(boolean value) {
    if (this.generateSelfSignedCert == value) return this;
    return new ImmutableAppContext(
        this.args,
        this.env,
        this.props,
        this.layout,
        this.startedUsingDeprecatedCli,
        this.port,
        this.appPath,
        this.allowUntrustedSsl,
        value,
        this.inlineLogs,
        this.forceJavaSsl,
        this.forceNonRefcntSsl,
        this.noWarnAnonCacheWrite,
        this.noWarnAnonUiAccess,
        this.exclusiveVolumeSize,
        this.version);
  }

  public final ImmutableAppContext withInlineLogs(boolean value) {
    if (this.inlineLogs == value) return this;
    return new ImmutableAppContext(
        this.args,
        this.env,
        this.props,
        this.layout,
        this.startedUsingDeprecatedCli,
        this.port,
        this.appPath,
        this.allowUntrustedSsl,
        this.generateSelfSignedCert,
        value,
        this.forceJavaSsl,
        this.forceNonRefcntSsl,
        this.noWarnAnonCacheWrite,
        this.noWarnAnonUiAccess,
        this.exclusiveVolumeSize,
        this.version);
  }

  public final ImmutableAppContext withForceJavaSsl(boolean value) {
    if (this.forceJavaSsl == value) return this;
    return new ImmutableAppContext(
        this.args,
        this.env,
        this.props,
        this.layout,
        this.startedUsingDeprecatedCli,
        this.port,
        this.appPath,
        this.allowUntrustedSsl,
        this.generateSelfSignedCert,
        this.inlineLogs,
        value,
        this.forceNonRefcntSsl,
        this.noWarnAnonCacheWrite,
        this.noWarnAnonUiAccess,
        this.exclusiveVolumeSize,
        this.version);
  }

  public final ImmutableAppContext withForceNonRefcntSsl(boolean value) {
    if (this.forceNonRefcntSsl == value) return this;
    return new ImmutableAppContext(
        this.args,
        this.env,
        this.props,
        this.layout,
        this.startedUsingDeprecatedCli,
        this.port,
        this.appPath,
        this.allowUntrustedSsl,
        this.generateSelfSignedCert,
        this.inlineLogs,
        this.forceJavaSsl,
        value,
        this.noWarnAnonCacheWrite,
        this.noWarnAnonUiAccess,
        this.exclusiveVolumeSize,
        this.version);
  }

  public final ImmutableAppContext withNoWarnAnonCacheWrite(boolean value) {
    if (this.noWarnAnonCacheWrite == value) return this;
    return new ImmutableAppContext(
        this.args,
        this.env,
        this.props,
        this.layout,
        this.startedUsingDeprecatedCli,
        this.port,
        this.appPath,
        this.allowUntrustedSsl,
        this.generateSelfSignedCert,
        this.inlineLogs,
        this.forceJavaSsl,
        this.forceNonRefcntSsl,
        value,
        this.noWarnAnonUiAccess,
        this.exclusiveVolumeSize,
        this.version);
  }

  public final ImmutableAppContext withNoWarnAnonUiAccess(boolean value) {
    if (this.noWarnAnonUiAccess == value) return this;
    return new ImmutableAppContext(
        this.args,
        this.env,
        this.props,
        this.layout,
        this.startedUsingDeprecatedCli,
        this.port,
        this.appPath,
        this.allowUntrustedSsl,
        this.generateSelfSignedCert,
        this.inlineLogs,
        this.forceJavaSsl,
        this.forceNonRefcntSsl,
        this.noWarnAnonCacheWrite,
        value,
        this.exclusiveVolumeSize,
        this.version);
  }

  public final ImmutableAppContext withExclusiveVolumeSize(ByteSize exclusiveVolumeSize) {
    ByteSize newValue = Objects.requireNonNull(exclusiveVolumeSize, "exclusiveVolumeSize");
    if (this.exclusiveVolumeSize == newValue) return this;
    return new ImmutableAppContext(
        this.args,
        this.env,
        this.props,
        this.layout,
        this.startedUsingDeprecatedCli,
        this.port,
        this.appPath,
        this.allowUntrustedSsl,
        this.generateSelfSignedCert,
        this.inlineLogs,
        this.forceJavaSsl,
        this.forceNonRefcntSsl,
        this.noWarnAnonCacheWrite,
        this.noWarnAnonUiAccess,
        newValue,
        this.version);
  }

  public final ImmutableAppContext withExclusiveVolumeSize(Optional<? extends ByteSize> optional) {
    ByteSize value = optional.orElse(null);
    if (this.exclusiveVolumeSize == value) return this;
    return new ImmutableAppContext(
        this.args,
        this.env,
        this.props,
        this.layout,
        this.startedUsingDeprecatedCli,
        this.port,
        this.appPath,
        this.allowUntrustedSsl,
        this.generateSelfSignedCert,
        this.inlineLogs,
        this.forceJavaSsl,
        this.forceNonRefcntSsl,
        this.noWarnAnonCacheWrite,
        this.noWarnAnonUiAccess,
        value,
        this.version);
  }

  public final ImmutableAppContext withVersion(String value) {
    String newValue = Objects.requireNonNull(value, "version");
    if (this.version.equals(newValue)) return this;
    return new ImmutableAppContext(
        this.args,
        this.env,
        this.props,
        this.layout,
        this.startedUsingDeprecatedCli,
        this.port,
        this.appPath,
        this.allowUntrustedSsl,
        this.generateSelfSignedCert,
        this.inlineLogs,
        this.forceJavaSsl,
        this.forceNonRefcntSsl,
        this.noWarnAnonCacheWrite,
        this.noWarnAnonUiAccess,
        this.exclusiveVolumeSize,
        newValue);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableAppContext
        && equalTo(0, (ImmutableAppContext) another);
  }

  private boolean equalTo(int unused, ImmutableAppContext another) {
    return args.equals(another.args)
        && env.equals(another.env)
        && props.equals(another.props)
        && layout.equals(another.layout)
        && startedUsingDeprecatedCli == another.startedUsingDeprecatedCli
        && port == another.port
        && Objects.equals(appPath, another.appPath)
        && allowUntrustedSsl == another.allowUntrustedSsl
        && generateSelfSignedCert == another.generateSelfSignedCert
        && inlineLogs == another.inlineLogs
        && forceJavaSsl == another.forceJavaSsl
        && forceNonRefcntSsl == another.forceNonRefcntSsl
        && noWarnAnonCacheWrite == another.noWarnAnonCacheWrite
        && noWarnAnonUiAccess == another.noWarnAnonUiAccess
        && Objects.equals(exclusiveVolumeSize, another.exclusiveVolumeSize)
        && version.equals(another.version);
  }

  /**
   * Computes a hash code from attributes: {@code args}, {@code env}, {@code props}, {@code layout}, {@code startedUsingDeprecatedCli}, {@code port}, {@code appPath}, {@code allowUntrustedSsl}, {@code generateSelfSignedCert}, {@code inlineLogs}, {@code forceJavaSsl}, {@code forceNonRefcntSsl}, {@code noWarnAnonCacheWrite}, {@code noWarnAnonUiAccess}, {@code exclusiveVolumeSize}, {@code version}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int hash = 5381;
    hash += (hash << 5) + args.hashCode();
    hash += (hash << 5) + env.hashCode();
    hash += (hash << 5) + props.hashCode();
    hash += (hash << 5) + layout.hashCode();
    hash += (hash << 5) + Booleans.hashCode(startedUsingDeprecatedCli);
    hash += (hash << 5) + port;
    hash += (hash << 5) + Objects.hashCode(appPath);
    hash += (hash << 5) + Booleans.hashCode(allowUntrustedSsl);
    hash += (hash << 5) + Booleans.hashCode(generateSelfSignedCert);
    hash += (hash << 5) + Booleans.hashCode(inlineLogs);
    hash += (hash << 5) + Booleans.hashCode(forceJavaSsl);
    hash += (hash << 5) + Booleans.hashCode(forceNonRefcntSsl);
    hash += (hash << 5) + Booleans.hashCode(noWarnAnonCacheWrite);
    hash += (hash << 5) + Booleans.hashCode(noWarnAnonUiAccess);
    hash += (hash << 5) + Objects.hashCode(exclusiveVolumeSize);
    hash += (hash << 5) + version.hashCode();
    return hash;
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper("BuildCacheNodeAppContext")
        .omitNullValues()
        .add("args", args)
        .add("env", env)
        .add("props", props)
        .add("layout", layout)
        .add("startedUsingDeprecatedCli", startedUsingDeprecatedCli)
        .add("port", port)
        .add("appPath", appPath)
        .add("allowUntrustedSsl", allowUntrustedSsl)
        .add("generateSelfSignedCert", generateSelfSignedCert)
        .add("inlineLogs", inlineLogs)
        .add("forceJavaSsl", forceJavaSsl)
        .add("forceNonRefcntSsl", forceNonRefcntSsl)
        .add("noWarnAnonCacheWrite", noWarnAnonCacheWrite)
        .add("noWarnAnonUiAccess", noWarnAnonUiAccess)
        .add("exclusiveVolumeSize", exclusiveVolumeSize)
        .add("version", version)
        .toString();
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableAppContext fromJson(JsonAppContext json) {
    Builder builder = newBuilder();
    if (json.argsSet) {
      builder.addAllArgs(json.args);
    }
    if (json.envSet) {
      builder.putAllEnv(json.env);
    }
    if (json.propsSet) {
      builder.putAllProps(json.props);
    }
    if (json.layout != null) {
      builder.setLayout(json.layout);
    }
    if (json.startedUsingDeprecatedCliSet) {
      builder.setStartedUsingDeprecatedCli(json.startedUsingDeprecatedCli);
    }
    if (json.portSet) {
      builder.setPort(json.port);
    }
    if (json.appPath != null) {
      builder.setAppPath(json.appPath);
    }
    if (json.allowUntrustedSslSet) {
      builder.setAllowUntrustedSsl(json.allowUntrustedSsl);
    }
    if (json.generateSelfSignedCertSet) {
      builder.setGenerateSelfSignedCert(json.generateSelfSignedCert);
    }
    if (json.inlineLogsSet) {
      builder.setInlineLogs(json.inlineLogs);
    }
    if (json.forceJavaSslSet) {
      builder.setForceJavaSsl(json.forceJavaSsl);
    }
    if (json.forceNonRefcntSslSet) {
      builder.setForceNonRefcntSsl(json.forceNonRefcntSsl);
    }
    if (json.noWarnAnonCacheWriteSet) {
      builder.setNoWarnAnonCacheWrite(json.noWarnAnonCacheWrite);
    }
    if (json.noWarnAnonUiAccessSet) {
      builder.setNoWarnAnonUiAccess(json.noWarnAnonUiAccess);
    }
    if (json.exclusiveVolumeSize != null) {
      builder.setExclusiveVolumeSize(json.exclusiveVolumeSize);
    }
    if (json.version != null) {
      builder.setVersion(json.version);
    }
    return builder.build();
  }

  public static ImmutableAppContext copyOf(BuildCacheNodeSettings instance) {
    if (instance instanceof ImmutableAppContext) {
      return (ImmutableAppContext) instance;
    }
    return ImmutableAppContext.newBuilder()
        .from(instance)
        .build();
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  @Override
  @JsonProperty("props")
  public Map<String, String> getProps() {
    return getImmutableProps();
  }

  @Override
  @JsonProperty("env")
  public Map<String, String> getEnv() {
    return getImmutableEnv();
  }

  @Override
  @JsonProperty("args")
  public List<String> getArgs() {
    return getImmutableArgs();
  }

  @Generated(from = "BuildCacheNodeAppContext", generator = "Immutables")
  private final class LazyAttributes {
    private byte argsState = STATE_UNSET;
    private ImmutableList<String> args;

    ImmutableList<String> getArgs() {
      if (argsState == ARGS_DEFAULT_UNUSED) {
        throw new IllegalStateException(buildCycleMessage());
      }
      if (argsState == STATE_UNSET) {
        argsState = ARGS_DEFAULT_UNUSED;
        args = ImmutableList.copyOf(superArgs());
        argsState = STATE_INITIALIZED;
      }
      return args;
    }

    void setArgs(ImmutableList<String> args) {
      this.args = args;
      argsState = STATE_INITIALIZED;
    }

    private byte envState = STATE_UNSET;
    private ImmutableMap<String, String> env;

    ImmutableMap<String, String> getEnv() {
      if (envState == ARGS_DEFAULT_UNUSED) {
        throw new IllegalStateException(buildCycleMessage());
      }
      if (envState == STATE_UNSET) {
        envState = ARGS_DEFAULT_UNUSED;
        env = ImmutableMap.copyOf(superEnv());
        envState = STATE_INITIALIZED;
      }
      return env;
    }

    void setEnv(ImmutableMap<String, String> env) {
      this.env = env;
      envState = STATE_INITIALIZED;
    }

    private byte propsState = STATE_UNSET;
    private ImmutableMap<String, String> props;

    ImmutableMap<String, String> getProps() {
      if (propsState == ARGS_DEFAULT_UNUSED) {
        throw new IllegalStateException(buildCycleMessage());
      }
      if (propsState == STATE_UNSET) {
        propsState = ARGS_DEFAULT_UNUSED;
        props = ImmutableMap.copyOf(superProps());
        propsState = STATE_INITIALIZED;
      }
      return props;
    }

    void setProps(ImmutableMap<String, String> props) {
      this.props = props;
      propsState = STATE_INITIALIZED;
    }

    private byte startedState = STATE_UNSET;
    private boolean startedUsingDeprecatedCli;

    boolean isStartedUsingDeprecatedCli() {
      if (startedState == ARGS_DEFAULT_UNUSED) {
        throw new IllegalStateException(buildCycleMessage());
      }
      if (startedState == STATE_UNSET) {
        startedState = ARGS_DEFAULT_UNUSED;
        startedUsingDeprecatedCli = superStartedUsingDeprecatedCli();
        startedState = STATE_INITIALIZED;
      }
      return startedUsingDeprecatedCli;
    }

    void setStartedUsingDeprecatedCli(boolean startedUsingDeprecatedCli) {
      this.startedUsingDeprecatedCli = startedUsingDeprecatedCli;
      startedState = STATE_INITIALIZED;
    }

    private byte portState = STATE_UNSET;
    private int port;

    int getPort() {
      if (portState == ARGS_DEFAULT_UNUSED) {
        throw new IllegalStateException(buildCycleMessage());
      }
      if (portState == STATE_UNSET) {
        portState = ARGS_DEFAULT_UNUSED;
        port = superPort();
        portState = STATE_INITIALIZED;
      }
      return port;
    }

    void setPort(int port) {
      this.port = port;
      portState = STATE_INITIALIZED;
    }

    private byte allowUntrustedSslState = STATE_UNSET;
    private boolean allowUntrustedSsl;

    boolean isAllowUntrustedSsl() {
      if (allowUntrustedSslState == ARGS_DEFAULT_UNUSED) {
        throw new IllegalStateException(buildCycleMessage());
      }
      if (allowUntrustedSslState == STATE_UNSET) {
        allowUntrustedSslState = ARGS_DEFAULT_UNUSED;
        allowUntrustedSsl = superAllowUntrustedSsl();
        allowUntrustedSslState = STATE_INITIALIZED;
      }
      return allowUntrustedSsl;
    }

    void setAllowUntrustedSsl(boolean allowUntrustedSsl) {
      this.allowUntrustedSsl = allowUntrustedSsl;
      allowUntrustedSslState = STATE_INITIALIZED;
    }

    private byte generateSelfSignedCertState = STATE_UNSET;
    private boolean generateSelfSignedCert;

    boolean isGenerateSelfSignedCert() {
      if (generateSelfSignedCertState == ARGS_DEFAULT_UNUSED) {
        throw new IllegalStateException(buildCycleMessage());
      }
      if (generateSelfSignedCertState == STATE_UNSET) {
        generateSelfSignedCertState = ARGS_DEFAULT_UNUSED;
        generateSelfSignedCert = superGenerateSelfSignedCert();
        generateSelfSignedCertState = STATE_INITIALIZED;
      }
      return generateSelfSignedCert;
    }

    void setGenerateSelfSignedCert(boolean generateSelfSignedCert) {
      this.generateSelfSignedCert = generateSelfSignedCert;
      generateSelfSignedCertState = STATE_INITIALIZED;
    }

    private byte inlineLogsState = STATE_UNSET;
    private boolean inlineLogs;

    boolean isInlineLogs() {
      if (inlineLogsState == ARGS_DEFAULT_UNUSED) {
        throw new IllegalStateException(buildCycleMessage());
      }
      if (inlineLogsState == STATE_UNSET) {
        inlineLogsState = ARGS_DEFAULT_UNUSED;
        inlineLogs = superInlineLogs();
        inlineLogsState = STATE_INITIALIZED;
      }
      return inlineLogs;
    }

    void setInlineLogs(boolean inlineLogs) {
      this.inlineLogs = inlineLogs;
      inlineLogsState = STATE_INITIALIZED;
    }

    private byte forceJavaSslState = STATE_UNSET;
    private boolean forceJavaSsl;

    boolean isForceJavaSsl() {
      if (forceJavaSslState == ARGS_DEFAULT_UNUSED) {
        throw new IllegalStateException(buildCycleMessage());
      }
      if (forceJavaSslState == STATE_UNSET) {
        forceJavaSslState = ARGS_DEFAULT_UNUSED;
        forceJavaSsl = superForceJavaSsl();
        forceJavaSslState = STATE_INITIALIZED;
      }
      return forceJavaSsl;
    }

    void setForceJavaSsl(boolean forceJavaSsl) {
      this.forceJavaSsl = forceJavaSsl;
      forceJavaSslState = STATE_INITIALIZED;
    }

    private byte forceNonRefcntSslState = STATE_UNSET;
    private boolean forceNonRefcntSsl;

    boolean isForceNonRefcntSsl() {
      if (forceNonRefcntSslState == ARGS_DEFAULT_UNUSED) {
        throw new IllegalStateException(buildCycleMessage());
      }
      if (forceNonRefcntSslState == STATE_UNSET) {
        forceNonRefcntSslState = ARGS_DEFAULT_UNUSED;
        forceNonRefcntSsl = superForceNonRefcntSsl();
        forceNonRefcntSslState = STATE_INITIALIZED;
      }
      return forceNonRefcntSsl;
    }

    void setForceNonRefcntSsl(boolean forceNonRefcntSsl) {
      this.forceNonRefcntSsl = forceNonRefcntSsl;
      forceNonRefcntSslState = STATE_INITIALIZED;
    }

    private byte noWarnAnonCacheWriteState = STATE_UNSET;
    private boolean noWarnAnonCacheWrite;

    boolean isNoWarnAnonCacheWrite() {
      if (noWarnAnonCacheWriteState == ARGS_DEFAULT_UNUSED) {
        throw new IllegalStateException(buildCycleMessage());
      }
      if (noWarnAnonCacheWriteState == STATE_UNSET) {
        noWarnAnonCacheWriteState = ARGS_DEFAULT_UNUSED;
        noWarnAnonCacheWrite = superNoWarnAnonCacheWrite();
        noWarnAnonCacheWriteState = STATE_INITIALIZED;
      }
      return noWarnAnonCacheWrite;
    }

    void setNoWarnAnonCacheWrite(boolean noWarnAnonCacheWrite) {
      this.noWarnAnonCacheWrite = noWarnAnonCacheWrite;
      noWarnAnonCacheWriteState = STATE_INITIALIZED;
    }

    private byte noWarnAnonUiAccessState = STATE_UNSET;
    private boolean noWarnAnonUiAccess;

    boolean isNoWarnAnonUiAccess() {
      if (noWarnAnonUiAccessState == ARGS_DEFAULT_UNUSED) {
        throw new IllegalStateException(buildCycleMessage());
      }
      if (noWarnAnonUiAccessState == STATE_UNSET) {
        noWarnAnonUiAccessState = ARGS_DEFAULT_UNUSED;
        noWarnAnonUiAccess = superNoWarnAnonUiAccess();
        noWarnAnonUiAccessState = STATE_INITIALIZED;
      }
      return noWarnAnonUiAccess;
    }

    void setNoWarnAnonUiAccess(boolean noWarnAnonUiAccess) {
      this.noWarnAnonUiAccess = noWarnAnonUiAccess;
      noWarnAnonUiAccessState = STATE_INITIALIZED;
    }

    private String buildCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (argsState == ARGS_DEFAULT_UNUSED) {
        attributes.add("args");
      }
      if (envState == ARGS_DEFAULT_UNUSED) {
        attributes.add("env");
      }
      if (propsState == ARGS_DEFAULT_UNUSED) {
        attributes.add("props");
      }
      if (startedState == ARGS_DEFAULT_UNUSED) {
        attributes.add("startedUsingDeprecatedCli");
      }
      if (portState == ARGS_DEFAULT_UNUSED) {
        attributes.add("port");
      }
      if (allowUntrustedSslState == ARGS_DEFAULT_UNUSED) {
        attributes.add("allowUntrustedSsl");
      }
      if (generateSelfSignedCertState == ARGS_DEFAULT_UNUSED) {
        attributes.add("generateSelfSignedCert");
      }
      if (inlineLogsState == ARGS_DEFAULT_UNUSED) {
        attributes.add("inlineLogs");
      }
      if (forceJavaSslState == ARGS_DEFAULT_UNUSED) {
        attributes.add("forceJavaSsl");
      }
      if (forceNonRefcntSslState == ARGS_DEFAULT_UNUSED) {
        attributes.add("forceNonRefcntSsl");
      }
      if (noWarnAnonCacheWriteState == ARGS_DEFAULT_UNUSED) {
        attributes.add("noWarnAnonCacheWrite");
      }
      if (noWarnAnonUiAccessState == ARGS_DEFAULT_UNUSED) {
        attributes.add("noWarnAnonUiAccess");
      }
      return "Cannot build BuildCacheNodeAppContext, attribute initializers form cycle " + attributes;
    }
  }

  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "BuildCacheNodeAppContext", generator = "Immutables")
  static final class JsonAppContext implements BuildCacheNodeSettings {
    @Nullable List<String> args = ImmutableList.of();
    boolean argsSet;
    @Nullable Map<String, String> env = ImmutableMap.of();
    boolean envSet;
    @Nullable Map<String, String> props = ImmutableMap.of();
    boolean propsSet;
    @Nullable NodePaths layout;
    boolean startedUsingDeprecatedCli;
    boolean startedUsingDeprecatedCliSet;
    int port;
    boolean portSet;
    @Nullable Optional<String> appPath = Optional.empty();
    boolean allowUntrustedSsl;
    boolean allowUntrustedSslSet;
    boolean generateSelfSignedCert;
    boolean generateSelfSignedCertSet;
    boolean inlineLogs;
    boolean inlineLogsSet;
    boolean forceJavaSsl;
    boolean forceJavaSslSet;
    boolean forceNonRefcntSsl;
    boolean forceNonRefcntSslSet;
    boolean noWarnAnonCacheWrite;
    boolean noWarnAnonCacheWriteSet;
    boolean noWarnAnonUiAccess;
    boolean noWarnAnonUiAccessSet;
    @Nullable Optional<ByteSize> exclusiveVolumeSize = Optional.empty();
    @Nullable String version;
    @JsonProperty("args")
    public void setArgs(List<String> args) {
      this.args = args;
      this.argsSet = true;
    }
    @JsonProperty("env")
    public void setEnv(Map<String, String> env) {
      this.env = env;
      this.envSet = true;
    }
    @JsonProperty("props")
    public void setProps(Map<String, String> props) {
      this.props = props;
      this.propsSet = true;
    }
    @JsonProperty("layout")
    public void setLayout(NodePaths layout) {
      this.layout = layout;
    }
    @JsonProperty("startedUsingDeprecatedCli")
    public void setStartedUsingDeprecatedCli(boolean startedUsingDeprecatedCli) {
      this.startedUsingDeprecatedCli = startedUsingDeprecatedCli;
      this.startedUsingDeprecatedCliSet = true;
    }
    @JsonProperty("port")
    public void setPort(int port) {
      this.port = port;
      this.portSet = true;
    }
    @JsonProperty("appPath")
    public void setAppPath(Optional<String> appPath) {
      this.appPath = appPath;
    }
    @JsonProperty("allowUntrustedSsl")
    public void setAllowUntrustedSsl(boolean allowUntrustedSsl) {
      this.allowUntrustedSsl = allowUntrustedSsl;
      this.allowUntrustedSslSet = true;
    }
    @JsonProperty("generateSelfSignedCert")
    public void setGenerateSelfSignedCert(boolean generateSelfSignedCert) {
      this.generateSelfSignedCert = generateSelfSignedCert;
      this.generateSelfSignedCertSet = true;
    }
    @JsonProperty("inlineLogs")
    public void setInlineLogs(boolean inlineLogs) {
      this.inlineLogs = inlineLogs;
      this.inlineLogsSet = true;
    }
    @JsonProperty("forceJavaSsl")
    public void setForceJavaSsl(boolean forceJavaSsl) {
      this.forceJavaSsl = forceJavaSsl;
      this.forceJavaSslSet = true;
    }
    @JsonProperty("forceNonRefcntSsl")
    public void setForceNonRefcntSsl(boolean forceNonRefcntSsl) {
      this.forceNonRefcntSsl = forceNonRefcntSsl;
      this.forceNonRefcntSslSet = true;
    }
    @JsonProperty("noWarnAnonCacheWrite")
    public void setNoWarnAnonCacheWrite(boolean noWarnAnonCacheWrite) {
      this.noWarnAnonCacheWrite = noWarnAnonCacheWrite;
      this.noWarnAnonCacheWriteSet = true;
    }
    @JsonProperty("noWarnAnonUiAccess")
    public void setNoWarnAnonUiAccess(boolean noWarnAnonUiAccess) {
      this.noWarnAnonUiAccess = noWarnAnonUiAccess;
      this.noWarnAnonUiAccessSet = true;
    }
    @JsonProperty("exclusiveVolumeSize")
    public void setExclusiveVolumeSize(Optional<ByteSize> exclusiveVolumeSize) {
      this.exclusiveVolumeSize = exclusiveVolumeSize;
    }
    @JsonProperty("version")
    public void setVersion(String version) {
      this.version = version;
    }
    @Override
    public List<String> getArgs() { throw new UnsupportedOperationException(); }
    @Override
    public Map<String, String> getEnv() { throw new UnsupportedOperationException(); }
    @Override
    public Map<String, String> getProps() { throw new UnsupportedOperationException(); }
    @Override
    public NodePaths getLayout() { throw new UnsupportedOperationException(); }
    @Override
    public boolean isStartedUsingDeprecatedCli() { throw new UnsupportedOperationException(); }
    @Override
    public int getPort() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<String> getAppPath() { throw new UnsupportedOperationException(); }
    @Override
    public boolean isAllowUntrustedSsl() { throw new UnsupportedOperationException(); }
    @Override
    public boolean isGenerateSelfSignedCert() { throw new UnsupportedOperationException(); }
    @Override
    public boolean isInlineLogs() { throw new UnsupportedOperationException(); }
    @Override
    public boolean isForceJavaSsl() { throw new UnsupportedOperationException(); }
    @Override
    public boolean isForceNonRefcntSsl() { throw new UnsupportedOperationException(); }
    @Override
    public boolean isNoWarnAnonCacheWrite() { throw new UnsupportedOperationException(); }
    @Override
    public boolean isNoWarnAnonUiAccess() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<ByteSize> getExclusiveVolumeSize() { throw new UnsupportedOperationException(); }
    @Override
    public String getVersion() { throw new UnsupportedOperationException(); }
  }

  /**
   * Builds instances of type {@link ImmutableAppContext ImmutableAppContext}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "BuildCacheNodeAppContext", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements BuildCacheNodeSettings.Builder {
    private static final long LAYOUT_BIT = 0x1L;
    private static final long VERSION_BIT = 0x2L;
    private static final long ARGS_BIT = 0x1L;
    private static final long ENV_BIT = 0x2L;
    private static final long PROPS_BIT = 0x4L;
    private static final long STARTED_BIT = 0x8L;
    private static final long PORT_BIT = 0x10L;
    private static final long ALLOW_UNTRUSTED_SSL_BIT = 0x20L;
    private static final long GENERATE_SELF_SIGNED_CERT_BIT = 0x40L;
    private static final long INLINE_LOGS_BIT = 0x80L;
    private static final long FORCE_JAVA_SSL_BIT = 0x100L;
    private static final long FORCE_NON_REFCNT_SSL_BIT = 0x200L;
    private static final long NO_WARN_ANON_CACHE_WRITE_BIT = 0x400L;
    private static final long NO_WARN_ANON_UI_ACCESS_BIT = 0x800L;

    private long initBits = 0x3L;
    private long setBits;

    private ImmutableList.Builder<String> argsBuilder = ImmutableList.builder();
    private ImmutableMap.Builder<String, String> envBuilder = ImmutableMap.builder();
    private ImmutableMap.Builder<String, String> propsBuilder = ImmutableMap.builder();
    private @Nullable NodePaths layout;
    private boolean startedUsingDeprecatedCli;
    private int port;
    private @Nullable String appPath;
    private boolean allowUntrustedSsl;
    private boolean generateSelfSignedCert;
    private boolean inlineLogs;
    private boolean forceJavaSsl;
    private boolean forceNonRefcntSsl;
    private boolean noWarnAnonCacheWrite;
    private boolean noWarnAnonUiAccess;
    private @Nullable ByteSize exclusiveVolumeSize;
    private @Nullable String version;

    private Builder() {
    }

    @Override
    @CanIgnoreReturnValue
    public final Builder from(BuildCacheNodeSettings instance) {
      Objects.requireNonNull(instance, "instance");
      addAllArgs(instance.getArgs());
      putAllEnv(instance.getEnv());
      putAllProps(instance.getProps());
      setLayout(instance.getLayout());
      setStartedUsingDeprecatedCli(instance.isStartedUsingDeprecatedCli());
      setPort(instance.getPort());
      Optional<String> appPathOptional = instance.getAppPath();
      if (appPathOptional.isPresent()) {
        setAppPath(appPathOptional);
      }
      setAllowUntrustedSsl(instance.isAllowUntrustedSsl());
      setGenerateSelfSignedCert(instance.isGenerateSelfSignedCert());
      setInlineLogs(instance.isInlineLogs());
      setForceJavaSsl(instance.isForceJavaSsl());
      setForceNonRefcntSsl(instance.isForceNonRefcntSsl());
      setNoWarnAnonCacheWrite(instance.isNoWarnAnonCacheWrite());
      setNoWarnAnonUiAccess(instance.isNoWarnAnonUiAccess());
      Optional<ByteSize> exclusiveVolumeSizeOptional = instance.getExclusiveVolumeSize();
      if (exclusiveVolumeSizeOptional.isPresent()) {
        setExclusiveVolumeSize(exclusiveVolumeSizeOptional);
      }
      setVersion(instance.getVersion());
      return this;
    }

    /**
     * Adds one element to {@code args} list.
     * @param element A args element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addArg(String element) {
      argsBuilder.add(element);
      setBits |= ARGS_BIT;
      return this;
    }

    /**
     * Adds elements to {@code args} list.
     * @param elements An array of args elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addArgs(String... elements) {
      argsBuilder.add(elements);
      setBits |= ARGS_BIT;
      return this;
    }


    /**
     * Sets or replaces all elements for {@code args} list.
     * @param elements An iterable of args elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("args")
    @CanIgnoreReturnValue 
    public final Builder setArgs(Iterable<String> elements) {
      argsBuilder = ImmutableList.builder();
      return addAllArgs(elements);
    }

    /**
     * Adds elements to {@code args} list.
     * @param elements An iterable of args elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllArgs(Iterable<String> elements) {
      argsBuilder.addAll(elements);
      setBits |= ARGS_BIT;
      return this;
    }

    /**
     * Puts one entry to the {@code env} map.
     * @param key The key in the env map
     * @param value The associated value in the env map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder putEnv(String key, String value) {
      envBuilder.put(key, value);
      setBits |= ENV_BIT;
      return this;
    }

    /**
     * Puts one entry to the {@code env} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue

    public final Builder putEnv(Map.Entry<String, ? extends String> entry) {
      envBuilder.put(entry);
      setBits |= ENV_BIT;
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for {@code env} map. Nulls are not permitted
     * @param entries The entries that will be used to populate the {@code env} map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("env")

    @CanIgnoreReturnValue
    public final Builder setEnv(Map<String, ? extends String> entries) {
      envBuilder = ImmutableMap.builder();
      setBits |= ENV_BIT;
      return putAllEnv(entries);
    }

    /**
     * Put all mappings from the specified map as entries to the {@code env} map. Nulls are not permitted
     * @param entries The entries that will be added to the env map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue

    public final Builder putAllEnv(Map<String, ? extends String> entries) {
      envBuilder.putAll(entries);
      setBits |= ENV_BIT;
      return this;
    }

    /**
     * Puts one entry to the {@code props} map.
     * @param key The key in the props map
     * @param value The associated value in the props map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder putProp(String key, String value) {
      propsBuilder.put(key, value);
      setBits |= PROPS_BIT;
      return this;
    }

    /**
     * Puts one entry to the {@code props} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue

    public final Builder putProp(Map.Entry<String, ? extends String> entry) {
      propsBuilder.put(entry);
      setBits |= PROPS_BIT;
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for {@code props} map. Nulls are not permitted
     * @param entries The entries that will be used to populate the {@code props} map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("props")

    @CanIgnoreReturnValue
    public final Builder setProps(Map<String, ? extends String> entries) {
      propsBuilder = ImmutableMap.builder();
      setBits |= PROPS_BIT;
      return putAllProps(entries);
    }

    /**
     * Put all mappings from the specified map as entries to the {@code props} map. Nulls are not permitted
     * @param entries The entries that will be added to the props map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue

    public final Builder putAllProps(Map<String, ? extends String> entries) {
      propsBuilder.putAll(entries);
      setBits |= PROPS_BIT;
      return this;
    }

    /**
     * Initializes the value for the {@link ImmutableAppContext#getLayout() layout} attribute.
     * @param layout The value for layout 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("layout")
    @CanIgnoreReturnValue 
    public final Builder setLayout(NodePaths layout) {
      this.layout = Objects.requireNonNull(layout, "layout");
      initBits &= ~LAYOUT_BIT;
      return this;
    }

    /**
     * Initializes the value for the {@link ImmutableAppContext#isStartedUsingDeprecatedCli() startedUsingDeprecatedCli} attribute.
     * @param startedUsingDeprecatedCli The value for startedUsingDeprecatedCli 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("startedUsingDeprecatedCli")
    @CanIgnoreReturnValue 
    public final Builder setStartedUsingDeprecatedCli(boolean startedUsingDeprecatedCli) {
      this.startedUsingDeprecatedCli = startedUsingDeprecatedCli;
      setBits |= STARTED_BIT;
      return this;
    }

    /**
     * Initializes the value for the {@link ImmutableAppContext#getPort() port} attribute.
     * @param port The value for port 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("port")
    @CanIgnoreReturnValue 
    public final Builder setPort(int port) {
      this.port = port;
      setBits |= PORT_BIT;
      return this;
    }

    /**
     * Initializes the value for the {@link ImmutableAppContext#getAppPath() appPath} attribute.
     * @param appPath The value for appPath 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder setAppPath(String appPath) {
      this.appPath = Objects.requireNonNull(appPath, "appPath");
      return this;
    }

    /**
     * Initializes the optional value {@link ImmutableAppContext#getAppPath() appPath} to appPath.
     * @param appPath The value for appPath
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("appPath")
    @CanIgnoreReturnValue 
    public final Builder setAppPath(Optional<String> appPath) {
      this.appPath = appPath.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link ImmutableAppContext#isAllowUntrustedSsl() allowUntrustedSsl} attribute.
     * @param allowUntrustedSsl The value for allowUntrustedSsl 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("allowUntrustedSsl")
    @CanIgnoreReturnValue 
    public final Builder setAllowUntrustedSsl(boolean allowUntrustedSsl) {
      this.allowUntrustedSsl = allowUntrustedSsl;
      setBits |= ALLOW_UNTRUSTED_SSL_BIT;
      return this;
    }

    /**
     * Initializes the value for the {@link ImmutableAppContext#isGenerateSelfSignedCert() generateSelfSignedCert} attribute.
     * @param generateSelfSignedCert The value for generateSelfSignedCert 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("generateSelfSignedCert")
    @CanIgnoreReturnValue 
    public final Builder setGenerateSelfSignedCert(boolean generateSelfSignedCert) {
      this.generateSelfSignedCert = generateSelfSignedCert;
      setBits |= GENERATE_SELF_SIGNED_CERT_BIT;
      return this;
    }

    /**
     * Initializes the value for the {@link ImmutableAppContext#isInlineLogs() inlineLogs} attribute.
     * @param inlineLogs The value for inlineLogs 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("inlineLogs")
    @CanIgnoreReturnValue 
    public final Builder setInlineLogs(boolean inlineLogs) {
      this.inlineLogs = inlineLogs;
      setBits |= INLINE_LOGS_BIT;
      return this;
    }

    /**
     * Initializes the value for the {@link ImmutableAppContext#isForceJavaSsl() forceJavaSsl} attribute.
     * @param forceJavaSsl The value for forceJavaSsl 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("forceJavaSsl")
    @CanIgnoreReturnValue 
    public final Builder setForceJavaSsl(boolean forceJavaSsl) {
      this.forceJavaSsl = forceJavaSsl;
      setBits |= FORCE_JAVA_SSL_BIT;
      return this;
    }

    /**
     * Initializes the value for the {@link ImmutableAppContext#isForceNonRefcntSsl() forceNonRefcntSsl} attribute.
     * @param forceNonRefcntSsl The value for forceNonRefcntSsl 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("forceNonRefcntSsl")
    @CanIgnoreReturnValue 
    public final Builder setForceNonRefcntSsl(boolean forceNonRefcntSsl) {
      this.forceNonRefcntSsl = forceNonRefcntSsl;
      setBits |= FORCE_NON_REFCNT_SSL_BIT;
      return this;
    }

    /**
     * Initializes the value for the {@link ImmutableAppContext#isNoWarnAnonCacheWrite() noWarnAnonCacheWrite} attribute.
     * @param noWarnAnonCacheWrite The value for noWarnAnonCacheWrite 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("noWarnAnonCacheWrite")
    @CanIgnoreReturnValue 
    public final Builder setNoWarnAnonCacheWrite(boolean noWarnAnonCacheWrite) {
      this.noWarnAnonCacheWrite = noWarnAnonCacheWrite;
      setBits |= NO_WARN_ANON_CACHE_WRITE_BIT;
      return this;
    }

    /**
     * Initializes the value for the {@link ImmutableAppContext#isNoWarnAnonUiAccess() noWarnAnonUiAccess} attribute.
     * @param noWarnAnonUiAccess The value for noWarnAnonUiAccess 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("noWarnAnonUiAccess")
    @CanIgnoreReturnValue 
    public final Builder setNoWarnAnonUiAccess(boolean noWarnAnonUiAccess) {
      this.noWarnAnonUiAccess = noWarnAnonUiAccess;
      setBits |= NO_WARN_ANON_UI_ACCESS_BIT;
      return this;
    }

    /**
     * Initializes the value for the {@link ImmutableAppContext#getExclusiveVolumeSize() exclusiveVolumeSize} attribute.
     * @param exclusiveVolumeSize The value for exclusiveVolumeSize 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder setExclusiveVolumeSize(ByteSize exclusiveVolumeSize) {
      this.exclusiveVolumeSize = Objects.requireNonNull(exclusiveVolumeSize, "exclusiveVolumeSize");
      return this;
    }

    /**
     * Initializes the optional value {@link ImmutableAppContext#getExclusiveVolumeSize() exclusiveVolumeSize} to exclusiveVolumeSize.
     * @param exclusiveVolumeSize The value for exclusiveVolumeSize
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("exclusiveVolumeSize")
    @CanIgnoreReturnValue 
    public final Builder setExclusiveVolumeSize(Optional<? extends ByteSize> exclusiveVolumeSize) {
      this.exclusiveVolumeSize = exclusiveVolumeSize.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link ImmutableAppContext#getVersion() version} attribute.
     * @param version The value for version 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("version")
    @CanIgnoreReturnValue 
    public final Builder setVersion(String version) {
      this.version = Objects.requireNonNull(version, "version");
      initBits &= ~VERSION_BIT;
      return this;
    }

    /**
     * Clears the value of this builder and makes it equal
     * to a default new builder. <em>Use of this</em> builder will have
     * no effect on instances of {@link BuildCacheNodeSettings} that may have been
     * previous passed to {@link #from to copy values from}.
     * @return {@code this} builder (this object) for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public Builder clear() {
      initBits = 0x3L;
      setBits = 0;
      argsBuilder = ImmutableList.builder();
      envBuilder = ImmutableMap.builder();
      propsBuilder = ImmutableMap.builder();
      layout = null;
      startedUsingDeprecatedCli = false;
      port = 0;
      appPath = null;
      allowUntrustedSsl = false;
      generateSelfSignedCert = false;
      inlineLogs = false;
      forceJavaSsl = false;
      forceNonRefcntSsl = false;
      noWarnAnonCacheWrite = false;
      noWarnAnonUiAccess = false;
      exclusiveVolumeSize = null;
      version = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableAppContext ImmutableAppContext}.
     * @return An immutable instance of BuildCacheNodeAppContext
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableAppContext build() {
      if (initBits != 0) {
        throw new IllegalStateException(buildMissingAttributesMessage());
      }
      return new ImmutableAppContext(this);
    }

    private boolean isArgsSet() {
      return (setBits & ARGS_BIT) != 0;
    }

    private boolean isEnvSet() {
      return (setBits & ENV_BIT) != 0;
    }

    private boolean isPropsSet() {
      return (setBits & PROPS_BIT) != 0;
    }

    private boolean isStartedSet() {
      return (setBits & STARTED_BIT) != 0;
    }

    private boolean isPortSet() {
      return (setBits & PORT_BIT) != 0;
    }

    private boolean isAllowUntrustedSslSet() {
      return (setBits & ALLOW_UNTRUSTED_SSL_BIT) != 0;
    }

    private boolean isGenerateSelfSignedCertSet() {
      return (setBits & GENERATE_SELF_SIGNED_CERT_BIT) != 0;
    }

    private boolean isInlineLogsSet() {
      return (setBits & INLINE_LOGS_BIT) != 0;
    }

    private boolean isForceJavaSslSet() {
      return (setBits & FORCE_JAVA_SSL_BIT) != 0;
    }

    private boolean isForceNonRefcntSslSet() {
      return (setBits & FORCE_NON_REFCNT_SSL_BIT) != 0;
    }

    private boolean isNoWarnAnonCacheWriteSet() {
      return (setBits & NO_WARN_ANON_CACHE_WRITE_BIT) != 0;
    }

    private boolean isNoWarnAnonUiAccessSet() {
      return (setBits & NO_WARN_ANON_UI_ACCESS_BIT) != 0;
    }

    private String buildMissingAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & LAYOUT_BIT) != 0) {
        attributes.add("layout");
      }
      if ((initBits & VERSION_BIT) != 0) {
        attributes.add("version");
      }
      return "Cannot build BuildCacheNodeAppContext, some of required attributes are not set " + attributes;
    }

    @Override
    public ValueType buildValue() {
      return build();
    }
  }
}
