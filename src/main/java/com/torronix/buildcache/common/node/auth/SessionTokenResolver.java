/*
 * Adapts SessionManager to the RPC server's TokenValidator contract. It resolves an auth token to
 * the node session that token names, or to an empty Optional.
 */
package com.torronix.buildcache.common.node.auth;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.buildcache.common.node.NodeSessionToken;
import com.torronix.enterprise.app.rpc.AuthToken;
import com.torronix.enterprise.app.rpc.server.TokenValidator;

import java.util.Optional;

import ratpack.exec.Promise;

@Singleton
public final class SessionTokenResolver implements TokenValidator<NodeSessionToken> {

    private final SessionManager sessionManager;

    @Inject
    SessionTokenResolver(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public Promise<Optional<NodeSessionToken>> validate(AuthToken token) {
        // The lookup is synchronous, so its result is wrapped in an already-completed Promise.
        return Promise.value(sessionManager.findSession(token));
    }
}
