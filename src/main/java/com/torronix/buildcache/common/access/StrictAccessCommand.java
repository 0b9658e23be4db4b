/*
 * A stricter variant of the indexed access command: the anonymous level is an AccessLevel and is
 * required. Jackson sends unknown properties to putParameter. parseUsers rebuilds the user
 * entries, and AccessControl.merge(StrictAccessCommand) consumes them. The class constraint parses
 * the users and fails first on duplicate usernames, then on any non-empty password that breaks
 * PasswordPolicy. It reports one custom message per failure.
 */
package com.torronix.buildcache.common.access;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.google.common.base.Strings;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multiset;
import com.torronix.obfuscation.KeepMethods;
import com.torronix.obfuscation.KeepProperties;
import com.torronix.ratpack.validation.RequestValidator;
import com.torronix.security.password.PasswordPolicy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.List;
import java.util.Map;

import javax.validation.Constraint;
import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;
import javax.validation.Payload;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang3.StringUtils;

import ratpack.func.Pair;

@KeepProperties
@StrictAccessCommand.ValidStrictAccessCommand
public final class StrictAccessCommand {

    @NotNull
    public AccessLevel anonymousLevel;

    /**
     * Filled only through putParameter. A repeated key keeps its last value.
     */
    private Map<String, String> parameters = Maps.newHashMap();

    @JsonAnySetter
    public void putParameter(String key, String value) {
        parameters.put(key, value);
    }

    /**
     * Scans indices from 0 and stops at the first missing or empty username. For example,
     * username[0] and username[1] followed by an absent username[2] yield two entries. Null
     * passwords, levels and notes pass through unchanged.
     */
    List<StrictUserEntry> parseUsers() {
        List<StrictUserEntry> ret = Lists.newArrayList();
        int i = 0;
        do {
            String username = parameters.get("username[" + i + "]");
            String password = parameters.get("password[" + i + "]");
            String levelString = parameters.get("level[" + i + "]");
            String note = parameters.get("note[" + i + "]");

            if (Strings.isNullOrEmpty(username)) {
                break;
            }
            // valueOf requires an exact, case-sensitive constant name and throws
            // IllegalArgumentException for any other text.
            AnonymousAccessLevel level = levelString == null ? null : AnonymousAccessLevel.valueOf(levelString);

            ret.add(new StrictUserEntry(username, password, level, note));
            i++;
        } while (true);
        return ret;
    }

    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.RUNTIME)
    @Constraint(validatedBy = ValidStrictAccessCommand.ValidStrictAccessCommandValidator.class)
    @KeepMethods
    public @interface ValidStrictAccessCommand {
        String message() default "";
        Class<?>[] groups() default {};
        Class<? extends Payload>[] payload() default {};

        class ValidStrictAccessCommandValidator implements ConstraintValidator<ValidStrictAccessCommand, StrictAccessCommand> {

            @Override
            public void initialize(ValidStrictAccessCommand constraintAnnotation) {
            }

            @Override
            public boolean isValid(StrictAccessCommand command, ConstraintValidatorContext context) {
                // Parses the same map that merge will parse later, so validation and merging see
                // the same entries.
                List<StrictUserEntry> users = command.parseUsers();

                // Collects each username that occurs more than once. For example, [a, a, b] gives
                // [a].
                List<String> duplicateUsernames = FluentIterable.from(FluentIterable.from(users)
                    .transform(u -> u.username)
                    .toMultiset()
                    .entrySet())
                    .filter(e -> e.getCount() > 1)
                    .transform(Multiset.Entry::getElement)
                    .toList();

                if (!duplicateUsernames.isEmpty()) {
                    // Removes the empty default message so that only this message is reported.
                    context.disableDefaultConstraintViolation();
                    context
                        .buildConstraintViolationWithTemplate(RequestValidator.escapeMessageTemplate("Duplicate usernames: " + duplicateUsernames))
                        .addConstraintViolation();
                    return false;
                }

                // Empty or null passwords are skipped here, because merge treats them as "keep the
                // stored hash". Each other password is checked against PasswordPolicy, and the
                // usernames of failures are listed.
                List<String> usersNotSatisfyingPasswordPolicy = FluentIterable.from(FluentIterable.from(users)
                    .filter(u -> StringUtils.isNotEmpty(u.password))
                    .transform(u -> Pair.of(u.username, PasswordPolicy.isSatisfied(u.password)))
                    .toMultiset()
                    .entrySet())
                    .filter(e -> !e.getElement().right)
                    .transform(e -> e.getElement().left)
                    .toList();

                if (!usersNotSatisfyingPasswordPolicy.isEmpty()) {
                    context.disableDefaultConstraintViolation();
                    context
                        .buildConstraintViolationWithTemplate(RequestValidator.escapeMessageTemplate("Password policy not satisfied for usernames: " + usersNotSatisfyingPasswordPolicy))
                        .addConstraintViolation();
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * A non-static inner class holding one parsed row. AccessControl.merge reads its
     * package-private fields directly. Only username is known to be non-empty.
     */
    class StrictUserEntry {
        final String username;
        final String password;
        final AnonymousAccessLevel level;
        final String note;

        private StrictUserEntry(String username, String password, AnonymousAccessLevel level, String note) {
            this.username = username;
            this.password = password;
            this.level = level;
            this.note = note;
        }
    }
}
