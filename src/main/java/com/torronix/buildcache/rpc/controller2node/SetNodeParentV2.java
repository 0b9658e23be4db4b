/*
 * Endpoint at "set-node-parent/v2": the same nullable, validated parent as V1 plus a preemptive
 * flag, with an empty response.
 */
package com.torronix.buildcache.rpc.controller2node;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.torronix.buildcache.rpc.access.NodeCredentials;
import com.torronix.nullability.Nullable;
import com.torronix.obfuscation.KeepProperties;

import javax.validation.Valid;

@KeepProperties
public final class SetNodeParentV2 extends ControllerEndpoint<SetNodeParentV2.SetNodeParentV2Request, SetNodeParentV2.SetNodeParentV2Response> {

    SetNodeParentV2() {
        super("set-node-parent/v2");
    }

    @KeepProperties
    public static final class SetNodeParentV2Request {
        @Nullable
        @Valid
        public final NodeCredentials parent;
        /**
         * Primitive boolean, so JSON that omits it gives false instead of null under Jackson's
         * default settings.
         */
        public final boolean preemptive;

        @JsonCreator
        public SetNodeParentV2Request(NodeCredentials parent, boolean preemptive) {
            this.parent = parent;
            this.preemptive = preemptive;
        }
    }

    @KeepProperties
    public static final class SetNodeParentV2Response {
    }

}
