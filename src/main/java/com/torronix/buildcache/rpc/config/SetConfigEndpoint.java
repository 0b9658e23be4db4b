/*
 * Describes the node API call named "set-config/v1", whose request carries an integer format and a
 * serialized configuration byte array and whose response has no fields. Request instances come
 * from SetConfigMessages, whose builder requires both attributes before build succeeds.
 */
package com.torronix.buildcache.rpc.config;

import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.ImmutableValue;
import com.torronix.enterprise.value.ValueType;
import com.torronix.obfuscation.KeepProperties;

import org.immutables.value.Value;

@Value.Enclosing
@Value.Style(
        typeImmutableNested = "*Impl",
        typeImmutableEnclosing = "*Impl"
)
public final class SetConfigEndpoint extends NodeApiDescriptor<SetConfigEndpoint.SetConfigRequest, SetConfigEndpoint.SetConfigResponse> {

    SetConfigEndpoint() {
        super("set-config/v1");
    }

    @ImmutableValue
    public interface SetConfigRequest extends ValueType<SetConfigRequest, SetConfigMessages.SetConfigRequestImpl, SetConfigMessages.SetConfigRequestImpl.SetConfigRequestBuilder> {

        int getFormat();

        byte[] getSerializedConfig();

        interface SetConfigRequestTemplate extends BuilderBase<SetConfigRequest, SetConfigMessages.SetConfigRequestImpl.SetConfigRequestBuilder> {

        }
    }

    /**
     * Declares no fields, so a response carries no data.
     */
    @KeepProperties
    public static final class SetConfigResponse {

    }
}
