/*
 * Callback invoked with a SessionInvalidatedEvent; it returns an asynchronous Operation.
 */
package com.torronix.buildcache.common.node.auth;

import ratpack.exec.Operation;

public interface SessionInvalidatedListener {

    Operation onSessionInvalidated(SessionInvalidatedEvent sessionInvalidatedEvent);
}
