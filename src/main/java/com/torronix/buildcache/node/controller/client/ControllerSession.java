package com.torronix.buildcache.node.controller.client;

import com.torronix.enterprise.app.rpc.AuthToken;

import java.time.Instant;

/**
 * A controller session token paired with the instant the node connected with it.
 */
public interface ControllerSession {
    AuthToken getSession();
    Instant getConnectedAt();
}
