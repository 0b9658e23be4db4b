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

@Generated(from = "NodeCacheUser_3", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
@SuppressFBWarnings
public final class CacheUserHashedCredentials implements NodeCacheUser_3 {
  private final AccessLevel level;
  private final Sha256HashedSecretString password;
  private final @Nullable String note;

  private CacheUserHashedCredentials(
      AccessLevel level,
      Sha256HashedSecretString password,
      @Nullable String note) {
    this.level = level;
    this.password = password;
    this.note = note;
  }

  /** Access level of this user. */
  @JsonProperty("level")
  @Override
  public AccessLevel getLevel() {
    return level;
  }

  /** Stored user's password hash */
  @JsonProperty("password")
  @Override
  public Sha256HashedSecretString getPassword() {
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
   * NodeCacheUser_3#getLevel() level} attribute. A value strict bits equality used to compare
   * attribute values.
   * @param value A new value for level
   * @return A modified copy of the {@code this} object
   */
  public final CacheUserHashedCredentials withLevel(AccessLevel value) {
    AccessLevel newValue = Objects.requireNonNull(value, "level");
    if (this.level == newValue) return this;
    return new CacheUserHashedCredentials(newValue, this.password, this.note);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * NodeCacheUser_3#getPassword() password} attribute. A shallow reference equality check is
   * used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for password
   * @return A modified copy of the {@code this} object
   */
  public final CacheUserHashedCredentials withPassword(Sha256HashedSecretString value) {
    if (this.password == value) return this;
    Sha256HashedSecretString newValue = Objects.requireNonNull(value, "password");
    return new CacheUserHashedCredentials(this.level, newValue, this.note);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * NodeCacheUser_3#getNote() note} attribute. The value must not be null.
   * @param value A value for note
   * @return A modified copy of the {@code this} object
   */
  public final CacheUserHashedCredentials withNote(String value) {
    @Nullable String newValue = Objects.requireNonNull(value, "note");
    if (Objects.equals(this.note, newValue)) return this;
    return new CacheUserHashedCredentials(this.level, this.password, newValue);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link
   * NodeCacheUser_3#getNote() note} attribute. An empty optional clears the note.
   * @param optional A value for note, not checked for strict nullability
   * @return A modified copy of the {@code this} object
   */
  public final CacheUserHashedCredentials withNote(Optional<String> optional) {
    @Nullable String value = optional.orElse(null);
    if (Objects.equals(this.note, value)) return this;
    return new CacheUserHashedCredentials(this.level, this.password, value);
  }

  /**
   * This instance is equal to all instances of {@code CacheUserHashedCredentials} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof CacheUserHashedCredentials
        && fieldsEqual(0, (CacheUserHashedCredentials) another);
  }

  private boolean fieldsEqual(final int synthetic, CacheUserHashedCredentials another) {
    return level.equals(another.level)
        && password.equals(another.password)
        && Objects.equals(note, another.note);
  }

  /**
   * Computes a hash code from attributes: {@code level}, {@code password}, {@code note}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + level.hashCode();
    h += (h << 5) + password.hashCode();
    h += (h << 5) + Objects.hashCode(note);
    return h;
  }

  /**
   * Prints the immutable value {@code NodeCacheUser_3} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("NodeCacheUser_3")
        .omitNullValues()
        .add("level", level)
        .add("password", password)
        .add("note", note)
        .toString();
  }

  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "NodeCacheUser_3", generator = "Immutables")
  static final class JsonData implements NodeCacheUser_3 {
    @Nullable AccessLevel level;
    @Nullable Sha256HashedSecretString password;
    @Nullable Optional<String> note = Optional.empty();
    @JsonProperty("level")
    public void setLevel(AccessLevel level) {
      this.level = level;
    }
    @JsonProperty("password")
    public void setPassword(Sha256HashedSecretString password) {
      this.password = password;
    }

    @JsonProperty("note")
    public void setNote(Optional<String> note) {
      this.note = note;
    }

    @Override
    public AccessLevel getLevel() { throw new UnsupportedOperationException(); }

    @Override
    public Sha256HashedSecretString getPassword() { throw new UnsupportedOperationException(); }

    @Override
    public Optional<String> getNote() { throw new UnsupportedOperationException(); }
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static CacheUserHashedCredentials fromJson(JsonData json) {
    CacheUserHashedCredentials.Builder builder = CacheUserHashedCredentials.builder();
    if (json.level != null) {
      builder.setLevel(json.level);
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
   * Creates an immutable copy of a {@link NodeCacheUser_3} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable NodeCacheUser_3 instance
   */
  public static CacheUserHashedCredentials copyOf(NodeCacheUser_3 instance) {
    if (instance instanceof CacheUserHashedCredentials) {
      return (CacheUserHashedCredentials) instance;
    }
    return CacheUserHashedCredentials.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link CacheUserHashedCredentials CacheUserHashedCredentials}.
   * <pre>
   * CacheUserHashedCredentials.builder()
   *    .setLevel(com.torronix.buildcache.node.config.file.model.model.AccessLevel) // required {@link NodeCacheUser_3#getLevel() level}
   *    .setPassword(com.torronix.buildcache.node.config.file.model.model.Sha256HashedSecretString) // required {@link NodeCacheUser_3#getPassword() password}
   *    .setNote(String) // optional {@link NodeCacheUser_3#getNote() note}
   *    .build();
   * </pre>
   * @return A new CacheUserHashedCredentials builder
   */
  public static CacheUserHashedCredentials.Builder builder() {
    return new CacheUserHashedCredentials.Builder();
  }

  /**
   * Builds instances of type {@link CacheUserHashedCredentials CacheUserHashedCredentials}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "NodeCacheUser_3", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements NodeCacheUser_3.Spec {
    private static final long INIT_BIT_LEVEL = 0x1L;
    private static final long INIT_BIT_PASSWORD = 0x2L;
    private long initBits = 0x3L;

    private @Nullable AccessLevel level;
    private @Nullable Sha256HashedSecretString password;
    private @Nullable String note;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code NodeCacheUser_3} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue
    public final CacheUserHashedCredentials.Builder from(NodeCacheUser_3 instance) {
      Objects.requireNonNull(instance, "instance");
      setLevel(instance.getLevel());
      setPassword(instance.getPassword());
      Optional<String> noteOptional = instance.getNote();
      if (noteOptional.isPresent()) {
        setNote(noteOptional);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link NodeCacheUser_3#getLevel() level} attribute.
     * @param level The value for level 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("level")
    @CanIgnoreReturnValue
    public final CacheUserHashedCredentials.Builder setLevel(AccessLevel level) {
      this.level = Objects.requireNonNull(level, "level");
      initBits &= ~INIT_BIT_LEVEL;
      return this;
    }

    /**
     * Initializes the value for the {@link NodeCacheUser_3#getPassword() password} attribute.
     * @param password The value for password 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("password")
    @CanIgnoreReturnValue
    public final CacheUserHashedCredentials.Builder setPassword(Sha256HashedSecretString password) {
      this.password = Objects.requireNonNull(password, "password");
      initBits &= ~INIT_BIT_PASSWORD;
      return this;
    }

    /**
     * Initializes the value for the {@link NodeCacheUser_3#getNote() note} attribute.
     * @param note The value for note
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final CacheUserHashedCredentials.Builder setNote(String note) {
      this.note = Objects.requireNonNull(note, "note");
      return this;
    }

    /**
     * Initializes the optional value {@link NodeCacheUser_3#getNote() note} to note.
     * @param note The value for note
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("note")
    @CanIgnoreReturnValue
    public final CacheUserHashedCredentials.Builder setNote(Optional<String> note) {
      this.note = note.orElse(null);
      return this;
    }

    /**
     * Clears the value of this builder: all attributes are reset to their initial values.
     * @return {@code this} builder for use in a chained invocation, to forward a fluent call to this object
     */
    @CanIgnoreReturnValue 
    public CacheUserHashedCredentials.Builder clear() {
      initBits = 0x3L;
      level = null;
      password = null;
      note = null;
      return this;
    }

    /**
     * Builds a new {@link CacheUserHashedCredentials CacheUserHashedCredentials}.
     * @return An immutable instance of CacheUserHashedCredentials
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public CacheUserHashedCredentials build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new CacheUserHashedCredentials(level, password, note);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_LEVEL) != 0) attributes.add("level");
      if ((initBits & INIT_BIT_PASSWORD) != 0) attributes.add("password");
      return "Cannot build NodeCacheUser_3, some of required attributes are not set " + attributes;
    }

    @Override
    public ValueType buildModel() {
      return build();
    }
  }
}
