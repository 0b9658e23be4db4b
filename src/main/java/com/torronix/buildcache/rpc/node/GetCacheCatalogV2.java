/*
 * Defines the streaming v2 catalog endpoint. An empty request opens the reply stream, and each
 * message carries either a full key list, one added key or one removed key. CatalogOperation pairs
 * each tag with its payload class and exposes it as a TypeToken through MessageType.getType.
 */
package com.torronix.buildcache.rpc.node;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.common.reflect.TypeToken;
import com.torronix.enterprise.app.rpc.message.MessageType;
import com.torronix.enterprise.app.rpc.stream.EventStreamReply;
import com.torronix.obfuscation.KeepProperties;

import java.util.List;

import javax.validation.constraints.NotBlank;

import ratpack.util.Types;

/**
 * The reply is a typed event stream whose messages are tagged with a CatalogOperation.
 */
public final class GetCacheCatalogV2 extends CacheNodeRpc<GetCacheCatalogV2.GetCacheCatalogV2Request, EventStreamReply<GetCacheCatalogV2.CatalogOperation>> {
    GetCacheCatalogV2() {
        super("get-cache-catalog/v2");
    }

    /**
     * Has no fields, so every request to this endpoint is identical.
     */
    @KeepProperties
    public static final class GetCacheCatalogV2Request {
    }

    /**
     * Each constant stores a TypeToken for its payload class, built once when the enum is
     * initialized. Adding a new kind of message means adding a constant here together with its
     * payload class.
     */
    @KeepProperties
    public enum CatalogOperation implements MessageType {
        CATALOG(CatalogListRequest.class),
        ADD(AddCatalogEntryRequest.class),
        REMOVE(RemoveCatalogEntryRequest.class);

        public final TypeToken<?> type;

        @JsonCreator
        CatalogOperation(Class<?> type) {
            // Types.token wraps the raw class; for example, ADD gets a TypeToken for
            // AddCatalogEntryRequest.
            this.type = Types.token(type);
        }

        @Override
        public TypeToken<?> getType() {
            return this.type;
        }
    }

    @KeepProperties
    public static final class CatalogListRequest {
        /**
         * Each key must be non-blank, but the list itself carries no constraint here.
         */
        public final List<@NotBlank String> keys;

        @JsonCreator
        public CatalogListRequest(List<String> keys) {
            this.keys = keys;
        }
    }

    @KeepProperties
    public static final class AddCatalogEntryRequest {
        /**
         * Validation rejects a key that is null, empty or whitespace-only.
         */
        @NotBlank
        public final String key;

        @JsonCreator
        public AddCatalogEntryRequest(String key) {
            this.key = key;
        }
    }

    @KeepProperties
    public static final class RemoveCatalogEntryRequest {
        /**
         * Same non-blank rule as AddCatalogEntryRequest.key.
         */
        @NotBlank
        public final String key;

        @JsonCreator
        public RemoveCatalogEntryRequest(String key) {
            this.key = key;
        }
    }
}
