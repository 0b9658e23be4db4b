/*
 * Represents the stored access settings: an anonymous access level and a list of users whose
 * passwords are salted hashes. It converts to and from the RPC AccessControl type, and two merge
 * methods build a new instance from an incoming update. For a user already present under the same
 * username, a merge keeps the stored hash when no password is supplied. A new user without a
 * password is rejected. Users missing from the update are dropped. The class-level constraint
 * rejects duplicate usernames. The users list is required only when validation runs the
 * ValidationGroupMarker group.
 */
package com.torronix.buildcache.common.access;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.common.base.Objects;
import com.google.common.base.Strings;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multiset;
import com.torronix.obfuscation.KeepMethods;
import com.torronix.obfuscation.KeepProperties;
import com.torronix.ratpack.validation.RequestValidator;
import com.torronix.ratpack.validation.ValidationGroup;
import com.torronix.ratpack.validation.ValidationGroupSpec;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Collections;
import java.util.List;

import javax.validation.Constraint;
import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;
import javax.validation.Payload;
import javax.validation.Valid;
import javax.validation.ValidationException;
import javax.validation.constraints.NotNull;
import javax.validation.groups.ConvertGroup;
import javax.validation.groups.Default;

@KeepProperties
@AccessControl.UniqueUsernames
@ValidationGroupSpec(group = ValidationGroup.class)
public final class AccessControl {

    @NotNull
    public final AccessLevel anonymousLevel;

    /**
     * Null checks on the list and its elements apply only in the marker group. ConvertGroup
     * switches the cascade into each user to the Default group, so the user's own NotNull and
     * NotEmpty constraints then apply.
     */
    @NotNull(groups = ValidationGroup.ValidationGroupMarker.class)
    public final List<@NotNull(groups = ValidationGroup.ValidationGroupMarker.class) @Valid @ConvertGroup(from = ValidationGroup.ValidationGroupMarker.class, to = Default.class) HashedCacheUser> users;

    @JsonCreator
    public AccessControl(AccessLevel anonymousLevel, List<HashedCacheUser> users) {
        this.anonymousLevel = anonymousLevel;
        this.users = users;
    }

    /**
     * Guava's Lists.transform returns a lazy view, so HashedCacheUser.fromRpc runs on each element
     * access rather than once. A null anonymous level maps to NONE.
     */
    public static AccessControl fromRpc(com.torronix.buildcache.rpc.access.AccessControl accessControl) {
        List<HashedCacheUser> users = Lists.transform(accessControl.users, HashedCacheUser::fromRpc);
        if (accessControl.anonymousLevel == null) {
            return withoutAnonymousAccess(users);
        } else {
            return new AccessControl(AccessLevel.fromRpc(accessControl.anonymousLevel), users);
        }
    }

    /**
     * Allows anonymous read-write access and lists no users.
     */
    public static AccessControl createDefault() {
        return new AccessControl(AccessLevel.READWRITE, Collections.emptyList());
    }

    private static AccessControl withoutAnonymousAccess(List<HashedCacheUser> users) {
        return new AccessControl(AccessLevel.NONE, users);
    }

    /**
     * True only when anonymous access is NONE and the user list is empty. A null users list would
     * throw here.
     */
    @JsonIgnore
    public boolean isNoAccess() {
        return anonymousLevel == AccessLevel.NONE && users.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AccessControl that = (AccessControl) o;
        // Enum levels are compared by identity. The user lists are compared with List.equals, so
        // the order of users matters.
        return anonymousLevel == that.anonymousLevel &&
            Objects.equal(users, that.users);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(anonymousLevel, users);
    }

    public com.torronix.buildcache.rpc.access.AccessControl toRpc() {
        // Also builds a lazy view over the users. It throws if anonymousLevel is null.
        return new com.torronix.buildcache.rpc.access.AccessControl(anonymousLevel.toRpc(), Lists.transform(users, HashedCacheUser::toRpc));
    }

    /**
     * Returns the update's anonymous level and users; a known user given without a password
     * keeps the existing one, a new user without a password is rejected.
     */
    public AccessControl merge(AccessControl update) {
        // Indexes the current users by username. Guava's uniqueIndex throws
        // IllegalArgumentException if the stored list already contains a duplicate name.
        ImmutableMap<String, HashedCacheUser> usersByUsername = Maps.uniqueIndex(this.users, u -> u.username);
        // The result follows the update's order and members. For example, stored users [a, b]
        // merged with an update [b, c] give [b, c]: b keeps its stored hash if no password is
        // given, and c must carry a password.
        List<HashedCacheUser> updatedUsers = FluentIterable.from(update.users).transform(u -> {
            HashedCacheUser existing = usersByUsername.get(u.username);
            // Only null counts as "no password" here. The StrictAccessCommand overload also treats
            // an empty string as no password.
            boolean noPassword = u.password == null;

            if (existing == null) {
                if (noPassword) {
                    throw new ValidationException("Cannot create user " + u.username + " as no password was provided");
                }
                return u;
            }

            // Level and note always come from the update. Only the password can be carried over
            // from the stored user.
            com.torronix.buildcache.rpc.access.SaltedHash password = noPassword ? existing.password : u.password;
            return new HashedCacheUser(u.username, password, u.level, u.note);
        }).toList();
        return new AccessControl(update.anonymousLevel, updatedUsers);
    }

    /**
     * Returns the command's anonymous level and users with hashed passwords; a known user given
     * without a password keeps the existing one, a new user without a password is rejected.
     */
    public AccessControl merge(StrictAccessCommand update) {
        // Entries come from StrictAccessCommand.parseUsers, which stops at the first index with a
        // missing or empty username.
        ImmutableMap<String, HashedCacheUser> usersByUsername = Maps.uniqueIndex(this.users, u -> u.username);
        List<HashedCacheUser> updatedUsers = FluentIterable.from(update.parseUsers()).transform(u -> {
            HashedCacheUser existing = usersByUsername.get(u.username);
            // A null or empty plain-text password means "keep the stored hash" for a known user.
            boolean noPassword = Strings.isNullOrEmpty(u.password);

            if (existing == null) {
                if (noPassword) {
                    throw new ValidationException("Cannot create user " + u.username + " as no password was provided");
                }
                // A new user's plain-text password is hashed with SaltedHash.fromSecret before it
                // is stored.
                return new HashedCacheUser(u.username, com.torronix.buildcache.rpc.access.SaltedHash.fromSecret(u.password), u.level, u.note);
            }

            // A non-empty password replaces the stored hash with a newly salted hash of the new
            // secret.
            com.torronix.buildcache.rpc.access.SaltedHash password = noPassword ? existing.password : com.torronix.buildcache.rpc.access.SaltedHash.fromSecret(u.password);
            return new HashedCacheUser(u.username, password, u.level, u.note);
        }).toList();
        return new AccessControl(update.anonymousLevel, updatedUsers);
    }

    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.RUNTIME)
    @Constraint(validatedBy = UniqueUsernames.UniqueUsernamesValidator.class)
    @KeepMethods
    public @interface UniqueUsernames {
        String message() default "";
        Class<?>[] groups() default {};
        Class<? extends Payload>[] payload() default {};

        class UniqueUsernamesValidator implements ConstraintValidator<UniqueUsernames, AccessControl> {

            @Override
            public void initialize(UniqueUsernames constraintAnnotation) {
            }

            @Override
            public boolean isValid(AccessControl cacheCredentials, ConstraintValidatorContext context) {
                // A null list passes this check. Any null-list violation is left to the NotNull
                // constraint on the field.
                if (cacheCredentials.users == null) {
                    return true;
                }
                // Collects each username that appears more than once. For example, [x, y, x] gives
                // [x].
                List<String> duplicateUsernames = FluentIterable.from(FluentIterable.from(cacheCredentials.users)
                    .transform(u -> u.username)
                    .toMultiset()
                    .entrySet())
                    .filter(e -> e.getCount() > 1)
                    .transform(Multiset.Entry::getElement)
                    .toList();

                if (duplicateUsernames.isEmpty()) {
                    return true;
                }

                // Replaces the empty default message with the list of duplicate names.
                context.disableDefaultConstraintViolation();
                context
                    .buildConstraintViolationWithTemplate(RequestValidator.escapeMessageTemplate("Duplicate usernames: " + duplicateUsernames))
                    .addConstraintViolation();
                return false;
            }
        }
    }
}
