/*
 * Defines version five of the set-settings exchange, named "set-settings/v5", with an empty
 * response. The target cache size changes from a plain Long to a CacheSize object. The other
 * Request members keep their version-four types and constraints.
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
public final class SetSettings_5 extends ControllerEndpoint<SetSettings_5.Request, SetSettings_5.SetSettings5Response> {

    SetSettings_5() {
        super("set-settings/v5");
    }

    @Keep
    @ImmutableMarker
    public interface Request extends ValueType<Request, ImmutableSetSettings5.Request, ImmutableSetSettings5.Request.RequestBuilder> {

        @Valid
        @Nullable
        CacheSize targetCacheSize();

        @Min(0)
        @Nullable
        Long freeSpaceBufferSize();

        @Min(0)
        @Nullable
        Long maxArtifactSize();

        /**
         * Not constrained here; null means no filter is sent.
         */
        @Nullable
        EntryAgeFilter maxEntryAge();

        @Valid
        @ConvertGroup(to = ValidationGroup.class)
        @Nullable
        AccessControl accessControl();

        /**
         * Unlike version four, the builder extends EntryTimeSetter and no longer LongValueSetterC.
         */
        interface Builder extends LongValueSetter<Object>, LongValueSetterB<Object>, EntryAgeSetter<Object>, EntryTimeSetter<Object>, BuilderBase<Request, ImmutableSetSettings5.Request.RequestBuilder> {
        }
    }

    /**
     * Empty reply body.
     */
    @KeepProperties
    public static final class SetSettings5Response {
    }

}
