/*
 * Wraps this node's own NodeVersion for injection; the session manager reads it to send its
 * version when signing in to a parent.
 */
package com.torronix.buildcache.common.version;

public final class NodeVersionHolder {
    private final NodeVersion nodeVersion;

    public NodeVersionHolder(NodeVersion nodeVersion) {
        this.nodeVersion = nodeVersion;
    }

    public NodeVersion getNodeVersion() {
        return nodeVersion;
    }
}
