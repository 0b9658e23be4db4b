/*
 * Pairs an RPC response from a parent with that parent's key from its connection spec.
 */
package com.torronix.buildcache.common.parent;

public final class ParentResponse<T> {

    public final String nodeKey;
    public final T response;

    public ParentResponse(String nodeKey, T response) {
        this.nodeKey = nodeKey;
        this.response = response;
    }

}
