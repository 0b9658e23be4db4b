/*
 * Request and response types for the get-cache-catalog/v1 endpoint. The caller sends a checksum,
 * and the reply is either a not-modified marker or a key list with a checksum. The two static
 * factories produce the only combinations that the isConsistent check accepts when Bean Validation
 * runs it through @AssertTrue.
 */
package com.torronix.buildcache.rpc.node;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.torronix.obfuscation.KeepProperties;

import java.util.List;

import javax.validation.constraints.AssertTrue;
import javax.validation.constraints.NotBlank;

public final class GetCacheCatalogV1 extends CacheNodeRpc<GetCacheCatalogV1.GetCacheCatalogV1Request, GetCacheCatalogV1.GetCacheCatalogV1Response> {
    GetCacheCatalogV1() {
        super("get-cache-catalog/v1");
    }

    @KeepProperties
    public static final class GetCacheCatalogV1Request {
        public final String checksum;

        @JsonCreator
        public GetCacheCatalogV1Request(String checksum) {
            this.checksum = checksum;
        }
    }

    @KeepProperties
    public static final class GetCacheCatalogV1Response {
        public final boolean notModified;
        /**
         * Each element must be non-blank. The list itself may be null, which a not-modified
         * response requires.
         */
        public final List<@NotBlank String> keys;
        public final String checksum;

        /**
         * Package-private, so code outside this package must build responses through the factories
         * below.
         */
        @JsonCreator
        GetCacheCatalogV1Response(boolean notModified, List<String> keys, String checksum) {
            this.notModified = notModified;
            this.keys = keys;
            this.checksum = checksum;
        }

        /**
         * Leaves keys and checksum null, which is exactly what isConsistent demands when
         * notModified is true.
         */
        public static GetCacheCatalogV1Response notModifiedResponse() {
            return new GetCacheCatalogV1Response(true, null, null);
        }

        /**
         * Passing a null keys or checksum here yields a response that fails isConsistent.
         */
        public static GetCacheCatalogV1Response modifiedResponse(List<String> keys, String checksum) {
            return new GetCacheCatalogV1Response(false, keys, checksum);
        }

        /**
         * Bean Validation reads this is-prefixed method as a boolean property. It passes only when
         * keys and checksum are both null exactly when notModified is true. Example:
         * notModified=false, keys=[a] and checksum=null give nullKeys=false, which matches, but
         * nullChecksum=true, which does not, so the response is rejected.
         */
        @AssertTrue(message = "state is inconsistent with notModified")
        private boolean isConsistent() {
            boolean nullKeys = keys == null;
            boolean nullChecksum = checksum == null;
            return nullKeys == notModified && nullChecksum == notModified;
        }
    }
}
