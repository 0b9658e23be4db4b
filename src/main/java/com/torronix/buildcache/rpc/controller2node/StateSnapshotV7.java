/*
 * Declares the version 7 state-snapshot endpoint, which pairs an attribute-free request with a
 * Response2 value carrying cache statistics and access control. Unlike StateSnapshotV6, these
 * interfaces name their generated types Request2Impl and Response2Impl inside StateSnapshotV7Impl,
 * with builders RequestBuilderImpl and ResponseBuilderImpl.
 */
package com.torronix.buildcache.rpc.controller2node;

import com.torronix.buildcache.rpc.access.AccessControl;
import com.torronix.buildcache.rpc.access.CacheStatistics;
import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.ImmutableMarker;
import com.torronix.enterprise.value.SettingsType;
import com.torronix.enterprise.value.ValueType;
import com.torronix.ratpack.validation.ValidationGroup;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.groups.ConvertGroup;

import org.immutables.value.Value;

@Value.Enclosing
@Value.Style(typeImmutableNested = "*Impl", typeImmutableEnclosing = "*Impl")
public final class StateSnapshotV7 extends ControllerEndpoint<StateSnapshotV7.Request2, StateSnapshotV7.Response2> {

    StateSnapshotV7() {
        // Passes this endpoint's versioned path to ControllerEndpoint.
        super("state-snapshot/v7");
    }

    @SettingsType
    public interface Request2 extends ValueType<StateSnapshotV7.Request2, StateSnapshotV7Impl.Request2Impl, StateSnapshotV7Impl.Request2Impl.RequestBuilderImpl> {
        /**
         * The ValueType and BuilderBase type arguments must match the class names generated in
         * StateSnapshotV7Impl, or this interface does not compile.
         */
        interface RequestBuilder extends BuilderBase<StateSnapshotV7.Request2, StateSnapshotV7Impl.Request2Impl.RequestBuilderImpl> {}
    }

    @ImmutableMarker
    public interface Response2 extends ValueType<StateSnapshotV7.Response2, StateSnapshotV7Impl.Response2Impl, StateSnapshotV7Impl.Response2Impl.ResponseBuilderImpl> {

        /**
         * The cache attribute returns CacheStatistics here, where StateSnapshotV6 returns
         * CacheSettings, and both attributes must be non-null.
         */
        @NotNull
        CacheStatistics getCache();

        @NotNull
        @Valid
        @ConvertGroup(to = ValidationGroup.class)
        AccessControl getAccessControl();

        interface ResponseBuilder extends BuilderBase<StateSnapshotV7.Response2, StateSnapshotV7Impl.Response2Impl.ResponseBuilderImpl> {}
    }

}
