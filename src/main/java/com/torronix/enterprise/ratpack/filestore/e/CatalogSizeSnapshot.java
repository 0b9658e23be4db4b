package com.torronix.enterprise.ratpack.filestore.e;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Longs;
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

/**
 * An immutable implementation of {@link CatalogSize}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code CatalogSizeSnapshot.builder()}.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "CatalogSizeSnapshot", generator = "Immutables")
@SuppressFBWarnings
@Immutable
public final class CatalogSizeSnapshot
        implements CatalogSize {
    private final long items;
    private final long bytes;

    private CatalogSizeSnapshot(long items, long bytes) {
        this.items = items;
        this.bytes = bytes;
    }

    /**
     * @return The value of the {@code items} attribute
     */
    @JsonProperty("items")
    @Override
    public long items() {
        return items;
    }

    /**
     * @return The value of the {@code bytes} attribute
     */
    @JsonProperty("bytes")
    @Override
    public long bytes() {
        return bytes;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link CatalogSize#items() items} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @return A modified copy of the {@code this} object
     */
    public final CatalogSizeSnapshot withItems(long value) {
        if (this.items == value) return this;
        return new CatalogSizeSnapshot(value, this.bytes);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link CatalogSize#bytes() bytes} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @return A modified copy of the {@code this} object
     */
    public final CatalogSizeSnapshot withBytes(long value) {
        if (this.bytes == value) return this;
        return new CatalogSizeSnapshot(this.items, value);
    }

    /**
     * This instance is equal to all instances of {@code CatalogSizeSnapshot} that have equal attribute values.
     *
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof CatalogSizeSnapshot
                && equalTo(0, (CatalogSizeSnapshot) another);
    }

    private boolean equalTo(int synthetic, CatalogSizeSnapshot another) {
        return items == another.items
                && bytes == another.bytes;
    }

    /**
     * Computes a hash code from attributes: {@code items}, {@code bytes}.
     *
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        int h = 5381;
        h += (h << 5) + Longs.hashCode(items);
        h += (h << 5) + Longs.hashCode(bytes);
        return h;
    }

    /**
     * Prints the immutable value {@code CatalogSizeSnapshot} with attribute values.
     *
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper("CatalogSizeSnapshot")
                .omitNullValues()
                .add("items", items)
                .add("bytes", bytes)
                .toString();
    }

    /**
     * Utility type used to correctly read immutable object from JSON representation.
     */
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(from = "CatalogSizeSnapshot", generator = "Immutables")
    static final class JsonSnapshot implements CatalogSize {
        long items;
        boolean itemsSet;
        long bytes;
        boolean bytesSet;

        @JsonProperty("items")
        public void setItems(long items) {
            this.items = items;
            this.itemsSet = true;
        }

        @JsonProperty("bytes")
        public void setBytes(long bytes) {
            this.bytes = bytes;
            this.bytesSet = true;
        }

        @Override
        public long items() {
            throw new UnsupportedOperationException();
        }

        @Override
        public long bytes() {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable value type
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static CatalogSizeSnapshot fromJson(JsonSnapshot json) {
        CatalogSizeSnapshot.Builder builder = CatalogSizeSnapshot.builder();
        if (json.itemsSet) {
            builder.items(json.items);
        }
        if (json.bytesSet) {
            builder.bytes(json.bytes);
        }
        return builder.build();
    }

    /**
     * Creates an immutable copy of a {@link CatalogSize} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     *
     * @param instance The instance to copy
     * @return A copied immutable CatalogSize instance
     */
    public static CatalogSizeSnapshot copyOf(CatalogSize instance) {
        if (instance instanceof CatalogSizeSnapshot) {
            return (CatalogSizeSnapshot) instance;
        }
        return CatalogSizeSnapshot.builder()
                .from(instance)
                .build();
    }

    /**
     * Creates a builder for {@link CatalogSizeSnapshot CatalogSizeSnapshot}.
     *
     * <pre>
     * CatalogSizeSnapshot.builder()
     *    .items(long) // required {@link CatalogSize#items() items}
     *    .bytes(long) // required {@link CatalogSize#bytes() bytes}
     *    .build();
     * </pre>
     *
     * @return A new CatalogSizeSnapshot builder
     */
    public static CatalogSizeSnapshot.Builder builder() {
        return new CatalogSizeSnapshot.Builder();
    }

    /**
     * Builds instances of type {@link CatalogSize CatalogSize}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p>
     * <em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "CatalogSizeSnapshot", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder implements CatalogSize.CatalogSizeBuilder {
        private static final long ITEMS_BIT = 0x1L;
        private static final long BYTES_BIT = 0x2L;
        private long initBits = 0x3L;

        private long items;
        private long bytes;

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code CatalogSize} instance.
         * Regular attribute values will be replaced with those from the given instance.
         *
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final Builder from(CatalogSize instance) {
            Objects.requireNonNull(instance, "instance");
            items(instance.items());
            bytes(instance.bytes());
            return this;
        }

        /**
         * Initializes the value for the {@link CatalogSize#items() items} attribute.
         *
         * @param items The value for items
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("items")
        @CanIgnoreReturnValue
        public final Builder items(long items) {
            this.items = items;
            initBits &= ~ITEMS_BIT;
            return this;
        }

        /**
         * Initializes the value for the {@link CatalogSize#bytes() bytes} attribute.
         *
         * @param bytes The value for bytes
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("bytes")
        @CanIgnoreReturnValue
        public final Builder bytes(long bytes) {
            this.bytes = bytes;
            initBits &= ~BYTES_BIT;
            return this;
        }

        /**
         * Resets the builder state and installs default values for attributes.
         *
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public Builder clear() {
            initBits = 0x3L;
            items = 0L;
            bytes = 0L;
            return this;
        }

        /**
         * Builds a new {@link CatalogSizeSnapshot CatalogSizeSnapshot}.
         *
         * @return An immutable instance of CatalogSize
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public CatalogSizeSnapshot build() {
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new CatalogSizeSnapshot(items, bytes);
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if ((initBits & ITEMS_BIT) != 0) attributes.add("items");
            if ((initBits & BYTES_BIT) != 0) attributes.add("bytes");
            return "Cannot build CatalogSizeSnapshot, some of required attributes are not set " + attributes;
        }

        @Override
        public ValueType buildValue() {
            return this.build();
        }
    }
}
