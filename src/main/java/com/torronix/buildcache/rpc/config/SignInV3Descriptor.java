/*
 * Declares the sign-in/v3 RPC, which takes a node instance registration. It returns either a
 * session or a callback error code. The session wraps a token, a node page address and a config
 * holding k and the acceptMavenRequests flag. Field validation cascades into the session, and a
 * class-level check requires exactly one of session and failure.
 */
package com.torronix.buildcache.rpc.config;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.torronix.buildcache.rpc.access.CallbackErrorCode;
import com.torronix.buildcache.rpc.access.ConfigEnvelope;
import com.torronix.buildcache.rpc.access.NodeInstanceRegistration;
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

@KeepProperties
public final class SignInV3Descriptor extends NodeApiDescriptor<NodeInstanceRegistration, SignInV3Descriptor.SignInV3Response> {

    SignInV3Descriptor() {
        super("sign-in/v3");
    }

    @SignInV3Response.ValidSignInV3Response
    @KeepProperties
    public static final class SignInV3Response {
        /**
         * Validation descends into a present session. A null session is left to the class-level
         * check.
         */
        @Nullable
        @Valid
        public final SignInV3Session session;

        @Nullable
        public final CallbackErrorCode failure;

        /**
         * Private, so code outside the class goes through the two factories, each of which sets
         * exactly one field. Jackson still calls it when deserializing.
         */
        @JsonCreator
        private SignInV3Response(SignInV3Session session, CallbackErrorCode failure) {
            this.session = session;
            this.failure = failure;
        }

        /**
         * Produces a failure-only response with a null session.
         */
        public static SignInV3Response ofFailure(CallbackErrorCode failure) {
            return new SignInV3Response(null, failure);
        }

        /**
         * Produces a session-only response with a null failure.
         */
        public static SignInV3Response ofSession(SignInV3Session session) {
            return new SignInV3Response(session, null);
        }

        @Override
        public String toString() {
            // Prints the session token, or the failure when there is no session.
            return "Node2ControllerSignIn_3.Response(" + ((session != null) ? session.token : failure) + ")";
        }

        @KeepProperties
        public static final class SignInV3Session extends ConfigEnvelope<SignInV3Session.SignInV3SessionConfig> {
            @KeepProperties
            public static final class SignInV3SessionConfig {
                /**
                 * Validation rejects a config whose k is null, then validates k's own arrays.
                 */
                @NotNull
                @Valid
                public final SignInKeyPair k;
                public final boolean acceptMavenRequests;

                public SignInV3SessionConfig(@NotNull @Valid SignInKeyPair k, boolean acceptMavenRequests) {
                    this.k = k;
                    this.acceptMavenRequests = acceptMavenRequests;
                }
            }

            /**
             * Passes the token, address and config to ConfigEnvelope as given.
             */
            public SignInV3Session(String token, URI nodePageAddress, SignInV3SessionConfig config) {
                super(token, nodePageAddress, config);
            }
        }

        @KeepProperties
        public static final class SignInKeyPair {
            /**
             * Each array must be non-null under validation. The references are kept as passed in,
             * so changes the caller makes later are visible here.
             */
            @NotNull
            public final byte[] n;
            @NotNull
            public final byte[] d;

            public SignInKeyPair(byte[] n, byte[] d) {
                this.n = n;
                this.d = d;
            }
        }

        @Constraint(validatedBy = {ValidSignInV3Response.SignInV3ResponseValidator.class})
        @Target({ElementType.TYPE})
        @Retention(RetentionPolicy.RUNTIME)
        @KeepMethods
        public @interface ValidSignInV3Response {
            String message() default "";

            Class<?>[] groups() default {};

            Class<? extends Payload>[] payload() default {};

            // Exactly one of session or failure must be present
            class SignInV3ResponseValidator implements ConstraintValidator<ValidSignInV3Response, SignInV3Response> {
                /**
                 * No setup is needed, because isValid reads only the response.
                 */
                @Override
                public void initialize(ValidSignInV3Response constraintAnnotation) {
                }

                @Override
                public boolean isValid(SignInV3Response value, ConstraintValidatorContext ctx) {
                    // Passes when exactly one field is set. For example, session set with failure
                    // null gives true. Both null or both set gives false.
                    if (value.session != null ^ value.failure != null) {
                        return true;
                    } else {
                        // Drops the empty default message and reports the custom one instead.
                        ctx.disableDefaultConstraintViolation();
                        ctx.buildConstraintViolationWithTemplate("one of config or failure are required").addConstraintViolation();
                        return false;
                    }
                }
            }
        }
    }

}
