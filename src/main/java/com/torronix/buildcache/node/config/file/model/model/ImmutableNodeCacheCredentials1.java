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
        from = "NodeCacheCredentials_1",
        generator = "Immutables"
)
@ParametersAreNonnullByDefault
@SuppressFBWarnings
@Immutable
@CheckReturnValue
public final class ImmutableNodeCacheCredentials1
        implements NodeCacheCredentials_1 {

    @Nullable
    private final AccessLevel anonymousLevel;
    private final ImmutableList<NodeCacheUser_1> users;

    @Override
    @JsonProperty("anonymousLevel")
    public Optional<AccessLevel> getAnonymousLevel() {
        return Optional.ofNullable(anonymousLevel);
    }

    @JsonProperty("users")
    public ImmutableList<NodeCacheUser_1> getUserList() {
        return users;
    }

    public final ImmutableNodeCacheCredentials1 withAnonymousLevel(AccessLevel value) {
        AccessLevel newValue = Objects.requireNonNull(value, "anonymousLevel");
        if (this.anonymousLevel == newValue) return this;
        return intern(new ImmutableNodeCacheCredentials1(newValue, this.users));
    }

    public final ImmutableNodeCacheCredentials1 withAnonymousLevel(Optional<? extends AccessLevel> optional) {
        @Nullable AccessLevel value = optional.orElse(null);
        if (this.anonymousLevel == value) return this;
        return intern(new ImmutableNodeCacheCredentials1(value, this.users));
    }

    public final ImmutableNodeCacheCredentials1 withUsers(NodeCacheUser_1... elements) {
        ImmutableList<NodeCacheUser_1> newValue = ImmutableList.copyOf(elements);
        return intern(new ImmutableNodeCacheCredentials1(this.anonymousLevel, newValue));
    }

    public final ImmutableNodeCacheCredentials1 withUsers(Iterable<? extends NodeCacheUser_1> elements) {
        if (this.users == elements) return this;
        ImmutableList<NodeCacheUser_1> newValue = ImmutableList.copyOf(elements);
        return intern(new ImmutableNodeCacheCredentials1(this.anonymousLevel, newValue));
    }

    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof ImmutableNodeCacheCredentials1
                && isEqualTo(0, (ImmutableNodeCacheCredentials1) another);
    }

    private boolean isEqualTo(int synthetic, ImmutableNodeCacheCredentials1 another) {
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
        return MoreObjects.toStringHelper("NodeCacheCredentials_1")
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
    static ImmutableNodeCacheCredentials1 fromJson(JsonDelegate json) {
        Builder builder = builder();
        if (json.anonymousLevel != null) {
            builder.anonymousLevel(json.anonymousLevel);
        }
        if (json.usersSet) {
            builder.addAllUsers(json.users);
        }
        return builder.build();
    }

    private ImmutableNodeCacheCredentials1() {
        this.anonymousLevel = null;
        this.users = ImmutableList.copyOf(NodeCacheCredentials_1.super.getUsers());
    }

    private ImmutableNodeCacheCredentials1(
            @Nullable AccessLevel anonymousLevel,
            ImmutableList<NodeCacheUser_1> users) {
        this.anonymousLevel = anonymousLevel;
        this.users = users;
    }

    private ImmutableNodeCacheCredentials1(Builder builder) {
        this.anonymousLevel = builder.anonymousLevel;
        this.users = builder.isUsersSet()
                ? ImmutableList.copyOf(buildUserList(builder.users.build()))
                : ImmutableList.copyOf(NodeCacheCredentials_1.super.getUsers());
    }

    private static final ImmutableNodeCacheCredentials1 DEFAULT = intern(new ImmutableNodeCacheCredentials1());

    public static ImmutableNodeCacheCredentials1 getDefaultInstance() {
        return DEFAULT;
    }

    /**
     * Returns either a canonicalised instance (in the case when a default instance exists) or, otherwise,
     * the supplied argument as is.
     *
     * @param instance the instance to intern
     * @return canonicalised instance, possibly {@code instance} itself
     */
    private static ImmutableNodeCacheCredentials1 intern(ImmutableNodeCacheCredentials1 instance) {
        return DEFAULT != null && DEFAULT.isEqualTo(0, instance) ? DEFAULT : instance;
    }

    public static ImmutableNodeCacheCredentials1 copyOf(NodeCacheCredentials_1 instance) {
        if (instance instanceof ImmutableNodeCacheCredentials1) {
            return (ImmutableNodeCacheCredentials1) instance;
        }
        return ImmutableNodeCacheCredentials1.builder()
                .from(instance)
                .build();
    }

    public static ImmutableNodeCacheCredentials1.Builder builder() {
        return new ImmutableNodeCacheCredentials1.Builder();
    }

    @NotThreadSafe
    @Generated(
            from = "NodeCacheCredentials_1",
            generator = "Immutables"
    )
    public static final class Builder
            implements NodeCacheCredentials_1.Spec {
        private static final long serialVersionUID = 1L;
        private long setFlags;
        @Nullable private AccessLevel anonymousLevel;
        private ImmutableList.Builder<ImmutableNodeCacheUser.ImmutableNodeCacheUserBuilder> users = ImmutableList.builder();

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code NodeCacheCredentials_1} instance.
         * Regular attribute values will be replaced with those from the given instance.
         * Absent optional values will not replace present values.
         * Collection elements and entries will be added, not replaced.
         *
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final ImmutableNodeCacheCredentials1.Builder from(NodeCacheCredentials_1 instance) {
            Objects.requireNonNull(instance, "instance");
            Optional<AccessLevel> anonymousLevelOptional = instance.getAnonymousLevel();
            if (anonymousLevelOptional.isPresent()) {
                anonymousLevel(anonymousLevelOptional);
            }
            addAllUsers(instance.getUsers());
            return this;
        }

        /**
         * Initializes the value for the {@link NodeCacheCredentials_1#getAnonymousLevel() anonymousLevel} attribute.
         * @param anonymousLevel The value for anonymousLevel
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final ImmutableNodeCacheCredentials1.Builder anonymousLevel(AccessLevel anonymousLevel) {
            this.anonymousLevel = Objects.requireNonNull(anonymousLevel, "anonymousLevel");
            return this;
        }

        /**
         * Initializes the optional value {@link NodeCacheCredentials_1#getAnonymousLevel() anonymousLevel} to anonymousLevel.
         * @param anonymousLevel The value for anonymousLevel
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("anonymousLevel")
        @CanIgnoreReturnValue
        public final ImmutableNodeCacheCredentials1.Builder anonymousLevel(Optional<? extends AccessLevel> anonymousLevel) {
            this.anonymousLevel = anonymousLevel.orElse(null);
            return this;
        }

        /**
         * Adds one element to {@link NodeCacheCredentials_1#getUsers() users} list.
         * @param element A users element
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final ImmutableNodeCacheCredentials1.Builder addUser(NodeCacheUser_1 element) {
            element = toItemOrNull(element);
            users.add(ImmutableNodeCacheUser.builder().from(element));
            setFlags |= 0x1L;
            return this;
        }

        /**
         * Adds elements to {@link NodeCacheCredentials_1#getUsers() users} list.
         *
         * @param elements An array of users elements
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final ImmutableNodeCacheCredentials1.Builder addUsers(NodeCacheUser_1... elements) {
            for (NodeCacheUser_1 element : elements) {
                element = toItemOrNull(element);
                users.add(ImmutableNodeCacheUser.builder().from(Objects.requireNonNull(element, "users element")));
            }
            setFlags |= 0x1L;
            return this;
        }

        /**
         * Adds an element to {@link NodeCacheCredentials_1#getUsers() users} list.
         * A nested builder is created for the element and returned for initialization.
         * <pre>
         * ImmutableNodeCacheCredentials1.builder()
         *    .addUserBuilder()
         *    .foo(String) // set attributes of the created builder
         *    .build();
         * </pre>
         * @return A builder to construct a users element
         * @see NodeCacheUser_1 Builder access
         */
        @CanIgnoreReturnValue
        public final ImmutableNodeCacheUser.ImmutableNodeCacheUserBuilder addUserBuilder() {
            ImmutableNodeCacheUser.ImmutableNodeCacheUserBuilder builder = ImmutableNodeCacheUser.builder();
            users.add(builder);
            setFlags |= 0x1L;
            return builder;
        }

        @CanIgnoreReturnValue
        public final ImmutableNodeCacheCredentials1.Builder addUserBuilders(ImmutableNodeCacheUser.ImmutableNodeCacheUserBuilder... elements) {
            for (ImmutableNodeCacheUser.ImmutableNodeCacheUserBuilder element : elements) {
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
        public final List<ImmutableNodeCacheUser.ImmutableNodeCacheUserBuilder> buildUserBuilders() {
            return this.users.build();
        }

        /**
         * Sets or replaces all elements for {@link NodeCacheCredentials_1#getUsers() users} list.
         * @param elements An iterable of users elements
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("users")
        @CanIgnoreReturnValue
        public final ImmutableNodeCacheCredentials1.Builder users(Iterable<? extends NodeCacheUser_1> elements) {
            this.users = ImmutableList.builder();
            return addAllUsers(elements);
        }

        /**
         * Adds elements to {@link NodeCacheCredentials_1#getUsers() users} list.
         *
         * @param elements An iterable of users elements
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final ImmutableNodeCacheCredentials1.Builder addAllUsers(Iterable<? extends NodeCacheUser_1> elements) {
            for (NodeCacheUser_1 element : elements) {
                element = toItemOrNull(element);
                users.add(ImmutableNodeCacheUser.builder().from(Objects.requireNonNull(element, "users element")));
            }
            setFlags |= 0x1L;
            return this;
        }

        /**
         * Adds elements to {@link NodeCacheCredentials_1#getUsers() users} list.
         *
         * @param elements An iterable of users elements
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final ImmutableNodeCacheCredentials1.Builder addAllUserBuilders(Iterable<ImmutableNodeCacheUser.ImmutableNodeCacheUserBuilder> elements) {
            for (ImmutableNodeCacheUser.ImmutableNodeCacheUserBuilder element : elements) {
                users.add(Objects.requireNonNull(element, "users element"));
            }
            setFlags |= 0x1L;
            return this;
        }

        /** Clears the builder and restores it to its initial "blank" state. */
        @CanIgnoreReturnValue
        public ImmutableNodeCacheCredentials1.Builder clear() {
            setFlags = 0;
            anonymousLevel = null;
            users = ImmutableList.builder();
            return this;
        }

        public ImmutableNodeCacheCredentials1 build() {
            return ImmutableNodeCacheCredentials1.intern(new ImmutableNodeCacheCredentials1(this));
        }

        private boolean isUsersSet() {
            return (setFlags & 0x1L) != 0;
        }

        @Nullable
        private static ImmutableNodeCacheUser buildItemOrNull(@Nullable ImmutableNodeCacheUser.ImmutableNodeCacheUserBuilder builder) {
            if(builder == null) {
                return null;
            }
            return builder.build();
        }

        @Nullable
        private static ImmutableNodeCacheUser toItemOrNull(@Nullable NodeCacheUser_1 value) {
            if(value == null) {
                return null;
            }
            return ImmutableNodeCacheUser.builder().from(value).build();
        }

        @Nullable
        private static ImmutableNodeCacheUser.ImmutableNodeCacheUserBuilder toItemBuilderOrNull(@Nullable NodeCacheUser_1 value) {
            if(value == null) {
                return null;
            }
            return ImmutableNodeCacheUser.builder().from(value);
        }

        private static List<NodeCacheUser_1> buildUserList(Iterable<? extends ImmutableNodeCacheUser.ImmutableNodeCacheUserBuilder> builderList) {
            ImmutableList.Builder<NodeCacheUser_1> list = ImmutableList.builder();
            for(ImmutableNodeCacheUser.ImmutableNodeCacheUserBuilder element : builderList) {
                list.add(element.build());
            }
            return list.build();
        }

        private static List<NodeCacheUser_1> buildUserArray(ImmutableNodeCacheUser.ImmutableNodeCacheUserBuilder... builderArray) {
            ImmutableList.Builder<NodeCacheUser_1> list = ImmutableList.builder();
            for(ImmutableNodeCacheUser.ImmutableNodeCacheUserBuilder element : builderArray) {
                list.add(element.build());
            }
            return list.build();
        }

        private static List<ImmutableNodeCacheUser.ImmutableNodeCacheUserBuilder> toItemBuilderList(Iterable<? extends ImmutableNodeCacheUser> valueList) {
            ImmutableList.Builder<ImmutableNodeCacheUser.ImmutableNodeCacheUserBuilder> list = ImmutableList.builder();
            for(ImmutableNodeCacheUser element : valueList) {
                list.add(ImmutableNodeCacheUser.builder().from(element));
            }
            return list.build();
        }

        private static List<ImmutableNodeCacheUser.ImmutableNodeCacheUserBuilder> toItemBuilderArray(ImmutableNodeCacheUser... valueArray) {
            ImmutableList.Builder<ImmutableNodeCacheUser.ImmutableNodeCacheUserBuilder> list = ImmutableList.builder();
            for(ImmutableNodeCacheUser element : valueArray) {
                list.add(ImmutableNodeCacheUser.builder().from(element));
            }
            return list.build();
        }

        // Generic builder contract, delegates to build()
        @Override
        public ValueType buildValue() {
            return build();
        }
    }

    @Nullable
    private static ImmutableNodeCacheUser buildItemOrNull(@Nullable ImmutableNodeCacheUser.ImmutableNodeCacheUserBuilder builder) {
        if(builder == null) {
            return null;
        }
        return builder.build();
    }

    @Nullable
    private static ImmutableNodeCacheUser toItemOrNull(@Nullable NodeCacheUser_1 value) {
        if(value == null) {
            return null;
        }
        return ImmutableNodeCacheUser.builder().from(value).build();
    }

    @Nullable
    private static ImmutableNodeCacheUser.ImmutableNodeCacheUserBuilder toItemBuilderOrNull(@Nullable NodeCacheUser_1 value) {
        if(value == null) {
            return null;
        }
        return ImmutableNodeCacheUser.builder().from(value);
    }

    private static List<NodeCacheUser_1> buildUserList(Iterable<? extends ImmutableNodeCacheUser.ImmutableNodeCacheUserBuilder> builderList) {
        ImmutableList.Builder<NodeCacheUser_1> list = ImmutableList.builder();
        for(ImmutableNodeCacheUser.ImmutableNodeCacheUserBuilder element : builderList) {
            list.add(element.build());
        }
        return list.build();
    }

    private static List<NodeCacheUser_1> buildUserArray(ImmutableNodeCacheUser.ImmutableNodeCacheUserBuilder... builderArray) {
        ImmutableList.Builder<NodeCacheUser_1> list = ImmutableList.builder();
        for(ImmutableNodeCacheUser.ImmutableNodeCacheUserBuilder element : builderArray) {
            list.add(element.build());
        }
        return list.build();
    }

    private static List<ImmutableNodeCacheUser.ImmutableNodeCacheUserBuilder> toItemBuilderList(Iterable<? extends ImmutableNodeCacheUser> valueList) {
        ImmutableList.Builder<ImmutableNodeCacheUser.ImmutableNodeCacheUserBuilder> list = ImmutableList.builder();
        for(ImmutableNodeCacheUser element : valueList) {
            list.add(ImmutableNodeCacheUser.builder().from(element));
        }
        return list.build();
    }

    private static List<ImmutableNodeCacheUser.ImmutableNodeCacheUserBuilder> toItemBuilderArray(ImmutableNodeCacheUser... valueArray) {
        ImmutableList.Builder<ImmutableNodeCacheUser.ImmutableNodeCacheUserBuilder> list = ImmutableList.builder();
        for(ImmutableNodeCacheUser element : valueArray) {
            list.add(ImmutableNodeCacheUser.builder().from(element));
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
            from = "NodeCacheCredentials_1",
            generator = "Immutables"
    )
    @Deprecated
    static final class JsonDelegate
            implements NodeCacheCredentials_1 {
        @Nullable Optional<AccessLevel> anonymousLevel = Optional.empty();

        @Nullable List<NodeCacheUser_1> users = ImmutableList.of();
        boolean usersSet;

        /**
         * @param anonymousLevel The field is of type {@link AccessLevel} and the value may not be present.
         */
        @JsonProperty("anonymousLevel")
        public void setAnonymousLevel(Optional<AccessLevel> anonymousLevel) {
            this.anonymousLevel = anonymousLevel;
        }

        @JsonProperty("users")
        public void setUsers(List<NodeCacheUser_1> users) {
            this.users = users;
            this.usersSet = true;
        }

        @Override
        public Optional<AccessLevel> getAnonymousLevel() { throw new UnsupportedOperationException(); }

        @Override
        public List<NodeCacheUser_1> getUsers() { throw new UnsupportedOperationException(); }
    }
}
