/*
 * Declares the get-config/v1 RPC, which takes an empty request. The response is an Immutables
 * value type whose implementation and builder are the generated GetConfigResponses classes.
 */
package com.torronix.buildcache.rpc.config;

import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.ImmutableMarker;
import com.torronix.enterprise.value.ValueType;
import com.torronix.obfuscation.KeepProperties;

import java.util.Optional;

import org.immutables.value.Value;

/**
 * The style controls the generated type names, which gives the *Impl builder name referenced in
 * the interfaces below.
 */
@Value.Enclosing
@Value.Style(typeImmutableNested = "*Impl", typeImmutableEnclosing = "*Impl")
public final class GetConfigDescriptor extends NodeApiDescriptor<GetConfigDescriptor.GetConfigRequest, GetConfigDescriptor.GetConfigResponse> {

    GetConfigDescriptor() {
        super("get-config/v1");
    }

    @KeepProperties
    public static final class GetConfigRequest {
    }

    @ImmutableMarker
    public interface GetConfigResponse extends ValueType<GetConfigResponse, GetConfigResponses.GetConfigResponseValue, GetConfigResponses.GetConfigResponseValue.GetConfigResponseBuilderImpl> {

        /**
         * Empty when the response carries no config. The generated value stores the config as a
         * nullable field.
         */
        Optional<SerializedConfig> getConfig();

        interface GetConfigResponseBuilder extends BuilderBase<GetConfigResponse, GetConfigResponses.GetConfigResponseValue.GetConfigResponseBuilderImpl> {
        }
    }
}
