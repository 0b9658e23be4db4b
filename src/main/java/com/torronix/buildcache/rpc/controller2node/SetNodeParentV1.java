/*
 * Endpoint at "set-node-parent/v1" that sends the node a parent's credentials and gets back an
 * empty response.
 */
package com.torronix.buildcache.rpc.controller2node;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.torronix.buildcache.rpc.access.NodeCredentials;
import com.torronix.nullability.Nullable;
import com.torronix.obfuscation.KeepProperties;

import javax.validation.Valid;

@KeepProperties
public final class SetNodeParentV1 extends ControllerEndpoint<SetNodeParentV1.SetNodeParentV1Request, SetNodeParentV1.SetNodeParentV1Response> {

    SetNodeParentV1() {
        super("set-node-parent/v1");
    }

    @KeepProperties
    public static final class SetNodeParentV1Request {
        @Nullable
        @Valid
        public final NodeCredentials parent;

        @JsonCreator
        public SetNodeParentV1Request(NodeCredentials parent) {
            this.parent = parent;
        }
    }

    @KeepProperties
    public static final class SetNodeParentV1Response {
    }

}
