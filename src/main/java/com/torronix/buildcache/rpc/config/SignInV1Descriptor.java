/*
 * Declares the sign-in/v1 RPC, which takes a node registration. It returns either a session token
 * with a node page address, or a failure code. Factory methods build the two intended shapes. A
 * class-level constraint rejects a response that has neither a token nor a failure, or that has a
 * token without an address.
 */
package com.torronix.buildcache.rpc.config;

import com.fasterxml.jackson.annotation.JsonCreator;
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

import ratpack.api.Nullable;

@KeepProperties
public final class SignInV1Descriptor extends NodeApiDescriptor<NodeRegistration2, SignInV1Descriptor.SignInV1Response> {

    SignInV1Descriptor() {
        super("sign-in/v1");
    }

    /**
     * Class-level constraint, checked by SignInV1ResponseValidator below whenever the response is
     * validated.
     */
    @SignInV1Response.ValidSignInV1Response
    @KeepProperties
    public static final class SignInV1Response {
        @Nullable
        public final String token;

        @Nullable
        public final URI nodePageAddress;

        @Nullable
        public final NodeErrorCode failure;

        /**
         * Private, so code outside the class builds responses only through the two factories.
         * Jackson still uses it for deserialization.
         */
        @JsonCreator
        private SignInV1Response(String token, URI nodePageAddress, NodeErrorCode failure) {
            this.token = token;
            this.nodePageAddress = nodePageAddress;
            this.failure = failure;
        }

        /**
         * Sets only the failure and leaves the token and address null.
         */
        public static SignInV1Response ofFailure(NodeErrorCode failure) {
            return new SignInV1Response(null, null, failure);
        }

        /**
         * Sets the token and address and leaves the failure null. A null address passed here is
         * caught only by validation.
         */
        public static SignInV1Response ofSession(String token, URI nodePageAddress) {
            return new SignInV1Response(token, nodePageAddress, null);
        }

        @Override
        public String toString() {
            // Shows the token when present, otherwise the failure. It prints null when both are
            // missing.
            return "Node2ControllerSignIn_1.Response(" + ((token != null) ? token : failure) + ")";
        }

        @Constraint(validatedBy = {ValidSignInV1Response.SignInV1ResponseValidator.class})
        @Target({ElementType.TYPE})
        @Retention(RetentionPolicy.RUNTIME)
        @KeepMethods
        public @interface ValidSignInV1Response {
            // message, groups and payload are the members that Bean Validation requires on every
            // constraint annotation.
            String message() default "";

            Class<?>[] groups() default {};

            Class<? extends Payload>[] payload() default {};

            // A response needs a token or a failure, and a token needs a node page address
            class SignInV1ResponseValidator implements ConstraintValidator<ValidSignInV1Response, SignInV1Response> {
                /**
                 * Needs no setup, because the check reads only the validated object.
                 */
                @Override
                public void initialize(ValidSignInV1Response constraintAnnotation) {
                }

                /**
                 * Only two shapes fail: neither token nor failure, or a token without an address.
                 * A response with a token, an address and a failure passes. For example, token "t"
                 * with no address fails the second check.
                 */
                @Override
                public boolean isValid(SignInV1Response value, ConstraintValidatorContext ctx) {
                    if (value.token == null && value.failure == null) {
                        // Replaces the empty default message with a specific one.
                        ctx.disableDefaultConstraintViolation();
                        ctx.buildConstraintViolationWithTemplate("token and failure cannot both be null").addConstraintViolation();
                        return false;
                    } else if (value.token != null && value.nodePageAddress == null) {
                        ctx.disableDefaultConstraintViolation();
                        ctx.buildConstraintViolationWithTemplate("cannot have a token without a node page address").addConstraintViolation();
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        }
    }

}
