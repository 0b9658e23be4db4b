/*
 * Declares the version 6 state-snapshot endpoint, which pairs an attribute-free request with a
 * Response2 value of cache settings and access control. The generated ResponseValue builder
 * requires both attributes, and build() throws IllegalStateException naming each one that is
 * unset. Because fromJson skips null fields, a body without accessControl fails with "required
 * attributes are not set [accessControl]".
 */
package com.torronix.buildcache.rpc.controller2node;

import com.torronix.buildcache.rpc.access.AccessControl;
import com.torronix.buildcache.rpc.access.CacheSettings;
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
public final class StateSnapshotV6 extends ControllerEndpoint<StateSnapshotV6.Request2, StateSnapshotV6.Response2> {

    StateSnapshotV6() {
        super("state-snapshot/v6");
    }

    /**
     * Request2 has no attributes, and its generated implementation equals any other instance and
     * returns one constant hash code.
     */
    @SettingsType
    public interface Request2 extends ValueType<StateSnapshotV6.Request2, StateSnapshotV6Impl.Request2, StateSnapshotV6Impl.Request2.RequestBuilder> {
        interface RequestBuilder extends BuilderBase<StateSnapshotV6.Request2, StateSnapshotV6Impl.Request2.RequestBuilder> {}
    }

    @ImmutableMarker
    public interface Response2 extends ValueType<StateSnapshotV6.Response2, StateSnapshotV6Impl.ResponseValue, StateSnapshotV6Impl.ResponseValue.ResponseBuilder> {

        @NotNull
        CacheSettings getCache();

        @NotNull
        @Valid
        @ConvertGroup(to = ValidationGroup.class)
        AccessControl getAccessControl();

        interface ResponseBuilder extends BuilderBase<StateSnapshotV6.Response2, StateSnapshotV6Impl.ResponseValue.ResponseBuilder> {}
    }

}
