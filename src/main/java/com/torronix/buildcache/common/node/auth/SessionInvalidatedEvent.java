/*
 * Event carrying the key of a node whose session was removed; dispatchTo passes it to a listener
 * and returns that listener's Operation.
 */
package com.torronix.buildcache.common.node.auth;

import com.torronix.ratpack.event.Event;

import ratpack.exec.Operation;

final public class SessionInvalidatedEvent extends Event<SessionInvalidatedListener> {

    public final String nodeKey;

    public SessionInvalidatedEvent(String nodeKey) {
        this.nodeKey = nodeKey;
    }

    @Override
    public Operation dispatchTo(SessionInvalidatedListener listener) {
        return listener.onSessionInvalidated(this);
    }
}
