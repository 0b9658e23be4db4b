package com.torronix.ratpack.http;

import ratpack.handling.Context;

/**
 * The address of the client that sent a request.
 */
public final class ClientAddresses {

    private ClientAddresses() {
    }

    public static String remoteAddress(Context ctx) {
        return ctx.getRequest().getRemoteAddress().getHost();
    }
}
