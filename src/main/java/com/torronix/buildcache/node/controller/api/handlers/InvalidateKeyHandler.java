/*
 * Handles the controller's sign-out request. It invalidates the session named by the request key
 * in the session manager, then answers with an empty response. The invalidation is done before the
 * response promise is built.
 */
package com.torronix.buildcache.node.controller.api.handlers;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.buildcache.common.node.auth.SessionManager;
import com.torronix.buildcache.node.controller.api.ControllerApiHandler;
import com.torronix.buildcache.rpc.controller2node.Endpoints;
import com.torronix.buildcache.rpc.controller2node.SignOutNodeEndpoint.SignOutNodeRequest;
import com.torronix.buildcache.rpc.controller2node.SignOutNodeEndpoint.SignOutNodeResponse;
import com.torronix.enterprise.app.rpc.AuthToken;
import com.torronix.nullability.Nullable;

import ratpack.exec.Promise;
import ratpack.handling.Context;

@Singleton
final class InvalidateKeyHandler extends ControllerApiHandler<SignOutNodeRequest, SignOutNodeResponse> {

    private final SessionManager sessionManager;

    @Inject
    InvalidateKeyHandler(
        SessionManager sessionManager
    ) {
        super(Endpoints.SIGN_OUT_NODE);
        this.sessionManager = sessionManager;
    }

    @Override
    public Promise<SignOutNodeResponse> handle(
        Context ctx,
        SignOutNodeRequest request,
        @Nullable AuthToken sessionToken
    ) {
        // The session to end is taken from request.key, not from the sessionToken passed to
        // handle.
        sessionManager.invalidateSession(request.key);
        return Promise.value(new SignOutNodeResponse());
    }

}
