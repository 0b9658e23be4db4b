/*
 * Defines version two of the state-snapshot exchange, named "state-snapshot/v2". Like version one,
 * the request carries no attributes, and its generated value treats all instances as equal. The
 * response keeps the four numeric counts and settings. The two username strings are replaced by
 * one required CacheCredentials value.
 */
package com.torronix.buildcache.rpc.controller2node;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.torronix.buildcache.rpc.access.CacheCredentials;
import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.SettingsType;
import com.torronix.enterprise.value.ValueType;
import com.torronix.obfuscation.KeepProperties;
import com.torronix.ratpack.validation.ValidationGroup;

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
public final class StateSnapshotV2Endpoint extends ControllerEndpoint<StateSnapshotV2Endpoint.StateSnapshotV2Request, StateSnapshotV2Endpoint.StateSnapshotV2Response> {

    StateSnapshotV2Endpoint() {
        super("state-snapshot/v2");
    }

    /**
     * Builds through StateSnapshotV2RequestImpl, whose from() copies nothing beyond a null check.
     */
    @SettingsType
    public
    interface StateSnapshotV2Request extends ValueType<StateSnapshotV2Request, StateSnapshotV2RequestImpl.StateSnapshotV2RequestValue, StateSnapshotV2RequestImpl.StateSnapshotV2RequestValue.StateSnapshotV2RequestValueBuilder> {
        interface StateSnapshotV2RequestBuilder extends BuilderBase<StateSnapshotV2Request, StateSnapshotV2RequestImpl.StateSnapshotV2RequestValue.StateSnapshotV2RequestValueBuilder> {}
    }

    @KeepProperties
    public static final class StateSnapshotV2Response {

        @Min(0)
        public final long sizeNumItems;

        @Min(0)
        public final long sizeBytes;

        @Min(0)
        public final long settingTargetCacheSize;

        @Min(0)
        public final long settingMaxArtifactSize;

        /**
         * Must be present, and it is validated recursively under ValidationGroup, so both a null
         * value and an invalid nested field fail.
         */
        @NotNull
        @Valid
        @ConvertGroup(to = ValidationGroup.class)
        public final CacheCredentials accessControl;

        /**
         * Stores the arguments as given; enforcing the constraints is left to whatever validator
         * inspects the object.
         */
        @JsonCreator
        public StateSnapshotV2Response(long sizeNumItems,
                                       long sizeBytes,
                                       long settingTargetCacheSize,
                                       long settingMaxArtifactSize,
                                       CacheCredentials accessControl) {
            this.sizeNumItems = sizeNumItems;
            this.sizeBytes = sizeBytes;
            this.settingTargetCacheSize = settingTargetCacheSize;
            this.settingMaxArtifactSize = settingMaxArtifactSize;
            this.accessControl = accessControl;
        }
    }
}
