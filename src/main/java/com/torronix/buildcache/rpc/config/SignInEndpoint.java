/*
 * Describes the "sign-in/v4" node API call: a NodeInstanceRegistration goes in and a
 * SignInResponse comes back holding a session or a failure code. ofSession and ofFailure each set
 * exactly one side. A response built by JSON is checked by the ValidSignInResponse class
 * constraint, whose validator rejects both-null and both-set. A session extends ConfigEnvelope
 * with a version string and SessionOptions, which hold key material and a flag for Maven requests.
 */
package com.torronix.buildcache.rpc.config;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.torronix.buildcache.rpc.access.CallbackErrorCode;
import com.torronix.buildcache.rpc.access.NodeInstanceRegistration;
import com.torronix.buildcache.rpc.access.ConfigEnvelope;
import com.torronix.obfuscation.KeepMethods;
import com.torronix.obfuscation.KeepProperties;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.net.URI;

import javax.validation.Constraint;
import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;
import javax.validation.Payload;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import ratpack.api.Nullable;

/**
 * Sign-in endpoint through which a node obtains a session from the controller.
 */
@KeepProperties
public final class SignInEndpoint extends NodeApiDescriptor<NodeInstanceRegistration, SignInEndpoint.SignInResponse> {

    SignInEndpoint() {
        super("sign-in/v4");
    }

    @SignInResponse.ValidSignInResponse
    @KeepProperties
    public static final class SignInResponse {

        // either config or failure is available
        @Nullable
        @Valid
        public final SignInSession session;

        @Nullable
        public final CallbackErrorCode failure;

        /**
         * Jackson builds responses through this constructor, so either field may arrive null or
         * both may be set; only validation enforces the one-of rule.
         */
        @JsonCreator
        private SignInResponse(SignInSession session, CallbackErrorCode failure) {
            this.session = session;
            this.failure = failure;
        }

        public static SignInResponse ofFailure(CallbackErrorCode failure) {
            return new SignInResponse(null, failure);
        }

        public static SignInResponse ofSession(SignInSession session) {
            return new SignInResponse(session, null);
        }

        @Override
        public String toString() {
            // Prints the token when a session exists, otherwise the failure code; with both null
            // the failure branch yields the text "null".
            return "Node2ControllerSignIn_3.Response(" + (session == null ? failure : session.token) + ')';
        }

        @KeepProperties
        public static final class SignInSession extends ConfigEnvelope<SignInSession.SessionOptions> {

            @NotNull
            public final String gradleEnterpriseVersion;

            @KeepProperties
            public static final class SessionOptions {
                /**
                 * Marked valid so validation cascades into KeyMaterial and checks that both of its
                 * arrays are non-null.
                 */
                @NotNull
                @Valid
                public final KeyMaterial k;
                public final boolean acceptMavenRequests;

                public SessionOptions(@NotNull @Valid KeyMaterial k, boolean acceptMavenRequests) {
                    this.k = k;
                    this.acceptMavenRequests = acceptMavenRequests;
                }
            }

            public SignInSession(String token, URI nodePageAddress, String gradleEnterpriseVersion, SessionOptions config) {
                super(token, nodePageAddress, config);
                this.gradleEnterpriseVersion = gradleEnterpriseVersion;
            }
        }

        @KeepProperties
        public static final class KeyMaterial {

            @NotNull
            public final byte[] n;

            @NotNull
            public final byte[] d;

            public KeyMaterial(byte[] n, byte[] d) {
                this.n = n;
                this.d = d;
            }
        }

        @Retention(RetentionPolicy.RUNTIME)
        @Target(ElementType.TYPE)
        @Constraint(validatedBy = ValidSignInResponse.SignInResponseValidator.class)
        @KeepMethods
        public @interface ValidSignInResponse {
            String message() default "";

            Class<?>[] groups() default {};

            @SuppressWarnings({"rawtypes", "NullableProblems"})
            Class<? extends Payload>[] payload() default {};

            class SignInResponseValidator implements ConstraintValidator<ValidSignInResponse, Object> {

                @Override
                public void initialize(ValidSignInResponse constraintAnnotation) {
                    // Only forwards to configure, which reads nothing from the annotation, so the
                    // validator holds no state.
                    configure(constraintAnnotation);
                }

                public void configure(ValidSignInResponse constraintAnnotation) {
                }

                @Override
                public boolean isValid(Object o, ConstraintValidatorContext context) {
                    // The cast relies on the annotation being placed on SignInResponse; on any
                    // other type it throws ClassCastException.
                    return checkResponse((SignInResponse) o, context);
                }

                public boolean checkResponse(SignInResponse resp, ConstraintValidatorContext context) {
                    // Parses as (session == null) == (failure == null): with both null, true ==
                    // true rejects; with session set and failure null, false == true passes.
                    if (resp.session == null == (resp.failure == null)) {
                        // Swaps the annotation's empty default message for one that states the
                        // one-of rule.
                        context.disableDefaultConstraintViolation();
                        context
                                .buildConstraintViolationWithTemplate("one of config or failure are required")
                                .addConstraintViolation();
                        return false;
                    } else {
                        return true;
                    }
                }
            }

        }
    }
}
