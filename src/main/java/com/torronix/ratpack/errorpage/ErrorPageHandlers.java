package com.torronix.ratpack.errorpage;

import ratpack.handling.Chain;

/**
 * Serves the app's error pages by status: {@code GET error/404} answers as the app answers that
 * client error (e.g. for a proxy in front of the app that shows the app's own error pages).
 */
public final class ErrorPageHandlers {

    static final String PATH = "error/:status:4[0-9][0-9]";

    private ErrorPageHandlers() {
    }

    public static void registerErrorPageHandler(Chain chain) throws Exception {
        chain.get(PATH, ctx -> ctx.clientError(Integer.parseInt(ctx.getPathTokens().get("status"))));
    }
}
