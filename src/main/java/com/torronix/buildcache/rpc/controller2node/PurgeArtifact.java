/*
 * Endpoint at "purge-artifact/v1": the request names an entry by key, and the response reports
 * whether it was purged or not found.
 */
package com.torronix.buildcache.rpc.controller2node;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.torronix.obfuscation.KeepProperties;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

@KeepProperties
public final class PurgeArtifact extends ControllerEndpoint<PurgeArtifact.PurgeArtifactRequest, PurgeArtifact.PurgeArtifactResponse> {

    PurgeArtifact() {
        super("purge-artifact/v1");
    }

    @KeepProperties
    public static class PurgeArtifactRequest {
        @NotEmpty
        public final String key;

        @JsonCreator
        public PurgeArtifactRequest(String key) {
            this.key = key;
        }
    }

    @KeepProperties
    public static class PurgeArtifactResponse {
        @NotNull
        public final PurgeStatus status;

        @JsonCreator
        public PurgeArtifactResponse(PurgeStatus status) {
            this.status = status;
        }

        /**
         * Factories for the two outcomes, so callers need not pass a PurgeStatus by hand.
         */
        public static PurgeArtifactResponse purged() {
            return new PurgeArtifactResponse(PurgeStatus.PURGED);
        }

        public static PurgeArtifactResponse notFound() {
            return new PurgeArtifactResponse(PurgeStatus.NOT_FOUND);
        }

        public enum PurgeStatus {
            PURGED,
            NOT_FOUND
        }
    }
}
