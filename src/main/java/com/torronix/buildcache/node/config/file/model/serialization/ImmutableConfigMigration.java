package com.torronix.buildcache.node.config.file.model.serialization;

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

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "Migration", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class ImmutableConfigMigration implements ConfigMigration {
    private final int fromVersion;
    private final int toVersion;

    private ImmutableConfigMigration(int fromVersion, int toVersion) {
        this.fromVersion = fromVersion;
        this.toVersion = toVersion;
    }

    /**
     * @return The value of the {@code fromVersion} attribute
     */
    @JsonProperty("fromVersion")
    @Override
    public int fromVersion() {
        return fromVersion;
    }

    /**
     * @return The value of the {@code toVersion} attribute
     */
    @JsonProperty("toVersion")
    @Override
    public int toVersion() {
        return toVersion;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ConfigMigration#fromVersion() fromVersion} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for fromVersion
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableConfigMigration withFromVersion(int value) {
        if (this.fromVersion == value) {
            return this;
        }
        return new ImmutableConfigMigration(value, this.toVersion);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link ConfigMigration#toVersion() toVersion} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for toVersion
     * @return A modified copy of the {@code this} object
     */
    public final ImmutableConfigMigration withToVersion(int value) {
        if (this.toVersion == value) {
            return this;
        }
        return new ImmutableConfigMigration(this.fromVersion, value);
    }

    /**
     * This instance is equal to all instances of {@code ImmutableConfigMigration} that have equal attribute values.
     *
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof ImmutableConfigMigration
            && sameAs(0, (ImmutableConfigMigration) another);
    }

    private boolean sameAs(int synthetic, ImmutableConfigMigration another) {
        return this.fromVersion == another.fromVersion
            && this.toVersion == another.toVersion;
    }

    /**
     * Computes a hash code from attributes: {@code fromVersion}, {@code toVersion}.
     *
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        int h = 5381;
        h += (h << 5) + fromVersion;
        h += (h << 5) + toVersion;
        return h;
    }

    /**
     * Prints the immutable value {@code Migration} with attribute values.
     *
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper("Migration")
            .omitNullValues()
            .add("fromVersion", fromVersion)
            .add("toVersion", toVersion)
            .toString();
    }

    /**
     * JSON-Beans based holder bean for introspection and construction of immutable objects.
     *
     * @deprecated This holder is an internal implementation artifact. Do not use directly.
     */
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(from = "Migration", generator = "Immutables")
    static final class JsonMigrationHolder implements ConfigMigration {
        int fromVersionValue;
        boolean fromVersionSet;
        int toVersionValue;
        boolean toVersionSet;

        @JsonProperty("fromVersion")
        public void setFromVersion(int fromVersion) {
            this.fromVersionValue = fromVersion;
            this.fromVersionSet = true;
        }

        @JsonProperty("toVersion")
        public void setToVersion(int toVersion) {
            this.toVersionValue = toVersion;
            this.toVersionSet = true;
        }

        @Override
        public int fromVersion() {
            throw new UnsupportedOperationException();
        }

        @Override
        public int toVersion() {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable value type
     * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableConfigMigration fromJson(JsonMigrationHolder json) {
        ImmutableConfigMigration.ImmutableConfigMigrationBuilder builder = ImmutableConfigMigration.builder();
        if (json.fromVersionSet) builder.fromVersion(json.fromVersionValue);
        if (json.toVersionSet) builder.toVersion(json.toVersionValue);
        return builder.build();
    }

    /**
     * Creates an immutable copy of a {@link ConfigMigration} value. Uses accessors to get values to initialize the new immutable instance. If an instance is already immutable, it is returned as is.
     *
     * @param instance The instance to copy
     * @return A copied immutable Migration instance
     */
    public static ImmutableConfigMigration copyOf(ConfigMigration instance) {
        if (instance instanceof ImmutableConfigMigration) {
            return (ImmutableConfigMigration) instance;
        }
        return ImmutableConfigMigration.builder()
            .from(instance)
            .build();
    }

    /**
     * Creates a builder for {@link ImmutableConfigMigration ImmutableConfigMigration}.
     * <pre>
     * ImmutableConfigMigration.builder()
     *    .fromVersion(int) // required {@link ConfigMigration#fromVersion() fromVersion}
     *    .toVersion(int) // required {@link ConfigMigration#toVersion() toVersion}
     *    .build();
     * </pre>
     *
     * @return A new ImmutableConfigMigration builder
     */
    public static ImmutableConfigMigration.ImmutableConfigMigrationBuilder builder() {
        return new ImmutableConfigMigration.ImmutableConfigMigrationBuilder();
    }

    /**
     * Builds instances of type {@link ImmutableConfigMigration ImmutableConfigMigration}. Initialize attributes and then invoke the {@link #build()} method to create an immutable instance.
     * <p><em>{@code ImmutableConfigMigrationBuilder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "Migration", generator = "Immutables")
    @NotThreadSafe
    public static final class ImmutableConfigMigrationBuilder implements ConfigMigration.ConfigMigrationBuilder {
        private static final long FROM_VERSION_BIT = 0x1L;
        private static final long TO_VERSION_BIT = 0x2L;

        private long requiredBits = 0x3L;

        private int fromVersion;
        private int toVersion;

        private ImmutableConfigMigrationBuilder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code instance}.
         * Regular attribute values will be replaced with those from the given instance.
         *
         * @param instance the instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        @Override
        public final ImmutableConfigMigrationBuilder from(ConfigMigration instance) {
            Objects.requireNonNull(instance, "instance");
            fromVersion(instance.fromVersion());
            toVersion(instance.toVersion());
            return (ImmutableConfigMigrationBuilder) this;
        }

        /**
         * Initializes the value for the {@link ConfigMigration#fromVersion() fromVersion} attribute.
         *
         * @param fromVersion The value for fromVersion
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("fromVersion")
        @CanIgnoreReturnValue
        public final ImmutableConfigMigrationBuilder fromVersion(int fromVersion) {
            this.fromVersion = fromVersion;
            requiredBits &= ~FROM_VERSION_BIT;
            return (ImmutableConfigMigrationBuilder) this;
        }

        /**
         * Initializes the value for the {@link ConfigMigration#toVersion() toVersion} attribute.
         *
         * @param toVersion The value for toVersion
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("toVersion")
        @CanIgnoreReturnValue
        public final ImmutableConfigMigrationBuilder toVersion(int toVersion) {
            this.toVersion = toVersion;
            requiredBits &= ~TO_VERSION_BIT;
            return (ImmutableConfigMigrationBuilder) this;
        }

        /**
         * Clears previously saved state from the builder.
         *
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public ImmutableConfigMigrationBuilder clear() {
            requiredBits = 0x3L;
            fromVersion = 0;
            toVersion = 0;
            return (ImmutableConfigMigrationBuilder) this;
        }

        /**
         * Builds a new {@link ImmutableConfigMigration ImmutableConfigMigration}.
         *
         * @return An immutable instance of Migration
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public ImmutableConfigMigration build() {
            if (requiredBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutableConfigMigration(fromVersion, toVersion);
        }

        private String formatRequiredAttributesMessage() {
            final List<String> attributes = new ArrayList<String>();
            if ((requiredBits & FROM_VERSION_BIT) != 0) attributes.add("fromVersion");
            if ((requiredBits & TO_VERSION_BIT) != 0) attributes.add("toVersion");
            return "Cannot build Migration, some of required attributes are not set " + attributes;
        }

        @Override
        public ValueType buildValue() {
            return build();
        }
    }
}
