/*
 * Defines version three of the set-settings exchange, named "set-settings/v3", with an empty
 * response. Its Request has the same two optional, non-negative size limits as version two. Access
 * control is typed as LegacyCacheCredentials instead of CacheCredentials.
 */
package com.torronix.buildcache.rpc.controller2node;

import com.torronix.buildcache.rpc.access.LegacyCacheCredentials;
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
public final class SetSettings_3 extends ControllerEndpoint<SetSettings_3.Request, SetSettings_3.SetSettings3Response> {

    SetSettings_3() {
        super("set-settings/v3");
    }

    @Keep
    @ImmutableMarker
    public interface Request extends ValueType<Request, SetSettingsRequest3.Value2, SetSettingsRequest3.Value2.Builder> {

        @Min(0)
        @Nullable
        Long targetCacheSize();

        @Min(0)
        @Nullable
        Long maxArtifactSize();

        /**
         * Validation cascades into the nested credentials under ValidationGroup rather than the
         * default group; when the value is null nothing is checked.
         */
        @Valid
        @ConvertGroup(to = ValidationGroup.class)
        @Nullable
        LegacyCacheCredentials accessControl();

        interface RequestBuilder extends LongValueSetterB<Object>, LongValueSetterC<Object>, BuilderBase<Request, SetSettingsRequest3.Value2.Builder> {
        }
    }

    /**
     * Empty reply body.
     */
    @KeepProperties
    public static final class SetSettings3Response {
    }

}
