package com.torronix.buildcache.node.controller.client;

/**
 * Notified when the connection status changes, and separately on disconnect.
 */
public interface StatusListener {
    void onStatusChanged(ControllerConnectionStatus newStatus);

    void onDisconnected();
}
