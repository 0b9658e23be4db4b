/*
 * Wraps a string id from UniqueId.generate(). The constructor is private, so create() is the only
 * way to get one.
 */
package com.torronix.buildcache.node.controller;

import com.torronix.ratpack.util.id.UniqueId;

public final class NodeInstanceId {

    public final String value;

    public static NodeInstanceId create() {
        return new NodeInstanceId(UniqueId.generate().asString());
    }

    private NodeInstanceId(String id) {
        this.value = id;
    }

    @Override
    public String toString() {
        return "NodeInstanceId{" + value + "}";
    }
}
