/*
 * Endpoint at "query-entry/v1": looks up an entry by key and returns its status, plus a type and
 * string metadata when found.
 */
package com.torronix.buildcache.rpc.controller2node;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.torronix.obfuscation.KeepProperties;

import java.util.Map;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

@KeepProperties
public final class QueryEntry extends ControllerEndpoint<QueryEntry.QueryEntryRequest, QueryEntry.QueryEntryResponse> {

    QueryEntry() {
        super("query-entry/v1");
    }

    @KeepProperties
    public static class QueryEntryRequest {
        @NotEmpty
        public final String key;

        @JsonCreator
        public QueryEntryRequest(String key) {
            this.key = key;
        }
    }

    @KeepProperties
    public static class QueryEntryResponse {
        @NotNull
        public final EntryStatus status;
        public final EntryType type;
        public final Map<String, String> metadata;

        @JsonCreator
        public QueryEntryResponse(EntryStatus status, EntryType type, Map<String, String> metadata) {
            this.status = status;
            this.type = type;
            this.metadata = metadata;
        }

        /**
         * A found response passes type and metadata straight through; the map reference is stored
         * as given, not copied.
         */
        public static QueryEntryResponse found(EntryType type, Map<String, String> metadata) {
            return new QueryEntryResponse(EntryStatus.FOUND, type, metadata);
        }

        public static QueryEntryResponse notFound() {
            return new QueryEntryResponse(EntryStatus.NOT_FOUND, null, null);
        }

        /**
         * UNKNOWN and TAR_GZ are the only entry types a response can name.
         */
        public enum EntryType {
            UNKNOWN, TAR_GZ
        }

        public enum EntryStatus {
            FOUND, NOT_FOUND
        }
    }
}
