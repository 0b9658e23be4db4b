/*
 * Gates requests on a client descriptor header. The descriptor is parsed and checked by the
 * injected AccessControl. If accepted, any challenge in the request is answered by the
 * ChallengeResponder before control passes to the next handler. A descriptor that fails to parse
 * gets a 400 plain-text reply, and a rejected one gets a 403 whose body is the rejection reason.
 * Subclasses only choose what happens when the header is absent. Each path either sends a response
 * or calls ctx.next(), never both.
 */
package com.torronix.cacheclient;

import static com.torronix.cacheclient.ClientHeaders.CHALLENGE_HEADER;
import static com.torronix.cacheclient.ClientHeaders.CHALLENGE_RESULT_HEADER;
import static com.torronix.cacheclient.ClientHeaders.CLIENT_DESCRIPTOR_HEADER;
import static com.torronix.cacheclient.ClientHeaders.NOT_ACCEPTED_CONTENT_TYPE;
import static com.torronix.cacheclient.ClientHeaders.PARSE_FAILED_MESSAGE;

import io.netty.handler.codec.http.HttpHeaderValues;
import io.netty.handler.codec.http.HttpResponseStatus;

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.handling.Context;
import ratpack.handling.Handler;

abstract class AbstractCacheClientHandler implements Handler {

    private static final Logger logger = LoggerFactory.getLogger(AbstractCacheClientHandler.class);

    private final AccessControl accessControl;
    private final ChallengeResponder challengeResponder;

    AbstractCacheClientHandler(AccessControl accessControl, ChallengeResponder challengeResponder) {
        this.accessControl = accessControl;
        this.challengeResponder = challengeResponder;
    }

    /**
     * Called when the request has no descriptor header; the implementation must either end the
     * request itself or pass it on with ctx.next().
     */
    protected abstract void handleMissingDescriptor(Context ctx);

    @Override
    public void handle(Context ctx) {
        Optional<String> headerValueOpt = ctx.header(CLIENT_DESCRIPTOR_HEADER);
        if (headerValueOpt.isPresent()) {
            handleDescriptor(ctx, headerValueOpt.get());
        } else {
            handleMissingDescriptor(ctx);
        }
    }

    private void handleDescriptor(Context ctx, String headerValue) {
        Optional<ClientDescriptor> descriptorOpt = ClientDescriptor.parse(headerValue);
        if (descriptorOpt.isPresent()) {
            ClientDescriptor descriptor = descriptorOpt.get();
            ClientAcceptance acceptance = checkAcceptance(descriptor);
            if (acceptance.isAccepted()) {
                handleChallenge(ctx, descriptor);
            } else {
                String notAcceptedReason = acceptance.getRejectionReason();
                logger.info("Rejecting cache client {} with reason {}", descriptor, notAcceptedReason);
                rejectClient(ctx, notAcceptedReason);
            }
        } else {
            handleInvalidDescriptor(ctx, headerValue);
        }
    }

    private void handleChallenge(Context ctx, ClientDescriptor descriptor) {
        Optional<String> header = ctx.header(CHALLENGE_HEADER);
        if (header.isPresent()) {
            String challenge = header.get();
            // The answer arrives asynchronously, so next() is called inside the callback; calling
            // it earlier would let later handlers run before the result header is set.
            challengeResponder.respondTo(challenge, descriptor).then(challengeResponse -> {
                if (challengeResponse.hasValue()) {
                    // An empty answer adds no result header; getValue() is only valid after
                    // hasValue() returns true.
                    ctx.header(CHALLENGE_RESULT_HEADER, challengeResponse.getValue());
                }
                ctx.next();
            });
        } else {
            // No challenge was sent, so an accepted client passes straight on.
            ctx.next();
        }
    }

    private void handleInvalidDescriptor(Context ctx, String descriptor) {
        logger.warn("Received invalid cache client descriptor {}", descriptor);
        ctx.getResponse().status(HttpResponseStatus.BAD_REQUEST.code())
            .contentType(HttpHeaderValues.TEXT_PLAIN)
            .send(PARSE_FAILED_MESSAGE);
    }

    private void rejectClient(Context ctx, String notAcceptedReason) {
        ctx.getResponse().status(HttpResponseStatus.FORBIDDEN.code())
            .contentType(NOT_ACCEPTED_CONTENT_TYPE)
            .send(notAcceptedReason);
    }

    private ClientAcceptance checkAcceptance(ClientDescriptor descriptor) {
        return accessControl.accept(descriptor);
    }
}
