/*
 * Fallback error handler that logs and answers with a bare status. Client errors are logged at
 * warn level with the request path and echo the given status; uncaught exceptions are logged with
 * their stack trace and answered with 500.
 */
package com.torronix.ratpack.error;

import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.handling.Context;
import ratpack.http.Status;

@Singleton
final class DefaultErrorHandler implements AppErrorHandler {

    private static final Logger LOG = LoggerFactory.getLogger(DefaultErrorHandler.class);

    @Override
    public void error(Context ctx, int statusCode) throws Exception {
        LOG.warn("A client error {} occurred while accessing {}.", statusCode, ctx.getRequest().getPath());
        // Sends no body; only the status reaches the client.
        ctx.getResponse().status(statusCode).send();
    }

    @Override
    public void error(Context ctx, Throwable throwable) throws Exception {
        LOG.error("Uncaught server error", throwable);
        ctx.getResponse().status(Status.INTERNAL_SERVER_ERROR).send();
    }

}
