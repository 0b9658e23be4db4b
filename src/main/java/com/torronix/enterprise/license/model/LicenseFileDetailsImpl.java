package com.torronix.enterprise.license.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableSet;
import com.google.common.primitives.Booleans;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.torronix.enterprise.license.key.LicenseKeyId;
import com.torronix.enterprise.value.ValueType;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Immutable
@Generated(
        from = "LicenseFileDetails",
        generator = "Immutables"
)
@ParametersAreNonnullByDefault
@CheckReturnValue
@SuppressFBWarnings
public final class LicenseFileDetailsImpl implements LicenseFileDetails {

    private final LicenseFileId id;
    private final @Nullable CustomerId customerId;
    private final String issuedTo;
    private final Instant issuedAt;
    private final Instant expiresAt;
    private final ImmutableSet<String> entitlements;
    private final @Nullable Integer seatCount;
    private final @Nullable LicenseKeyId signingKeyId;
    private final boolean expired;

    private LicenseFileDetailsImpl(
            LicenseFileId id,
            @Nullable CustomerId customerId,
            String issuedTo,
            Instant issuedAt,
            Instant expiresAt,
            ImmutableSet<String> entitlements,
            @Nullable Integer seatCount,
            @Nullable LicenseKeyId signingKeyId,
            boolean expired) {
        this.id = id;
        this.customerId = customerId;
        this.issuedTo = issuedTo;
        this.issuedAt = issuedAt;
        this.expiresAt = expiresAt;
        this.entitlements = entitlements;
        this.seatCount = seatCount;
        this.signingKeyId = signingKeyId;
        this.expired = expired;
    }

    private LicenseFileDetailsImpl(LicenseFileDetailsImpl.Builder builder) {
        this.id = builder.id;
        this.customerId = builder.customerId;
        this.issuedTo = builder.issuedTo;
        this.issuedAt = builder.issuedAt;
        this.expiresAt = builder.expiresAt;
        this.entitlements = builder.entitlements.build();
        this.seatCount = builder.seatCount;
        this.signingKeyId = builder.signingKeyId;
        this.expired = builder.isExpiredSet()
                ? builder.expired
                : LicenseFileDetails.super.isExpired();
    }

    /**
     * @return The value of the {@code id} attribute
     */
    @JsonProperty("id") @Override
    public LicenseFileId id() {
        return id;
    }

    /**
     * @return The value of the {@code customerId} attribute
     */
    @JsonProperty("customerId") @Override
    public Optional<CustomerId> customerId() {
        return Optional.ofNullable(customerId);
    }

    /**
     * @return The value of the {@code issuedTo} attribute
     */
    @JsonProperty("issuedTo") @Override
    public String issuedTo() {
        return issuedTo;
    }

    /**
     * @return The value of the {@code issuedAt} attribute
     */
    @JsonProperty("issuedAt") @Override
    public Instant issuedAt() {
        return issuedAt;
    }

    /**
     * @return The value of the {@code expiresAt} attribute
     */
    @JsonProperty("expiresAt") @Override
    public Instant expiresAt() {
        return expiresAt;
    }

    /**
     * @return The value of the {@code entitlements} attribute
     */
    @JsonProperty("entitlements")
    public ImmutableSet<String> getEntitlements() {
        return entitlements;
    }

    /**
     * @return The value of the {@code seatCount} attribute
     */
    @JsonProperty("seatCount") @Override
    public Optional<Integer> seatCount() {
        return Optional.ofNullable(seatCount);
    }

    /**
     * @return The value of the {@code signingKeyId} attribute
     */
    @JsonProperty("signingKeyId") @Override
    public Optional<LicenseKeyId> signingKeyId() {
        return Optional.ofNullable(signingKeyId);
    }

    /**
     * @return The value of the {@code expired} attribute
     */
    @JsonProperty("expired") @Override
    public boolean isExpired() {
        return expired;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link LicenseFileDetails#id() id} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for id
     * @return A modified copy of the {@code this} object
     */
    public final LicenseFileDetailsImpl withId(LicenseFileId value) {
        if (this.id == value) return this;
        LicenseFileId newValue = Objects.requireNonNull(value, "id");
        return truncated(new LicenseFileDetailsImpl(newValue, this.customerId, this.issuedTo, this.issuedAt, this.expiresAt, this.entitlements, this.seatCount, this.signingKeyId, this.expired));
    }

    /**
     * Copy the current immutable object by setting a present value for the optional {@link LicenseFileDetails#customerId() customerId} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value The value for customerId
     * @return A modified copy of {@code this} object
     */
    public final LicenseFileDetailsImpl withCustomerId(CustomerId value) {
        @Nullable CustomerId newValue = Objects.requireNonNull(value, "customerId");
        if (this.customerId == newValue) return this;
        return truncated(new LicenseFileDetailsImpl(this.id, newValue, this.issuedTo, this.issuedAt, this.expiresAt, this.entitlements, this.seatCount, this.signingKeyId, this.expired));
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link LicenseFileDetails#customerId() customerId} attribute.
     * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
     * @param optional A value for customerId
     * @return A modified copy of {@code this} object
     */
    public final LicenseFileDetailsImpl withCustomerId(Optional<? extends CustomerId> optional) {
        @Nullable CustomerId value = optional.orElse(null);
        if (this.customerId == value) return this;
        return truncated(new LicenseFileDetailsImpl(this.id, value, this.issuedTo, this.issuedAt, this.expiresAt, this.entitlements, this.seatCount, this.signingKeyId, this.expired));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link LicenseFileDetails#issuedTo() issuedTo} attribute.
     * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for issuedTo
     * @return A modified copy of the {@code this} object
     */
    public final LicenseFileDetailsImpl withIssuedTo(String value) {
        String newValue = Objects.requireNonNull(value, "issuedTo");
        if (this.issuedTo.equals(newValue)) return this;
        return truncated(new LicenseFileDetailsImpl(this.id, this.customerId, newValue, this.issuedAt, this.expiresAt, this.entitlements, this.seatCount, this.signingKeyId, this.expired));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link LicenseFileDetails#issuedAt() issuedAt} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for issuedAt
     * @return A modified copy of the {@code this} object
     */
    public final LicenseFileDetailsImpl withIssuedAt(Instant value) {
        if (this.issuedAt == value) return this;
        Instant newValue = Objects.requireNonNull(value, "issuedAt");
        return truncated(new LicenseFileDetailsImpl(this.id, this.customerId, this.issuedTo, newValue, this.expiresAt, this.entitlements, this.seatCount, this.signingKeyId, this.expired));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link LicenseFileDetails#expiresAt() expiresAt} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for expiresAt
     * @return A modified copy of the {@code this} object
     */
    public final LicenseFileDetailsImpl withExpiresAt(Instant value) {
        if (this.expiresAt == value) return this;
        Instant newValue = Objects.requireNonNull(value, "expiresAt");
        return truncated(new LicenseFileDetailsImpl(this.id, this.customerId, this.issuedTo, this.issuedAt, newValue, this.entitlements, this.seatCount, this.signingKeyId, this.expired));
    }

    /**
     * Copy the current immutable object with elements that replace the content of {@link LicenseFileDetails#entitlements() entitlements}.
     * @param elements The elements to set
     * @return A modified copy of {@code this} object
     */
    public final LicenseFileDetailsImpl withEntitlements(String... elements) {
        ImmutableSet<String> newValue = ImmutableSet.copyOf(elements);
        return truncated(new LicenseFileDetailsImpl(this.id, this.customerId, this.issuedTo, this.issuedAt, this.expiresAt, newValue, this.seatCount, this.signingKeyId, this.expired));
    }

    /**
     * Copy the current immutable object with elements that replace the content of {@link LicenseFileDetails#entitlements() entitlements}.
     * A shallow reference equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
     * @param elements An iterable of entitlements elements to set
     * @return A modified copy of {@code this} object
     */
    public final LicenseFileDetailsImpl withEntitlements(Iterable<String> elements) {
        if (this.entitlements == elements) return this;
        ImmutableSet<String> newValue = ImmutableSet.copyOf(elements);
        return truncated(new LicenseFileDetailsImpl(this.id, this.customerId, this.issuedTo, this.issuedAt, this.expiresAt, newValue, this.seatCount, this.signingKeyId, this.expired));
    }

    /**
     * Copy the current immutable object by setting a present value for the optional {@link LicenseFileDetails#seatCount() seatCount} attribute.
     * An equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
     * @param value The value for seatCount
     * @return A modified copy of {@code this} object
     */
    public final LicenseFileDetailsImpl withSeatCount(int value) {
        @Nullable Integer newValue = value;
        if (Objects.equals(this.seatCount, newValue)) return this;
        return truncated(new LicenseFileDetailsImpl(this.id, this.customerId, this.issuedTo, this.issuedAt, this.expiresAt, this.entitlements, newValue, this.signingKeyId, this.expired));
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link LicenseFileDetails#seatCount() seatCount} attribute.
     * An equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
     * @param optional A value for seatCount
     * @return A modified copy of {@code this} object
     */
    public final LicenseFileDetailsImpl withSeatCount(Optional<Integer> optional) {
        @Nullable Integer value = optional.orElse(null);
        if (Objects.equals(this.seatCount, value)) return this;
        return truncated(new LicenseFileDetailsImpl(this.id, this.customerId, this.issuedTo, this.issuedAt, this.expiresAt, this.entitlements, value, this.signingKeyId, this.expired));
    }

    /**
     * Copy the current immutable object by setting a present value for the optional {@link LicenseFileDetails#signingKeyId() signingKeyId} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value The value for signingKeyId
     * @return A modified copy of {@code this} object
     */
    public final LicenseFileDetailsImpl withSigningKeyId(LicenseKeyId value) {
        @Nullable LicenseKeyId newValue = Objects.requireNonNull(value, "signingKeyId");
        if (this.signingKeyId == newValue) return this;
        return truncated(new LicenseFileDetailsImpl(this.id, this.customerId, this.issuedTo, this.issuedAt, this.expiresAt, this.entitlements, this.seatCount, newValue, this.expired));
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link LicenseFileDetails#signingKeyId() signingKeyId} attribute.
     * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
     * @param optional A value for signingKeyId
     * @return A modified copy of {@code this} object
     */
    public final LicenseFileDetailsImpl withSigningKeyId(Optional<? extends LicenseKeyId> optional) {
        @Nullable LicenseKeyId value = optional.orElse(null);
        if (this.signingKeyId == value) return this;
        return truncated(new LicenseFileDetailsImpl(this.id, this.customerId, this.issuedTo, this.issuedAt, this.expiresAt, this.entitlements, this.seatCount, value, this.expired));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link LicenseFileDetails#isExpired() expired} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for expired
     * @return A modified copy of the {@code this} object
     */
    public final LicenseFileDetailsImpl withExpired(boolean value) {
        if (this.expired == value) return this;
        return truncated(new LicenseFileDetailsImpl(this.id, this.customerId, this.issuedTo, this.issuedAt, this.expiresAt, this.entitlements, this.seatCount, this.signingKeyId, value));
    }

    /**
     * This instance is equal to all instances of {@code LicenseFileDetailsImpl} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof LicenseFileDetailsImpl
                && fieldsEqual(0, (LicenseFileDetailsImpl) another);
    }

    private boolean fieldsEqual(int ignored, LicenseFileDetailsImpl another) {
        return id.equals(another.id)
                && Objects.equals(customerId, another.customerId)
                && issuedTo.equals(another.issuedTo)
                && issuedAt.equals(another.issuedAt)
                && expiresAt.equals(another.expiresAt)
                && entitlements.equals(another.entitlements)
                && Objects.equals(seatCount, another.seatCount)
                && Objects.equals(signingKeyId, another.signingKeyId)
                && expired == another.expired;
    }

    /**
     * Computes a hash code from attributes: {@code id}, {@code customerId}, {@code issuedTo}, {@code issuedAt}, {@code expiresAt}, {@code entitlements}, {@code seatCount}, {@code signingKeyId}, {@code expired}.
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        int hash = 5381;
        hash += (hash << 5) + id.hashCode();
        hash += (hash << 5) + Objects.hashCode(customerId);
        hash += (hash << 5) + issuedTo.hashCode();
        hash += (hash << 5) + issuedAt.hashCode();
        hash += (hash << 5) + expiresAt.hashCode();
        hash += (hash << 5) + entitlements.hashCode();
        hash += (hash << 5) + Objects.hashCode(seatCount);
        hash += (hash << 5) + Objects.hashCode(signingKeyId);
        hash += (hash << 5) + Booleans.hashCode(expired);
        return hash;
    }

    /**
     * Prints the immutable value {@code LicenseFileDetails} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper("LicenseFileDetails")
                .omitNullValues()
                .add("id", id)
                .add("customerId", customerId)
                .add("issuedTo", issuedTo)
                .add("issuedAt", issuedAt)
                .add("expiresAt", expiresAt)
                .add("entitlements", entitlements)
                .add("seatCount", seatCount)
                .add("signingKeyId", signingKeyId)
                .add("expired", expired)
                .toString();
    }

    /**
     * Builds an immutable instance from the JSON transfer object, setting only the attributes present in it.
     * @param json The deserialized transfer object
     * @return An immutable LicenseFileDetails instance
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static LicenseFileDetailsImpl fromJson(LicenseFileDetailsImpl.JsonDto json) {
        Builder builder = LicenseFileDetailsImpl.builder();
        if (json.id != null) {
            builder.setId(json.id);
        }
        if (json.customerId != null) {
            builder.setCustomerId(json.customerId);
        }
        if (json.issuedTo != null) {
            builder.setIssuedTo(json.issuedTo);
        }
        if (json.issuedAt != null) {
            builder.setIssuedAt(json.issuedAt);
        }
        if (json.expiresAt != null) {
            builder.setExpiresAt(json.expiresAt);
        }
        if (json.entitlements != null) {
            builder.addAllEntitlements(json.entitlements);
        }
        if (json.seatCount != null) {
            builder.setSeatCount(json.seatCount);
        }
        if (json.signingKeyId != null) {
            builder.setSigningKeyId(json.signingKeyId);
        }
        if (json.expiredSet) {
            builder.setExpired(json.expired);
        }
        return builder.build();
    }

    /**
     * Adjust newly created instances through {@code Value.Check} method.
     */
    private static LicenseFileDetailsImpl truncated(LicenseFileDetailsImpl instance) {
        instance = (LicenseFileDetailsImpl) instance.truncateSubSeconds();
        return instance;
    }

    /**
     * Creates an immutable copy of a {@link LicenseFileDetails} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable LicenseFileDetails instance
     */
    public static LicenseFileDetailsImpl from(LicenseFileDetails instance) {
        if (instance instanceof LicenseFileDetailsImpl) {
            return (LicenseFileDetailsImpl) instance;
        }
        return LicenseFileDetailsImpl.builder()
                .copyFrom(instance)
                .build();
    }

    /**
     * Creates a builder for {@link LicenseFileDetails LicenseFileDetails}.
     * @return A new LicenseFileDetails builder
     */
    public static LicenseFileDetailsImpl.Builder builder() {
        return new LicenseFileDetailsImpl.Builder();
    }

    @JsonProperty("entitlements")
    @Override
    public Set entitlements() {
        return getEntitlements();
    }

    /**
     * Builds instances of type {@link LicenseFileDetails LicenseFileDetails}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(
            from = "LicenseFileDetails",
            generator = "Immutables"
    )
    @NotThreadSafe
    public static final class Builder implements LicenseFileDetails.LicenseFileDetailsBuilder {
        private static final long ID_BIT = 0x1L;
        private static final long ISSUED_TO_BIT = 0x2L;
        private static final long ISSUED_AT_BIT = 0x4L;
        private static final long EXPIRES_AT_BIT = 0x8L;
        private static final long EXPIRED_BIT = 0x1L;
        private long initBits = 0xfL;
        private long optBits;

        private @Nullable LicenseFileId id;
        private @Nullable CustomerId customerId;
        private @Nullable String issuedTo;
        private @Nullable Instant issuedAt;
        private @Nullable Instant expiresAt;
        private ImmutableSet.Builder<String> entitlements = ImmutableSet.builder();
        private @Nullable Integer seatCount;
        private @Nullable LicenseKeyId signingKeyId;
        private boolean expired;

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code LicenseFileDetails} instance.
         * Regular attribute values will be replaced with those from the given instance.
         * Absent optional values will not replace present values.
         * Collection elements and entries will be added, not replaced.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue 
        public final Builder copyFrom(LicenseFileDetails instance) {
            Objects.requireNonNull(instance, "instance");
            setId(instance.id());
            Optional<CustomerId> customerIdOptional = instance.customerId();
            if (customerIdOptional.isPresent()) {
                setCustomerId(customerIdOptional);
            }
            setIssuedTo(instance.issuedTo());
            setIssuedAt(instance.issuedAt());
            setExpiresAt(instance.expiresAt());
            addAllEntitlements(instance.entitlements());
            Optional<Integer> seatCountOptional = instance.seatCount();
            if (seatCountOptional.isPresent()) {
                setSeatCount(seatCountOptional);
            }
            Optional<LicenseKeyId> signingKeyIdOptional = instance.signingKeyId();
            if (signingKeyIdOptional.isPresent()) {
                setSigningKeyId(signingKeyIdOptional);
            }
            setExpired(instance.isExpired());
            return this;
        }

        /**
         * Initializes the value for the {@link LicenseFileDetails#id() id} attribute.
         * @param id The value for id 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("id")
        @CanIgnoreReturnValue 
        public final Builder setId(LicenseFileId id) {
            this.id = Objects.requireNonNull(id, "id");
            initBits &= ~ID_BIT;
            return this;
        }

        /**
         * Initializes the optional value {@link LicenseFileDetails#customerId() customerId} to customerId.
         * @param customerId The value for customerId
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final Builder setCustomerId(CustomerId customerId) {
            this.customerId = Objects.requireNonNull(customerId, "customerId");
            return this;
        }

        /**
         * Initializes the optional value {@link LicenseFileDetails#customerId() customerId} to customerId.
         * @param customerId The value for customerId
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("customerId")
        @CanIgnoreReturnValue 
        public final Builder setCustomerId(Optional<? extends CustomerId> customerId) {
            this.customerId = customerId.orElse(null);
            return this;
        }

        /**
         * Initializes the value for the {@link LicenseFileDetails#issuedTo() issuedTo} attribute.
         * @param issuedTo The value for issuedTo 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("issuedTo")
        @CanIgnoreReturnValue 
        public final Builder setIssuedTo(String issuedTo) {
            this.issuedTo = Objects.requireNonNull(issuedTo, "issuedTo");
            initBits &= ~ISSUED_TO_BIT;
            return this;
        }

        /**
         * Initializes the value for the {@link LicenseFileDetails#issuedAt() issuedAt} attribute.
         * @param issuedAt The value for issuedAt 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("issuedAt")
        @CanIgnoreReturnValue 
        public final Builder setIssuedAt(Instant issuedAt) {
            this.issuedAt = Objects.requireNonNull(issuedAt, "issuedAt");
            initBits &= ~ISSUED_AT_BIT;
            return this;
        }

        /**
         * Initializes the value for the {@link LicenseFileDetails#expiresAt() expiresAt} attribute.
         * @param expiresAt The value for expiresAt 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("expiresAt")
        @CanIgnoreReturnValue 
        public final Builder setExpiresAt(Instant expiresAt) {
            this.expiresAt = Objects.requireNonNull(expiresAt, "expiresAt");
            initBits &= ~EXPIRES_AT_BIT;
            return this;
        }

        /**
         * Adds one element to {@link LicenseFileDetails#entitlements() entitlements} set.
         * @param element A entitlements element
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final Builder addEntitlement(String element) {
            this.entitlements.add(element);
            return this;
        }

        /**
         * Adds elements to {@link LicenseFileDetails#entitlements() entitlements} set.
         * @param elements An array of entitlements elements
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final Builder addEntitlements(String... elements) {
            this.entitlements.add(elements);
            return this;
        }

        /**
         * Sets or replaces all elements for {@link LicenseFileDetails#entitlements() entitlements} set.
         * @param elements An iterable of entitlements elements
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("entitlements")
        @CanIgnoreReturnValue 
        public final Builder setEntitlements(Iterable<String> elements) {
            this.entitlements = ImmutableSet.builder();
            return addAllEntitlements(elements);
        }

        /**
         * Adds elements to {@link LicenseFileDetails#entitlements() entitlements} set.
         * @param elements An iterable of entitlements elements
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final Builder addAllEntitlements(Iterable<String> elements) {
            this.entitlements.addAll(elements);
            return this;
        }

        /**
         * Initializes the optional value {@link LicenseFileDetails#seatCount() seatCount} to seatCount.
         * @param seatCount The value for seatCount
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final Builder setSeatCount(int seatCount) {
            this.seatCount = seatCount;
            return this;
        }

        /**
         * Initializes the optional value {@link LicenseFileDetails#seatCount() seatCount} to seatCount.
         * @param seatCount The value for seatCount
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("seatCount")
        @CanIgnoreReturnValue 
        public final Builder setSeatCount(Optional<Integer> seatCount) {
            this.seatCount = seatCount.orElse(null);
            return this;
        }

        /**
         * Initializes the optional value {@link LicenseFileDetails#signingKeyId() signingKeyId} to signingKeyId.
         * @param signingKeyId The value for signingKeyId
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final Builder setSigningKeyId(LicenseKeyId signingKeyId) {
            this.signingKeyId = Objects.requireNonNull(signingKeyId, "signingKeyId");
            return this;
        }

        /**
         * Initializes the optional value {@link LicenseFileDetails#signingKeyId() signingKeyId} to signingKeyId.
         * @param signingKeyId The value for signingKeyId
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("signingKeyId")
        @CanIgnoreReturnValue 
        public final Builder setSigningKeyId(Optional<? extends LicenseKeyId> signingKeyId) {
            this.signingKeyId = signingKeyId.orElse(null);
            return this;
        }

        /**
         * Initializes the value for the {@link LicenseFileDetails#isExpired() expired} attribute.
         * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link LicenseFileDetails#isExpired() expired}.</em>
         * @param expired The value for expired 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("expired")
        @CanIgnoreReturnValue 
        public final Builder setExpired(boolean expired) {
            this.expired = expired;
            optBits |= EXPIRED_BIT;
            return this;
        }

        /**
         * Clears the value of this builder. The state becomes exactly as it was 
         * a fresh new builder instance. It is possible to reuse a builder after
         * a {@link #build()} invocation.
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public Builder clear() {
            initBits = 0xfL;
            optBits = 0L;
            id = null;
            customerId = null;
            issuedTo = null;
            issuedAt = null;
            expiresAt = null;
            entitlements = ImmutableSet.builder();
            seatCount = null;
            signingKeyId = null;
            expired = false;
            return this;
        }

        /**
         * Builds a new {@link LicenseFileDetails LicenseFileDetails}.
         * @return An immutable instance of LicenseFileDetails
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public LicenseFileDetailsImpl build() {
            if (initBits != 0) {
                throw new IllegalStateException(missingAttributesMessage());
            }
            return LicenseFileDetailsImpl.truncated(new LicenseFileDetailsImpl(this));
        }

        private boolean isExpiredSet() {
            return (optBits & EXPIRED_BIT) != 0;
        }

        private String missingAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if ((initBits & ID_BIT) != 0) attributes.add("id");
            if ((initBits & ISSUED_TO_BIT) != 0) attributes.add("issuedTo");
            if ((initBits & ISSUED_AT_BIT) != 0) attributes.add("issuedAt");
            if ((initBits & EXPIRES_AT_BIT) != 0) attributes.add("expiresAt");
            return "Cannot build LicenseFileDetails, some of required attributes are not set " + attributes;
        }

        @Override
        public ValueType buildValue() {
            return build();
        }
    }

    /**
     * A transfer object to support JSON deserialization.
     */
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility=JsonAutoDetect.Visibility.NONE)
    @Generated(
            from = "LicenseFileDetails",
            generator = "Immutables"
    )
    static final class JsonDto implements LicenseFileDetails {

        @Nullable LicenseFileId id;
        @Nullable Optional<CustomerId> customerId = Optional.empty();
        @Nullable String issuedTo;
        @Nullable Instant issuedAt;
        @Nullable Instant expiresAt;
        @Nullable Set<String> entitlements = ImmutableSet.of();
        @Nullable Optional<Integer> seatCount = Optional.empty();
        @Nullable Optional<LicenseKeyId> signingKeyId = Optional.empty();
        boolean expired;
        boolean expiredSet;

        @JsonProperty("id")
        public void setId(LicenseFileId id) {
            this.id = id;
        }

        @JsonProperty("customerId")
        public void setCustomerId(Optional<CustomerId> customerId) {
            this.customerId = customerId;
        }

        @JsonProperty("issuedTo")
        public void setIssuedTo(String issuedTo) {
            this.issuedTo = issuedTo;
        }

        @JsonProperty("issuedAt")
        public void setIssuedAt(Instant issuedAt) {
            this.issuedAt = issuedAt;
        }

        @JsonProperty("expiresAt")
        public void setExpiresAt(Instant expiresAt) {
            this.expiresAt = expiresAt;
        }

        @JsonProperty("entitlements")
        public void setEntitlements(Set<String> entitlements) {
            this.entitlements = entitlements;
        }

        @JsonProperty("seatCount")
        public void setSeatCount(Optional<Integer> seatCount) {
            this.seatCount = seatCount;
        }

        @JsonProperty("signingKeyId")
        public void setSigningKeyId(Optional<LicenseKeyId> signingKeyId) {
            this.signingKeyId = signingKeyId;
        }

        @JsonProperty("expired")
        public void setExpired(boolean expired) {
            this.expired = expired;
            this.expiredSet = true;
        }

        @Override
        public LicenseFileId id() { throw new UnsupportedOperationException(); }
        @Override
        public Optional<CustomerId> customerId() { throw new UnsupportedOperationException(); }
        @Override
        public String issuedTo() { throw new UnsupportedOperationException(); }
        @Override
        public Instant issuedAt() { throw new UnsupportedOperationException(); }
        @Override
        public Instant expiresAt() { throw new UnsupportedOperationException(); }
        @Override
        public Set<String> entitlements() { throw new UnsupportedOperationException(); }
        @Override
        public Optional<Integer> seatCount() { throw new UnsupportedOperationException(); }
        @Override
        public Optional<LicenseKeyId> signingKeyId() { throw new UnsupportedOperationException(); }
        @Override
        public boolean isExpired() { throw new UnsupportedOperationException(); }

    }

}
