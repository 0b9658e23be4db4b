/*
 * Declares the version 4 state-snapshot controller endpoint, which pairs an empty request value
 * with a Parameters payload of cache sizes and cache credentials. The generated
 * StateSnapshotV4Impl.Request2 has no attributes, so any two instances are equal, share one
 * constant hash code and have no JSON fields.
 */
package com.torronix.buildcache.rpc.controller2node;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.torronix.buildcache.rpc.access.CacheCredentials;
import com.torronix.buildcache.rpc.access.CacheSizes;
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
public final class StateSnapshotV4 extends ControllerEndpoint<StateSnapshotV4.Request2, StateSnapshotV4.Parameters> {

    StateSnapshotV4() {
        // The path string goes to ControllerEndpoint, and each snapshot endpoint class here passes
        // its own versioned suffix.
        super("state-snapshot/v4");
    }

    @SettingsType
    public interface Request2 extends ValueType<StateSnapshotV4.Request2, StateSnapshotV4Impl.Request2, StateSnapshotV4Impl.Request2.RequestBuilder> {
        interface RequestBuilder extends BuilderBase<StateSnapshotV4.Request2, StateSnapshotV4Impl.Request2.RequestBuilder> {}
    }

    @KeepProperties
    public static final class Parameters {

        @NotNull
        public final CacheSizes cache;

        @NotNull
        @Valid
        @ConvertGroup(to = ValidationGroup.class)
        public final CacheCredentials accessControl;

        @JsonCreator
        public Parameters(CacheSizes cache, CacheCredentials accessControl) {
            this.cache = cache;
            this.accessControl = accessControl;
        }

    }

}
