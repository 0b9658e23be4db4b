/*
 * Outcome of authenticating a node, with conversions to two RPC enums: the authenticate-node
 * status and the sign-in failure.
 */
package com.torronix.buildcache.common.node.auth;

import com.torronix.buildcache.rpc.config.AuthenticateNodeDescriptor.AuthenticateNodeResponse.NodeAuthStatus;
import com.torronix.buildcache.rpc.node.SignInV1.SignInResponse.SignInFailure;

public enum AuthResult {
    OK,
    UNKNOWN_NODE,
    NOT_ENABLED,
    INCORRECT_SECRET,
    UNAVAILABLE;

    /**
     * OK has a status here, but UNAVAILABLE has none and throws IllegalStateException.
     */
    public NodeAuthStatus toRpcStatus() {
        switch (this) {
            case OK:
                return NodeAuthStatus.OK;
            case INCORRECT_SECRET:
                return NodeAuthStatus.INCORRECT_SECRET;
            case NOT_ENABLED:
                return NodeAuthStatus.NOT_ENABLED;
            case UNKNOWN_NODE:
                return NodeAuthStatus.UNKNOWN_NODE;
            default:
                throw new IllegalStateException("Cannot convert " + this + " to " + NodeAuthStatus.class.getName());
        }
    }

    /**
     * Only failures map to a SignInFailure. OK throws here, so a caller must handle success before
     * calling this, as SignInHandler does.
     */
    public SignInFailure toSignInStatus() {
        switch (this) {
            case INCORRECT_SECRET:
                return SignInFailure.INCORRECT_SECRET;
            case NOT_ENABLED:
                return SignInFailure.NOT_ENABLED;
            case UNKNOWN_NODE:
                return SignInFailure.UNKNOWN_NODE;
            case UNAVAILABLE:
                return SignInFailure.UNAVAILABLE;
            default:
                throw new IllegalStateException("Cannot convert " + this + " to " + SignInFailure.class.getName());
        }
    }
}
