/*
 * Holds an established parent session: the spec it signed in with, when sign-in succeeded, its
 * token and the parent's reported version.
 */
package com.torronix.buildcache.common.parent;

import java.time.Instant;

import com.torronix.buildcache.common.version.NodeVersion;
import com.torronix.enterprise.app.rpc.AuthToken;

public final class ParentSession {
    public final ParentConnectionSpec connectionSpec;
    public final Instant establishedAt;
    /**
     * Attached by the session manager to each RPC made while this session is current.
     */
    public final AuthToken sessionToken;
    public final NodeVersion nodeVersion;

    public ParentSession(
        ParentConnectionSpec connectionSpec, Instant establishedAt, AuthToken sessionToken, NodeVersion nodeVersion
    ) {
        this.connectionSpec = connectionSpec;
        this.establishedAt = establishedAt;
        this.sessionToken = sessionToken;
        this.nodeVersion = nodeVersion;
    }

    public static class SessionMarker {
    }
}
