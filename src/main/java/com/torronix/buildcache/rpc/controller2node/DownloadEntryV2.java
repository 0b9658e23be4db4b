package com.torronix.buildcache.rpc.controller2node;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.torronix.enterprise.app.rpc.stream.StreamingResponse;
import com.torronix.obfuscation.KeepProperties;

import javax.validation.constraints.NotBlank;

/**
 * Same request shape as DownloadEntryV1 at a separate path. Only the response differs: a Boolean
 * wrapped in StreamingResponse.
 */
@KeepProperties
public final class DownloadEntryV2 extends ControllerEndpoint<DownloadEntryV2.DownloadEntryV2Request, StreamingResponse<Boolean>> {

    DownloadEntryV2() {
        super("download-entry/v2");
    }

    @KeepProperties
    public static final class DownloadEntryV2Request {
        @NotBlank
        public final String key;

        @JsonCreator
        public DownloadEntryV2Request(String key) {
            this.key = key;
        }
    }

}
