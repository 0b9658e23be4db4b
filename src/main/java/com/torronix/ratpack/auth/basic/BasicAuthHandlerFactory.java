package com.torronix.ratpack.auth.basic;

import com.torronix.ratpack.http.UiCredentialsResolver;
import com.torronix.ratpack.http.UiCredentialsResolver.ParseResult;

import javax.inject.Singleton;

import ratpack.handling.Handler;

/**
 * Creates handlers that let a request through only with the given user's Basic credentials.
 */
@Singleton
public class BasicAuthHandlerFactory {

    public enum Mode {
        /**
         * No anonymous access: a request without the user's credentials is challenged.
         */
        DISABLED
    }

    public Handler create(String realm, UserCredentials user, Mode anonymousAccess) {
        return ctx -> {
            ParseResult result = UiCredentialsResolver.resolve(ctx);
            if (result instanceof ParseResult.Credentials && user.matches(((ParseResult.Credentials) result).credentials)) {
                ctx.next();
            } else {
                UiCredentialsResolver.challenge(ctx, realm);
            }
        };
    }
}
