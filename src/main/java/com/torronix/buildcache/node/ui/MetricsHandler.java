/*
 * Answers a request with a plain-text UTF-8 content type and an empty response body.
 */
package com.torronix.buildcache.node.ui;

import ratpack.handling.Context;
import ratpack.handling.Handler;

final class MetricsHandler implements Handler {

    private static final String CONTENT_TYPE = "text/plain; version=0.0.4; charset=utf-8";

    @Override
    public void handle(Context ctx) throws Exception {
        ctx.getResponse()
            .contentType(CONTENT_TYPE)
            .send();
    }
}
