/*
 * Defines version one of the set-settings exchange, registered under the name "set-settings/v1".
 * It pairs an immutable Request with an empty response. The Request carries two optional
 * byte-count limits and an optional pair of username/password credentials. Bean Validation
 * annotations on each member bound what a well-formed request may hold.
 */
package com.torronix.buildcache.rpc.controller2node;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.ImmutableMarker;
import com.torronix.enterprise.value.ValueType;
import com.torronix.nullability.Nullable;
import com.torronix.obfuscation.Keep;
import com.torronix.obfuscation.KeepProperties;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@KeepProperties
@Value.Enclosing
@Value.Style(
    typeImmutableNested = "*Impl",
    typeImmutableEnclosing = "*Impl"
)
public final class SetSettings_1 extends ControllerEndpoint<SetSettings_1.Request, SetSettings_1.SetSettings1Response> {

    /**
     * Package-private, so only code in this package can create the endpoint; the string passed up
     * is its versioned name.
     */
    SetSettings_1() {
        super("set-settings/v1");
    }

    @Keep
    @ImmutableMarker
    public interface Request extends ValueType<Request, SetSettingsRequest1.Value2, SetSettingsRequest1.Value2.Builder> {

        @Min(0)
        @Nullable
        Long targetCacheSize();

        @Min(0)
        @Nullable
        Long maxArtifactSize();

        interface RequestBuilder extends LongValueSetterB<Object>, LongValueSetterC<Object>, BuilderBase<Request, SetSettingsRequest1.Value2.Builder> {
        }

        @Nullable
        Credentials credentials();

        /**
         * Plain holder built by Jackson from both constructor arguments; either member may be
         * null.
         */
        @KeepProperties
        final class Credentials {
            public final Credential primary;
            public final Credential alternate;

            @JsonCreator
            public Credentials(Credential primary, Credential alternate) {
                this.primary = primary;
                this.alternate = alternate;
            }
        }


        @KeepProperties
        final class Credential {
            /**
             * Both fields must be non-null and non-empty, so "" fails as well as null.
             */
            @NotNull
            @NotEmpty
            public final String username;

            @NotNull
            @NotEmpty
            public final String password;

            public Credential(String username, String password) {
                this.username = username;
                this.password = password;
            }
        }
    }

    /**
     * Has no fields, so the reply carries no data.
     */
    @KeepProperties
    public static final class SetSettings1Response {
    }

}
