/*
 * Event carrying the new parent session, or null when the session was dropped; dispatchTo hands it
 * to a listener's onSessionChanged.
 */
package com.torronix.buildcache.common.parent;

import com.torronix.nullability.Nullable;
import com.torronix.ratpack.event.Event;

import ratpack.exec.Operation;

public final class SessionChangedEvent extends Event<SessionChangedListener> {

    @Nullable
    public final ParentSession session;

    public SessionChangedEvent(@Nullable ParentSession session) {
        this.session = session;
    }

    @Override
    public Operation dispatchTo(SessionChangedListener listener) {
        return listener.onSessionChanged(this);
    }

}
