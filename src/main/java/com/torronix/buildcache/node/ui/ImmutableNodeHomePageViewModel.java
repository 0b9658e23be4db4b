package com.torronix.buildcache.node.ui;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import com.torronix.buildcache.node.config.file.model.mode.UiAccessKind;
import com.torronix.buildcache.node.settings.ConnectionConfig;
import com.torronix.enterprise.value.ValueType;

import java.time.LocalDate;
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

@Generated(from = "NodeHomePageViewModel", generator = "Immutables")
@ParametersAreNonnullByDefault
@SuppressFBWarnings
@CheckReturnValue
@Immutable
final class ImmutableNodeHomePageViewModel
        implements NodeHomePageViewModel {
    private final boolean uiOpenAccessible;
    private final boolean anonymousWritable;
    private final boolean cacheEffectivelyInaccessible;
    private final @Nullable ConnectionConfig settingsOpt;
    private final StorageSnapshot snapshot;
    private final UiAccessKind uiAccessType;
    private final StatusMessage status;
    private final LocalDate now;
    private final String appId;

    private ImmutableNodeHomePageViewModel(
            boolean uiOpenAccessible,
            boolean anonymousWritable,
            boolean cacheEffectivelyInaccessible,
            @Nullable ConnectionConfig settingsOpt,
            StorageSnapshot snapshot,
            UiAccessKind uiAccessType,
            StatusMessage status,
            LocalDate now,
            String appId) {
        this.uiOpenAccessible = uiOpenAccessible;
        this.anonymousWritable = anonymousWritable;
        this.cacheEffectivelyInaccessible = cacheEffectivelyInaccessible;
        this.settingsOpt = settingsOpt;
        this.snapshot = snapshot;
        this.uiAccessType = uiAccessType;
        this.status = status;
        this.now = now;
        this.appId = appId;
    }

    @Override
    @JsonProperty("uiOpenAccessible")
    public boolean isUiOpenAccessible() {
        return uiOpenAccessible;
    }

    @Override
    @JsonProperty("anonymousWritable")
    public boolean isAnonymousWritable() {
        return anonymousWritable;
    }

    @Override
    @JsonProperty("cacheEffectivelyInaccessible")
    public boolean isCacheEffectivelyInaccessible() {
        return cacheEffectivelyInaccessible;
    }

    @Override
    @JsonProperty("settingsOpt")
    public Optional<ConnectionConfig> getSettingsOpt() {
        return Optional.ofNullable(settingsOpt);
    }

    @Override
    @JsonProperty("snapshot")
    public StorageSnapshot getSnapshot() {
        return snapshot;
    }

    @Override
    @JsonProperty("uiAccessType")
    public UiAccessKind getUiAccessType() {
        return uiAccessType;
    }

    @Override
    @JsonProperty("status")
    public StatusMessage getStatus() {
        return status;
    }

    @Override
    @JsonProperty("now")
    public LocalDate getNow() {
        return now;
    }

    @Override
    @JsonProperty("appId")
    public String getAppId() {
        return appId;
    }

    public final ImmutableNodeHomePageViewModel withUiOpenAccessible(boolean value) {
        if (this.uiOpenAccessible == value) return this;
        return new ImmutableNodeHomePageViewModel(value, this.anonymousWritable, this.cacheEffectivelyInaccessible, this.settingsOpt, this.snapshot, this.uiAccessType, this.status, this.now, this.appId);
    }

    public final ImmutableNodeHomePageViewModel withAnonymousWritable(boolean value) {
        if (this.anonymousWritable == value) return this;
        return new ImmutableNodeHomePageViewModel(this.uiOpenAccessible, value, this.cacheEffectivelyInaccessible, this.settingsOpt, this.snapshot, this.uiAccessType, this.status, this.now, this.appId);
    }

    public final ImmutableNodeHomePageViewModel withCacheEffectivelyInaccessible(boolean value) {
        if (this.cacheEffectivelyInaccessible == value) return this;
        return new ImmutableNodeHomePageViewModel(this.uiOpenAccessible, this.anonymousWritable, value, this.settingsOpt, this.snapshot, this.uiAccessType, this.status, this.now, this.appId);
    }

    public final ImmutableNodeHomePageViewModel withSettingsOpt(ConnectionConfig value) {
        @Nullable ConnectionConfig newValue = Objects.requireNonNull(value, "settingsOpt");
        if (this.settingsOpt == newValue) return this;
        return new ImmutableNodeHomePageViewModel(this.uiOpenAccessible, this.anonymousWritable, this.cacheEffectivelyInaccessible, newValue, this.snapshot, this.uiAccessType, this.status, this.now, this.appId);
    }

    public final ImmutableNodeHomePageViewModel withSettingsOpt(Optional<? extends ConnectionConfig> optional) {
        @Nullable ConnectionConfig value = optional.orElse(null);
        if (this.settingsOpt == value) return this;
        return new ImmutableNodeHomePageViewModel(this.uiOpenAccessible, this.anonymousWritable, this.cacheEffectivelyInaccessible, value, this.snapshot, this.uiAccessType, this.status, this.now, this.appId);
    }

    public final ImmutableNodeHomePageViewModel withSnapshot(StorageSnapshot value) {
        if (this.snapshot == value) return this;
        StorageSnapshot newValue = Objects.requireNonNull(value, "snapshot");
        return new ImmutableNodeHomePageViewModel(this.uiOpenAccessible, this.anonymousWritable, this.cacheEffectivelyInaccessible, this.settingsOpt, newValue, this.uiAccessType, this.status, this.now, this.appId);
    }

    public final ImmutableNodeHomePageViewModel withUiAccessType(UiAccessKind value) {
        UiAccessKind newValue = Objects.requireNonNull(value, "uiAccessType");
        if (this.uiAccessType == newValue) return this;
        return new ImmutableNodeHomePageViewModel(this.uiOpenAccessible, this.anonymousWritable, this.cacheEffectivelyInaccessible, this.settingsOpt, this.snapshot, newValue, this.status, this.now, this.appId);
    }

    public final ImmutableNodeHomePageViewModel withStatus(StatusMessage value) {
        if (this.status == value) return this;
        StatusMessage newValue = Objects.requireNonNull(value, "status");
        return new ImmutableNodeHomePageViewModel(this.uiOpenAccessible, this.anonymousWritable, this.cacheEffectivelyInaccessible, this.settingsOpt, this.snapshot, this.uiAccessType, newValue, this.now, this.appId);
    }

    public final ImmutableNodeHomePageViewModel withNow(LocalDate value) {
        if (this.now == value) return this;
        LocalDate newValue = Objects.requireNonNull(value, "now");
        return new ImmutableNodeHomePageViewModel(this.uiOpenAccessible, this.anonymousWritable, this.cacheEffectivelyInaccessible, this.settingsOpt, this.snapshot, this.uiAccessType, this.status, newValue, this.appId);
    }

    public final ImmutableNodeHomePageViewModel withAppId(String value) {
        String newValue = Objects.requireNonNull(value, "appId");
        if (this.appId.equals(newValue)) return this;
        return new ImmutableNodeHomePageViewModel(this.uiOpenAccessible, this.anonymousWritable, this.cacheEffectivelyInaccessible, this.settingsOpt, this.snapshot, this.uiAccessType, this.status, this.now, newValue);
    }

    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof ImmutableNodeHomePageViewModel
                && equalTo(0, (ImmutableNodeHomePageViewModel) another);
    }

    private boolean equalTo(int synthetic, ImmutableNodeHomePageViewModel another) {
        return uiOpenAccessible == another.uiOpenAccessible
                && anonymousWritable == another.anonymousWritable
                && cacheEffectivelyInaccessible == another.cacheEffectivelyInaccessible
                && Objects.equals(settingsOpt, another.settingsOpt)
                && snapshot.equals(another.snapshot)
                && uiAccessType.equals(another.uiAccessType)
                && status.equals(another.status)
                && now.equals(another.now)
                && appId.equals(another.appId);
    }

    @Override
    public int hashCode() {
        int h = 5381;
        h += (h << 5) + Booleans.hashCode(uiOpenAccessible);
        h += (h << 5) + Booleans.hashCode(anonymousWritable);
        h += (h << 5) + Booleans.hashCode(cacheEffectivelyInaccessible);
        h += (h << 5) + Objects.hashCode(settingsOpt);
        h += (h << 5) + snapshot.hashCode();
        h += (h << 5) + uiAccessType.hashCode();
        h += (h << 5) + status.hashCode();
        h += (h << 5) + now.hashCode();
        h += (h << 5) + appId.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper("NodeHomePageViewModel")
                .omitNullValues()
                .add("uiOpenAccessible", uiOpenAccessible)
                .add("anonymousWritable", anonymousWritable)
                .add("cacheEffectivelyInaccessible", cacheEffectivelyInaccessible)
                .add("settingsOpt", settingsOpt)
                .add("snapshot", snapshot)
                .add("uiAccessType", uiAccessType)
                .add("status", status)
                .add("now", now)
                .add("appId", appId)
                .toString();
    }

    /**
     * Used by Jackson deserializers only.
     */
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(from = "NodeHomePageViewModel", generator = "Immutables")
    static final class Json
            implements NodeHomePageViewModel {
        boolean uiOpenAccessible;
        boolean uiOpenAccessibleSet;
        boolean anonymousWritable;
        boolean anonymousWritableSet;
        boolean cacheEffectivelyInaccessible;
        boolean cacheEffectivelyInaccessibleSet;
        @Nullable Optional<ConnectionConfig> settingsOpt = Optional.empty();
        @Nullable StorageSnapshot snapshot;
        @Nullable UiAccessKind uiAccessType;
        @Nullable StatusMessage status;
        @Nullable LocalDate now;
        @Nullable String appId;

        @JsonProperty("uiOpenAccessible")
        public void setUiOpenAccessible(boolean uiOpenAccessible) {
            this.uiOpenAccessible = uiOpenAccessible;
            this.uiOpenAccessibleSet = true;
        }

        @JsonProperty("anonymousWritable")
        public void setAnonymousWritable(boolean anonymousWritable) {
            this.anonymousWritable = anonymousWritable;
            this.anonymousWritableSet = true;
        }

        @JsonProperty("cacheEffectivelyInaccessible")
        public void setCacheEffectivelyInaccessible(boolean cacheEffectivelyInaccessible) {
            this.cacheEffectivelyInaccessible = cacheEffectivelyInaccessible;
            this.cacheEffectivelyInaccessibleSet = true;
        }

        @JsonProperty("settingsOpt")
        public void setSettingsOpt(Optional<ConnectionConfig> settingsOpt) {
            this.settingsOpt = settingsOpt;
        }

        @JsonProperty("snapshot")
        public void setSnapshot(StorageSnapshot snapshot) {
            this.snapshot = snapshot;
        }

        @JsonProperty("uiAccessType")
        public void setUiAccessType(UiAccessKind uiAccessType) {
            this.uiAccessType = uiAccessType;
        }

        @JsonProperty("status")
        public void setStatus(StatusMessage status) {
            this.status = status;
        }

        @JsonProperty("now")
        public void setNow(LocalDate now) {
            this.now = now;
        }

        @JsonProperty("appId")
        public void setAppId(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean isUiOpenAccessible() { throw new UnsupportedOperationException(); }

        @Override
        public boolean isAnonymousWritable() { throw new UnsupportedOperationException(); }

        @Override
        public boolean isCacheEffectivelyInaccessible() { throw new UnsupportedOperationException(); }

        @Override
        public Optional<ConnectionConfig> getSettingsOpt() { throw new UnsupportedOperationException(); }

        @Override
        public StorageSnapshot getSnapshot() { throw new UnsupportedOperationException(); }

        @Override
        public UiAccessKind getUiAccessType() { throw new UnsupportedOperationException(); }

        @Override
        public StatusMessage getStatus() { throw new UnsupportedOperationException(); }

        @Override
        public LocalDate getNow() { throw new UnsupportedOperationException(); }

        @Override
        public String getAppId() { throw new UnsupportedOperationException(); }
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable value type
     * @deprecated Do not use this method directly if not absolutely necessary, it is used by Jackson.
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ImmutableNodeHomePageViewModel fromJson(Json json) {
        ImmutableNodeHomePageViewModel.Builder builder = ImmutableNodeHomePageViewModel.builder();
        if (json.uiOpenAccessibleSet) {
            builder.withUiOpenAccessible(json.uiOpenAccessible);
        }
        if (json.anonymousWritableSet) {
            builder.withAnonymousWritable(json.anonymousWritable);
        }
        if (json.cacheEffectivelyInaccessibleSet) {
            builder.withCacheEffectivelyInaccessible(json.cacheEffectivelyInaccessible);
        }
        if (json.settingsOpt != null) {
            builder.withSettingsOpt(json.settingsOpt);
        }
        if (json.snapshot != null) {
            builder.withSnapshot(json.snapshot);
        }
        if (json.uiAccessType != null) {
            builder.withUiAccessType(json.uiAccessType);
        }
        if (json.status != null) {
            builder.withStatus(json.status);
        }
        if (json.now != null) {
            builder.withNow(json.now);
        }
        if (json.appId != null) {
            builder.withAppId(json.appId);
        }
        return builder.build();
    }

    /**
     * Creates an immutable copy of a {@link NodeHomePageViewModel} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     *
     * @param instance The instance to copy
     * @return A copied immutable NodeHomePageViewModel instance
     */
    public static ImmutableNodeHomePageViewModel copyOf(NodeHomePageViewModel instance) {
        if (instance instanceof ImmutableNodeHomePageViewModel) {
            return (ImmutableNodeHomePageViewModel) instance;
        }
        return ImmutableNodeHomePageViewModel.builder()
                .from(instance)
                .build();
    }

    /**
     * Creates a builder for {@link ImmutableNodeHomePageViewModel ImmutableNodeHomePageViewModel}.
     *
     * @return A new ImmutableNodeHomePageViewModel builder
     */
    public static ImmutableNodeHomePageViewModel.Builder builder() {
        return new ImmutableNodeHomePageViewModel.Builder();
    }

    /**
     * Builds instances of type {@link ImmutableNodeHomePageViewModel ImmutableNodeHomePageViewModel}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "NodeHomePageViewModel", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder implements NodeHomePageViewModel.Builder {
        private static final long INIT_BIT_UI_OPEN_ACCESSIBLE = 0x1L;
        private static final long INIT_BIT_ANONYMOUS_WRITABLE = 0x2L;
        private static final long INIT_BIT_CACHE_EFFECTIVELY_INACCESSIBLE = 0x4L;
        private static final long INIT_BIT_SNAPSHOT = 0x8L;
        private static final long INIT_BIT_UI_ACCESS_TYPE = 0x10L;
        private static final long INIT_BIT_STATUS = 0x20L;
        private static final long INIT_BIT_NOW = 0x40L;
        private static final long INIT_BIT_APP_ID = 0x80L;
        private long initBits = 0xffL;

        private boolean uiOpenAccessible;
        private boolean anonymousWritable;
        private boolean cacheEffectivelyInaccessible;
        private @Nullable ConnectionConfig settingsOpt;
        private @Nullable StorageSnapshot snapshot;
        private @Nullable UiAccessKind uiAccessType;
        private @Nullable StatusMessage status;
        private @Nullable LocalDate now;
        private @Nullable String appId;

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code NodeHomePageViewModel} instance.
         * Regular attribute values will be replaced with those from the given instance.
         * Absent optional values will not replace present values.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final Builder from(NodeHomePageViewModel instance) {
            Objects.requireNonNull(instance, "instance");
            withUiOpenAccessible(instance.isUiOpenAccessible());
            withAnonymousWritable(instance.isAnonymousWritable());
            withCacheEffectivelyInaccessible(instance.isCacheEffectivelyInaccessible());
            Optional<ConnectionConfig> settingsOptOptional = instance.getSettingsOpt();
            if (settingsOptOptional.isPresent()) {
                withSettingsOpt(settingsOptOptional);
            }
            withSnapshot(instance.getSnapshot());
            withUiAccessType(instance.getUiAccessType());
            withStatus(instance.getStatus());
            withNow(instance.getNow());
            withAppId(instance.getAppId());
            return this;
        }

        /**
         * Initializes the value for the {@link NodeHomePageViewModel#isUiOpenAccessible() uiOpenAccessible} attribute.
         * @param uiOpenAccessible The value for uiOpenAccessible
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("uiOpenAccessible")
        @CanIgnoreReturnValue public final Builder withUiOpenAccessible(boolean uiOpenAccessible) {
            this.uiOpenAccessible = uiOpenAccessible;
            initBits &= ~INIT_BIT_UI_OPEN_ACCESSIBLE;
            return this;
        }

        /**
         * Initializes the value for the {@link NodeHomePageViewModel#isAnonymousWritable() anonymousWritable} attribute.
         * @param anonymousWritable The value for anonymousWritable
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("anonymousWritable")
        @CanIgnoreReturnValue public final Builder withAnonymousWritable(boolean anonymousWritable) {
            this.anonymousWritable = anonymousWritable;
            initBits &= ~INIT_BIT_ANONYMOUS_WRITABLE;
            return this;
        }

        /**
         * Initializes the value for the {@link NodeHomePageViewModel#isCacheEffectivelyInaccessible() cacheEffectivelyInaccessible} attribute.
         * @param cacheEffectivelyInaccessible The value for cacheEffectivelyInaccessible
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("cacheEffectivelyInaccessible")
        @CanIgnoreReturnValue public final Builder withCacheEffectivelyInaccessible(boolean cacheEffectivelyInaccessible) {
            this.cacheEffectivelyInaccessible = cacheEffectivelyInaccessible;
            initBits &= ~INIT_BIT_CACHE_EFFECTIVELY_INACCESSIBLE;
            return this;
        }

        /**
         * Initializes the optional value {@link NodeHomePageViewModel#getSettingsOpt() settingsOpt} to settingsOpt.
         * @param settingsOpt The value for settingsOpt
         * @return {@code this} builder for chained invocation
         */
        @CanIgnoreReturnValue public final Builder withSettingsOpt(ConnectionConfig settingsOpt) {
            this.settingsOpt = Objects.requireNonNull(settingsOpt, "settingsOpt");
            return this;
        }

        /**
         * Initializes the optional value {@link NodeHomePageViewModel#getSettingsOpt() settingsOpt} to settingsOpt.
         * @param settingsOpt The value for settingsOpt
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("settingsOpt")
        @CanIgnoreReturnValue public final Builder withSettingsOpt(Optional<? extends ConnectionConfig> settingsOpt) {
            this.settingsOpt = settingsOpt.orElse(null);
            return this;
        }

        /**
         * Initializes the value for the {@link NodeHomePageViewModel#getSnapshot() snapshot} attribute.
         * @param snapshot The value for snapshot
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("snapshot")
        @CanIgnoreReturnValue public final Builder withSnapshot(StorageSnapshot snapshot) {
            this.snapshot = Objects.requireNonNull(snapshot, "snapshot");
            initBits &= ~INIT_BIT_SNAPSHOT;
            return this;
        }

        /**
         * Initializes the value for the {@link NodeHomePageViewModel#getUiAccessType() uiAccessType} attribute.
         * @param uiAccessType The value for uiAccessType
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("uiAccessType")
        @CanIgnoreReturnValue public final Builder withUiAccessType(UiAccessKind uiAccessType) {
            this.uiAccessType = Objects.requireNonNull(uiAccessType, "uiAccessType");
            initBits &= ~INIT_BIT_UI_ACCESS_TYPE;
            return this;
        }

        /**
         * Initializes the value for the {@link NodeHomePageViewModel#getStatus() status} attribute.
         * @param status The value for status
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("status")
        @CanIgnoreReturnValue public final Builder withStatus(StatusMessage status) {
            this.status = Objects.requireNonNull(status, "status");
            initBits &= ~INIT_BIT_STATUS;
            return this;
        }

        /**
         * Initializes the value for the {@link NodeHomePageViewModel#getNow() now} attribute.
         * @param now The value for now
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("now")
        @CanIgnoreReturnValue public final Builder withNow(LocalDate now) {
            this.now = Objects.requireNonNull(now, "now");
            initBits &= ~INIT_BIT_NOW;
            return this;
        }

        /**
         * Initializes the value for the {@link NodeHomePageViewModel#getAppId() appId} attribute.
         * @param appId The value for appId
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("appId")
        @CanIgnoreReturnValue public final Builder withAppId(String appId) {
            this.appId = Objects.requireNonNull(appId, "appId");
            initBits &= ~INIT_BIT_APP_ID;
            return this;
        }

        /**
         * Clears the value of all attributes of the builder, and resets it to the default empty state.
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue public Builder clear() {
            initBits = 0xffL;
            uiOpenAccessible = false;
            anonymousWritable = false;
            cacheEffectivelyInaccessible = false;
            settingsOpt = null;
            snapshot = null;
            uiAccessType = null;
            status = null;
            now = null;
            appId = null;
            return this;
        }

        /**
         * Builds a new {@link ImmutableNodeHomePageViewModel ImmutableNodeHomePageViewModel}.
         * @return An immutable instance of NodeHomePageViewModel
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public ImmutableNodeHomePageViewModel build() {
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new ImmutableNodeHomePageViewModel(uiOpenAccessible, anonymousWritable, cacheEffectivelyInaccessible, settingsOpt, snapshot, uiAccessType, status, now, appId);
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if ((initBits & INIT_BIT_UI_OPEN_ACCESSIBLE) != 0) attributes.add("uiOpenAccessible");
            if ((initBits & INIT_BIT_ANONYMOUS_WRITABLE) != 0) attributes.add("anonymousWritable");
            if ((initBits & INIT_BIT_CACHE_EFFECTIVELY_INACCESSIBLE) != 0) attributes.add("cacheEffectivelyInaccessible");
            if ((initBits & INIT_BIT_SNAPSHOT) != 0) attributes.add("snapshot");
            if ((initBits & INIT_BIT_UI_ACCESS_TYPE) != 0) attributes.add("uiAccessType");
            if ((initBits & INIT_BIT_STATUS) != 0) attributes.add("status");
            if ((initBits & INIT_BIT_NOW) != 0) attributes.add("now");
            if ((initBits & INIT_BIT_APP_ID) != 0) attributes.add("appId");
            return "Cannot build NodeHomePageViewModel, some of required attributes are not set " + attributes;
        }

        @Override
        public ValueType buildValue() {
            return build();
        }
    }

}
