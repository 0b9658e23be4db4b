/*
 * Answers requests at its fixed path with a configured maximum node version. The version is sent
 * both as a response header and as the body.
 */
package com.torronix.buildcache.rpc.config;

import io.netty.util.AsciiString;

import ratpack.handling.Context;
import ratpack.handling.Handler;

public final class CacheAdminMaxNodeVersionHandler implements Handler {

    public static final String PATH = "cache-admin/node-api/max-node-version";
    public static final AsciiString MAX_NODE_VERSION_HEADER = AsciiString.cached("X-Max-Node-Version");

    private final String version;

    public CacheAdminMaxNodeVersionHandler(int version) {
        // Converted to text once at construction. For 3, every response carries header value "3"
        // and body "3".
        this.version = Integer.toString(version);
    }

    @Override
    public void handle(Context ctx) {
        ctx.header(MAX_NODE_VERSION_HEADER, version).render(version);
    }

}
