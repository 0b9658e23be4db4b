/*
 * Declares the state-snapshot/v8 controller endpoint and its message types: an empty request, and
 * a response carrying a cache snapshot spec and access control. Immutables generates
 * StateSnapshotV8Impl from these nested interfaces, adding the Impl suffix set by the style
 * annotation.
 */
package com.torronix.buildcache.rpc.controller2node;

import com.torronix.buildcache.rpc.access.AccessControl;
import com.torronix.buildcache.rpc.access.CacheSnapshotSpec;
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
public final class StateSnapshotV8 extends ControllerEndpoint<StateSnapshotV8.Request3, StateSnapshotV8.Response3> {

	/**
	 * Passes the endpoint path to ControllerEndpoint. The constructor is package-private, so only
	 * this package can create the endpoint.
	 */
	StateSnapshotV8() {
		super("state-snapshot/v8");
	}

	/**
	 * The request has no attributes, so every built request equals every other.
	 */
	@SettingsType
	public interface Request3 extends ValueType<Request3, StateSnapshotV8Impl.Request3Impl, StateSnapshotV8Impl.Request3Impl.RequestBuilder3Impl> {
		interface RequestBuilder3 extends BuilderBase<Request3, StateSnapshotV8Impl.Request3Impl.RequestBuilder3Impl> {
		}
	}

	@ImmutableMarker
	public interface Response3 extends ValueType<Response3, StateSnapshotV8Impl.Response3Impl, StateSnapshotV8Impl.Response3Impl.ResponseBuilder3Impl> {

		@NotNull
		CacheSnapshotSpec getCache();

		/**
		 * When validation cascades into the access control, it switches to ValidationGroup.
		 */
		@NotNull
		@Valid
		@ConvertGroup(to = ValidationGroup.class)
		AccessControl getAccessControl();

		interface ResponseBuilder3 extends BuilderBase<Response3, StateSnapshotV8Impl.Response3Impl.ResponseBuilder3Impl> {
		}
	}
}
