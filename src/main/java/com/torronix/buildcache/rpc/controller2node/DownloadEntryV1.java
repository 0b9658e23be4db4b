package com.torronix.buildcache.rpc.controller2node;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.torronix.enterprise.app.rpc.stream.StreamingResponse;
import com.torronix.obfuscation.KeepProperties;

import javax.validation.constraints.NotBlank;

/**
 * Responds with a StreamingResponse without metadata. DownloadEntryV2 takes the same request shape but
 * answers with a Boolean.
 */
@KeepProperties
public final class DownloadEntryV1 extends ControllerEndpoint<DownloadEntryV1.DownloadEntryV1Request, StreamingResponse<Void>> {

    DownloadEntryV1() {
        super("download-entry/v1");
    }

    @KeepProperties
    public static final class DownloadEntryV1Request {
        @NotBlank
        public final String key;

        @JsonCreator
        public DownloadEntryV1Request(String key) {
            this.key = key;
        }
    }

}
