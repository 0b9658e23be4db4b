/*
 * Defines version one of the state-snapshot exchange, named "state-snapshot/v1". The request has
 * no attributes, so its generated value class treats every instance as equal and gives all of them
 * one hash code. The response is a flat set of final fields covering item count, byte size, two
 * size settings and two usernames. Jackson fills those fields through the annotated constructor.
 */
package com.torronix.buildcache.rpc.controller2node;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.SettingsType;
import com.torronix.enterprise.value.ValueType;
import com.torronix.obfuscation.KeepProperties;

import javax.validation.constraints.Min;

import org.hibernate.validator.constraints.Length;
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
public final class StateSnapshotV1Endpoint extends ControllerEndpoint<StateSnapshotV1Endpoint.StateSnapshotV1Request, StateSnapshotV1Endpoint.StateSnapshotV1Response> {

    StateSnapshotV1Endpoint() {
        super("state-snapshot/v1");
    }

    /**
     * Declares no accessors, so a built request carries no data; the builder's from() only checks
     * its argument for null.
     */
    @SettingsType
    public
    interface StateSnapshotV1Request extends ValueType<StateSnapshotV1Request, StateSnapshotV1RequestImpl.StateSnapshotV1RequestValue, StateSnapshotV1RequestImpl.StateSnapshotV1RequestValue.StateSnapshotV1RequestValueBuilder> {
        interface StateSnapshotV1RequestBuilder extends BuilderBase<StateSnapshotV1Request, StateSnapshotV1RequestImpl.StateSnapshotV1RequestValue.StateSnapshotV1RequestValueBuilder> {}
    }

    @KeepProperties
    public static final class StateSnapshotV1Response {

        /**
         * Each numeric field must be zero or more; being primitive, none can be absent.
         */
        @Min(0)
        public final long sizeNumItems;

        @Min(0)
        public final long sizeBytes;

        @Min(0)
        public final long settingTargetCacheSize;

        @Min(0)
        public final long settingMaxArtifactSize;

        @Length(min = 1)
        public final String settingCredentialPrimaryUsername;

        @Length(min = 1)
        public final String settingCredentialAlternateUsername;

        /**
         * Jackson maps JSON properties to these parameters in the order written; arguments are
         * stored as given, with no checks.
         */
        @JsonCreator
        public StateSnapshotV1Response(long sizeNumItems,
                                       long sizeBytes,
                                       long settingTargetCacheSize,
                                       long settingMaxArtifactSize,
                                       String settingCredentialPrimaryUsername,
                                       String settingCredentialAlternateUsername) {
            this.sizeNumItems = sizeNumItems;
            this.sizeBytes = sizeBytes;
            this.settingTargetCacheSize = settingTargetCacheSize;
            this.settingMaxArtifactSize = settingMaxArtifactSize;
            this.settingCredentialPrimaryUsername = settingCredentialPrimaryUsername;
            this.settingCredentialAlternateUsername = settingCredentialAlternateUsername;
        }
    }

}
