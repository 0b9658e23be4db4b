/*
 * Carries an anonymous access level and a list of hashed user credentials, bound from JSON through
 * the constructor, and checks at class level that no username appears twice. Bean Validation runs
 * AccessControlValidator for the type-level constraint; isValid hands off to isValidCredentials,
 * which accepts a null object or a null user list and otherwise counts usernames. Unlike the two
 * credential classes, it accepts a null anonymous level together with an empty user list.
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
@AccessControl.AccessControlConstraint
public final class AccessControl {

    public final AnonymousAccessLevel anonymousLevel;

    @NotNull(groups = ValidationGroup.ValidationGroupMarker.class)
    public final List<@NotNull(groups = ValidationGroup.ValidationGroupMarker.class) @Valid @ConvertGroup(from = ValidationGroup.ValidationGroupMarker.class, to = Default.class) HashedUserCredentials> users;

    @JsonCreator
    public AccessControl(AnonymousAccessLevel anonymousLevel, List<HashedUserCredentials> users) {
        this.anonymousLevel = anonymousLevel;
        this.users = users;
    }

    @Constraint(validatedBy = AccessControlConstraint.AccessControlValidator.class)
    @Target({ElementType.TYPE})
    @Retention(RetentionPolicy.RUNTIME)
    @KeepMethods
    public @interface AccessControlConstraint {

        // The empty default is never shown on failure, because the validator replaces the default
        // violation with its own message.
        String message() default "";

        Class<?>[] groups() default {};

        Class<? extends Payload>[] payload() default {};

        class AccessControlValidator implements ConstraintValidator<AccessControlConstraint, AccessControl> {
            @Override
            public void initialize(AccessControlConstraint constraintAnnotation) {
                configure(constraintAnnotation);
            }

            /**
             * An empty hook: no attribute of the annotation is read.
             */
            public void configure(AccessControlConstraint constraintAnnotation) {
            }

            @Override
            public boolean isValid(AccessControl value, ConstraintValidatorContext context) {
                return isValidCredentials(value, context);
            }

            public boolean isValidCredentials(AccessControl cacheCredentials, ConstraintValidatorContext context) {
                // Null inputs pass here, leaving nullness to the field constraints, so one fault
                // is not reported twice.
                if(cacheCredentials == null) {
                    return true;
                }
                if (cacheCredentials.users == null) {
                    return true;
                }

                // Usernames are counted in a multiset and only names counted more than once are
                // kept, each listed once; for users named a, b, a, a the result is [a].
                var duplicateUsernames =
                    FluentIterable.from(FluentIterable.from(cacheCredentials.users).transform((HashedUserCredentials u) -> u.username).toMultiset()
                        .entrySet())
                        .filter(e -> e.getCount() > 1)
                        .transform(Multiset.Entry::getElement)
                        .toList();
                if(duplicateUsernames.isEmpty()) {
                    return true;
                }

                context.disableDefaultConstraintViolation();
                // The whole text, prefix and list together, goes through escapeMessageTemplate
                // before it becomes the violation template.
                context.buildConstraintViolationWithTemplate(RequestValidator.escapeMessageTemplate("Duplicate usernames: " + duplicateUsernames)).addConstraintViolation();
                return false;
            }
        }
    }
}
