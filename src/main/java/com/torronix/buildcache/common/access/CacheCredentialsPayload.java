/*
 * Mirrors CacheCredentials, but each user's password is held as a SaltedHash and the RPC form is
 * LegacyCacheCredentials. fromCacheCredentials hashes the plain passwords of an existing
 * credential set. merge takes an AccessCommand whose parsed users carry plain passwords. It hashes
 * the passwords that are supplied and keeps the stored hashes for those left empty. The validation
 * rules match the plain-password class: a null anonymous level with no users fails, and so does
 * any repeated username.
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
import com.torronix.buildcache.rpc.access.LegacyCacheCredentials;
import com.torronix.buildcache.rpc.access.SaltedHash;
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
@CacheCredentialsPayload.ValidCredentialsPayload
@ValidationGroupSpec(
    value = ValidationGroup.class
)
public final class CacheCredentialsPayload {

    /**
     * The empty default message is replaced every time, because the validator disables the default
     * violation before adding its own.
     */
    @KeepMethods
    @Constraint(
        validatedBy = {ValidCredentialsPayload.PayloadValidator.class}
    )
    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ValidCredentialsPayload {
        String message() default "";

        Class<?>[] groups() default {};

        Class<? extends Payload>[] payload() default {};

        class PayloadValidator implements ConstraintValidator<ValidCredentialsPayload, CacheCredentialsPayload> {

            @Override
            public void initialize(ValidCredentialsPayload constraintAnnotation) {
            }

            @Override
            public boolean isValid(CacheCredentialsPayload value, ConstraintValidatorContext context) {
                return validate(value, context);
            }

            public boolean validate(CacheCredentialsPayload cacheCredentials, ConstraintValidatorContext context) {
                List<HashedCacheUser> cacheUsers = cacheCredentials.users;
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
                // Usernames come from the request and end up inside a message template, so the
                // text is escaped first.
                context
                    .buildConstraintViolationWithTemplate(RequestValidator.escapeMessageTemplate("Duplicate usernames: " + duplicateUsernames))
                    .addConstraintViolation();
                return false;
            }

        }

    }

    /**
     * Null means anonymous access is off, as the validator's message for the empty-user case
     * shows.
     */
    @Nullable
    public final AnonymousAccessLevel anonymousLevel;

    @NotNull(groups = ValidationGroupMarker.class)
    public final List<@NotNull(groups = ValidationGroupMarker.class) @Valid @ConvertGroup(from = ValidationGroupMarker.class, to = Default.class) HashedCacheUser> users;

    /**
     * Keeps the caller's list without copying it.
     */
    @JsonCreator
    public CacheCredentialsPayload(@Nullable AnonymousAccessLevel anonymousLevel, List<HashedCacheUser> users) {
        this.anonymousLevel = anonymousLevel;
        this.users = users;
    }

    /**
     * The users are copied, so SaltedHash.fromSecret runs once per user during conversion rather
     * than on every element access.
     */
    public static CacheCredentialsPayload fromCacheCredentials(CacheCredentials credentials) {
        return new CacheCredentialsPayload(credentials.anonymousLevel,
            FluentIterable.from(credentials.users)
                .transform(u -> new HashedCacheUser(u.username, SaltedHash.fromSecret(u.password), u.level, u.note))
                .toList());
    }

    /**
     * Lists.transform gives a lazy view, so HashedCacheUser.fromRpc runs again on every read of an
     * element.
     */
    public static CacheCredentialsPayload fromRpc(LegacyCacheCredentials accessControl) {
        List<HashedCacheUser> users = Lists.transform(accessControl.users, HashedCacheUser::fromRpc);
        if (accessControl.anonymousLevel == null) {
            return ofUsers(users);
        } else {
            return new CacheCredentialsPayload(AnonymousAccessLevel.fromRpc(accessControl.anonymousLevel), users);
        }
    }

    /**
     * Anonymous read-write with no users passes validation, because the level is set.
     */
    public static CacheCredentialsPayload defaults() {
        return new CacheCredentialsPayload(AnonymousAccessLevel.READWRITE, Collections.emptyList());
    }

    public static CacheCredentialsPayload ofUsers(List<HashedCacheUser> users) {
        return new CacheCredentialsPayload(null, users);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CacheCredentialsPayload that = (CacheCredentialsPayload) o;
        // Users are compared as ordered lists, and each SaltedHash is compared with its own
        // equals.
        return anonymousLevel == that.anonymousLevel && Objects.equal(users, that.users);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(anonymousLevel, users);
    }

    /**
     * The RPC user list is a lazy view converted on each access.
     */
    public LegacyCacheCredentials toRpc() {
        return new LegacyCacheCredentials(
            anonymousLevel == null ? null : anonymousLevel.toRpc(),
            Lists.transform(users, HashedCacheUser::toRpc)
        );
    }

    /**
     * The result holds only the users named by the command; stored users it omits are dropped, and
     * the anonymous level comes from the command. Example: ops is stored with hash H, and the
     * command lists ops with an empty password at READ plus ci with "s3". The result is ops with H
     * at READ and ci with SaltedHash.fromSecret("s3").
     */
    public CacheCredentialsPayload merge(AccessCommand update) {
        // uniqueIndex throws IllegalArgumentException if the stored users repeat a username.
        ImmutableMap<String, HashedCacheUser> usersByUsername = Maps.uniqueIndex(users, u -> u.username);
        // toList evaluates eagerly, so a ValidationException for a new user without a password is
        // thrown from merge itself.
        List<HashedCacheUser> updatedUsers = FluentIterable.from(update.parseUsers())
            .transform(u -> {
                HashedCacheUser existing = usersByUsername.get(u.username);
                boolean noPassword = Strings.isNullOrEmpty(u.password);
                if (existing == null) {
                    if (noPassword) {
                        throw new ValidationException("Cannot create user " + u.username + " as no password was provided");
                    }
                    return new HashedCacheUser(u.username, SaltedHash.fromSecret(u.password), u.level, u.note);

                } else {
                    // Only the hash is stored, so a user whose password is omitted keeps the old
                    // hash unchanged instead of being rehashed.
                    SaltedHash password = noPassword ? existing.password : SaltedHash.fromSecret(u.password);
                    return new HashedCacheUser(u.username, password, u.level, u.note);
                }
            })
            .toList();
        return new CacheCredentialsPayload(update.anonymousLevel, updatedUsers);
    }

}
