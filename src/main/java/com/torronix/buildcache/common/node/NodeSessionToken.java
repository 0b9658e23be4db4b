/*
 * Identifies a signed-in peer node by its node key and by the version it reported at sign-in.
 */
package com.torronix.buildcache.common.node;

import com.torronix.buildcache.common.version.NodeVersion;

public final class NodeSessionToken {

    public final String key;
    public final NodeVersion version;

    public NodeSessionToken(String key, NodeVersion version) {
        this.key = key;
        this.version = version;
    }
}
