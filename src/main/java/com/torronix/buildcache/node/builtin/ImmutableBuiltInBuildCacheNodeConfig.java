package com.torronix.buildcache.node.builtin;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.torronix.enterprise.value.ValueType;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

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
@Generated(from = "BuiltInBuildCacheNodeConfig", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class ImmutableBuiltInBuildCacheNodeConfig implements BuiltInBuildCacheNodeConfig {
    @Nullable
    private final RegistrationConfig registration;

    private ImmutableBuiltInBuildCacheNodeConfig() {
        registration = null;
    }

    private ImmutableBuiltInBuildCacheNodeConfig(@Nullable RegistrationConfig registration) {
        this.registration = registration;
    }

    @Override
    @JsonProperty("registration")
    public Optional<RegistrationConfig> registration() {
        return Optional.ofNullable(registration);
    }

    public final ImmutableBuiltInBuildCacheNodeConfig withRegistration(RegistrationConfig value) {
        RegistrationConfig newValue = Objects.requireNonNull(value, "registration");
        if (registration == newValue) {
            return this;
        }
        return validate(new ImmutableBuiltInBuildCacheNodeConfig(newValue));
    }

    public final ImmutableBuiltInBuildCacheNodeConfig withRegistration(Optional<? extends RegistrationConfig> optional) {
        RegistrationConfig value = optional.orElse(null);
        if (registration == value) {
            return this;
        }
        return validate(new ImmutableBuiltInBuildCacheNodeConfig(value));
    }

    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) {
            return true;
        }
        return another instanceof ImmutableBuiltInBuildCacheNodeConfig && equalTo(0, (ImmutableBuiltInBuildCacheNodeConfig) another);
    }

    private boolean equalTo(int synthetic, ImmutableBuiltInBuildCacheNodeConfig another) {
        return Objects.equals(registration, another.registration);
    }

    @Override
    public int hashCode() {
        int h = 5381;
        h += (h << 5) + Objects.hashCode(registration);
        return h;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper("BuiltInBuildCacheNodeConfig").omitNullValues().add("registration", registration)
                .toString();
    }

    /**
     * Mutable holder used only for JSON deserialization.
     */
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(from = "BuiltInBuildCacheNodeConfig", generator = "Immutables")
    static final class Json implements BuiltInBuildCacheNodeConfig {
        @Nullable
        Optional<RegistrationConfig> registration = Optional.empty();

        @JsonProperty("registration")
        public void setRegistration(Optional<RegistrationConfig> registration) {
            this.registration = registration;
        }

        @Override
        public Optional<RegistrationConfig> registration() {
            throw new UnsupportedOperationException();
        }
    }

    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableBuiltInBuildCacheNodeConfig fromJson(Json json) {
        Builder builder = builder();
        if (json.registration != null) {
            builder.registration(json.registration);
        }
        return builder.build();
    }

    private static final ImmutableBuiltInBuildCacheNodeConfig INSTANCE = validate(new ImmutableBuiltInBuildCacheNodeConfig());

    public static ImmutableBuiltInBuildCacheNodeConfig of() {
        return INSTANCE;
    }

    // Returns the shared empty instance when the given one equals it.
    private static ImmutableBuiltInBuildCacheNodeConfig validate(ImmutableBuiltInBuildCacheNodeConfig instance) {
        return INSTANCE != null && INSTANCE.equalTo(0, instance) ? INSTANCE : instance;
    }

    public static ImmutableBuiltInBuildCacheNodeConfig copyOf(BuiltInBuildCacheNodeConfig instance) {
        if (instance instanceof ImmutableBuiltInBuildCacheNodeConfig) {
            return (ImmutableBuiltInBuildCacheNodeConfig) instance;
        }
        return builder().from(instance).build();
    }

    public static Builder builder() {
        return new Builder();
    }

    @Generated(from = "BuiltInBuildCacheNodeConfig", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder implements BuiltInBuildCacheNodeConfig.Builder {
        @Nullable
        private ImmutableBuiltInBuildCacheNodeRegistration.Builder registrationBuilder;

        private Builder() {}

        @Override
        @CanIgnoreReturnValue
        public final Builder from(BuiltInBuildCacheNodeConfig instance) {
            Objects.requireNonNull(instance, "instance");
            Optional<RegistrationConfig> registrationOptional = instance.registration();
            if (registrationOptional.isPresent()) {
                registration(registrationOptional);
            }
            return this;
        }

        @CanIgnoreReturnValue
        public final Builder registration(RegistrationConfig registration) {
            registrationBuilder = ImmutableBuiltInBuildCacheNodeRegistration.builder().from(Objects.requireNonNull(registration, "registration"));
            return this;
        }

        @JsonProperty("registration")
        public final ImmutableBuiltInBuildCacheNodeRegistration.Builder registrationBuilder() {
            if (registrationBuilder == null) {
                registrationBuilder = ImmutableBuiltInBuildCacheNodeRegistration.builder();
            }
            return registrationBuilder;
        }

        @JsonProperty("registration")
        @CanIgnoreReturnValue
        public final Builder registrationBuilder(ImmutableBuiltInBuildCacheNodeRegistration.Builder registration) {
            registrationBuilder = registration;
            return this;
        }

        @JsonProperty("registration")
        @CanIgnoreReturnValue
        public final Builder registration(Optional<? extends RegistrationConfig> registration) {
            registrationBuilder = registrationBuilderOf(registration.orElse(null));
            return this;
        }

        @CanIgnoreReturnValue
        public Builder clearRegistration() {
            registrationBuilder = null;
            return this;
        }

        public ImmutableBuiltInBuildCacheNodeConfig build() {
            return ImmutableBuiltInBuildCacheNodeConfig.validate(new ImmutableBuiltInBuildCacheNodeConfig(buildRegistration(registrationBuilder)));
        }

        @Nullable
        private static ImmutableBuiltInBuildCacheNodeRegistration buildRegistration(@Nullable ImmutableBuiltInBuildCacheNodeRegistration.Builder builder) {
            if (builder == null) {
                return null;
            }
            return builder.build();
        }

        @Nullable
        private static ImmutableBuiltInBuildCacheNodeRegistration copyRegistration(@Nullable RegistrationConfig value) {
            if (value == null) {
                return null;
            }
            return ImmutableBuiltInBuildCacheNodeRegistration.builder().from(value).build();
        }

        @Nullable
        private static ImmutableBuiltInBuildCacheNodeRegistration.Builder registrationBuilderOf(@Nullable RegistrationConfig value) {
            if (value == null) {
                return null;
            }
            return ImmutableBuiltInBuildCacheNodeRegistration.builder().from(value);
        }

        @Override
        public ValueType buildValue() {
            return build();
        }
    }

    @Nullable
    private static ImmutableBuiltInBuildCacheNodeRegistration buildRegistration(@Nullable ImmutableBuiltInBuildCacheNodeRegistration.Builder builder) {
        if (builder == null) {
            return null;
        }
        return builder.build();
    }

    @Nullable
    private static ImmutableBuiltInBuildCacheNodeRegistration copyRegistration(@Nullable RegistrationConfig value) {
        if (value == null) {
            return null;
        }
        return ImmutableBuiltInBuildCacheNodeRegistration.builder().from(value).build();
    }

    @Nullable
    private static ImmutableBuiltInBuildCacheNodeRegistration.Builder registrationBuilderOf(@Nullable RegistrationConfig value) {
        if (value == null) {
            return null;
        }
        return ImmutableBuiltInBuildCacheNodeRegistration.builder().from(value);
    }
}
