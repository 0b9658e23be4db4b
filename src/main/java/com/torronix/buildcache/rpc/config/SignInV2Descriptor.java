/*
 * Declares the sign-in/v2 RPC, which takes a node registration and returns either a session or a
 * failure code. The session wraps a token, a node page address and a config. The config holds k
 * and the acceptMavenRequests flag. Validation cascades into the session, and a class-level check
 * requires exactly one of session and failure.
 */
package com.torronix.buildcache.rpc.config;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.torronix.buildcache.rpc.access.ConfigEnvelope;
import com.torronix.buildcache.rpc.access.NodeErrorCode;
import com.torronix.buildcache.rpc.access.NodeRegistration2;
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
public final class SignInV2Descriptor extends NodeApiDescriptor<NodeRegistration2, SignInV2Descriptor.SignInV2Response> {

    SignInV2Descriptor() {
        super("sign-in/v2");
    }

    @SignInV2Response.ValidSignInV2Response
    @KeepProperties
    public static final class SignInV2Response {
        /**
         * Makes validation descend into a present session. A null session is skipped here and left
         * to the class-level check.
         */
        @Nullable
        @Valid
        public final SignInV2Session session;

        @Nullable
        public final NodeErrorCode failure;

        /**
         * Private, so code outside the class uses the two factories below, each of which sets
         * exactly one field. Jackson uses it when reading a response.
         */
        @JsonCreator
        private SignInV2Response(SignInV2Session session, NodeErrorCode failure) {
            this.session = session;
            this.failure = failure;
        }

        public static SignInV2Response ofFailure(NodeErrorCode failure) {
            return new SignInV2Response(null, failure);
        }

        public static SignInV2Response ofSession(SignInV2Session session) {
            return new SignInV2Response(session, null);
        }

        @Override
        public String toString() {
            // Prints the session token, or the failure when there is no session.
            return "Node2ControllerSignIn_2.Response(" + ((session != null) ? session.token : failure) + ")";
        }

        @KeepProperties
        public static final class SignInV2Session extends ConfigEnvelope<SignInV2Session.SignInV2SessionConfig> {
            @KeepProperties
            public static final class SignInV2SessionConfig {
                @NotNull
                @Valid
                public final SignInKeyPair k;
                public final boolean acceptMavenRequests;

                public SignInV2SessionConfig(@NotNull @Valid SignInKeyPair k, boolean acceptMavenRequests) {
                    this.k = k;
                    this.acceptMavenRequests = acceptMavenRequests;
                }
            }

            /**
             * Passes all three values to ConfigEnvelope unchanged.
             */
            public SignInV2Session(String token, URI nodePageAddress, SignInV2SessionConfig config) {
                super(token, nodePageAddress, config);
            }
        }

        @KeepProperties
        public static final class SignInKeyPair {
            /**
             * Both arrays must be non-null when validated. The constructor stores them without
             * copying, so they are shared with the caller.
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

        @Constraint(validatedBy = {ValidSignInV2Response.SignInV2ResponseValidator.class})
        @Target({ElementType.TYPE})
        @Retention(RetentionPolicy.RUNTIME)
        @KeepMethods
        public @interface ValidSignInV2Response {
            String message() default "";

            Class<?>[] groups() default {};

            Class<? extends Payload>[] payload() default {};

            // Exactly one of session or failure must be present
            class SignInV2ResponseValidator implements ConstraintValidator<ValidSignInV2Response, SignInV2Response> {
                /**
                 * Needs no setup, because the check reads only the validated object.
                 */
                @Override
                public void initialize(ValidSignInV2Response constraintAnnotation) {
                }

                @Override
                public boolean isValid(SignInV2Response value, ConstraintValidatorContext ctx) {
                    // XOR is true when exactly one of the two is non-null. Session only or failure
                    // only passes. Both null or both set fails.
                    if (value.session != null ^ value.failure != null) {
                        return true;
                    } else {
                        // Suppresses the empty default message so that only the custom one is
                        // reported.
                        ctx.disableDefaultConstraintViolation();
                        ctx.buildConstraintViolationWithTemplate("one of config or failure are required").addConstraintViolation();
                        return false;
                    }
                }
            }
        }
    }

}
