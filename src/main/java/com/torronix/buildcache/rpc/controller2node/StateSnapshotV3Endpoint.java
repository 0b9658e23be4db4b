/*
 * Defines version three of the state-snapshot exchange, named "state-snapshot/v3", again with an
 * attribute-free request. The response groups state into three required parts: cache sizes,
 * replication status and access control. ReplicationStatus.create turns an optional Instant into
 * epoch milliseconds. Its nullable parts pass through unchanged.
 */
package com.torronix.buildcache.rpc.controller2node;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.torronix.buildcache.rpc.access.CacheCredentials;
import com.torronix.buildcache.rpc.access.CacheSizes;
import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.SettingsType;
import com.torronix.enterprise.value.ValueType;
import com.torronix.nullability.Nullable;
import com.torronix.obfuscation.KeepProperties;
import com.torronix.ratpack.validation.ValidationGroup;

import java.time.Instant;

import javax.validation.Valid;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.groups.ConvertGroup;

import org.immutables.value.Value;

/**
 * <p>
 * Represents an reply for requesting the state of cache-node controller instance.
 * <p>
 * State defined in a snapshot includes the cache size and the set configuration settings.
 */
@Value.Enclosing
@Value.Style(
    typeImmutableNested = "*Impl",
    typeImmutableEnclosing = "*Impl"
)
public final class StateSnapshotV3Endpoint extends ControllerEndpoint<StateSnapshotV3Endpoint.StateSnapshotV3Request, StateSnapshotV3Endpoint.StateSnapshotV3Response> {

    StateSnapshotV3Endpoint() {
        super("state-snapshot/v3");
    }

    /**
     * Builds through StateSnapshotV3Impl.Request2 and its RequestBuilder.
     */
    @SettingsType
    public
    interface StateSnapshotV3Request extends ValueType<StateSnapshotV3Request, StateSnapshotV3Impl.Request2, StateSnapshotV3Impl.Request2.RequestBuilder> {
        interface StateSnapshotV3RequestBuilder extends BuilderBase<StateSnapshotV3Request, StateSnapshotV3Impl.Request2.RequestBuilder> {}
    }

    @KeepProperties
    public static final class StateSnapshotV3Response {

        /**
         * Required, but not cascaded: CacheSizes' own constraints are not checked from here.
         */
        @NotNull
        public final CacheSizes cache;

        @NotNull
        public final ReplicationStatus replication;

        /**
         * Required and validated recursively under ValidationGroup.
         */
        @NotNull
        @Valid
        @ConvertGroup(to = ValidationGroup.class)
        public final CacheCredentials accessControl;

        @JsonCreator
        public StateSnapshotV3Response(CacheSizes cache,
                                       ReplicationStatus replication,
                                       CacheCredentials accessControl) {
            this.cache = cache;
            this.replication = replication;
            this.accessControl = accessControl;
        }

        @KeepProperties
        public static final class ReplicationStatus {

            @Min(0)
            public final Long lastCatalogSyncAt;

            public final String parentKey;

            public final ReplicationErrorType lastFailureType;

            /**
             * Package-private, so code outside this package builds instances through create().
             */
            ReplicationStatus(Long lastCatalogSyncAt, String parentKey, ReplicationErrorType lastFailureType) {
                this.lastCatalogSyncAt = lastCatalogSyncAt;
                this.parentKey = parentKey;
                this.lastFailureType = lastFailureType;
            }

            /**
             * A null Instant stays null; otherwise Instant.ofEpochSecond(2) becomes 2000. The
             * other two arguments are stored unchanged, so any of the three may be null.
             */
            public static ReplicationStatus create(@Nullable Instant catalogRefreshed, @Nullable String parentKey, @Nullable ReplicationErrorType wireError) {
                return new ReplicationStatus(catalogRefreshed == null ? null : catalogRefreshed.toEpochMilli(), parentKey, wireError);
            }

            @KeepProperties
            public enum ReplicationErrorType {

                /**
                 * With OTHER_ERROR, one of exactly two failure categories a status can report;
                 * null means none.
                 */
                NETWORK_ERROR,

                OTHER_ERROR
            }
        }
    }
}
