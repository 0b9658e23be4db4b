/*
 * Endpoint at "initiate-purge/v1" whose request and response are both empty classes, so the call
 * itself is the entire message.
 */
package com.torronix.buildcache.rpc.controller2node;

import com.torronix.obfuscation.KeepProperties;

@KeepProperties
public final class InitiatePurge extends ControllerEndpoint<InitiatePurge.InitiatePurgeRequest, InitiatePurge.InitiatePurgeResponse> {

    InitiatePurge() {
        super("initiate-purge/v1");
    }

    @KeepProperties
    public static final class InitiatePurgeRequest {
    }

    @KeepProperties
    public static final class InitiatePurgeResponse {
    }

}
