/*
 * Defines the controller endpoint at path sign-in-callback/v1, with a request that carries a node
 * key and a secret and a response that reports whether sign-in was verified. Both request fields
 * are @NotEmpty. A response comes only from ok(), which sets verified with no failure, or
 * error(f), which clears verified and records the reason.
 */
package com.torronix.buildcache.rpc.controller2node;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.torronix.obfuscation.KeepProperties;

import javax.validation.constraints.NotEmpty;

import ratpack.api.Nullable;

@KeepProperties
public final class SignInCallback extends ControllerEndpoint<SignInCallback.SignInCallbackRequest, SignInCallback.SignInCallbackResponse> {

    /**
     * Package-private, so only this package creates the endpoint.
     */
    SignInCallback() {
        super("sign-in-callback/v1");
    }


    @KeepProperties
    public final static class SignInCallbackRequest {
        @NotEmpty
        public final String nodeKey;

        @NotEmpty
        public final String secret;

        @JsonCreator
        public SignInCallbackRequest(String nodeKey, String secret) {
            this.nodeKey = nodeKey;
            this.secret = secret;
        }
    }

    @KeepProperties
    public static final class SignInCallbackResponse {

        public final boolean verified;
        /**
         * Null after ok(); set to the given reason after error(f).
         */
        @Nullable
        public final SignInFailure failure;

        @JsonCreator
        private SignInCallbackResponse(boolean verified, SignInFailure failure) {
            this.verified = verified;
            this.failure = failure;
        }

        @KeepProperties
        public enum SignInFailure {
            SECRET_REJECTED_BY_NODE,
            KEY_REJECTED_BY_NODE
        }

        @JsonCreator
        public static SignInCallbackResponse error(SignInFailure f) {
            return new SignInCallbackResponse(false, f);
        }

        @JsonCreator
        public static SignInCallbackResponse ok() {
            return new SignInCallbackResponse(true, null);
        }

        @Override
        public String toString() {
            // Shows OK when verified and otherwise the failure, e.g.
            // SignInCallback_1.Response(KEY_REJECTED_BY_NODE).
            return "SignInCallback_1.Response" +
                    "(" + (verified ? "OK" : failure) + ")";
        }
    }

}
