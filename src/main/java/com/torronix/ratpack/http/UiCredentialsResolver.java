/*
 * Parses an HTTP Basic Authorization header into one of three ParseResult cases, Credentials,
 * Anonymous or Invalid, and writes the 401 challenge that asks a browser for credentials; callers
 * tell the cases apart by type.
 */
package com.torronix.ratpack.http;

import com.torronix.ratpack.auth.basic.PasswordCredentials;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import io.netty.handler.codec.http.HttpHeaderNames;
import ratpack.handling.Context;

/**
 * Reads the Basic credentials of a request and challenges for them.
 */
public final class UiCredentialsResolver {

    private static final String BASIC_PREFIX = "Basic ";

    private UiCredentialsResolver() {
    }

    /**
     * No Authorization header gives Anonymous; a header that is not Basic base64 of
     * "username:password" gives Invalid.
     */
    public static ParseResult resolve(Context ctx) {
        String header = ctx.getRequest().getHeaders().get(HttpHeaderNames.AUTHORIZATION);
        if (header == null) {
            return ParseResult.Anonymous.INSTANCE;
        }
        // The prefix is matched case-insensitively, so "basic ..." is accepted, while any other
        // scheme, such as Bearer, gives Invalid.
        if (!header.regionMatches(true, 0, BASIC_PREFIX, 0, BASIC_PREFIX.length())) {
            return ParseResult.Invalid.INSTANCE;
        }
        String decoded;
        try {
            // Spaces around the encoded part are trimmed; malformed base64 makes the decoder throw
            // IllegalArgumentException, which is turned into Invalid below.
            decoded = new String(Base64.getDecoder().decode(header.substring(BASIC_PREFIX.length()).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return ParseResult.Invalid.INSTANCE;
        }
        // Splits at the first colon: "user:pa:ss" gives username "user" and password "pa:ss", and
        // ":x" gives an empty username.
        int colon = decoded.indexOf(':');
        if (colon < 0) {
            return ParseResult.Invalid.INSTANCE;
        }
        return new ParseResult.Credentials(new PasswordCredentials(decoded.substring(0, colon), decoded.substring(colon + 1)));
    }

    /**
     * Sends 401 with a Basic challenge for the realm.
     */
    public static void challenge(Context ctx, String realm) {
        // The realm is put between the quotes as given.
        ctx.getResponse().getHeaders().set(HttpHeaderNames.WWW_AUTHENTICATE, "Basic realm=\"" + realm + "\"");
        ctx.getResponse().status(401).send();
    }

    public abstract static class ParseResult {

        /**
         * The private constructor limits subclasses to the three nested cases.
         */
        private ParseResult() {
        }

        public static final class Credentials extends ParseResult {
            public final PasswordCredentials credentials;

            Credentials(PasswordCredentials credentials) {
                this.credentials = credentials;
            }
        }

        public static final class Anonymous extends ParseResult {
            static final Anonymous INSTANCE = new Anonymous();
        }

        public static final class Invalid extends ParseResult {
            static final Invalid INSTANCE = new Invalid();
        }
    }
}
