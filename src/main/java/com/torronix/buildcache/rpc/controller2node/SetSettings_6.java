/*
 * Defines version six of the set-settings exchange, named "set-settings/v6", with an empty
 * response. Its Request keeps version five's members. The free-space buffer gets a higher floor,
 * and the request binds to SetSettingsRequests.ImmutableSetSettingsRequest.
 */
package com.torronix.buildcache.rpc.controller2node;

import com.torronix.buildcache.rpc.access.AccessControl;
import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.ImmutableMarker;
import com.torronix.enterprise.value.ValueType;
import com.torronix.nullability.Nullable;
import com.torronix.obfuscation.Keep;
import com.torronix.obfuscation.KeepProperties;
import com.torronix.ratpack.validation.ValidationGroup;

import javax.validation.Valid;
import javax.validation.constraints.Min;
import javax.validation.groups.ConvertGroup;

import org.immutables.value.Value;

@KeepProperties
@Value.Enclosing
@Value.Style(
    typeImmutableNested = "*Impl",
    typeImmutableEnclosing = "*Impl"
)
public final class SetSettings_6 extends ControllerEndpoint<SetSettings_6.Request, SetSettings_6.SetSettings6Response> {

    SetSettings_6() {
        super("set-settings/v6");
    }

    @Keep
    @ImmutableMarker
    public interface Request extends ValueType<Request, SetSettingsRequests.ImmutableSetSettingsRequest, SetSettingsRequests.ImmutableSetSettingsRequest.Builder> {

        @Valid
        @Nullable
        CacheSize targetCacheSize();

        @Min(256)
        @Nullable
        Long freeSpaceBufferSize();

        @Min(0)
        @Nullable
        Long maxArtifactSize();

        @Nullable
        EntryAgeFilter maxEntryAge();

        /**
         * Validation cascades into AccessControl under ValidationGroup, and only when it is
         * non-null.
         */
        @Valid
        @ConvertGroup(to = ValidationGroup.class)
        @Nullable
        AccessControl accessControl();

        interface Builder extends LongValueSetter<Object>, LongValueSetterB<Object>, EntryAgeSetter<Object>, EntryTimeSetter<Object>, BuilderBase<Request, SetSettingsRequests.ImmutableSetSettingsRequest.Builder> {
        }
    }

    /**
     * Empty reply body.
     */
    @KeepProperties
    public static final class SetSettings6Response {
    }

}
