package com.torronix.buildcache.rpc.config;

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
@Generated(from = "GetConfig_1", generator = "Immutables")
@SuppressFBWarnings
public final class GetConfigResponses {

    private GetConfigResponses() {
    }

    @CheckReturnValue
    @Immutable
    @Generated(from = "GetConfig_1.Response", generator = "Immutables")
    public static final class GetConfigResponseValue implements GetConfigDescriptor.GetConfigResponse {
        private final @Nullable SerializedConfig config;

        private GetConfigResponseValue(@Nullable SerializedConfig config) {
            this.config = config;
        }

        /**
         * @return The value of the {@code config} attribute
         */
        @JsonProperty("config")
        @Override
        public Optional<SerializedConfig> getConfig() {
            return Optional.ofNullable(config);
        }

        /**
         * Copy the current immutable object by setting a value for the {@link GetConfigDescriptor.GetConfigResponse#getConfig() config} attribute.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         *
         * @param value The not-null value to set
         * @return A modified copy of {@code this} object
         */
        public final GetConfigResponseValue withConfig(SerializedConfig value) {
            @Nullable SerializedConfig newValue = Objects.requireNonNull(value, "config");
            return this.config == newValue ? this : new GetConfigResponseValue(newValue);
        }

        /**
         * Copy the current immutable object by setting a value for the {@link GetConfigDescriptor.GetConfigResponse#getConfig() config} attribute.
         * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
         *
         * @param optional A value for config
         * @return A modified copy of {@code this} object
         */
        public final GetConfigResponseValue withOptionalConfig(Optional<? extends SerializedConfig> optional) {
            @Nullable SerializedConfig value = optional.orElse(null);
            return this.config == value ? this : new GetConfigResponseValue(value);
        }

        /**
         * This instance is equal to all instances of {@code GetConfigResponseValue} that have equal attribute values.
         *
         * @param another The object to be compared.
         * @return {@code true} if this object is equal to the other object
         */
        @Override
        public boolean equals(@Nullable Object another) {
            if (this == another) return true;
            return another instanceof GetConfigResponseValue
                    && configEquals(0, (GetConfigResponseValue) another);
        }

        private boolean configEquals(int synthetic, GetConfigResponseValue another) {
            return Objects.equals(this.config, another.config);
        }

        /**
         * Computes a hash code from attributes: {@code config}.
         *
         * @return hashCode value
         */
        @Override
        public int hashCode() {
            int h = 5381;
            h += (h << 5) + Objects.hashCode(this.config);
            return h;
        }

        /**
         * Prints the immutable value {@code Response} with attribute values.
         *
         * @return A string representation of the value
         */
        @Override
        public String toString() {
            return MoreObjects.toStringHelper("Response")
                    .omitNullValues()
                    .add("config", this.config)
                    .toString();
        }

        /**
         * @deprecated Do not use this type directly, for use by JSON serialization only
         */
        @Deprecated
        @JsonDeserialize
        @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
        @Generated(from = "GetConfig_1.Response", generator = "Immutables")
        static final class GetConfigResponseJson implements GetConfigDescriptor.GetConfigResponse {
            @Nullable Optional<SerializedConfig> config = Optional.empty();

            @JsonProperty("config")
            public void setConfig(Optional<SerializedConfig> config) {
                this.config = config;
            }

            @Override
            public Optional<SerializedConfig> getConfig() { throw new UnsupportedOperationException(); }
        }

        /**
         * @param json A JSON-bindable data structure
         * @return An immutable value type
         * @deprecated Do not use this method; for use by json serialization only
         */
        @Deprecated
        @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
        static GetConfigResponseValue fromJson(GetConfigResponseJson json) {
            GetConfigResponseBuilderImpl builder = builder();
            if (json.config != null) {
                builder.setOptionalConfig(json.config);
            }
            return builder.build();
        }

        /**
         * Creates an immutable copy of a {@link GetConfigDescriptor.GetConfigResponse} value.
         * Uses accessors to get values to initialize the new immutable instance.
         * If an instance is already immutable, it is returned as is.
         *
         * @param instance The instance to copy
         * @return A copied immutable Response instance
         */
        public static GetConfigResponseValue copyOf(GetConfigDescriptor.GetConfigResponse instance) {
            if (instance instanceof GetConfigResponseValue) {
                return (GetConfigResponseValue) instance;
            }
            return builder().from(instance).build();
        }

        /**
         * Creates a builder for {@link GetConfigResponseValue GetConfigResponseValue}.
         *
         * @return A new GetConfigResponseValue builder
         */
        public static GetConfigResponseBuilderImpl builder() {
            return new GetConfigResponseBuilderImpl();
        }

        /**
         * Builds instances of type {@link GetConfigResponseValue GetConfigResponseValue}.
         */
        @Generated(from = "GetConfig_1.Response", generator = "Immutables")
        @NotThreadSafe
        public static final class GetConfigResponseBuilderImpl implements GetConfigDescriptor.GetConfigResponse.GetConfigResponseBuilder {
            private @Nullable SerializedConfig config;

            private GetConfigResponseBuilderImpl() {}

            /**
             * Fill a builder with attribute values from the provided {@code GetConfig.Response} instance.
             * Regular attribute values will be replaced with those from the given instance.
             * Absent optional values will not replace present values.
             *
             * @param instance The instance from which to copy values
             * @return {@code this} builder for use in a chained invocation
             */
            @Override
            @CanIgnoreReturnValue 
            public final GetConfigResponseBuilderImpl from(GetConfigDescriptor.GetConfigResponse instance) {
                Objects.requireNonNull(instance, "instance");
                Optional<SerializedConfig> configOptional = instance.getConfig();
                if (configOptional.isPresent()) {
                    setOptionalConfig(configOptional);
                }
                return this;
            }

            /**
             * Initializes the value for the {@link GetConfigDescriptor.GetConfigResponse#getConfig() config} attribute.
             *
             * @param config The not-null value to set
             * @return {@code this} builder for use in a chained invocation
             */
            @CanIgnoreReturnValue 
            public final GetConfigResponseBuilderImpl setConfig(SerializedConfig config) {
                this.config = Objects.requireNonNull(config, "config");
                return this;
            }

            /**
             * Sets or replaces the value for the {@link GetConfigDescriptor.GetConfigResponse#getConfig() config} attribute.
             *
             * @param config A value for config
             * @return {@code this} builder for use in a chained invocation
             */
            @JsonProperty("config")
            @CanIgnoreReturnValue 
            public final GetConfigResponseBuilderImpl setOptionalConfig(Optional<? extends SerializedConfig> config) {
                this.config = config.orElse(null);
                return this;
            }

            /**
             * Builds a new {@link GetConfigResponseValue GetConfigResponseValue}.
             *
             * @return An immutable instance of Response
             */
            public GetConfigResponseValue build() {
                return new GetConfigResponseValue(config);
            }

            @Override
            public ValueType buildResponse() {
                return build();
            }
        }
    }
}
