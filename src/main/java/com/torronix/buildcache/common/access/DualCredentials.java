/*
 * Holds two optional username/password pairs, primary and alternate. The class-level constraint
 * rejects the object when either pair counts as partial under PasswordCredentials.isPartial.
 * toCredentials wraps both pairs, even when all four fields are null.
 */
package com.torronix.buildcache.common.access;

import com.torronix.nullability.Nullable;
import com.torronix.obfuscation.KeepMethods;
import com.torronix.obfuscation.KeepProperties;
import com.torronix.ratpack.auth.basic.PasswordCredentials;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;
import javax.validation.Payload;

@DualCredentials.NoPartialCredentials
@KeepProperties
public final class DualCredentials {

    @Nullable
    public String primaryUsername;

    @Nullable
    public String primaryPassword;

    @Nullable
    public String alternateUsername;

    @Nullable
    public String alternatePassword;

    /**
     * Builds both credentials from the raw fields with no null checks. Any rejection of partial
     * pairs depends on validation having run before this call.
     */
    public CredentialPair toCredentials() {
        return new CredentialPair(
            new PasswordCredentials(primaryUsername, primaryPassword),
            new PasswordCredentials(alternateUsername, alternatePassword)
        );
    }

    /**
     * The primary and the alternate username/password pair.
     */
    public static final class CredentialPair {
        public final PasswordCredentials primary;
        public final PasswordCredentials alternate;

        CredentialPair(PasswordCredentials primary, PasswordCredentials alternate) {
            this.primary = primary;
            this.alternate = alternate;
        }
    }

    @Target(ElementType.TYPE)
    @Retention(RetentionPolicy.RUNTIME)
    @Constraint(validatedBy = NoPartialCredentials.NoPartialCredentialsValidator.class)
    @KeepMethods
    @interface NoPartialCredentials {
        /**
         * Unlike the other constraints in this package, this one keeps a non-empty default message
         * and does not build a custom violation.
         */
        String message() default "Partial credentials are not allowed";
        Class<?>[] groups() default {};
        Class<? extends Payload>[] payload() default {};

        class NoPartialCredentialsValidator implements ConstraintValidator<NoPartialCredentials, DualCredentials> {

            @Override
            public void initialize(NoPartialCredentials constraintAnnotation) {
            }

            @Override
            public boolean isValid(DualCredentials value, ConstraintValidatorContext context) {
                // Builds the same PasswordCredentials objects that toCredentials creates, so
                // validation judges exactly what conversion will later produce.
                PasswordCredentials primary = new PasswordCredentials(value.primaryUsername, value.primaryPassword);
                PasswordCredentials alternate = new PasswordCredentials(value.alternateUsername, value.alternatePassword);
                return !primary.isPartial() && !alternate.isPartial();
            }
        }
    }
}
