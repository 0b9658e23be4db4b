package com.torronix.buildcache.node.builtin;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.torronix.enterprise.net.address.ServerAddress;
import com.torronix.enterprise.value.ValueType;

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
 * Immutable implementation of {@link RegistrationConfig}.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "RegistrationConfig", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class ImmutableBuiltInBuildCacheNodeRegistration implements RegistrationConfig {
    private final ServerAddress controller;
    private final ServerAddress self;
    private final String key;
    private final String secret;

    private ImmutableBuiltInBuildCacheNodeRegistration(ServerAddress controller, ServerAddress self, String key,
            String secret) {
        this.controller = controller;
        this.self = self;
        this.key = key;
        this.secret = secret;
    }

    @Override
    @JsonProperty("controller")
    public ServerAddress getController() {
        return controller;
    }

    @Override
    @JsonProperty("self")
    public ServerAddress getSelf() {
        return self;
    }

    @Override
    @JsonProperty("key")
    public String getKey() {
        return key;
    }

    @Override
    @JsonProperty("secret")
    public String getSecret() {
        return secret;
    }

    public final ImmutableBuiltInBuildCacheNodeRegistration withController(ServerAddress value) {
        if (this.controller == value) {
            return this;
        }
        ServerAddress newValue = Objects.requireNonNull(value, "controller");
        return new ImmutableBuiltInBuildCacheNodeRegistration(newValue, this.self, this.key, this.secret);
    }

    public final ImmutableBuiltInBuildCacheNodeRegistration withSelf(ServerAddress value) {
        if (this.self == value) {
            return this;
        }
        ServerAddress newValue = Objects.requireNonNull(value, "self");
        return new ImmutableBuiltInBuildCacheNodeRegistration(this.controller, newValue, this.key, this.secret);
    }

    public final ImmutableBuiltInBuildCacheNodeRegistration withKey(String value) {
        String newValue = Objects.requireNonNull(value, "key");
        if (this.key.equals(newValue)) {
            return this;
        }
        return new ImmutableBuiltInBuildCacheNodeRegistration(this.controller, this.self, newValue, this.secret);
    }

    public final ImmutableBuiltInBuildCacheNodeRegistration withSecret(String value) {
        String newValue = Objects.requireNonNull(value, "secret");
        if (this.secret.equals(newValue)) {
            return this;
        }
        return new ImmutableBuiltInBuildCacheNodeRegistration(this.controller, this.self, this.key, newValue);
    }

    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) {
            return true;
        }
        return another instanceof ImmutableBuiltInBuildCacheNodeRegistration
                && equalTo(0, (ImmutableBuiltInBuildCacheNodeRegistration) another);
    }

    private boolean equalTo(int synthetic, ImmutableBuiltInBuildCacheNodeRegistration another) {
        return controller.equals(another.controller)
                && self.equals(another.self)
                && key.equals(another.key)
                && secret.equals(another.secret);
    }

    @Override
    public int hashCode() {
        int h = 5381;
        h += (h << 5) + controller.hashCode();
        h += (h << 5) + self.hashCode();
        h += (h << 5) + key.hashCode();
        h += (h << 5) + secret.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper("RegistrationConfig")
                .omitNullValues()
                .add("controller", controller)
                .add("self", self)
                .add("key", key)
                .add("secret", secret)
                .toString();
    }

    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(from = "RegistrationConfig", generator = "Immutables")
    static final class Json implements RegistrationConfig {
        @Nullable
        ServerAddress controller;
        @Nullable
        ServerAddress self;
        @Nullable
        String key;
        @Nullable
        String secret;

        @JsonProperty("controller")
        public void setController(ServerAddress controller) {
            this.controller = controller;
        }

        @JsonProperty("self")
        public void setSelf(ServerAddress self) {
            this.self = self;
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
        public ServerAddress getController() {
            throw new UnsupportedOperationException();
        }

        @Override
        public ServerAddress getSelf() {
            throw new UnsupportedOperationException();
        }

        @Override
        public String getKey() {
            throw new UnsupportedOperationException();
        }

        @Override
        public String getSecret() {
            throw new UnsupportedOperationException();
        }
    }

    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableBuiltInBuildCacheNodeRegistration fromJson(Json json) {
        ImmutableBuiltInBuildCacheNodeRegistration.Builder builder = ImmutableBuiltInBuildCacheNodeRegistration.builder();
        if (json.controller != null) {
            builder.setController(json.controller);
        }
        if (json.self != null) {
            builder.setSelf(json.self);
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
     * Creates an immutable copy of a {@link RegistrationConfig} value.
     */
    public static ImmutableBuiltInBuildCacheNodeRegistration of(RegistrationConfig instance) {
        if (instance instanceof ImmutableBuiltInBuildCacheNodeRegistration) {
            return (ImmutableBuiltInBuildCacheNodeRegistration) instance;
        }
        return ImmutableBuiltInBuildCacheNodeRegistration.builder().from(instance).build();
    }

    public static ImmutableBuiltInBuildCacheNodeRegistration.Builder builder() {
        return new ImmutableBuiltInBuildCacheNodeRegistration.Builder();
    }

    @Generated(from = "RegistrationConfig", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder implements RegistrationConfig.Builder {
        private static final long CONTROLLER_BIT = 0x1L;
        private static final long SELF_BIT = 0x2L;
        private static final long KEY_BIT = 0x4L;
        private static final long SECRET_BIT = 0x8L;

        private long initBits = 0xfL;

        @Nullable
        private ServerAddress controller;
        @Nullable
        private ServerAddress self;
        @Nullable
        private String key;
        @Nullable
        private String secret;

        private Builder() {
        }

        @Override
        @CanIgnoreReturnValue
        public final Builder from(RegistrationConfig instance) {
            Objects.requireNonNull(instance, "instance");
            setController(instance.getController());
            setSelf(instance.getSelf());
            setKey(instance.getKey());
            setSecret(instance.getSecret());
            return this;
        }

        @JsonProperty("controller")
        @CanIgnoreReturnValue
        public final Builder setController(ServerAddress controller) {
            this.controller = Objects.requireNonNull(controller, "controller");
            initBits &= ~CONTROLLER_BIT;
            return this;
        }

        @JsonProperty("self")
        @CanIgnoreReturnValue
        public final Builder setSelf(ServerAddress self) {
            this.self = Objects.requireNonNull(self, "self");
            initBits &= ~SELF_BIT;
            return this;
        }

        @JsonProperty("key")
        @CanIgnoreReturnValue
        public final Builder setKey(String key) {
            this.key = Objects.requireNonNull(key, "key");
            initBits &= ~KEY_BIT;
            return this;
        }

        @JsonProperty("secret")
        @CanIgnoreReturnValue
        public final Builder setSecret(String secret) {
            this.secret = Objects.requireNonNull(secret, "secret");
            initBits &= ~SECRET_BIT;
            return this;
        }

        @CanIgnoreReturnValue
        public Builder clear() {
            initBits = 0xfL;
            controller = null;
            self = null;
            key = null;
            secret = null;
            return this;
        }

        public ImmutableBuiltInBuildCacheNodeRegistration build() {
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutableBuiltInBuildCacheNodeRegistration(controller, self, key, secret);
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if ((initBits & CONTROLLER_BIT) != 0) {
                attributes.add("controller");
            }
            if ((initBits & SELF_BIT) != 0) {
                attributes.add("self");
            }
            if ((initBits & KEY_BIT) != 0) {
                attributes.add("key");
            }
            if ((initBits & SECRET_BIT) != 0) {
                attributes.add("secret");
            }
            return "Cannot build RegistrationConfig, some of required attributes are not set "
                    + attributes;
        }

        @Override
        public ValueType buildValue() {
            return build();
        }
    }
}
