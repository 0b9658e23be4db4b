package com.torronix.buildcache.rpc.node;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.torronix.enterprise.app.rpc.stream.StreamingResponse;
import com.torronix.obfuscation.KeepProperties;

import javax.validation.constraints.NotBlank;

/**
 * Looks up one entry by key. The reply is the entry's bytes, with metadata true when it was found.
 */
public final class GetCacheEntryV1 extends CacheNodeRpc<GetCacheEntryV1.GetCacheEntryV1Request, StreamingResponse<Boolean>> {
    GetCacheEntryV1() {
        super("get-cache-entry/v1");
    }

    @KeepProperties
    public static final class GetCacheEntryV1Request {
        @NotBlank
        public final String key;

        @JsonCreator
        public GetCacheEntryV1Request(String key) {
            this.key = key;
        }
    }
}
