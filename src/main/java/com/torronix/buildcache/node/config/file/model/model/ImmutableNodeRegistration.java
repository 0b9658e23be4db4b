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

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link NodeRegistration}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableNodeRegistration.builder()}.
 */
@ParametersAreNonnullByDefault
@Generated(from = "NodeRegistration", generator = "Immutables")
@Immutable
@CheckReturnValue
@SuppressFBWarnings
public final class ImmutableNodeRegistration
    implements NodeRegistration {
  private final String serverAddress;
  private final String nodeAddress;
  private final String key;
  private final String secret;

  private ImmutableNodeRegistration(
      String serverAddress,
      String nodeAddress,
      String key,
      String secret) {
    this.serverAddress = serverAddress;
    this.nodeAddress = nodeAddress;
    this.key = key;
    this.secret = secret;
  }

  /**
   * @return The value of the {@code serverAddress} attribute
   */
  @JsonProperty("serverAddress")
  @Override
  public String getServerAddress() {
    return serverAddress;
  }

  /**
   * @return The value of the {@code nodeAddress} attribute
   */
  @JsonProperty("nodeAddress")
  @Override
  public String getNodeAddress() {
    return nodeAddress;
  }

  /**
   * @return The value of the {@code key} attribute
   */
  @JsonProperty("key")
  @Override
  public String getKey() {
    return key;
  }

  /**
   * @return The value of the {@code secret} attribute
   */
  @JsonProperty("secret")
  @Override
  public String getSecret() {
    return secret;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeRegistration#getServerAddress() serverAddress} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for serverAddress
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNodeRegistration withServerAddress(String value) {
    String newValue = Objects.requireNonNull(value, "serverAddress");
    if (this.serverAddress.equals(newValue)) return this;
    return new ImmutableNodeRegistration(newValue, this.nodeAddress, this.key, this.secret);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeRegistration#getNodeAddress() nodeAddress} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for nodeAddress
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNodeRegistration withNodeAddress(String value) {
    String newValue = Objects.requireNonNull(value, "nodeAddress");
    if (this.nodeAddress.equals(newValue)) return this;
    return new ImmutableNodeRegistration(this.serverAddress, newValue, this.key, this.secret);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeRegistration#getKey() key} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for key
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNodeRegistration withKey(String value) {
    String newValue = Objects.requireNonNull(value, "key");
    if (this.key.equals(newValue)) return this;
    return new ImmutableNodeRegistration(this.serverAddress, this.nodeAddress, newValue, this.secret);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link NodeRegistration#getSecret() secret} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for secret
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableNodeRegistration withSecret(String value) {
    String newValue = Objects.requireNonNull(value, "secret");
    if (this.secret.equals(newValue)) return this;
    return new ImmutableNodeRegistration(this.serverAddress, this.nodeAddress, this.key, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableNodeRegistration} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableNodeRegistration
        && equalsFields(0, (ImmutableNodeRegistration) another);
  }

  private boolean equalsFields(int synthetic, ImmutableNodeRegistration another) {
    return this.serverAddress.equals(another.serverAddress)
        && this.nodeAddress.equals(another.nodeAddress)
        && this.key.equals(another.key)
        && this.secret.equals(another.secret);
  }

  /**
   * Computes a hash code from attributes: {@code serverAddress}, {@code nodeAddress}, {@code key}, {@code secret}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + this.serverAddress.hashCode();
    h += (h << 5) + this.nodeAddress.hashCode();
    h += (h << 5) + this.key.hashCode();
    h += (h << 5) + this.secret.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code NodeRegistration} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("NodeRegistration")
        .omitNullValues()
        .add("serverAddress", serverAddress)
        .add("nodeAddress", nodeAddress)
        .add("key", key)
        .add("secret", secret)
        .toString();
  }

  /**
   * Construct a new immutable {@code NodeRegistration} instance.
   * @param json JSON moded instance
   * @return An immutable instance of NodeRegistration
   */
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  @Deprecated
  static ImmutableNodeRegistration fromJson(NodeRegistrationJson json) {
    NodeRegistrationBuilder builder = ImmutableNodeRegistration.builder();
    if (json.serverAddress != null) {
      builder.setServerAddress(json.serverAddress);
    }
    if (json.nodeAddress != null) {
      builder.setNodeAddress(json.nodeAddress);
    }
    if (json.key != null) {
      builder.setKey(json.key);
    }
    if (json.secret != null) {
      builder.setSecret(json.secret);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link NodeRegistration} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable NodeRegistration instance
   */
  public static ImmutableNodeRegistration copyOf(NodeRegistration instance) {
    if (instance instanceof ImmutableNodeRegistration) {
      return (ImmutableNodeRegistration) instance;
    }
    return ImmutableNodeRegistration.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableNodeRegistration ImmutableNodeRegistration}.
   * <pre>
   * ImmutableNodeRegistration.builder()
   *    .setServerAddress(String) // required {@link NodeRegistration#getServerAddress() serverAddress}
   *    .setNodeAddress(String) // required {@link NodeRegistration#getNodeAddress() nodeAddress}
   *    .setKey(String) // required {@link NodeRegistration#getKey() key}
   *    .setSecret(String) // required {@link NodeRegistration#getSecret() secret}
   *    .build();
   * </pre>
   * @return A new ImmutableNodeRegistration builder
   */
  public static NodeRegistrationBuilder builder() {
    return new NodeRegistrationBuilder();
  }

  /**
   * A builder for creating instances of {@code ImmutableNodeRegistration}.
   * <p>
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * </p>
   * <p><em>{@code NodeRegistrationBuilder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em></p>
   */
  @Generated(from = "NodeRegistration", generator = "Immutables")
  @NotThreadSafe
  public static final class NodeRegistrationBuilder implements NodeRegistration.Spec {
    private static final long SERVER_ADDRESS_BIT = 0x1L;
    private static final long NODE_ADDRESS_BIT = 0x2L;
    private static final long KEY_BIT = 0x4L;
    private static final long SECRET_BIT = 0x8L;
    private long initBits = 0xfL;

    private @Nullable String serverAddress;
    private @Nullable String nodeAddress;
    private @Nullable String key;
    private @Nullable String secret;

    private NodeRegistrationBuilder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code NodeRegistration} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final NodeRegistrationBuilder from(NodeRegistration instance) {
      Objects.requireNonNull(instance, "instance");
      setServerAddress(instance.getServerAddress());
      setNodeAddress(instance.getNodeAddress());
      setKey(instance.getKey());
      setSecret(instance.getSecret());
      return this;
    }

    /**
     * Initializes the value for the {@link NodeRegistration#getServerAddress() serverAddress} attribute.
     * @param serverAddress The value for serverAddress 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("serverAddress")
    @CanIgnoreReturnValue 
    public final NodeRegistrationBuilder setServerAddress(String serverAddress) {
      this.serverAddress = Objects.requireNonNull(serverAddress, "serverAddress");
      initBits &= ~SERVER_ADDRESS_BIT;
      return this;
    }

    /**
     * Initializes the value for the {@link NodeRegistration#getNodeAddress() nodeAddress} attribute.
     * @param nodeAddress The value for nodeAddress 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("nodeAddress")
    @CanIgnoreReturnValue 
    public final NodeRegistrationBuilder setNodeAddress(String nodeAddress) {
      this.nodeAddress = Objects.requireNonNull(nodeAddress, "nodeAddress");
      initBits &= ~NODE_ADDRESS_BIT;
      return this;
    }

    /**
     * Initializes the value for the {@link NodeRegistration#getKey() key} attribute.
     * @param key The value for key 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("key")
    @CanIgnoreReturnValue 
    public final NodeRegistrationBuilder setKey(String key) {
      this.key = Objects.requireNonNull(key, "key");
      initBits &= ~KEY_BIT;
      return this;
    }

    /**
     * Initializes the value for the {@link NodeRegistration#getSecret() secret} attribute.
     * @param secret The value for secret 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("secret")
    @CanIgnoreReturnValue 
    public final NodeRegistrationBuilder setSecret(String secret) {
      this.secret = Objects.requireNonNull(secret, "secret");
      initBits &= ~SECRET_BIT;
      return this;
    }

    /**
     * Clears the builder instace and returns it for further reuse.
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public NodeRegistrationBuilder clear() {
      initBits = 0xfL;
      serverAddress = null;
      nodeAddress = null;
      key = null;
      secret = null;
      return this;
    }

    /**
     * Builds a new {@link ImmutableNodeRegistration ImmutableNodeRegistration}.
     * @return An immutable instance of NodeRegistration
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableNodeRegistration build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableNodeRegistration(serverAddress, nodeAddress, key, secret);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & SERVER_ADDRESS_BIT) != 0) attributes.add("serverAddress");
      if ((initBits & NODE_ADDRESS_BIT) != 0) attributes.add("nodeAddress");
      if ((initBits & KEY_BIT) != 0) attributes.add("key");
      if ((initBits & SECRET_BIT) != 0) attributes.add("secret");
      return "Cannot build NodeRegistration, some of required attributes are not set " + attributes;
    }

    @Override
    public com.torronix.enterprise.value.ValueType buildValue() {
      return build();
    }

  }

  @Deprecated
  @Generated(from = "NodeRegistration", generator = "Immutables")
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class NodeRegistrationJson implements NodeRegistration {
    @Nullable String serverAddress;
    @Nullable String nodeAddress;
    @Nullable String key;
    @Nullable String secret;

    @JsonProperty("serverAddress")
    public void setServerAddress(String serverAddress) {
      this.serverAddress = serverAddress;
    }

    @JsonProperty("nodeAddress")
    public void setNodeAddress(String nodeAddress) {
      this.nodeAddress = nodeAddress;
    }

    @JsonProperty("key")
    public void setKey(String key) {
      this.key = key;
    }

    @JsonProperty("secret")
    public void setSecret(String secret) {
      this.secret = secret;
    }

    @Override
    public String getServerAddress() { throw new UnsupportedOperationException(); }

    @Override
    public String getNodeAddress() { throw new UnsupportedOperationException(); }

    @Override
    public String getKey() { throw new UnsupportedOperationException(); }

    @Override
    public String getSecret() { throw new UnsupportedOperationException(); }
  }
}
