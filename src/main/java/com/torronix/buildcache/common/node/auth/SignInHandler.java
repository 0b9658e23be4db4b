/*
 * Handles the node-to-node sign-in RPC. A peer whose major version is below 3 is rejected;
 * otherwise its key and secret go to NodeAuthenticator, and on success SessionManager opens a
 * session. Every response carries this node's own version, which is read once from
 * NodeVersionHolder at construction.
 */
package com.torronix.buildcache.common.node.auth;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.buildcache.common.node.NodeRpcHandler;
import com.torronix.buildcache.common.node.NodeSessionToken;
import com.torronix.buildcache.common.version.NodeVersion;
import com.torronix.buildcache.common.version.NodeVersionHolder;
import com.torronix.buildcache.rpc.access.Version2;
import com.torronix.buildcache.rpc.node.CacheNodeRpcs;
import com.torronix.buildcache.rpc.node.SignInV1.SignInRequest;
import com.torronix.buildcache.rpc.node.SignInV1.SignInResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.exec.Promise;
import ratpack.handling.Context;

@Singleton
final class SignInHandler extends NodeRpcHandler<SignInRequest, SignInResponse> {

    private static final Logger LOG = LoggerFactory.getLogger(SignInHandler.class);

    private static final int MIN_MAJOR_VERSION = 3;

    private final NodeAuthenticator authenticator;
    private final SessionManager sessionManager;
    private final NodeVersion nodeVersion;

    @Inject
    SignInHandler(
            NodeAuthenticator authenticator,
            SessionManager sessionManager,
            NodeVersionHolder nodeVersion
    ) {
        super(CacheNodeRpcs.signIn);
        this.authenticator = authenticator;
        this.sessionManager = sessionManager;
        this.nodeVersion = nodeVersion.getNodeVersion();
    }

    /**
     * Sign-in is how a caller gets a session, so it has to be reachable without one; for the same
     * reason handle ignores sessionToken.
     */
    @Override
    public boolean requiresSession() {
        return false;
    }

    @Override
    public Promise<SignInResponse> handle(Context ctx, SignInRequest request, NodeSessionToken sessionToken) {
        final String nodeKey = request.key;
        final String nodeSecret = request.secret;
        final Version2 version = nodeVersion.toRpc();

        LOG.info("Node2node sign in request received from: {}", nodeKey);

        // A request reporting version 2.x, for example, gets UNSUPPORTED_VERSION without the
        // authenticator being called, while 3.0 goes ahead.
        if (request.version.major < MIN_MAJOR_VERSION) {
            LOG.warn("Node version {} too low for node2node sign-in", request.version);
            return Promise.value(SignInResponse.ofFailure(SignInResponse.SignInFailure.UNSUPPORTED_VERSION, version));
        } else {
            // flatMapIf picks the branch from the result. OK signs the node in and answers with
            // the new token's value. Any other result maps to its SignInFailure, so toSignInStatus
            // is never called with OK.
            return authenticator.authenticate(nodeKey, nodeSecret)
                    .flatMapIf(
                            (result) -> result == AuthResult.OK,
                            (result) -> sessionManager.signIn(nodeKey, NodeVersion.fromRpc(request.version))
                                    .map(token -> SignInResponse.ofSession(token.value, version)),
                            (result) -> Promise.value(SignInResponse.ofFailure(result.toSignInStatus(), version))
                    );
        }
    }
}
