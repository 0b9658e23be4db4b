/*
 * Keeps one in-memory session per node key, holding a random session key and the node's version.
 * signIn creates or replaces a node's entry and returns a token that encodes the node key and the
 * session key. findSession decodes a token and accepts it only when its session key matches the
 * current entry. invalidateSession removes the entry and dispatches SessionInvalidatedEvent. All
 * three methods share the ConcurrentHashMap.
 */
package com.torronix.buildcache.common.node.auth;

import com.google.common.annotations.VisibleForTesting;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.torronix.buildcache.common.node.NodeSessionToken;
import com.torronix.buildcache.common.session.NodeSessionKey;
import com.torronix.buildcache.common.version.NodeVersion;
import com.torronix.enterprise.app.rpc.AuthToken;
import com.torronix.ratpack.event.EventDispatcher;
import com.torronix.ratpack.util.keys.RandomKey;

import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.exec.Promise;

@Singleton
public final class SessionManager {

    private static final Logger LOG = LoggerFactory.getLogger(SessionManager.class);

    private final ConcurrentHashMap<String, Session> sessions = new ConcurrentHashMap<>();
    private final EventDispatcher eventDispatcher;

    @Inject
    SessionManager(
            EventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }

    Promise<AuthToken> signIn(String nodeKey, NodeVersion version) {
        return Promise.sync(() -> {
            final String sessionKeyString = RandomKey.generate().asString();
            // put replaces any earlier session for the same node, so signing in again makes the
            // previous token fail lookup without any event being dispatched.
            sessions.put(nodeKey, new Session(sessionKeyString, version));
            LOG.info("{} (v{}) signed in", nodeKey, version.toVersionString());

            return NodeSessionKey.create(nodeKey, sessionKeyString).toToken();
        });
    }

    @VisibleForTesting
    public Optional<NodeSessionToken> findSession(AuthToken token) {
        // findValidSession returns null on a mismatch, which map turns into an empty Optional; a
        // token that fromToken cannot decode also yields empty.
        return NodeSessionKey.fromToken(token)
                .map(this::findValidSession);
    }

    public void invalidateSession(String nodeKey) {

        final Session session = sessions.remove(nodeKey);
        if (session == null) {
            LOG.warn("Attempted to invalidate non existent session for {}", nodeKey);
        } else {
            // The entry is removed before the event is dispatched, so listeners see the session
            // already gone.
            eventDispatcher.dispatch(new SessionInvalidatedEvent(nodeKey)).then();
            LOG.info("Removed session {} for child node {}", session, nodeKey);

        }
    }


    private NodeSessionToken findValidSession(NodeSessionKey token) {
        final Session maybeSession = sessions.get(token.nodeKey);
        // Comparing session keys rejects a stale token left from an earlier sign-in by the same
        // node.
        if (maybeSession != null && token.sessionKey.equals(maybeSession.sessionKey)) {
            return new NodeSessionToken(token.nodeKey, maybeSession.version);
        } else {
            return null;
        }
    }

    private static final class Session {
        private final String sessionKey;
        private final NodeVersion version;

        private Session(String sessionKey, NodeVersion version) {
            this.sessionKey = sessionKey;
            this.version = version;
        }

        /**
         * Prints only the version, so logging a session never includes its session key.
         */
        @Override
        public String toString() {
            return "(v" + version.toVersionString() + ")";
        }
    }
}
