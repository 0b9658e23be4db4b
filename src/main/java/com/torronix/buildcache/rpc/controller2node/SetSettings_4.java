/*
 * Defines version four of the set-settings exchange, named "set-settings/v4", with an empty
 * response. Its Request adds an optional free-space buffer size and an optional entry-age filter
 * to the size limits. Access control is now typed as AccessControl. The Request binds to the
 * ImmutableSetSettings4.Request implementation and its builder.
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
public final class SetSettings_4 extends ControllerEndpoint<SetSettings_4.Request, SetSettings_4.SetSettings4Response> {

    SetSettings_4() {
        super("set-settings/v4");
    }

    @Keep
    @ImmutableMarker
    public interface Request extends ValueType<Request, ImmutableSetSettings4.Request, ImmutableSetSettings4.Request.RequestBuilder> {

        @Min(0)
        @Nullable
        Long targetCacheSize();

        /**
         * Optional; when present it must be zero or more.
         */
        @Min(0)
        @Nullable
        Long freeSpaceBufferSize();

        @Min(0)
        @Nullable
        Long maxArtifactSize();

        /**
         * Carries no constraint annotation, so any EntryAgeFilter, or null, passes validation
         * unchanged.
         */
        @Nullable
        EntryAgeFilter maxEntryAge();

        /**
         * Nested validation runs under ValidationGroup only when a value is present.
         */
        @Valid
        @ConvertGroup(to = ValidationGroup.class)
        @Nullable
        AccessControl accessControl();

        interface Builder extends LongValueSetter<Object>, LongValueSetterB<Object>, EntryAgeSetter<Object>, LongValueSetterC<Object>, BuilderBase<Request, ImmutableSetSettings4.Request.RequestBuilder> {
        }
    }

    /**
     * Empty reply body.
     */
    @KeepProperties
    public static final class SetSettings4Response {
    }

}
