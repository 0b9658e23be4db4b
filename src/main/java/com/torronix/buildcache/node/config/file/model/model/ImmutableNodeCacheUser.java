package com.torronix.buildcache.node.config.file.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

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

import com.torronix.enterprise.value.ValueType;

import org.immutables.value.Generated;

@Immutable
@Generated(from = "NodeCacheUser_1", generator = "Immutables")
@SuppressFBWarnings
@ParametersAreNonnullByDefault
@CheckReturnValue
public final class ImmutableNodeCacheUser implements NodeCacheUser_1 {
  private final AccessLevel level;
  private final String username;
  private final String password;
  private final @Nullable String note;

  private ImmutableNodeCacheUser(
      AccessLevel level,
      String username,
      String password,
      @Nullable String note) {
    this.level = level;
    this.username = username;
    this.password = password;
    this.note = note;
  }

  @Override
  @JsonProperty("level")
  public AccessLevel getLevel() {
    return level;
  }

  @Override
  @JsonProperty("username")
  public String getUsername() {
    return username;
  }

  @Override
  @JsonProperty("password")
  public String getPassword() {
    return password;
  }

  @JsonProperty("note")
  @Override
  public Optional<String> getNote() {
    return Optional.ofNullable(note);
  }

  public final ImmutableNodeCacheUser withLevel(AccessLevel value) {
    AccessLevel newValue = Objects.requireNonNull(value, "level");
    if (this.level == newValue) return this;
    return new ImmutableNodeCacheUser(newValue, this.username, this.password, this.note);
  }

  public final ImmutableNodeCacheUser withUsername(String value) {
    String newValue = Objects.requireNonNull(value, "username");
    if (this.username.equals(newValue)) return this;
    return new ImmutableNodeCacheUser(this.level, newValue, this.password, this.note);
  }

  public final ImmutableNodeCacheUser withPassword(String value) {
    String newValue = Objects.requireNonNull(value, "password");
    if (this.password.equals(newValue)) return this;
    return new ImmutableNodeCacheUser(this.level, this.username, newValue, this.note);
  }

  public final ImmutableNodeCacheUser withNote(String value) {
    String newValue = Objects.requireNonNull(value, "note");
    if (Objects.equals(this.note, newValue)) return this;
    return new ImmutableNodeCacheUser(this.level, this.username, this.password, newValue);
  }

  public final ImmutableNodeCacheUser withNoteOptional(Optional<String> optional) {
    String value = optional.orElse(null);
    if (Objects.equals(this.note, value)) return this;
    return new ImmutableNodeCacheUser(this.level, this.username, this.password, value);
  }

  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableNodeCacheUser
        && equalsFields(0, (ImmutableNodeCacheUser) another);
  }

  private boolean equalsFields(int synthetic, ImmutableNodeCacheUser another) {
    return level.equals(another.level)
        && username.equals(another.username)
        && password.equals(another.password)
        && Objects.equals(note, another.note);
  }

  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + level.hashCode();
    h += (h << 5) + username.hashCode();
    h += (h << 5) + password.hashCode();
    h += (h << 5) + Objects.hashCode(note);
    return h;
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper("NodeCacheUser_1")
        .omitNullValues()
        .add("level", level)
        .add("username", username)
        .add("password", password)
        .add("note", note)
        .toString();
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableNodeCacheUser fromJson(UserJson json) {
    ImmutableNodeCacheUserBuilder builder = ImmutableNodeCacheUser.builder();
    if (json.level != null) {
      builder.setLevel(json.level);
    }
    if (json.username != null) {
      builder.setUsername(json.username);
    }
    if (json.password != null) {
      builder.setPassword(json.password);
    }
    if (json.note != null) {
      builder.setNoteOptional(json.note);
    }
    return builder.build();
  }

  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "NodeCacheUser_1", generator = "Immutables")
  static final class UserJson implements NodeCacheUser_1 {
    @Nullable AccessLevel level;
    @Nullable String username;
    @Nullable String password;
    @Nullable Optional<String> note = Optional.empty();
    @JsonProperty("level")
    public void setLevel(AccessLevel level) {
      this.level = level;
    }
    @JsonProperty("username")
    public void setUsername(String username) {
      this.username = username;
    }
    @JsonProperty("password")
    public void setPassword(String password) {
      this.password = password;
    }
    @JsonProperty("note")
    public void setNote(Optional<String> note) {
      this.note = note;
    }
    @Override
    public AccessLevel getLevel() { throw new UnsupportedOperationException(); }
    @Override
    public String getUsername() { throw new UnsupportedOperationException(); }
    @Override
    public String getPassword() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<String> getNote() { throw new UnsupportedOperationException(); }
  }

  public static ImmutableNodeCacheUser copyOf(NodeCacheUser_1 instance) {
    if (instance instanceof ImmutableNodeCacheUser) {
      return (ImmutableNodeCacheUser) instance;
    }
    return ImmutableNodeCacheUser.builder()
        .from(instance)
        .build();
  }

  public static ImmutableNodeCacheUserBuilder builder() {
    return new ImmutableNodeCacheUserBuilder();
  }

  @Generated(from = "NodeCacheUser_1", generator = "Immutables")
  @NotThreadSafe
  public static final class ImmutableNodeCacheUserBuilder
      implements NodeCacheUser_1.Spec {

    private static final long LEVEL_BIT = 0x1L;
    private static final long USERNAME_BIT = 0x2L;
    private static final long PASSWORD_BIT = 0x4L;

    // Bits of required attributes that have not been set yet.
    private long initBits = 0x7L;

    private @Nullable AccessLevel level;
    private @Nullable String username;
    private @Nullable String password;
    private @Nullable String note;

    private ImmutableNodeCacheUserBuilder() {
    }

    @Override
    @CanIgnoreReturnValue
    public final ImmutableNodeCacheUserBuilder from(NodeCacheUser_1 instance) {
      Objects.requireNonNull(instance, "instance");
      setLevel(instance.getLevel());
      setUsername(instance.getUsername());
      setPassword(instance.getPassword());
      Optional<String> noteOptional = instance.getNote();
      if (noteOptional.isPresent()) {
        setNoteOptional(noteOptional);
      }
      return this;
    }

    @JsonProperty("level")
    @CanIgnoreReturnValue
    public final ImmutableNodeCacheUserBuilder setLevel(AccessLevel level) {
      this.level = Objects.requireNonNull(level, "level");
      initBits &= ~LEVEL_BIT;
      return this;
    }

    @JsonProperty("username")
    @CanIgnoreReturnValue
    public final ImmutableNodeCacheUserBuilder setUsername(String username) {
      this.username = Objects.requireNonNull(username, "username");
      initBits &= ~USERNAME_BIT;
      return this;
    }

    @JsonProperty("password")
    @CanIgnoreReturnValue
    public final ImmutableNodeCacheUserBuilder setPassword(String password) {
      this.password = Objects.requireNonNull(password, "password");
      initBits &= ~PASSWORD_BIT;
      return this;
    }

    @CanIgnoreReturnValue
    public final ImmutableNodeCacheUserBuilder setNote(String note) {
      this.note = Objects.requireNonNull(note, "note");
      return this;
    }

    @JsonProperty("note")
    @CanIgnoreReturnValue
    public final ImmutableNodeCacheUserBuilder setNoteOptional(Optional<String> note) {
      this.note = note.orElse(null);
      return this;
    }

    @CanIgnoreReturnValue
    public ImmutableNodeCacheUserBuilder clear() {
      initBits = 0x7L;
      level = null;
      username = null;
      password = null;
      note = null;
      return this;
    }

    public ImmutableNodeCacheUser build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableNodeCacheUser(level, username, password, note);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & LEVEL_BIT) != 0) attributes.add("level");
      if ((initBits & USERNAME_BIT) != 0) attributes.add("username");
      if ((initBits & PASSWORD_BIT) != 0) attributes.add("password");
      return "Cannot build NodeCacheUser_1, some of required attributes are not set " + attributes;
    }

    @Override
    public ValueType buildValue() {
      return build();
    }
  }
}
