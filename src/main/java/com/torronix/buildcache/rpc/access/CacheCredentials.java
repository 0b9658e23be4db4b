/*
 * Carries an anonymous access level and plain user credentials, bound from JSON, with a
 * class-level check run by CacheCredentialsValidator. The validator passes a null object or a null
 * user list, then rejects a null anonymous level paired with an empty user list, then rejects
 * duplicate usernames. Each failure replaces the default violation with one specific message and
 * returns at once, so at most one violation comes from this check.
 */
package com.torronix.buildcache.rpc.access;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.common.collect.FluentIterable;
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
import java.util.List;

import javax.validation.Constraint;
import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;
import javax.validation.Payload;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.groups.ConvertGroup;
import javax.validation.groups.Default;

@KeepProperties
@ValidationGroupSpec(value = ValidationGroup.class)
@CacheCredentials.CacheCredentialsConstraint
public final class CacheCredentials {

    /**
     * UserAccessLevel has no NONE value, so null is the value that the validator's message treats
     * as anonymous access being disabled.
     */
    public final UserAccessLevel anonymousLevel;

    /**
     * The list's own null check runs in the marker group; each element is cascaded and validated
     * in the Default group.
     */
    @NotNull(groups = ValidationGroup.ValidationGroupMarker.class)
    public final List<@NotNull(groups = ValidationGroup.ValidationGroupMarker.class) @Valid @ConvertGroup(from = ValidationGroup.ValidationGroupMarker.class, to = Default.class) UserCredentials> users;

    @JsonCreator
    public CacheCredentials(UserAccessLevel anonymousLevel, List<UserCredentials> users) {
        this.anonymousLevel = anonymousLevel;
        this.users = users;
    }

    @Constraint(validatedBy = CacheCredentialsConstraint.CacheCredentialsValidator.class)
    @Target({ElementType.TYPE})
    @Retention(RetentionPolicy.RUNTIME)
    @KeepMethods
    public @interface CacheCredentialsConstraint {

        // Never shown, because every failing path disables the default violation.
        String message() default "";

        Class<?>[] groups() default {};

        Class<? extends Payload>[] payload() default {};

        class CacheCredentialsValidator implements ConstraintValidator<CacheCredentialsConstraint, CacheCredentials> {
            @Override
            public void initialize(CacheCredentialsConstraint constraintAnnotation) {
                configure(constraintAnnotation);
            }

            /**
             * An empty hook: no attribute of the annotation is read.
             */
            public void configure(CacheCredentialsConstraint constraintAnnotation) {
            }

            @Override
            public boolean isValid(CacheCredentials value, ConstraintValidatorContext context) {
                return isValidCredentials(value, context);
            }

            public boolean isValidCredentials(CacheCredentials cacheCredentials, ConstraintValidatorContext context) {
                // Null object or null list passes; the field's @NotNull covers a null list.
                if(cacheCredentials == null) {
                    return true;
                }

                var cacheUsers = cacheCredentials.users;
                if (cacheUsers == null) {
                    return true;
                }

                // A null level with no users would leave nobody able to reach the cache: a null
                // level with users [] fails, while a null level with one user goes on to the
                // duplicate check.
                if (cacheCredentials.anonymousLevel == null && cacheUsers.isEmpty()) {
                    context.disableDefaultConstraintViolation();
                    context.buildConstraintViolationWithTemplate("Cannot disable anonymous access, but provide no credentials").addConstraintViolation();
                    return false;
                }

                // For usernames x, y, y, x, y the multiset counts x=2 and y=3, so both are kept,
                // each once.
                var duplicateUsernames =
                    FluentIterable.from(FluentIterable.from(cacheUsers).transform((UserCredentials u) -> u.username).toMultiset()
                        .entrySet())
                        .filter(e -> e.getCount() > 1)
                        .transform(Multiset.Entry::getElement)
                        .toList();
                if(duplicateUsernames.isEmpty()) {
                    return true;
                }

                context.disableDefaultConstraintViolation();
                // The prefix and the list are escaped together as one string.
                context.buildConstraintViolationWithTemplate(RequestValidator.escapeMessageTemplate("Duplicate usernames: " + duplicateUsernames)).addConstraintViolation();
                return false;
            }
        }
    }
}
