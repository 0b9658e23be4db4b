/*
 * Declares the version 5 state-snapshot controller endpoint, which pairs an empty request value
 * with a Parameters payload of cache sizes and LegacyCacheCredentials instead of CacheCredentials.
 * The generated StateSnapshotV5Impl.Request2 holds no attributes, so every instance equals every
 * other and its JSON form has no fields.
 */
package com.torronix.buildcache.rpc.controller2node;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.torronix.buildcache.rpc.access.CacheSizes;
import com.torronix.buildcache.rpc.access.LegacyCacheCredentials;
import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.SettingsType;
import com.torronix.enterprise.value.ValueType;
import com.torronix.obfuscation.KeepProperties;
import com.torronix.ratpack.validation.ValidationGroup;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.groups.ConvertGroup;

import org.immutables.value.Value;

@Value.Enclosing
@Value.Style(typeImmutableNested = "*Impl", typeImmutableEnclosing = "*Impl")
public final class StateSnapshotV5 extends ControllerEndpoint<StateSnapshotV5.Request2, StateSnapshotV5.Parameters> {

    StateSnapshotV5() {
        // The versioned path is handed to ControllerEndpoint and keeps this endpoint apart from
        // the v4 and v6 paths.
        super("state-snapshot/v5");
    }

    @SettingsType
    public interface Request2 extends ValueType<StateSnapshotV5.Request2, StateSnapshotV5Impl.Request2, StateSnapshotV5Impl.Request2.RequestBuilder> {
        interface RequestBuilder extends BuilderBase<StateSnapshotV5.Request2, StateSnapshotV5Impl.Request2.RequestBuilder> {}
    }

    @KeepProperties
    public static final class Parameters {

        @NotNull
        public final CacheSizes cache;

        @NotNull
        @Valid
        @ConvertGroup(to = ValidationGroup.class)
        public final LegacyCacheCredentials accessControl;

        @JsonCreator
        public Parameters(CacheSizes cache, LegacyCacheCredentials accessControl) {
            this.cache = cache;
            this.accessControl = accessControl;
        }

    }

}
