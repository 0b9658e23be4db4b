package com.torronix.buildcache.node.config.file.model.model;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.torronix.enterprise.value.ValueType;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(
        from = "NodeCacheCredentials_2",
        generator = "Immutables"
)
@ParametersAreNonnullByDefault
@SuppressFBWarnings
@Immutable
@CheckReturnValue
public final class ImmutableNodeCacheCredentials2
        implements NodeCacheCredentials_2 {

    @Nullable
    private final AccessLevel anonymousLevel;
    private final ImmutableList<NodeCacheUser_2> users;

    @Override
    @JsonProperty("anonymousLevel")
    public Optional<AccessLevel> getAnonymousLevel() {
        return Optional.ofNullable(anonymousLevel);
    }

    @JsonProperty("users")
    public ImmutableList<NodeCacheUser_2> getUserList() {
        return users;
    }

    public final ImmutableNodeCacheCredentials2 withAnonymousLevel(AccessLevel value) {
        AccessLevel newValue = Objects.requireNonNull(value, "anonymousLevel");
        if (this.anonymousLevel == newValue) return this;
        return intern(new ImmutableNodeCacheCredentials2(newValue, this.users));
    }

    public final ImmutableNodeCacheCredentials2 withAnonymousLevel(Optional<? extends AccessLevel> optional) {
        @Nullable AccessLevel value = optional.orElse(null);
        if (this.anonymousLevel == value) return this;
        return intern(new ImmutableNodeCacheCredentials2(value, this.users));
    }

    public final ImmutableNodeCacheCredentials2 withUsers(NodeCacheUser_2... elements) {
        ImmutableList<NodeCacheUser_2> newValue = ImmutableList.copyOf(elements);
        return intern(new ImmutableNodeCacheCredentials2(this.anonymousLevel, newValue));
    }

    public final ImmutableNodeCacheCredentials2 withUsers(Iterable<? extends NodeCacheUser_2> elements) {
        if (this.users == elements) return this;
        ImmutableList<NodeCacheUser_2> newValue = ImmutableList.copyOf(elements);
        return intern(new ImmutableNodeCacheCredentials2(this.anonymousLevel, newValue));
    }

    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof ImmutableNodeCacheCredentials2
                && isEqualTo(0, (ImmutableNodeCacheCredentials2) another);
    }

    private boolean isEqualTo(int synthetic, ImmutableNodeCacheCredentials2 another) {
        return Objects.equals(anonymousLevel, another.anonymousLevel)
                && users.equals(another.users);
    }

    @Override
    public int hashCode() {
        int h = 5381;
        h += (h << 5) + Objects.hashCode(anonymousLevel);
        h += (h << 5) + users.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper("NodeCacheCredentials_2")
                .omitNullValues()
                .add("anonymousLevel", anonymousLevel)
                .add("users", users)
                .toString();
    }

    /**
     * @deprecated Do not use this method, for use by JSON deserialization only
     */
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    @Deprecated
    static ImmutableNodeCacheCredentials2 fromJson(JsonDelegate json) {
        Builder builder = builder();
        if (json.anonymousLevel != null) {
            builder.anonymousLevel(json.anonymousLevel);
        }
        if (json.usersSet) {
            builder.addAllUsers(json.users);
        }
        return builder.build();
    }

    private ImmutableNodeCacheCredentials2() {
        this.anonymousLevel = null;
        this.users = ImmutableList.copyOf(NodeCacheCredentials_2.super.getUsers());
    }

    private ImmutableNodeCacheCredentials2(
            @Nullable AccessLevel anonymousLevel,
            ImmutableList<NodeCacheUser_2> users) {
        this.anonymousLevel = anonymousLevel;
        this.users = users;
    }

    private ImmutableNodeCacheCredentials2(Builder builder) {
        this.anonymousLevel = builder.anonymousLevel;
        this.users = builder.isUsersSet()
                ? ImmutableList.copyOf(buildUserList(builder.users.build()))
                : ImmutableList.copyOf(NodeCacheCredentials_2.super.getUsers());
    }

    private static final ImmutableNodeCacheCredentials2 DEFAULT = intern(new ImmutableNodeCacheCredentials2());

    public static ImmutableNodeCacheCredentials2 getDefaultInstance() {
        return DEFAULT;
    }

    /**
     * Returns either a canonicalised instance (in the case when a default instance exists) or, otherwise,
     * the supplied argument as is.
     *
     * @param instance the instance to intern
     * @return canonicalised instance, possibly {@code instance} itself
     */
    private static ImmutableNodeCacheCredentials2 intern(ImmutableNodeCacheCredentials2 instance) {
        return DEFAULT != null && DEFAULT.isEqualTo(0, instance) ? DEFAULT : instance;
    }

    public static ImmutableNodeCacheCredentials2 copyOf(NodeCacheCredentials_2 instance) {
        if (instance instanceof ImmutableNodeCacheCredentials2) {
            return (ImmutableNodeCacheCredentials2) instance;
        }
        return ImmutableNodeCacheCredentials2.builder()
                .from(instance)
                .build();
    }

    public static ImmutableNodeCacheCredentials2.Builder builder() {
        return new ImmutableNodeCacheCredentials2.Builder();
    }

    @Nullable
    private static CacheUserCredentials buildItemOrNull(@Nullable CacheUserCredentials.Builder builder) {
        if(builder == null) {
            return null;
        }
        return builder.build();
    }

    @Nullable
    private static CacheUserCredentials toItemOrNull(@Nullable NodeCacheUser_2 value) {
        if(value == null) {
            return null;
        }
        return CacheUserCredentials.builder().from(value).build();
    }

    @Nullable
    private static CacheUserCredentials.Builder toItemBuilderOrNull(@Nullable NodeCacheUser_2 value) {
        if(value == null) {
            return null;
        }
        return CacheUserCredentials.builder().from(value);
    }

    private static List<NodeCacheUser_2> buildUserList(Iterable<? extends CacheUserCredentials.Builder> builderList) {
        ImmutableList.Builder<NodeCacheUser_2> list = ImmutableList.builder();
        for(CacheUserCredentials.Builder element : builderList) {
            list.add(element.build());
        }
        return list.build();
    }

    private static List<NodeCacheUser_2> buildUserArray(CacheUserCredentials.Builder... builderArray) {
        ImmutableList.Builder<NodeCacheUser_2> list = ImmutableList.builder();
        for(CacheUserCredentials.Builder element : builderArray) {
            list.add(element.build());
        }
        return list.build();
    }

    private static List<CacheUserCredentials.Builder> toItemBuilderList(Iterable<? extends CacheUserCredentials> valueList) {
        ImmutableList.Builder<CacheUserCredentials.Builder> list = ImmutableList.builder();
        for(CacheUserCredentials element : valueList) {
            list.add(CacheUserCredentials.builder().from(element));
        }
        return list.build();
    }

    private static List<CacheUserCredentials.Builder> toItemBuilderArray(CacheUserCredentials... valueArray) {
        ImmutableList.Builder<CacheUserCredentials.Builder> list = ImmutableList.builder();
        for(CacheUserCredentials element : valueArray) {
            list.add(CacheUserCredentials.builder().from(element));
        }
        return list.build();
    }

    @Override
    @JsonProperty("users")
    public List getUsers() {
        return this.getUserList();
    }

    /**
     * Delegate used by Jackson to read an instance from its JSON representation.
     */
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(
            from = "NodeCacheCredentials_2",
            generator = "Immutables"
    )
    @Deprecated
    static final class JsonDelegate
            implements NodeCacheCredentials_2 {
        @Nullable Optional<AccessLevel> anonymousLevel = Optional.empty();
        @Nullable List<NodeCacheUser_2> users = ImmutableList.of();
        boolean usersSet;

        /**
         * @param anonymousLevel The field is of type {@link AccessLevel} and the value may not be present.
         */
        @JsonProperty("anonymousLevel")
        public void setAnonymousLevel(Optional<AccessLevel> anonymousLevel) {
            this.anonymousLevel = anonymousLevel;
        }

        @JsonProperty("users")
        public void setUsers(List<NodeCacheUser_2> users) {
            this.users = users;
            this.usersSet = true;
        }

        @Override
        public Optional<AccessLevel> getAnonymousLevel() { throw new UnsupportedOperationException(); }

        @Override
        public List<NodeCacheUser_2> getUsers() { throw new UnsupportedOperationException(); }
    }

    @NotThreadSafe
    @Generated(
            from = "NodeCacheCredentials_2",
            generator = "Immutables"
    )
    public static final class Builder
            implements NodeCacheCredentials_2.Spec {
        private static final long serialVersionUID = 1L;
        private long setFlags;
        @Nullable private AccessLevel anonymousLevel;
        private ImmutableList.Builder<CacheUserCredentials.Builder> users = ImmutableList.builder();

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code NodeCacheCredentials_2} instance.
         * Regular attribute values will be replaced with those from the given instance.
         * Absent optional values will not replace present values.
         * Collection elements and entries will be added, not replaced.
         *
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final ImmutableNodeCacheCredentials2.Builder from(NodeCacheCredentials_2 instance) {
            Objects.requireNonNull(instance, "instance");
            Optional<AccessLevel> anonymousLevelOptional = instance.getAnonymousLevel();
            if (anonymousLevelOptional.isPresent()) {
                anonymousLevel(anonymousLevelOptional);
            }
            addAllUsers(instance.getUsers());
            return this;
        }

        /**
         * Initializes the value for the {@link NodeCacheCredentials_2#getAnonymousLevel() anonymousLevel} attribute.
         * @param anonymousLevel The value for anonymousLevel
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final ImmutableNodeCacheCredentials2.Builder anonymousLevel(AccessLevel anonymousLevel) {
            this.anonymousLevel = Objects.requireNonNull(anonymousLevel, "anonymousLevel");
            return this;
        }

        /**
         * Initializes the optional value {@link NodeCacheCredentials_2#getAnonymousLevel() anonymousLevel} to anonymousLevel.
         * @param anonymousLevel The value for anonymousLevel
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("anonymousLevel")
        @CanIgnoreReturnValue
        public final ImmutableNodeCacheCredentials2.Builder anonymousLevel(Optional<? extends AccessLevel> anonymousLevel) {
            this.anonymousLevel = anonymousLevel.orElse(null);
            return this;
        }

        /**
         * Adds one element to {@link NodeCacheCredentials_2#getUsers() users} list.
         * @param element A users element
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final ImmutableNodeCacheCredentials2.Builder addUser(NodeCacheUser_2 element) {
            element = toItemOrNull(element);
            users.add(CacheUserCredentials.builder().from(element));
            setFlags |= 0x1L;
            return this;
        }

        /**
         * Adds elements to {@link NodeCacheCredentials_2#getUsers() users} list.
         *
         * @param elements An array of users elements
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final ImmutableNodeCacheCredentials2.Builder addUsers(NodeCacheUser_2... elements) {
            for (NodeCacheUser_2 element : elements) {
                element = toItemOrNull(element);
                users.add(CacheUserCredentials.builder().from(Objects.requireNonNull(element, "users element")));
            }
            setFlags |= 0x1L;
            return this;
        }

        /**
         * Adds an element to {@link NodeCacheCredentials_2#getUsers() users} list.
         * A nested builder is created for the element and returned for initialization.
         * <pre>
         * ImmutableNodeCacheCredentials2.builder()
         *    .addUserBuilder()
         *    .foo(String) // set attributes of the created builder
         *    .build();
         * </pre>
         * @return A builder to construct a users element
         * @see NodeCacheUser_2 Builder access
         */
        @CanIgnoreReturnValue
        public final CacheUserCredentials.Builder addUserBuilder() {
            CacheUserCredentials.Builder builder = CacheUserCredentials.builder();
            users.add(builder);
            setFlags |= 0x1L;
            return builder;
        }

        @CanIgnoreReturnValue
        public final ImmutableNodeCacheCredentials2.Builder addUserBuilders(CacheUserCredentials.Builder... elements) {
            for (CacheUserCredentials.Builder element : elements) {
                users.add(Objects.requireNonNull(element, "users element"));
            }
            setFlags |= 0x1L;
            return this;
        }

        /**
         * Returns the builders added so far for the users list.
         *
         * @return A list of builders to construct a users elements
         * @see #addUserBuilder()
         */
        public final List<CacheUserCredentials.Builder> buildUserBuilders() {
            return this.users.build();
        }

        /**
         * Sets or replaces all elements for {@link NodeCacheCredentials_2#getUsers() users} list.
         * @param elements An iterable of users elements
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("users")
        @CanIgnoreReturnValue
        public final ImmutableNodeCacheCredentials2.Builder users(Iterable<? extends NodeCacheUser_2> elements) {
            this.users = ImmutableList.builder();
            return addAllUsers(elements);
        }

        /**
         * Adds elements to {@link NodeCacheCredentials_2#getUsers() users} list.
         *
         * @param elements An iterable of users elements
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final ImmutableNodeCacheCredentials2.Builder addAllUsers(Iterable<? extends NodeCacheUser_2> elements) {
            for (NodeCacheUser_2 element : elements) {
                element = toItemOrNull(element);
                users.add(CacheUserCredentials.builder().from(Objects.requireNonNull(element, "users element")));
            }
            setFlags |= 0x1L;
            return this;
        }

        /**
         * Adds elements to {@link NodeCacheCredentials_2#getUsers() users} list.
         *
         * @param elements An iterable of users elements
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final ImmutableNodeCacheCredentials2.Builder addAllUserBuilders(Iterable<CacheUserCredentials.Builder> elements) {
            for (CacheUserCredentials.Builder element : elements) {
                users.add(Objects.requireNonNull(element, "users element"));
            }
            setFlags |= 0x1L;
            return this;
        }

        /** Clears the builder and restores it to its initial "blank" state. */
        @CanIgnoreReturnValue
        public ImmutableNodeCacheCredentials2.Builder clear() {
            setFlags = 0;
            anonymousLevel = null;
            users = ImmutableList.builder();
            return this;
        }

        public ImmutableNodeCacheCredentials2 build() {
            return ImmutableNodeCacheCredentials2.intern(new ImmutableNodeCacheCredentials2(this));
        }

        private boolean isUsersSet() {
            return (setFlags & 0x1L) != 0;
        }

        @Nullable
        private static CacheUserCredentials buildItemOrNull(@Nullable CacheUserCredentials.Builder builder) {
            if(builder == null) {
                return null;
            }
            return builder.build();
        }

        @Nullable
        private static CacheUserCredentials toItemOrNull(@Nullable NodeCacheUser_2 value) {
            if(value == null) {
                return null;
            }
            return CacheUserCredentials.builder().from(value).build();
        }

        @Nullable
        private static CacheUserCredentials.Builder toItemBuilderOrNull(@Nullable NodeCacheUser_2 value) {
            if(value == null) {
                return null;
            }
            return CacheUserCredentials.builder().from(value);
        }

        private static List<NodeCacheUser_2> buildUserList(Iterable<? extends CacheUserCredentials.Builder> builderList) {
            ImmutableList.Builder<NodeCacheUser_2> list = ImmutableList.builder();
            for(CacheUserCredentials.Builder element : builderList) {
                list.add(element.build());
            }
            return list.build();
        }

        private static List<NodeCacheUser_2> buildUserArray(CacheUserCredentials.Builder... builderArray) {
            ImmutableList.Builder<NodeCacheUser_2> list = ImmutableList.builder();
            for(CacheUserCredentials.Builder element : builderArray) {
                list.add(element.build());
            }
            return list.build();
        }

        private static List<CacheUserCredentials.Builder> toItemBuilderList(Iterable<? extends CacheUserCredentials> valueList) {
            ImmutableList.Builder<CacheUserCredentials.Builder> list = ImmutableList.builder();
            for(CacheUserCredentials element : valueList) {
                list.add(CacheUserCredentials.builder().from(element));
            }
            return list.build();
        }

        private static List<CacheUserCredentials.Builder> toItemBuilderArray(CacheUserCredentials... valueArray) {
            ImmutableList.Builder<CacheUserCredentials.Builder> list = ImmutableList.builder();
            for(CacheUserCredentials element : valueArray) {
                list.add(CacheUserCredentials.builder().from(element));
            }
            return list.build();
        }

        // Generic builder contract, delegates to build()
        @Override
        public ValueType buildValue() {
            return build();
        }
    }
}
