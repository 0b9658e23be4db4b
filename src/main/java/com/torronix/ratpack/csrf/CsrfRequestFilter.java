package com.torronix.ratpack.csrf;

import javax.inject.Singleton;

import ratpack.http.HttpMethod;
import ratpack.http.Request;

/**
 * Decides which requests must carry a token: those that may change state, i.e. all but GET, HEAD
 * and OPTIONS.
 */
@Singleton
public class CsrfRequestFilter {

    public boolean requiresToken(Request request) {
        HttpMethod method = request.getMethod();
        return !(method.isGet() || method.isHead() || method.isOptions());
    }
}
