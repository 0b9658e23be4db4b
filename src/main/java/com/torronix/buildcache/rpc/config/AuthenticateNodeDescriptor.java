/*
 * Declares the node-to-node authentication RPC, which sends a key and secret and gets back a
 * status.
 */
package com.torronix.buildcache.rpc.config;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.torronix.obfuscation.KeepProperties;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

@KeepProperties
public final class AuthenticateNodeDescriptor extends NodeApiDescriptor<AuthenticateNodeDescriptor.AuthenticateNodeRequest, AuthenticateNodeDescriptor.AuthenticateNodeResponse> {

    AuthenticateNodeDescriptor() {
        super("authenticate-node2node/v1");
    }

    @KeepProperties
    public static final class AuthenticateNodeRequest {
        /**
         * Bean Validation rejects a null or empty key or secret when the request is validated.
         */
        @NotEmpty
        public final String nodeKey;
        @NotEmpty
        public final String nodeSecret;

        public AuthenticateNodeRequest(String nodeKey, String nodeSecret) {
            this.nodeKey = nodeKey;
            this.nodeSecret = nodeSecret;
        }
    }

    @KeepProperties
    public static final class AuthenticateNodeResponse {
        /**
         * Validation rejects a response that has no status.
         */
        @NotNull
        public final NodeAuthStatus result;

        @JsonCreator
        public AuthenticateNodeResponse(NodeAuthStatus result) {
            this.result = result;
        }

        /**
         * OK plus three other outcomes that a caller must handle.
         */
        public enum NodeAuthStatus {
            OK,
            UNKNOWN_NODE,
            NOT_ENABLED,
            INCORRECT_SECRET
        }
    }

}
