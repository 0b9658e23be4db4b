package com.torronix.enterprise.license.key;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.hash.HashCode;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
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

/**
 * Immutable implementation of {@link LicenseKey}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableLicenseKey.builder()}.
 */
@Generated(from = "LicenseKey", generator = "Immutables")
@SuppressFBWarnings
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class ImmutableLicenseKey implements LicenseKey {
  private final LicenseKeyId id;
  private final RSAPublicKey publicKey;
  private final @Nullable RSAPrivateKey privateKey;
  private final ImmutableList<com.torronix.enterprise.license.model.LicenseFileId> revokedLicenses;
  private final ImmutableMap<com.torronix.enterprise.license.model.LicenseFileId, HashCode> signedLicenseHashes;

  private ImmutableLicenseKey(
      LicenseKeyId id,
      RSAPublicKey publicKey,
      @Nullable RSAPrivateKey privateKey,
      ImmutableList<com.torronix.enterprise.license.model.LicenseFileId> revokedLicenses,
      ImmutableMap<com.torronix.enterprise.license.model.LicenseFileId, HashCode> signedLicenseHashes) {
    this.id = id;
    this.publicKey = publicKey;
    this.privateKey = privateKey;
    this.revokedLicenses = revokedLicenses;
    this.signedLicenseHashes = signedLicenseHashes;
  }

  /**
   * @return The value of the {@code id} attribute
   */
  @JsonProperty("id")
  @Override
  public LicenseKeyId id() {
    return id;
  }

  /**
   * @return The value of the {@code publicKey} attribute
   */
  @JsonProperty("publicKey")
  @Override
  public RSAPublicKey publicKey() {
    return publicKey;
  }

  /**
   * @return The value of the {@code privateKey} attribute
   */
  @JsonProperty("privateKey")
  @Override
  public Optional<RSAPrivateKey> privateKey() {
    return Optional.ofNullable(privateKey);
  }

  /**
   * @return The value of the {@code revokedLicenses} attribute
   */
  @JsonProperty("revokedLicenses")
  public ImmutableList<com.torronix.enterprise.license.model.LicenseFileId> revokedLicenseList() {
    return revokedLicenses;
  }

  /**
   * @return The value of the {@code signedLicenseHashes} attribute
   */
  @JsonProperty("signedLicenseHashes")
  public ImmutableMap<com.torronix.enterprise.license.model.LicenseFileId, HashCode> signedLicenseHashMap() {
    return signedLicenseHashes;
  }

  /**
   * Copy the current immutable object by replacing the {@link #id() id} attribute with the specified value.
   * This instance is returned unchanged if it had the same value.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLicenseKey withId(LicenseKeyId value) {
    if (this.id == value) return this;
    LicenseKeyId newValue = Objects.requireNonNull(value, "id");
    return new ImmutableLicenseKey(newValue, this.publicKey, this.privateKey, this.revokedLicenses, this.signedLicenseHashes);
  }

  /**
   * Copy the current immutable object by replacing the {@link #publicKey() publicKey} attribute with the specified value.
   * This instance is returned unchanged if it had the same value.
   * @param value A new value for publicKey
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLicenseKey withPublicKey(RSAPublicKey value) {
    if (this.publicKey == value) return this;
    RSAPublicKey newValue = Objects.requireNonNull(value, "publicKey");
    return new ImmutableLicenseKey(this.id, newValue, this.privateKey, this.revokedLicenses, this.signedLicenseHashes);
  }

  /**
   * Copy the current immutable object by replacing the {@link #privateKey() privateKey} attribute with the specified value.
   * This instance is returned unchanged if it had the same value.
   * @param value A value for privateKey
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLicenseKey withPrivateKey(RSAPrivateKey value) {
    RSAPrivateKey newValue = Objects.requireNonNull(value, "privateKey");
    if (this.privateKey == newValue) return this;
    return new ImmutableLicenseKey(this.id, this.publicKey, newValue, this.revokedLicenses, this.signedLicenseHashes);
  }

  /**
   * Copy the current immutable object by replacing the {@link #privateKey() privateKey} attribute with the specified optional value.
   * This instance is returned unchanged if it had the same value.
   * @param optional A value for privateKey
   * @return A modified copy of the {@code this} object
   * @see #privateKey()
   * @see #withPrivateKey(RSAPrivateKey)
   */
  public final ImmutableLicenseKey withPrivateKey(Optional<? extends RSAPrivateKey> optional) {
    RSAPrivateKey value = optional.orElse(null);
    if (this.privateKey == value) return this;
    return new ImmutableLicenseKey(this.id, this.publicKey, value, this.revokedLicenses, this.signedLicenseHashes);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link #revokedLicenses() revokedLicenses}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableLicenseKey withRevokedLicenses(com.torronix.enterprise.license.model.LicenseFileId... elements) {
    ImmutableList<com.torronix.enterprise.license.model.LicenseFileId> newValue = ImmutableList.copyOf(elements);
    return new ImmutableLicenseKey(this.id, this.publicKey, this.privateKey, newValue, this.signedLicenseHashes);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link #revokedLicenses() revokedLicenses}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of revokedLicenses elements to set
   * @return A modified copy of {@code this} object
   */
  public final ImmutableLicenseKey withRevokedLicenses(Iterable<? extends com.torronix.enterprise.license.model.LicenseFileId> elements) {
    if (this.revokedLicenses == elements) return this;
    ImmutableList<com.torronix.enterprise.license.model.LicenseFileId> newValue = ImmutableList.copyOf(elements);
    return new ImmutableLicenseKey(this.id, this.publicKey, this.privateKey, newValue, this.signedLicenseHashes);
  }

  /**
   * Copy the current immutable object with entries that replace the content of {@link #signedLicenseHashes() signedLicenseHashes}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param entries The entries to be added to the signedLicenseHashes map
   * @return A modified copy of {@code this} object
   */
  public final ImmutableLicenseKey withSignedLicenseHashes(Map<? extends com.torronix.enterprise.license.model.LicenseFileId, ? extends HashCode> entries) {
    if (this.signedLicenseHashes == entries) return this;
    ImmutableMap<com.torronix.enterprise.license.model.LicenseFileId, HashCode> newValue = ImmutableMap.copyOf(entries);
    return new ImmutableLicenseKey(this.id, this.publicKey, this.privateKey, this.revokedLicenses, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLicenseKey} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLicenseKey
        && fieldsEqual(0, (ImmutableLicenseKey) another);
  }

  private boolean fieldsEqual(int unused, ImmutableLicenseKey another) {
    return id.equals(another.id)
        && publicKey.equals(another.publicKey)
        && Objects.equals(privateKey, another.privateKey)
        && revokedLicenses.equals(another.revokedLicenses)
        && signedLicenseHashes.equals(another.signedLicenseHashes);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code publicKey}, {@code privateKey}, {@code revokedLicenses}, {@code signedLicenseHashes}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + id.hashCode();
    h += (h << 5) + publicKey.hashCode();
    h += (h << 5) + Objects.hashCode(privateKey);
    h += (h << 5) + revokedLicenses.hashCode();
    h += (h << 5) + signedLicenseHashes.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code LicenseKey} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("LicenseKey")
        .omitNullValues()
        .add("id", id)
        .add("publicKey", publicKey)
        .add("privateKey", privateKey)
        .add("revokedLicenses", revokedLicenses)
        .add("signedLicenseHashes", signedLicenseHashes)
        .toString();
  }

  /**
   * JSON-bindable form of {@link LicenseKey}, filled by Jackson and turned into an immutable value by
   * {@link ImmutableLicenseKey#fromJson(JsonLicenseKey)}.
   *
   * @deprecated Only for the <em>Jackson</em> binding
   */
  @Generated(from = "LicenseKey", generator = "Immutables")
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Deprecated
  static final class JsonLicenseKey implements LicenseKey {
    @Nullable LicenseKeyId id;
    @Nullable RSAPublicKey publicKey;
    @Nullable Optional<RSAPrivateKey> privateKey = Optional.empty();
    @Nullable List<com.torronix.enterprise.license.model.LicenseFileId> revokedLicenses = ImmutableList.of();
    @Nullable Map<com.torronix.enterprise.license.model.LicenseFileId, HashCode> signedLicenseHashes = ImmutableMap.of();

    @JsonProperty("id")
    public void setId(LicenseKeyId id) {
      this.id = id;
    }

    @JsonProperty("publicKey")
    public void setPublicKey(RSAPublicKey publicKey) {
      this.publicKey = publicKey;
    }

    @JsonProperty("privateKey")
    public void setPrivateKey(Optional<RSAPrivateKey> privateKey) {
      this.privateKey = privateKey;
    }

    @JsonProperty("revokedLicenses")
    public void setRevokedLicenses(List<com.torronix.enterprise.license.model.LicenseFileId> revokedLicenses) {
      this.revokedLicenses = revokedLicenses;
    }

    @JsonProperty("signedLicenseHashes")
    public void setSignedLicenseHashes(Map<com.torronix.enterprise.license.model.LicenseFileId, HashCode> signedLicenseHashes) {
      this.signedLicenseHashes = signedLicenseHashes;
    }

    @Override
    public LicenseKeyId id() { throw new UnsupportedOperationException(); }

    @Override
    public RSAPublicKey publicKey() { throw new UnsupportedOperationException(); }

    @Override
    public Optional<RSAPrivateKey> privateKey() { throw new UnsupportedOperationException(); }

    @Override
    public List<com.torronix.enterprise.license.model.LicenseFileId> revokedLicenses() { throw new UnsupportedOperationException(); }

    @Override
    public Map<com.torronix.enterprise.license.model.LicenseFileId, HashCode> signedLicenseHashes() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ImmutableLicenseKey fromJson(JsonLicenseKey json) {
    ImmutableLicenseKey.Builder builder = ImmutableLicenseKey.builder();
    if (json.id != null) {
      builder.setId(json.id);
    }
    if (json.publicKey != null) {
      builder.setPublicKey(json.publicKey);
    }
    if (json.privateKey != null) {
      builder.setPrivateKey(json.privateKey);
    }
    if (json.revokedLicenses != null) {
      builder.addAllRevokedLicenses(json.revokedLicenses);
    }
    if (json.signedLicenseHashes != null) {
      builder.putAllSignedLicenseHashes(json.signedLicenseHashes);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link LicenseKey} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable LicenseKey instance
   */
  public static ImmutableLicenseKey copyOf(LicenseKey instance) {
    if (instance instanceof ImmutableLicenseKey) {
      return (ImmutableLicenseKey) instance;
    }
    return ImmutableLicenseKey.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLicenseKey ImmutableLicenseKey}.
   *
   * @return A new ImmutableLicenseKey builder
   */
  public static ImmutableLicenseKey.Builder builder() {
    return new ImmutableLicenseKey.Builder();
  }

  /**
   * @return The {@code signedLicenseHashes} attribute, as declared by {@link LicenseKey}
   */
  @Override
  @JsonProperty("signedLicenseHashes")
  public Map signedLicenseHashes() {
    return signedLicenseHashMap();
  }

  /**
   * @return The {@code revokedLicenses} attribute, as declared by {@link LicenseKey}
   */
  @Override
  @JsonProperty("revokedLicenses")
  public List revokedLicenses() {
    return revokedLicenseList();
  }

  /**
   * Builds instances of type {@link ImmutableLicenseKey ImmutableLicenseKey}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "LicenseKey", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements LicenseKey.Builder {
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_PUBLIC_KEY = 0x2L;
    private long initBits = 0x3L;

    private @Nullable LicenseKeyId id;
    private @Nullable RSAPublicKey publicKey;
    private @Nullable RSAPrivateKey privateKey;
    private ImmutableList.Builder<com.torronix.enterprise.license.model.LicenseFileId> revokedLicensesBuilder = ImmutableList.builder();
    private ImmutableMap.Builder<com.torronix.enterprise.license.model.LicenseFileId, HashCode> signedLicenseHashesBuilder = ImmutableMap.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code LicenseKey} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final ImmutableLicenseKey.Builder from(LicenseKey instance) {
      Objects.requireNonNull(instance, "instance");
      setId(instance.id());
      setPublicKey(instance.publicKey());
      Optional<RSAPrivateKey> privateKeyOptional = instance.privateKey();
      if (privateKeyOptional.isPresent()) {
        setPrivateKey(privateKeyOptional);
      }
      addAllRevokedLicenses(instance.revokedLicenses());
      putAllSignedLicenseHashes(instance.signedLicenseHashes());
      return this;
    }

    /**
     * Initializes the value for the {@link LicenseKey#id() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("id")
    @CanIgnoreReturnValue 
    public final ImmutableLicenseKey.Builder setId(LicenseKeyId id) {
      this.id = Objects.requireNonNull(id, "id");
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link LicenseKey#publicKey() publicKey} attribute.
     * @param publicKey The value for publicKey 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("publicKey")
    @CanIgnoreReturnValue 
    public final ImmutableLicenseKey.Builder setPublicKey(RSAPublicKey publicKey) {
      this.publicKey = Objects.requireNonNull(publicKey, "publicKey");
      initBits &= ~INIT_BIT_PUBLIC_KEY;
      return this;
    }

    /**
     * Initializes the optional value {@link LicenseKey#privateKey() privateKey} to privateKey.
     * @param privateKey The value for privateKey
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final ImmutableLicenseKey.Builder setPrivateKey(RSAPrivateKey privateKey) {
      this.privateKey = Objects.requireNonNull(privateKey, "privateKey");
      return this;
    }

    /**
     * Initializes the optional value {@link LicenseKey#privateKey() privateKey} to privateKey.
     * @param privateKey The value for privateKey
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("privateKey")
    @CanIgnoreReturnValue 
    public final ImmutableLicenseKey.Builder setPrivateKey(Optional<? extends RSAPrivateKey> privateKey) {
      this.privateKey = privateKey.orElse(null);
      return this;
    }

    /**
     * Adds one element to {@link LicenseKey#revokedLicenses() revokedLicenses} list.
     * @param element A revokedLicenses element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final ImmutableLicenseKey.Builder addRevokedLicense(com.torronix.enterprise.license.model.LicenseFileId element) {
      this.revokedLicensesBuilder.add(element);
      return this;
    }

    /**
     * Adds elements to {@link LicenseKey#revokedLicenses() revokedLicenses} list.
     * @param elements An array of revokedLicenses elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final ImmutableLicenseKey.Builder addRevokedLicenses(com.torronix.enterprise.license.model.LicenseFileId... elements) {
      this.revokedLicensesBuilder.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link LicenseKey#revokedLicenses() revokedLicenses} list.
     * @param elements An iterable of revokedLicenses elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("revokedLicenses")
    @CanIgnoreReturnValue 
    public final ImmutableLicenseKey.Builder setRevokedLicenses(Iterable<? extends com.torronix.enterprise.license.model.LicenseFileId> elements) {
      this.revokedLicensesBuilder = ImmutableList.builder();
      return addAllRevokedLicenses(elements);
    }

    /**
     * Adds elements to {@link LicenseKey#revokedLicenses() revokedLicenses} list.
     * @param elements An iterable of revokedLicenses elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final ImmutableLicenseKey.Builder addAllRevokedLicenses(Iterable<? extends com.torronix.enterprise.license.model.LicenseFileId> elements) {
      this.revokedLicensesBuilder.addAll(elements);
      return this;
    }

    /**
     * Put one entry to the {@link LicenseKey#signedLicenseHashes() signedLicenseHashes} map.
     * @param key The key in the signedLicenseHashes map
     * @param value The associated value in the signedLicenseHashes map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final ImmutableLicenseKey.Builder putSignedLicenseHash(com.torronix.enterprise.license.model.LicenseFileId key, HashCode value) {
      this.signedLicenseHashesBuilder.put(key, value);
      return this;
    }

    /**
     * Put one entry to the {@link LicenseKey#signedLicenseHashes() signedLicenseHashes} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final ImmutableLicenseKey.Builder putSignedLicenseHash(Map.Entry<? extends com.torronix.enterprise.license.model.LicenseFileId, ? extends HashCode> entry) {
      this.signedLicenseHashesBuilder.put(entry);
      return this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for {@link LicenseKey#signedLicenseHashes() signedLicenseHashes} map. Nulls are not permitted
     * @param entries The entries that will be added to the signedLicenseHashes map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("signedLicenseHashes")
    @CanIgnoreReturnValue 
    public final ImmutableLicenseKey.Builder setSignedLicenseHashes(Map<? extends com.torronix.enterprise.license.model.LicenseFileId, ? extends HashCode> entries) {
      this.signedLicenseHashesBuilder = ImmutableMap.builder();
      return putAllSignedLicenseHashes(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link LicenseKey#signedLicenseHashes() signedLicenseHashes} map. Nulls are not permitted
     * @param entries The entries that will be added to the signedLicenseHashes map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final ImmutableLicenseKey.Builder putAllSignedLicenseHashes(Map<? extends com.torronix.enterprise.license.model.LicenseFileId, ? extends HashCode> entries) {
      this.signedLicenseHashesBuilder.putAll(entries);
      return this;
    }

    /**
     * Clears the value of this builder.
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public ImmutableLicenseKey.Builder clear() {
      initBits = 0x3L;
      id = null;
      publicKey = null;
      privateKey = null;
      revokedLicensesBuilder = ImmutableList.builder();
      signedLicenseHashesBuilder = ImmutableMap.builder();
      return this;
    }

    /**
     * Builds a new {@link ImmutableLicenseKey ImmutableLicenseKey}.
     * @return An immutable instance of LicenseKey
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableLicenseKey build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLicenseKey(
          id, 
          publicKey, 
          privateKey, 
          revokedLicensesBuilder.build(), 
          signedLicenseHashesBuilder.build());
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_PUBLIC_KEY) != 0) attributes.add("publicKey");
      return "Cannot build LicenseKey, some of required attributes are not set " + attributes;
    }

    @Override
    public com.torronix.enterprise.value.ValueType buildBase() {
      return build();
    }

  }
}
