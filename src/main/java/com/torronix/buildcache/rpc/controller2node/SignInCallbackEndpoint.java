/*
 * Defines the "sign-in-callback/v2" exchange. The request names an instance id, and the reply is a
 * single accepted flag. The response offers two factory methods so callers need not pass a raw
 * boolean.
 */
package com.torronix.buildcache.rpc.controller2node;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.torronix.obfuscation.KeepProperties;

import javax.validation.constraints.NotEmpty;

@KeepProperties
public final class SignInCallbackEndpoint extends ControllerEndpoint<SignInCallbackEndpoint.SignInCallbackRequest,
    SignInCallbackEndpoint.SignInCallbackResponse> {

    SignInCallbackEndpoint() {
        super("sign-in-callback/v2");
    }

    @KeepProperties
    public final static class SignInCallbackRequest {
        /**
         * Must be non-null and non-empty; "" fails validation.
         */
        @NotEmpty
        public final String instanceId;

        @JsonCreator
        public SignInCallbackRequest(String instanceId) {
            this.instanceId = instanceId;
        }
    }

    @KeepProperties
    public final static class SignInCallbackResponse {
        public final boolean accepted;

        /**
         * PROPERTIES mode makes Jackson bind the single parameter as a named property of a JSON
         * object instead of delegating the whole value to it.
         */
        @JsonCreator(mode = JsonCreator.Mode.PROPERTIES)
        public SignInCallbackResponse(boolean accepted) {
            this.accepted = accepted;
        }

        /**
         * Each call builds a new instance with accepted set to false.
         */
        public static SignInCallbackResponse rejected() {
            return new SignInCallbackResponse(false);
        }

        public static SignInCallbackResponse accepted() {
            return new SignInCallbackResponse(true);
        }

        @Override
        public String toString() {
            // For an accepted reply this gives "SignInCallback_2.Response(true)".
            return "SignInCallback_2.Response(" + this.accepted + ")";
        }
    }
}
