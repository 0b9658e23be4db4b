package com.torronix.buildcache.node.config.file.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import com.torronix.enterprise.value.ValueType;

import org.immutables.value.Generated;

@Immutable
@Generated(from = "NodeCacheCredentials_3", generator = "Immutables")
@SuppressFBWarnings
@ParametersAreNonnullByDefault
@CheckReturnValue
public final class ImmutableNodeCacheCredentials implements NodeCacheCredentials_3 {
  private final UiAccessLevel anonymousLevel;
  private final ImmutableMap<String, NodeCacheUser_3> users;

  private ImmutableNodeCacheCredentials() {
    this.anonymousLevel = shim.resolveAnonymousLevel();
    this.users = shim.resolveUsers();
    this.shim = null;
  }

  private ImmutableNodeCacheCredentials(ImmutableNodeCacheCredentialsBuilder builder) {
    if (builder.anonymousLevel != null) {
      shim.setAnonymousLevel(builder.anonymousLevel);
    }
    if (builder.isUsersSet()) {
      shim.setUsers(builder.usersBuilder.build());
    }
    this.anonymousLevel = shim.resolveAnonymousLevel();
    this.users = shim.resolveUsers();
    this.shim = null;
  }

  private ImmutableNodeCacheCredentials(
      UiAccessLevel anonymousLevel,
      ImmutableMap<String, NodeCacheUser_3> users) {
    this.anonymousLevel = anonymousLevel;
    this.users = users;
    this.shim = null;
  }

  private UiAccessLevel getDefaultAnonymousLevel() {
    return NodeCacheCredentials_3.super.getAnonymousLevel();
  }

  private Map<String, NodeCacheUser_3> getDefaultUsers() {
    return NodeCacheCredentials_3.super.getUsers();
  }

  // Only set while the instance is being constructed; cleared afterwards.
  private transient volatile AttributeShim shim = new AttributeShim();

  // Resolves attribute values (explicit or interface defaults) during construction and detects initializer cycles.
  @Generated(from = "NodeCacheCredentials_3", generator = "Immutables")
  private final class AttributeShim {
    private byte anonymousLevelState = STATE_UNINITIALIZED;
    private UiAccessLevel anonymousLevel;

    UiAccessLevel resolveAnonymousLevel() {
      if (anonymousLevelState == STATE_INITIALIZING) throw new IllegalStateException(describeCycle());
      if (anonymousLevelState == STATE_UNINITIALIZED) {
        anonymousLevelState = STATE_INITIALIZING;
        this.anonymousLevel = Objects.requireNonNull(getDefaultAnonymousLevel(), "anonymousLevel");
        anonymousLevelState = STATE_INITIALIZED;
      }
      return this.anonymousLevel;
    }

    void setAnonymousLevel(UiAccessLevel anonymousLevel) {
      this.anonymousLevel = anonymousLevel;
      anonymousLevelState = STATE_INITIALIZED;
    }

    private byte usersState = STATE_UNINITIALIZED;
    private ImmutableMap<String, NodeCacheUser_3> users;

    ImmutableMap<String, NodeCacheUser_3> resolveUsers() {
      if (usersState == STATE_INITIALIZING) throw new IllegalStateException(describeCycle());
      if (usersState == STATE_UNINITIALIZED) {
        usersState = STATE_INITIALIZING;
        this.users = ImmutableMap.copyOf(getDefaultUsers());
        usersState = STATE_INITIALIZED;
      }
      return this.users;
    }

    void setUsers(ImmutableMap<String, NodeCacheUser_3> users) {
      this.users = users;
      usersState = STATE_INITIALIZED;
    }

    private String describeCycle() {
      List<String> attributes = new ArrayList<>();
      if (anonymousLevelState == STATE_INITIALIZING) attributes.add("anonymousLevel");
      if (usersState == STATE_INITIALIZING) attributes.add("users");
      return "Cannot build NodeCacheCredentials_3, attribute initializers form cycle " + attributes;
    }
  }

  @Override
  @JsonProperty("anonymousLevel")
  public UiAccessLevel getAnonymousLevel() {
    AttributeShim shim = this.shim;
    return shim != null
        ? shim.resolveAnonymousLevel()
        : this.anonymousLevel;
  }

  @JsonProperty("users")
  public ImmutableMap<String, NodeCacheUser_3> getImmutableUsers() {
    AttributeShim shim = this.shim;
    return shim != null
        ? shim.resolveUsers()
        : this.users;
  }

  public final ImmutableNodeCacheCredentials withAnonymousLevel(UiAccessLevel value) {
    UiAccessLevel newValue = Objects.requireNonNull(value, "anonymousLevel");
    if (this.anonymousLevel == newValue) return this;
    return intern(new ImmutableNodeCacheCredentials(newValue, this.users));
  }

  public final ImmutableNodeCacheCredentials withUsers(Map<String, ? extends NodeCacheUser_3> entries) {
    if (this.users == entries) return this;
    ImmutableMap<String, NodeCacheUser_3> newValue = ImmutableMap.copyOf(entries);
    return intern(new ImmutableNodeCacheCredentials(this.anonymousLevel, newValue));
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableNodeCacheCredentials
        && equalsFields(0, (ImmutableNodeCacheCredentials) another);
  }

  private boolean equalsFields(int synthetic, ImmutableNodeCacheCredentials another) {
    return anonymousLevel.equals(another.anonymousLevel)
        && users.equals(another.users);
  }

  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + anonymousLevel.hashCode();
    h += (h << 5) + users.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper("NodeCacheCredentials_3")
        .omitNullValues()
        .add("anonymousLevel", anonymousLevel)
        .add("users", users)
        .toString();
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableNodeCacheCredentials fromJson(CredentialsJson json) {
    ImmutableNodeCacheCredentialsBuilder builder = ImmutableNodeCacheCredentials.builder();
    if (json.anonymousLevel != null) {
      builder.setAnonymousLevel(json.anonymousLevel);
    }
    if (json.usersSet) {
      builder.putAllUsers(json.users);
    }
    return builder.build();
  }

  private static final byte STATE_INITIALIZING = -1;
  private static final byte STATE_UNINITIALIZED = 0;
  private static final byte STATE_INITIALIZED = 1;

  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "NodeCacheCredentials_3", generator = "Immutables")
  static final class CredentialsJson implements NodeCacheCredentials_3 {
    @Nullable UiAccessLevel anonymousLevel;
    @Nullable Map<String, NodeCacheUser_3> users = ImmutableMap.of();
    boolean usersSet;
    @JsonProperty("anonymousLevel")
    public void setAnonymousLevel(UiAccessLevel anonymousLevel) {
      this.anonymousLevel = anonymousLevel;
    }
    @JsonProperty("users")
    public void setUsers(Map<String, NodeCacheUser_3> users) {
      this.users = users;
      this.usersSet = true;
    }
    @Override
    public UiAccessLevel getAnonymousLevel() { throw new UnsupportedOperationException(); }
    @Override
    public Map<String, NodeCacheUser_3> getUsers() { throw new UnsupportedOperationException(); }
  }

  public static ImmutableNodeCacheCredentials defaultInstance() {
    return ImmutableNodeCacheCredentials.DEFAULT_INSTANCE;
  }

  private static final ImmutableNodeCacheCredentials DEFAULT_INSTANCE = intern(new ImmutableNodeCacheCredentials());

  // Returns the shared default instance when the given one has equal attributes.
  private static ImmutableNodeCacheCredentials intern(ImmutableNodeCacheCredentials instance) {
    return DEFAULT_INSTANCE != null && DEFAULT_INSTANCE.equalsFields(0, instance)
        ? DEFAULT_INSTANCE
        : instance;
  }

  public static ImmutableNodeCacheCredentials copyOf(NodeCacheCredentials_3 instance) {
    if (instance instanceof ImmutableNodeCacheCredentials) {
      return (ImmutableNodeCacheCredentials) instance;
    }
    return ImmutableNodeCacheCredentials.builder()
        .from(instance)
        .build();
  }

  public static ImmutableNodeCacheCredentialsBuilder builder() {
    return new ImmutableNodeCacheCredentialsBuilder();
  }

  @Generated(from = "NodeCacheCredentials_3", generator = "Immutables")
  @NotThreadSafe
  public static final class ImmutableNodeCacheCredentialsBuilder
      implements NodeCacheCredentials_3.Spec {

    private static final long USERS_BIT = 1L;

    private long initBits;

    @Nullable
    private UiAccessLevel anonymousLevel;
    private ImmutableMap.Builder<String, NodeCacheUser_3> usersBuilder = ImmutableMap.builder();

    private ImmutableNodeCacheCredentialsBuilder() {
    }

    @Override
    @CanIgnoreReturnValue
    public final ImmutableNodeCacheCredentialsBuilder from(NodeCacheCredentials_3 instance) {
      Objects.requireNonNull(instance, "instance");
      setAnonymousLevel(instance.getAnonymousLevel());
      putAllUsers(instance.getUsers());
      return this;
    }

    @JsonProperty("anonymousLevel")
    @CanIgnoreReturnValue
    public final ImmutableNodeCacheCredentialsBuilder setAnonymousLevel(UiAccessLevel anonymousLevel) {
      this.anonymousLevel = Objects.requireNonNull(anonymousLevel, "anonymousLevel");
      return this;
    }

    @CanIgnoreReturnValue
    public final ImmutableNodeCacheCredentialsBuilder putUser(String key, NodeCacheUser_3 value) {
      this.usersBuilder.put(key, value);
      initBits |= USERS_BIT;
      return this;
    }

    @CanIgnoreReturnValue
    public final ImmutableNodeCacheCredentialsBuilder putUserEntry(Map.Entry<String, ? extends NodeCacheUser_3> entry) {
      this.usersBuilder.put(entry);
      initBits |= USERS_BIT;
      return this;
    }

    @JsonProperty("users")
    @CanIgnoreReturnValue
    public final ImmutableNodeCacheCredentialsBuilder setUsers(Map<String, ? extends NodeCacheUser_3> entries) {
      this.usersBuilder = ImmutableMap.builder();
      initBits |= USERS_BIT;
      return putAllUsers(entries);
    }

    @CanIgnoreReturnValue
    public final ImmutableNodeCacheCredentialsBuilder putAllUsers(Map<String, ? extends NodeCacheUser_3> entries) {
      this.usersBuilder.putAll(entries);
      initBits |= USERS_BIT;
      return this;
    }

    @CanIgnoreReturnValue
    public ImmutableNodeCacheCredentialsBuilder clear() {
      initBits = 0;
      anonymousLevel = null;
      usersBuilder = ImmutableMap.builder();
      return this;
    }

    public ImmutableNodeCacheCredentials build() {
      return ImmutableNodeCacheCredentials.intern(new ImmutableNodeCacheCredentials(this));
    }

    private boolean isUsersSet() {
      return (initBits & USERS_BIT) != 0;
    }

    @Override
    public ValueType buildValue() {
      return build();
    }
  }

  @Override
  @JsonProperty("users")
  public Map getUsers() {
    return getImmutableUsers();
  }
}
