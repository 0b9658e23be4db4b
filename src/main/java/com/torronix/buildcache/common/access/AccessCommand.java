/*
 * Rebuilds a list of user entries from flat, indexed form parameters and validates them. Jackson
 * passes every property without a matching field to putParameter, which fills one shared map.
 * parseUsers reads that map back into entries by index. The class-level constraint runs a
 * validator after deserialization. The validator parses the users and fails on the first problem
 * it finds: duplicate usernames are checked first, then passwords that break the password policy.
 */
package com.torronix.buildcache.common.access;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.google.common.base.Strings;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multiset;
import com.torronix.nullability.Nullable;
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

import org.apache.commons.lang3.StringUtils;

import ratpack.func.Pair;

@KeepProperties
@AccessCommand.ValidAccessCommand
public final class AccessCommand {

    @Nullable
    public AnonymousAccessLevel anonymousLevel;

    /**
     * Holds every unmatched request property by name. Only keys of the form "username[i]",
     * "password[i]", "level[i]" and "note[i]" are read back.
     */
    private final Map<String, String> parameters = Maps.newHashMap();

    /**
     * Called by Jackson once for each unknown property. If a key repeats, the later value replaces
     * the earlier one.
     */
    @JsonAnySetter
    public void putParameter(String key, String value) {
        parameters.put(key, value);
    }

    /**
     * Walks the indices upward from 0 and stops at the first index whose username is missing or
     * empty, so a gap ends the list. For example, username[0] and username[2] with no username[1]
     * yield one entry. Password, level and note may each be null in an entry.
     */
    List<UserEntry> parseUsers() {
        List<UserEntry> ret = Lists.newArrayList();
        int i = 0;
        do {
            String username = parameters.get("username[" + i + "]");
            String password = parameters.get("password[" + i + "]");
            String levelString = parameters.get("level[" + i + "]");
            String note = parameters.get("note[" + i + "]");

            if (Strings.isNullOrEmpty(username)) {
                break;
            }
            // Enum valueOf needs an exact, case-sensitive constant name and throws
            // IllegalArgumentException for any other text. An absent level stays null.
            AnonymousAccessLevel level = levelString == null ? null : AnonymousAccessLevel.valueOf(levelString);

            ret.add(new UserEntry(username, password, level, note));
            i++;
        } while (true);
        return ret;
    }

    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.RUNTIME)
    @Constraint(validatedBy = ValidAccessCommand.ValidAccessCommandValidator.class)
    @KeepMethods
    public @interface ValidAccessCommand {
        String message() default "";
        Class<?>[] groups() default {};
        Class<? extends Payload>[] payload() default {};

        class ValidAccessCommandValidator implements ConstraintValidator<ValidAccessCommand, AccessCommand> {

            @Override
            public void initialize(ValidAccessCommand constraintAnnotation) {
            }

            @Override
            public boolean isValid(AccessCommand command, ConstraintValidatorContext context) {
                // Users are parsed afresh from the map on each validation, so the check always
                // sees the current parameters.
                List<UserEntry> users = command.parseUsers();

                // Counts usernames in a multiset and keeps those seen more than once. For example,
                // [a, b, a] gives [a].
                List<String> duplicateUsernames = FluentIterable.from(FluentIterable.from(users)
                    .transform(u -> u.username)
                    .toMultiset()
                    .entrySet())
                    .filter(e -> e.getCount() > 1)
                    .transform(Multiset.Entry::getElement)
                    .toList();

                if (!duplicateUsernames.isEmpty()) {
                    // Suppresses the empty default message so that only the specific message below
                    // is reported.
                    context.disableDefaultConstraintViolation();
                    context
                        .buildConstraintViolationWithTemplate(RequestValidator.escapeMessageTemplate("Duplicate usernames: " + duplicateUsernames))
                        .addConstraintViolation();
                    // Returning here skips the password check, so at most one violation is
                    // reported per call.
                    return false;
                }

                // Null and empty passwords are left out. Each remaining user is paired with its
                // policy result, and the usernames of failing pairs are collected. The names are
                // already known to be unique at this point, so the multiset does not merge any
                // entries.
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
     * A non-static inner class, so each entry holds a reference to the AccessCommand that parsed
     * it. Only username is known to be non-empty.
     */
    class UserEntry {
        final String username;
        final String password;
        final AnonymousAccessLevel level;
        final String note;

        private UserEntry(String username, String password, AnonymousAccessLevel level, String note) {
            this.username = username;
            this.password = password;
            this.level = level;
            this.note = note;
        }
    }

}
