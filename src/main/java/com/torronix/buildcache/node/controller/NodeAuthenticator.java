/*
 * Checks a child node's key and secret by forwarding them to the controller through
 * ControllerClient, then maps the controller's answer onto the common AuthResult. If the client is
 * not connected, it answers UNAVAILABLE at once and makes no remote call.
 */
package com.torronix.buildcache.node.controller;

import com.google.inject.Inject;
import com.torronix.buildcache.common.node.auth.AuthResult;
import com.torronix.buildcache.node.controller.client.ControllerClient;
import com.torronix.buildcache.rpc.config.NodeApiDescriptors;
import com.torronix.buildcache.rpc.config.AuthenticateNodeDescriptor.AuthenticateNodeRequest;
import com.torronix.buildcache.rpc.config.AuthenticateNodeDescriptor.AuthenticateNodeResponse;
import com.torronix.buildcache.rpc.config.AuthenticateNodeDescriptor.AuthenticateNodeResponse.NodeAuthStatus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.exec.Promise;

public final class NodeAuthenticator implements com.torronix.buildcache.common.node.auth.NodeAuthenticator {

    private final static Logger LOG = LoggerFactory.getLogger(NodeAuthenticator.class);

    private final ControllerClient client;

    @Inject
    NodeAuthenticator(ControllerClient client) {
        this.client = client;
    }

    @Override
    public Promise<AuthResult> authenticate(String nodeKey, String nodeSecret) {
        // Returns an already-completed promise, so no RPC is attempted while this node is signed
        // out of the controller.
        if (!client.isConnected()) {
            LOG.warn("Node cannot authenticate child until signed in with controller");
            return Promise.value(AuthResult.UNAVAILABLE);
        }

        return client.call(NodeApiDescriptors.authenticateNode, new AuthenticateNodeRequest(nodeKey, nodeSecret))
                .map(this::toAuthResult);
    }

    /**
     * Each of the four known statuses maps to the AuthResult of the same name. Every rejection
     * logs a warning; OK is not logged.
     */
    private AuthResult toAuthResult(AuthenticateNodeResponse resp) {
        if (resp.result == NodeAuthStatus.OK) {
            return AuthResult.OK;
        } else if (resp.result == NodeAuthStatus.INCORRECT_SECRET) {
            LOG.warn("Secret rejected for node to node sign-in");
            return AuthResult.INCORRECT_SECRET;
        } else if (resp.result == NodeAuthStatus.NOT_ENABLED) {
            LOG.warn("Disabled node authentication rejected");
            return AuthResult.NOT_ENABLED;
        } else if (resp.result == NodeAuthStatus.UNKNOWN_NODE) {
            LOG.warn("Authentication failed for unknown node");
            return AuthResult.UNKNOWN_NODE;
        } else {
            // Any other status, including a null result, throws here, and the promise returned by
            // authenticate then fails.
            throw new IllegalStateException();
        }
    }
}
