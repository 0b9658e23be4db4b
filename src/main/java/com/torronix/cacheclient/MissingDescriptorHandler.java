/*
 * Strict variant of the descriptor check that refuses any request lacking the descriptor header,
 * replying 403 with a plain-text message; requests with the header follow the shared parse, access
 * and challenge flow.
 */
package com.torronix.cacheclient;

import static com.torronix.cacheclient.ClientHeaders.NO_DESCRIPTOR_MESSAGE;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import io.netty.handler.codec.http.HttpHeaderValues;
import io.netty.handler.codec.http.HttpResponseStatus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.handling.Context;

@Singleton
public final class MissingDescriptorHandler extends AbstractCacheClientHandler {

    private final static Logger logger = LoggerFactory.getLogger(com.torronix.cacheclient.MissingDescriptorHandler.class);

    @Inject
    MissingDescriptorHandler(AccessControl accessControl, ChallengeResponder challengeResponder) {
        super(accessControl, challengeResponder);
    }

    @Override
    protected void handleMissingDescriptor(Context ctx) {
        // Answering here ends the request, so no later handler runs for it.
        logger.warn("Request received without client descriptor");
        ctx.getResponse().status(HttpResponseStatus.FORBIDDEN.code())
            .contentType(HttpHeaderValues.TEXT_PLAIN)
            .send(NO_DESCRIPTOR_MESSAGE);
    }
}
