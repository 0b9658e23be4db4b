/*
 * Describes the node sign-in endpoint. A node sends a key, a secret and a version, and gets back
 * either a session token or a SignInFailure reason, together with a version. SignInResponse can be
 * built only through ofSession and ofFailure. A class-level constraint, SessionOrFailureRequired,
 * makes Bean Validation reject any response in which both the token and the failure are null. Its
 * nested validator forwards initialize to configure and isValid to validateResponse.
 */
package com.torronix.buildcache.rpc.node;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.torronix.buildcache.rpc.access.Version2;
import com.torronix.obfuscation.KeepMethods;
import com.torronix.obfuscation.KeepProperties;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;
import javax.validation.Payload;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import ratpack.api.Nullable;

@KeepProperties
public final class SignInV1 extends CacheNodeRpc<SignInV1.SignInRequest, SignInV1.SignInResponse> {
    /**
     * Package-private; the shared instance is CacheNodeRpcs.signIn.
     */
    SignInV1() {
        super("sign-in/v1");
    }

    @KeepProperties
    public static final class SignInRequest {
        /**
         * Key and secret must each contain a non-whitespace character; the version only has to be
         * present.
         */
        @NotBlank
        public final String key;

        @NotBlank
        public final String secret;

        @NotNull
        public final Version2 version;

        @JsonCreator
        public SignInRequest(String key, String secret, Version2 version) {
            this.key = key;
            this.secret = secret;
            this.version = version;
        }
    }

    @SignInResponse.SessionOrFailureRequired
    @KeepProperties
    public static final class SignInResponse {
        /**
         * Null on failure; only ofSession sets it.
         */
        @Nullable
        public final String sessionToken;

        /**
         * Null on success; hasFailure tests this field alone.
         */
        @Nullable
        public final SignInResponse.SignInFailure failure;

        /**
         * Set on both success and failure replies, and required either way.
         */
        @NotNull
        public final Version2 version;

        /**
         * Private so callers must use the factories. Each factory fills one of sessionToken and
         * failure, but a null argument to either one leaves both null, which the class-level
         * constraint then rejects.
         */
        @JsonCreator
        private SignInResponse(String sessionToken, SignInResponse.SignInFailure failure, Version2 version) {
            this.sessionToken = sessionToken;
            this.failure = failure;
            this.version = version;
        }

        public static SignInResponse ofSession(String sessionToken, Version2 version) {
            return new SignInResponse(sessionToken, null, version);
        }

        public static SignInResponse ofFailure(SignInResponse.SignInFailure failure, Version2 version) {
            return new SignInResponse(null, failure, version);
        }

        /**
         * Reasons a sign-in can be refused. They are serialized by constant name, so renaming one
         * changes the wire format.
         */
        @KeepProperties
        public enum SignInFailure {
            UNSPECIFIED,
            INCORRECT_SECRET,
            NOT_ENABLED,
            UNKNOWN_NODE,
            UNAVAILABLE,
            UNSUPPORTED_VERSION
        }

        /**
         * Kept out of JSON. It returns true whenever failure is non-null, regardless of
         * sessionToken.
         */
        @JsonIgnore
        public boolean hasFailure() {
            return failure != null;
        }

        @Override
        public String toString() {
            // Shows the token when it is present and the failure otherwise. For example,
            // ofFailure(INCORRECT_SECRET, v) prints
            // "Node2NodeSignIn_1.Response(INCORRECT_SECRET)", and when both fields are null it
            // prints "null" inside the parentheses.
            return "Node2NodeSignIn_1.Response(" + (sessionToken == null ? failure : sessionToken) + ")";
        }

        /**
         * Custom Bean Validation constraint bound to SessionOrFailureValidator. Bean Validation
         * requires every constraint annotation to declare message, groups and payload.
         */
        @Constraint(
                validatedBy = {SessionOrFailureRequired.SessionOrFailureValidator.class}
        )
        @KeepMethods
        @Target({ElementType.TYPE})
        @Retention(RetentionPolicy.RUNTIME)
        public @interface SessionOrFailureRequired {
            // The empty default is never reported, because the validator replaces the default
            // violation with its own text.
            String message() default "";

            Class<?>[] groups() default {};

            Class<? extends Payload>[] payload() default {};

            // Typed on Object, so isValid takes Object and casts it. Putting the
            // annotation on any type other than SignInResponse would throw ClassCastException
            // there.
            class SessionOrFailureValidator implements ConstraintValidator<SessionOrFailureRequired, Object> {
                /**
                 * Reads nothing from the annotation, so the validator keeps no state between
                 * calls.
                 */
                public void configure(SignInResponse.SessionOrFailureRequired constraintAnnotation) {
                }

                /**
                 * Returns false only when sessionToken and failure are both null; any other
                 * combination passes, including both being set.
                 */
                public boolean validateResponse(SignInResponse response, ConstraintValidatorContext context) {
                    if (response.sessionToken == null && response.failure == null) {
                        // Drops the violation built from the annotation's empty message, so that
                        // only the explicit message below is reported.
                        context.disableDefaultConstraintViolation();
                        context.buildConstraintViolationWithTemplate("sessionToken and failure cannot both be null").addConstraintViolation();
                        return false;
                    }
                    return true;
                }

                @Override
                public boolean isValid(Object response, ConstraintValidatorContext context) {
                    return validateResponse((SignInResponse) response, context);
                }

                /**
                 * Bean Validation calls this before isValid; it only hands off to configure.
                 */
                @Override
                public void initialize(SessionOrFailureRequired constraintAnnotation) {
                    configure(constraintAnnotation);
                }
            }
        }
    }
}
