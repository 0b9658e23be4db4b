/*
 * Holds the UI access kind with an optional username and password, and checks them with a
 * class-level Bean Validation constraint. The ValidCredentials annotation sits on the class itself
 * and names its nested CredentialsValidator, so validating a NodeCredentials instance runs isValid
 * over the whole object rather than field by field. Only the access kind has a field-level null
 * check.
 */
package com.torronix.buildcache.common.access;

import com.torronix.buildcache.node.config.file.model.mode.UiAccessKind;
import com.torronix.nullability.Nullable;
import com.torronix.obfuscation.KeepMethods;
import com.torronix.obfuscation.KeepProperties;
import com.torronix.security.password.PasswordPolicy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;
import javax.validation.Payload;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang3.StringUtils;

@KeepProperties
@NodeCredentials.ValidCredentials
public final class NodeCredentials {

    @NotNull
    public UiAccessKind uiAccessType;

    @Nullable
    public String username;

    @Nullable
    public String password;

    @Target({ElementType.TYPE})
    @Retention(RetentionPolicy.RUNTIME)
    @Constraint(validatedBy = ValidCredentials.CredentialsValidator.class)
    @KeepMethods
    public @interface ValidCredentials {
        // The default message is empty; when a check fails, isValid replaces it with its own
        // template.
        String message() default "";

        Class<?>[] groups() default {};

        Class<? extends Payload>[] payload() default {};

        class CredentialsValidator implements ConstraintValidator<ValidCredentials, NodeCredentials> {

            @Override
            public void initialize(ValidCredentials constraintAnnotation) {
            }

            @Override
            public boolean isValid(NodeCredentials model, ConstraintValidatorContext context) {
                boolean valid = true;
                // Credentials are checked only in SECURE mode; any other access kind passes
                // whatever the username and password are.
                if (model.uiAccessType == UiAccessKind.SECURE) {
                    if (StringUtils.isEmpty(model.username)) {
                        // Disabling the default violation keeps the empty default message out of
                        // the report. Both checks always run, so one validation can report two
                        // violations.
                        context.disableDefaultConstraintViolation();
                        context.buildConstraintViolationWithTemplate("Username must not be empty").addConstraintViolation();
                        valid = false;
                    }
                    // The password rules are left entirely to PasswordPolicy, including what
                    // happens when the password is null.
                    if (!PasswordPolicy.isSatisfiedBy(model.password)) {
                        context.disableDefaultConstraintViolation();
                        context.buildConstraintViolationWithTemplate("Password does not satisfy the requirements").addConstraintViolation();
                        valid = false;
                    }
                }
                return valid;
            }
        }
    }
}
