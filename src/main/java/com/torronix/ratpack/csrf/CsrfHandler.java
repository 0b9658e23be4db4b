/*
 * Sits in front of the app's handlers. It checks the CSRF header on requests that can change
 * state, then passes every accepted request on with the session's current token. The token manager
 * reads and writes the token through the session, so each step waits on a promise before calling
 * next.
 */
package com.torronix.ratpack.csrf;

import java.util.Optional;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.handling.Context;
import ratpack.handling.Handler;
import ratpack.handling.HandlerDecorator;
import ratpack.handling.Handlers;
import ratpack.registry.Registry;
import ratpack.service.Service;
import ratpack.service.StartEvent;

/**
 * Runs before the application's handlers. A request that needs a token and has no matching one is
 * answered 403; every request that passes gets the client's current token in its registry.
 */
@Singleton
public final class CsrfHandler implements HandlerDecorator, Service {

    private static final Logger LOG = LoggerFactory.getLogger(CsrfHandler.class);

    private final CsrfTokenManager tokenManager;
    private final CsrfRequestFilter filter;
    private final CsrfConfig config;

    @Inject
    public CsrfHandler(CsrfTokenManager tokenManager, CsrfRequestFilter filter, CsrfConfig config) {
        this.tokenManager = tokenManager;
        this.filter = filter;
        this.config = config;
    }

    @Override
    public Handler decorate(Registry serverRegistry, Handler rest) {
        // Runs handle first; handle continues into rest only through ctx.next, adding the token to
        // the registry.
        return Handlers.chain(this::handle, rest);
    }

    @Override
    public void onStart(StartEvent event) {
        LOG.info("CSRF protection on: token expected in header {}", config.getHeaderName());
    }

    private void handle(Context ctx) {
        // Safe methods skip the check but still get a token, which currentToken creates and saves
        // when none is current, so pages can embed it.
        if (!filter.requiresToken(ctx.getRequest())) {
            tokenManager.currentToken().then(token -> ctx.next(Registry.single(CsrfToken.class, token)));
            return;
        }
        // A missing header becomes an empty Optional, which isValid always answers false.
        tokenManager.isValid(Optional.ofNullable(ctx.getRequest().getHeaders().get(config.getHeaderName())))
            .then(valid -> {
                if (valid) {
                    // The session is loaded again here. A token that passed is still current, so
                    // the same token is normally handed on.
                    tokenManager.currentToken().then(token -> ctx.next(Registry.single(CsrfToken.class, token)));
                } else {
                    LOG.debug("Refused {} {}: missing or wrong CSRF token", ctx.getRequest().getMethod(), ctx.getRequest().getUri());
                    // A refusal ends the request here, and rest is never reached.
                    ctx.clientError(403);
                }
            });
    }
}
