/*
 * Serves the controller's sign-in callback endpoint by comparing the request's instanceId with
 * this node's own id and answering accepted or rejected. Because requiresSession returns false, it
 * is called without a session, so sessionToken may be null and is not used.
 */
package com.torronix.buildcache.node.controller.session;

import com.google.inject.Inject;
import com.torronix.buildcache.node.controller.NodeInstanceId;
import com.torronix.buildcache.node.controller.api.ControllerApiHandler;
import com.torronix.buildcache.rpc.controller2node.Endpoints;
import com.torronix.buildcache.rpc.controller2node.SignInCallbackEndpoint.SignInCallbackRequest;
import com.torronix.buildcache.rpc.controller2node.SignInCallbackEndpoint.SignInCallbackResponse;
import com.torronix.enterprise.app.rpc.AuthToken;
import com.torronix.nullability.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.exec.Promise;
import ratpack.handling.Context;

/**
 * Answers the sign-in callback by checking that the request carries this node's instance id.
 */
final class SignInCallbackHandler extends ControllerApiHandler<SignInCallbackRequest, SignInCallbackResponse> {

    public static final Logger LOG = LoggerFactory.getLogger(SignInCallbackHandler.class);

    private final NodeInstanceId instanceId;

    @Inject
    public SignInCallbackHandler(NodeInstanceId instanceId) {
        super(Endpoints.SIGN_IN_CALLBACK_ENDPOINT);
        this.instanceId = instanceId;
    }

    @Override
    public boolean requiresSession() {
        return false;
    }

    @Override
    public Promise<SignInCallbackResponse> handle(Context ctx, SignInCallbackRequest request, @Nullable AuthToken sessionToken) {
        // request.instanceId must be non-null, since equals is called on it. Any other value that
        // differs from instanceId.value leads to a rejection.
        if (request.instanceId.equals(instanceId.value)) {
            return Promise.value(SignInCallbackResponse.accepted());
        } else {
            // The mismatched id is written only to the log, because the rejected response carries
            // no reason.
            LOG.info("Sign-in callback with bad instance-id {}", request.instanceId);
            return Promise.value(SignInCallbackResponse.rejected());
        }
    }
}
