/*
 * Holds a node key and a session key together and converts them to and from one colon-joined
 * string, either raw or wrapped in an AuthToken. parse splits only at the first colon, so a value
 * built by join parses back to equal keys whenever the node key contains no colon. equals and
 * hashCode compare both keys, so instances with the same two strings match as map or set keys.
 */
package com.torronix.buildcache.common.session;

import com.google.common.base.Objects;
import com.torronix.enterprise.app.rpc.AuthToken;

import java.util.Optional;

/**
 * Immutable pair of node key and session key, carried on the wire as an AuthToken whose value is
 * "nodeKey:sessionKey".
 */
public final class NodeSessionKey {

    public final String nodeKey;
    public final String sessionKey;

    private NodeSessionKey(String nodeKey, String sessionKey) {
        this.nodeKey = nodeKey;
        this.sessionKey = sessionKey;
    }

    public static NodeSessionKey create(String nodeKey, String sessionKey) {
        return new NodeSessionKey(nodeKey, sessionKey);
    }

    public static Optional<NodeSessionKey> fromToken(AuthToken nodeToken) {
        return parse(nodeToken.value);
    }

    /**
     * Returns empty for null, empty or colon-free input; for example "n1:s:2" gives node "n1" and
     * session "s:2", and ":x" gives an empty node key with session "x".
     */
    public static Optional<NodeSessionKey> parse(String token) {
        if (token == null || token.isEmpty()) {
            return Optional.empty();
        }
        String[] parts = token.split(":", 2);
        if (parts.length == 1) {
            return Optional.empty();
        }
        return Optional.of(new NodeSessionKey(parts[0], parts[1]));
    }

    public String toKeyString() {
        return join(this.nodeKey, this.sessionKey);
    }

    public AuthToken toToken() {
        return new AuthToken(join(this.nodeKey, this.sessionKey));
    }

    public static String join(String nodeKey, String sessionKey) {
        return nodeKey + ":" + sessionKey;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NodeSessionKey that = (NodeSessionKey) o;
        return Objects.equal(nodeKey, that.nodeKey) &&
                Objects.equal(sessionKey, that.sessionKey);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(nodeKey, sessionKey);
    }
}
