/*
 * Holds a cache's users with plain passwords, together with an optional anonymous access level; a
 * null level means anonymous access is off. A class-level constraint checks the pair when bean
 * validation runs. fromRpc and toRpc convert to and from the RPC form, and merge lays an update
 * over the current users. merge needs the current list to have unique usernames, which is one of
 * the rules the validator enforces.
 */
package com.torronix.buildcache.common.access;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.common.base.Objects;
import com.google.common.base.Strings;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multiset;
import com.torronix.nullability.Nullable;
import com.torronix.obfuscation.KeepMethods;
import com.torronix.obfuscation.KeepProperties;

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

import com.torronix.ratpack.validation.RequestValidator;
import com.torronix.ratpack.validation.ValidationGroup;
import com.torronix.ratpack.validation.ValidationGroup.ValidationGroupMarker;
import com.torronix.ratpack.validation.ValidationGroupSpec;

@KeepProperties
@CacheCredentials.ValidCredentials
@ValidationGroupSpec(
    value = ValidationGroup.class
)
public final class CacheCredentials {

    /**
     * The empty default message is never shown, because the validator disables the default
     * violation and adds its own message whenever it fails.
     */
    @KeepMethods
    @Constraint(
        validatedBy = {ValidCredentials.CredentialsValidator.class}
    )
    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ValidCredentials {
        String message() default "";

        Class<?>[] groups() default {};

        Class<? extends Payload>[] payload() default {};

        class CredentialsValidator implements ConstraintValidator<ValidCredentials, CacheCredentials> {

            @Override
            public void initialize(ValidCredentials constraintAnnotation) {
            }

            @Override
            public boolean isValid(CacheCredentials value, ConstraintValidatorContext context) {
                return validate(value, context);
            }

            public boolean validate(CacheCredentials cacheCredentials, ConstraintValidatorContext context) {
                List<CacheUser> cacheUsers = cacheCredentials.users;
                if (cacheUsers == null) {
                    return true;
                }
                if (cacheCredentials.anonymousLevel == null && cacheUsers.isEmpty()) {
                    context.disableDefaultConstraintViolation();
                    context.buildConstraintViolationWithTemplate("Cannot disable anonymous access, but provide no credentials").addConstraintViolation();
                    return false;
                }

                List<String> duplicateUsernames = FluentIterable.from(FluentIterable.from(cacheUsers).transform(u -> u.username).toMultiset().entrySet())
                    .filter(e -> e.getCount() > 1)
                    .transform(Multiset.Entry::getElement)
                    .toList();

                if (duplicateUsernames.isEmpty()) {
                    return true;
                }
                context.disableDefaultConstraintViolation();
                // The message embeds user-supplied names and is used as a message template, so it
                // is passed through escapeMessageTemplate first.
                context
                    .buildConstraintViolationWithTemplate(RequestValidator.escapeMessageTemplate("Duplicate usernames: " + duplicateUsernames))
                    .addConstraintViolation();
                return false;
            }

        }

    }

    @Nullable
    public final AnonymousAccessLevel anonymousLevel;

    @NotNull(
        groups = ValidationGroupMarker.class
    )
    public final List<@NotNull(groups = ValidationGroupMarker.class) @Valid @ConvertGroup(from = ValidationGroupMarker.class, to = Default.class) CacheUser> users;

    /**
     * Stores the given list itself; no copy is made.
     */
    @JsonCreator
    public CacheCredentials(@Nullable AnonymousAccessLevel anonymousLevel, List<CacheUser> users) {
        this.anonymousLevel = anonymousLevel;
        this.users = users;
    }

    /**
     * Lists.transform returns a lazy view, so CacheUser.fromRpc runs again on every element read.
     * A null RPC level stays null here, which means anonymous access is off.
     */
    public static CacheCredentials fromRpc(com.torronix.buildcache.rpc.access.CacheCredentials accessControl) {
        List<CacheUser> users = Lists.transform(accessControl.users, CacheUser::fromRpc);
        if (accessControl.anonymousLevel == null) {
            return ofUsers(users);
        } else {
            return new CacheCredentials(AnonymousAccessLevel.fromRpc(accessControl.anonymousLevel), users);
        }
    }

    /**
     * Anonymous read-write with no users; this passes the validator because the level is non-null.
     */
    public static CacheCredentials defaults() {
        return new CacheCredentials(AnonymousAccessLevel.READWRITE, Collections.emptyList());
    }

    public static CacheCredentials ofUsers(List<CacheUser> users) {
        return new CacheCredentials(null, users);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CacheCredentials that = (CacheCredentials) o;
        // List equality is order-sensitive, so the same users in a different order are not equal.
        return anonymousLevel == that.anonymousLevel && Objects.equal(users, that.users);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(anonymousLevel, users);
    }

    /**
     * The users list is again a lazy view that converts on every access.
     */
    public com.torronix.buildcache.rpc.access.CacheCredentials toRpc() {
        return new com.torronix.buildcache.rpc.access.CacheCredentials(
            anonymousLevel == null ? null : anonymousLevel.toRpc(),
            Lists.transform(users, CacheUser::toRpc)
        );
    }

    /**
     * Builds the result only from the update's users, so current users missing from it are
     * dropped. For a known username, a null or empty password keeps the stored one, while the
     * level and note come from the update. A new username without a password throws
     * ValidationException. Example: current alice:"a" and bob, with update alice:"" at READ and
     * carol:"c", gives alice:"a" at READ plus carol:"c", and no bob.
     */
    public CacheCredentials merge(CacheCredentials update) {
        // uniqueIndex throws IllegalArgumentException if the current users contain a repeated
        // username.
        ImmutableMap<String, CacheUser> usersByUsername = Maps.uniqueIndex(users, u -> u.username);
        List<CacheUser> updatedUsers = FluentIterable.from(update.users)
            .transform(u -> {
                CacheUser existing = usersByUsername.get(u.username);
                boolean noPassword = Strings.isNullOrEmpty(u.password);
                if (existing == null) {
                    if (noPassword) {
                        throw new ValidationException("Cannot create user " + u.username + " as no password was provided");
                    }
                    return u;
                } else {
                    String password = noPassword ? existing.password : u.password;
                    return new CacheUser(u.username, password, u.level, u.note);
                }
            })
            .toList();
        return new CacheCredentials(update.anonymousLevel, updatedUsers);
    }

}
