package com.torronix.enterprise.app.rpc.server;

import com.torronix.enterprise.app.rpc.RpcEndpoint;

import javax.annotation.Nullable;

import ratpack.exec.Promise;
import ratpack.handling.Context;

/**
 * Handles one RPC endpoint. Handlers are bound with {@link RpcHandlers#bind} and served by an
 * {@link AbstractRpcServer} whose handler type they extend.
 *
 * @param <REQ> the request type of the endpoint
 * @param <RES> the response type of the endpoint
 * @param <SES> the session the server's token validator resolves the caller's token to
 */
public abstract class RpcServer<REQ, RES, SES> {

    private final RpcEndpoint<REQ, RES> endpoint;

    protected RpcServer(RpcEndpoint<REQ, RES> endpoint) {
        this.endpoint = endpoint;
    }

    public final RpcEndpoint<REQ, RES> getEndpoint() {
        return endpoint;
    }

    /**
     * The request header that carries the caller's session token.
     */
    public abstract String sessionTokenHeaderName();

    /**
     * When true (the default), a request without a valid session token is refused with an
     * INVALID_SESSION error reply before handle is called. When false, handle gets a null
     * session.
     */
    public boolean requiresSession() {
        return true;
    }

    /**
     * Answers one request. A failed promise becomes a SERVER_ERROR reply.
     */
    public abstract Promise<RES> handle(Context ctx, REQ request, @Nullable SES session) throws Exception;
}
