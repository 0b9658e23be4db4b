/*
 * Reacts to SessionChangedEvent; the returned Operation lets a listener do asynchronous work.
 */
package com.torronix.buildcache.common.parent;

import ratpack.exec.Operation;

public interface SessionChangedListener {
    Operation onSessionChanged(SessionChangedEvent event);
}
