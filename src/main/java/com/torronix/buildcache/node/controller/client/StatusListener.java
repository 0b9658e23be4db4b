package com.torronix.buildcache.node.controller.client;

/**
 * Notified when the connection status changes, and separately after each successful request.
 */
public interface StatusListener {
    void onStatusChanged(ControllerConnectionStatus newStatus);

    void onSuccessfulRequest();
}
