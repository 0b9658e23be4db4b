/*
 * Callback handed a ParentSession once a session has been established.
 */
package com.torronix.buildcache.common.parent;

public interface SessionCallback {
    void onSessionEstablished(ParentSession session);
}
