/*
 * Defines the "sign-out-node/v1" exchange. Its request carries one key string, and its response is
 * empty.
 */
package com.torronix.buildcache.rpc.controller2node;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.torronix.obfuscation.KeepProperties;

import javax.validation.constraints.NotBlank;

@KeepProperties
public final class SignOutNodeEndpoint extends ControllerEndpoint<SignOutNodeEndpoint.SignOutNodeRequest, SignOutNodeEndpoint.SignOutNodeResponse> {

    SignOutNodeEndpoint() {
        super("sign-out-node/v1");
    }

    @KeepProperties
    public static class SignOutNodeRequest {
        @NotBlank
        public final String key;

        @JsonCreator
        public SignOutNodeRequest(String key) {
            this.key = key;
        }
    }

    /**
     * Empty reply body.
     */
    @KeepProperties
    public static class SignOutNodeResponse {
    }

}
