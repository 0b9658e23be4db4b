package com.torronix.buildcache.node.config.file.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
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

@Generated(from = "NodeCacheUser_2", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
@SuppressFBWarnings
public final class CacheUserCredentials implements NodeCacheUser_2 {
  private final AccessLevel level;
  private final String username;
  private final ImmutableCryptographicHashedValue password;
  private final @Nullable String note;

  private CacheUserCredentials(
      AccessLevel level,
      String username,
      ImmutableCryptographicHashedValue password,
      @Nullable String note) {
    this.level = level;
    this.username = username;
    this.password = password;
    this.note = note;
  }

  /** Access level of this user. */
  @JsonProperty("level")
  @Override
  public AccessLevel getLevel() {
    return level;
  }

  /** User's username. */
  @JsonProperty("username")
  @Override
  public String getUsername() {
    return username;
  }

  /** Stored user's password hash */
  @JsonProperty("password")
  public ImmutableCryptographicHashedValue getPasswordHolder() {
    return password;
  }

  /** Optional note attached to this user. */
  @JsonProperty("note")
  @Override
  public Optional<String> getNote() {
    return Optional.ofNullable(note);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * NodeCacheUser_2#getLevel() level} attribute. A value strict bits equality used to compare
   * attribute values.
   * @param value A new value for level
   * @return A modified copy of the {@code this} object
   */
  public final CacheUserCredentials withLevel(AccessLevel value) {
    AccessLevel newValue = Objects.requireNonNull(value, "level");
    if (this.level == newValue) return this;
    return new CacheUserCredentials(newValue, this.username, this.password, this.note);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * NodeCacheUser_2#getUsername() username} attribute. An equals check used to compare values. An
   * equality check used to compare old and new {@code username} values.
   * @param value A new value for username
   * @return A modified copy of the {@code this} object
   */
  public final CacheUserCredentials withUsername(String value) {
    String newValue = Objects.requireNonNull(value, "username");
    if (this.username.equals(newValue)) return this;
    return new CacheUserCredentials(this.level, newValue, this.password, this.note);
  }

  public final CacheUserCredentials withPassword(CryptographicHashedValue value) {
    if (this.password == value) return this;
    ImmutableCryptographicHashedValue newValue = ImmutableCryptographicHashedValue.builder().from(value).build();
    return new CacheUserCredentials(this.level, this.username, newValue, this.note);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * NodeCacheUser_2#getNote() note} attribute. The value must not be null.
   * @param value A value for note
   * @return A modified copy of the {@code this} object
   */
  public final CacheUserCredentials withNote(String value) {
    @Nullable String newValue = Objects.requireNonNull(value, "note");
    if (Objects.equals(this.note, newValue)) return this;
    return new CacheUserCredentials(this.level, this.username, this.password, newValue);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * NodeCacheUser_2#getNote() note} attribute. An empty optional clears the note.
   * @param optional A value for note, not checked for strict nullability
   * @return A modified copy of the {@code this} object
   */
  public final CacheUserCredentials withNote(Optional<String> optional) {
    @Nullable String value = optional.orElse(null);
    if (Objects.equals(this.note, value)) return this;
    return new CacheUserCredentials(this.level, this.username, this.password, value);
  }

  /**
   * This instance is equal to all instances of {@code CacheUserCredentials} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof CacheUserCredentials
        && fieldsEqual(0, (CacheUserCredentials) another);
  }

  private boolean fieldsEqual(final int synthetic, CacheUserCredentials another) {
    return level.equals(another.level)
        && username.equals(another.username)
        && password.equals(another.password)
        && Objects.equals(note, another.note);
  }

  /**
   * Computes a hash code from attributes: {@code level}, {@code username}, {@code password}, {@code note}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + level.hashCode();
    h += (h << 5) + username.hashCode();
    h += (h << 5) + password.hashCode();
    h += (h << 5) + Objects.hashCode(note);
    return h;
  }

  /**
   * Prints the immutable value {@code NodeCacheUser_2} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("NodeCacheUser_2")
        .omitNullValues()
        .add("level", level)
        .add("username", username)
        .add("password", password)
        .add("note", note)
        .toString();
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static CacheUserCredentials fromJson(JsonData json) {
    CacheUserCredentials.Builder builder = CacheUserCredentials.builder();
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
      builder.setNote(json.note);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link NodeCacheUser_2} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable NodeCacheUser_2 instance
   */
  public static CacheUserCredentials copyOf(NodeCacheUser_2 instance) {
    if (instance instanceof CacheUserCredentials) {
      return (CacheUserCredentials) instance;
    }
    return CacheUserCredentials.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link CacheUserCredentials CacheUserCredentials}.
   * <pre>
   * CacheUserCredentials.builder()
   *    .setLevel(com.torronix.buildcache.node.config.file.model.model.AccessLevel) // required {@link NodeCacheUser_2#getLevel() level}
   *    .setUsername(String) // required {@link NodeCacheUser_2#getUsername() username}
   *    .setPassword(com.torronix.buildcache.node.config.file.model.model.CryptographicHashedValue) // required {@link NodeCacheUser_2#getPassword() password}
   *    .setNote(String) // optional {@link NodeCacheUser_2#getNote() note}
   *    .build();
   * </pre>
   * @return A new CacheUserCredentials builder
   */
  public static CacheUserCredentials.Builder builder() {
    return new CacheUserCredentials.Builder();
  }

  @Nullable
  private static ImmutableCryptographicHashedValue passwordFromBuilder(@Nullable ImmutableCryptographicHashedValue.Builder builder) {
    if (builder == null) return null;
    return builder.build();
  }

  @Nullable
  private static ImmutableCryptographicHashedValue passwordFromValue(@Nullable CryptographicHashedValue value) {
    if (value == null) return null;
    return ImmutableCryptographicHashedValue.builder().from(value).build();
  }

  @Nullable
  private static ImmutableCryptographicHashedValue.Builder passwordBuilderFromValue(@Nullable CryptographicHashedValue value) {
    if (value == null) return null;
    return ImmutableCryptographicHashedValue.builder().from(value);
  }

  @JsonProperty("password")
  @Override
  public CryptographicHashedValue getPassword() {
    return getPasswordHolder();
  }

  /**
   * Builds instances of type {@link CacheUserCredentials CacheUserCredentials}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "NodeCacheUser_2", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements NodeCacheUser_2.Spec {
    private static final long INIT_BIT_LEVEL = 0x1L;
    private static final long INIT_BIT_USERNAME = 0x2L;
    private static final long INIT_BIT_PASSWORD = 0x4L;
    private long initBits = 0x7L;

    private @Nullable AccessLevel level;
    private @Nullable String username;
    private @Nullable ImmutableCryptographicHashedValue.Builder passwordBuilder;
    private @Nullable String note;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code NodeCacheUser_2} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue
    public final CacheUserCredentials.Builder from(NodeCacheUser_2 instance) {
      Objects.requireNonNull(instance, "instance");
      setLevel(instance.getLevel());
      setUsername(instance.getUsername());
      setPassword(instance.getPassword());
      Optional<String> noteOptional = instance.getNote();
      if (noteOptional.isPresent()) {
        setNote(noteOptional);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link NodeCacheUser_2#getLevel() level} attribute.
     * @param level The value for level 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("level")
    @CanIgnoreReturnValue
    public final CacheUserCredentials.Builder setLevel(AccessLevel level) {
      this.level = Objects.requireNonNull(level, "level");
      initBits &= ~INIT_BIT_LEVEL;
      return this;
    }

    /**
     * Initializes the value for the {@link NodeCacheUser_2#getUsername() username} attribute.
     * @param username The value for username 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("username")
    @CanIgnoreReturnValue
    public final CacheUserCredentials.Builder setUsername(String username) {
      this.username = Objects.requireNonNull(username, "username");
      initBits &= ~INIT_BIT_USERNAME;
      return this;
    }

    @JsonProperty("password")
    @CanIgnoreReturnValue
    public final CacheUserCredentials.Builder setPassword(CryptographicHashedValue password) {
      this.passwordBuilder = ImmutableCryptographicHashedValue.builder().from(passwordFromValue(password));
      initBits &= ~INIT_BIT_PASSWORD;
      return this;
    }

    @JsonProperty("password")
    public final ImmutableCryptographicHashedValue.Builder getPasswordBuilder() {
      if (passwordBuilder == null) {
        this.passwordBuilder = ImmutableCryptographicHashedValue.builder();
      }
      initBits &= ~INIT_BIT_PASSWORD;
      return passwordBuilder;
    }

    @JsonProperty("password")
    @CanIgnoreReturnValue
    public final CacheUserCredentials.Builder setPasswordBuilder(ImmutableCryptographicHashedValue.Builder password) {
      this.passwordBuilder = password;
      initBits &= ~INIT_BIT_PASSWORD;
      return this;
    }

    /**
     * Initializes the value for the {@link NodeCacheUser_2#getNote() note} attribute.
     * @param note The value for note
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final CacheUserCredentials.Builder setNote(String note) {
      this.note = Objects.requireNonNull(note, "note");
      return this;
    }

    /**
     * Initializes the optional value {@link NodeCacheUser_2#getNote() note} to note.
     * @param note The value for note
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("note")
    @CanIgnoreReturnValue
    public final CacheUserCredentials.Builder setNote(Optional<String> note) {
      this.note = note.orElse(null);
      return this;
    }

    /**
     * Clears the value of this builder: all attributes are reset to their initial values.
     * @return {@code this} builder for use in a chained invocation, to forward a fluent call to this object
     */
    @CanIgnoreReturnValue 
    public CacheUserCredentials.Builder clear() {
      initBits = 0x7L;
      level = null;
      username = null;
      passwordBuilder = null;
      note = null;
      return this;
    }

    /**
     * Builds a new {@link CacheUserCredentials CacheUserCredentials}.
     * @return An immutable instance of CacheUserCredentials
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public CacheUserCredentials build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new CacheUserCredentials(level, username, passwordFromBuilder(passwordBuilder), note);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_LEVEL) != 0) attributes.add("level");
      if ((initBits & INIT_BIT_USERNAME) != 0) attributes.add("username");
      if ((initBits & INIT_BIT_PASSWORD) != 0) attributes.add("password");
      return "Cannot build NodeCacheUser_2, some of required attributes are not set " + attributes;
    }

    @Nullable
    private static ImmutableCryptographicHashedValue passwordFromBuilder(@Nullable ImmutableCryptographicHashedValue.Builder builder) {
      if (builder == null) return null;
      return builder.build();
    }

    @Nullable
    private static ImmutableCryptographicHashedValue passwordFromValue(@Nullable CryptographicHashedValue value) {
      if (value == null) return null;
      return ImmutableCryptographicHashedValue.builder().from(value).build();
    }

    @Nullable
    private static ImmutableCryptographicHashedValue.Builder passwordBuilderFromValue(@Nullable CryptographicHashedValue value) {
      if (value == null) return null;
      return ImmutableCryptographicHashedValue.builder().from(value);
    }

    @Override
    public ValueType buildModel() {
      return build();
    }
  }

  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Deprecated
  @Generated(from = "NodeCacheUser_2", generator = "Immutables")
  static final class JsonData implements NodeCacheUser_2 {
    @Nullable AccessLevel level;
    @Nullable String username;
    @Nullable CryptographicHashedValue password;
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
    public void setPassword(CryptographicHashedValue password) {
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
    public CryptographicHashedValue getPassword() { throw new UnsupportedOperationException(); }

    @Override
    public Optional<String> getNote() { throw new UnsupportedOperationException(); }
  }
}
