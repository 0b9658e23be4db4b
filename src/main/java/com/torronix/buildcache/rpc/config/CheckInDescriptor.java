/*
 * Declares the check-in/v1 RPC. Its request and response both have no fields, so making the call
 * is the whole message.
 */
package com.torronix.buildcache.rpc.config;

import com.torronix.obfuscation.KeepProperties;

@KeepProperties
public final class CheckInDescriptor extends NodeApiDescriptor<CheckInDescriptor.CheckInRequest, CheckInDescriptor.CheckInResponse> {

    CheckInDescriptor() {
        super("check-in/v1");
    }

    @KeepProperties
    public static final class CheckInRequest {
    }

    @KeepProperties
    public static final class CheckInResponse {
    }
}
