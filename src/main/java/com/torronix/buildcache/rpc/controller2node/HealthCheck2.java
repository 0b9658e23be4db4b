/*
 * Defines the health-check endpoint at "health-check/v1": the request carries no fields, and the
 * response holds a timestamp plus a non-empty list of check results. Each result is one of several
 * value interfaces, and Jackson picks the concrete type from the JSON type name, falling back to
 * UnknownCheck for names it doesn't know. The value interfaces describe their data only through
 * accessors and Builder interfaces; Immutables generates the implementations and builders named in
 * each ValueType's type arguments under ImmutableHealthCheck.
 */
package com.torronix.buildcache.rpc.controller2node;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.torronix.buildcache.rpc.node.SignInV1.SignInResponse.SignInFailure;
import com.torronix.enterprise.value.ImmutableMarker;
import com.torronix.enterprise.value.SettingsType;
import com.torronix.enterprise.value.ValueType;
import com.torronix.enterprise.value.BuilderBase;
import com.torronix.obfuscation.KeepProperties;

import java.time.Duration;
import java.time.Instant;
import java.util.List;
import java.util.Optional;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import org.immutables.value.Value;

@Value.Enclosing
@Value.Style(typeImmutableNested = "*Impl", typeImmutableEnclosing = "*Impl")
public final class HealthCheck2 extends ControllerEndpoint<HealthCheck2.HealthCheckRequest, HealthCheck2.HealthCheckResponse> {

    HealthCheck2() {
        super("health-check/v1");
    }

    /**
     * Empty body: the health-check request carries no parameters.
     */
    @KeepProperties
    public static final class HealthCheckRequest {
    }

    /**
     * The ValueType type arguments tie this interface to its generated implementation and builder,
     * and Builder below exposes that builder through BuilderBase.
     */
    @ImmutableMarker
    public interface HealthCheckResponse extends ValueType<HealthCheckResponse, ImmutableHealthCheck.ImmutableResponse, ImmutableHealthCheck.ImmutableResponse.ResponseBuilder> {

        Instant getTimestamp();

        /**
         * Validation requires at least one result and rejects any null element in the list.
         */
        @NotEmpty
        List<@NotNull CheckResult> getChecks();

        interface Builder extends BuilderBase<HealthCheckResponse, ImmutableHealthCheck.ImmutableResponse.ResponseBuilder> {
        }

        /**
         * A single health check result; its concrete type is chosen by the JSON type name.
         */
        @JsonTypeInfo(use = JsonTypeInfo.Id.NAME, defaultImpl = UnknownCheck.class)
        @JsonSubTypes({
                // Listing a subtype here is what lets Jackson resolve its @JsonTypeName; a check
                // type left out of this list would be read as UnknownCheck.
                @JsonSubTypes.Type(ReplicationCheck.class),
                @JsonSubTypes.Type(StartupCheck.class),
                @JsonSubTypes.Type(StorageCheck1.class),
                @JsonSubTypes.Type(StorageCheck2.class),
                @JsonSubTypes.Type(SecurityCheck.class),
                @JsonSubTypes.Type(ConfigCheck.class)})
        interface CheckResult {
        }

        /**
         * Catch-all for unrecognized or absent type names; ignoreUnknown lets it absorb whatever
         * fields such a check carries without failing.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        class UnknownCheck implements CheckResult {
        }

        /**
         * Every field here except the two booleans is Optional, so a minimal instance sets nothing
         * and both booleans read false by default.
         */
        @SettingsType
        @JsonTypeName("ReplicationCheck_1")
        interface ReplicationCheck extends CheckResult, ValueType<ReplicationCheck, ImmutableHealthCheck.ImmutableReplicationCheck, ImmutableHealthCheck.ImmutableReplicationCheck.ReplicationCheckBuilder> {

            Optional<String> getParentKey();

            Optional<Instant> getParentSetAt();

            @Value.Default
            default boolean isHasSession() {
                return false;
            }

            @Value.Default
            default boolean isPreemptiveUnsupported() {
                return false;
            }

            Optional<Instant> getInSyncAt();

            Optional<Instant> getErrorSince();

            Optional<SignInFailure> getSignInFailure();

            Optional<ReplicationErrorCategory> getLastErrorType();

            interface Builder extends BuilderBase<ReplicationCheck, ImmutableHealthCheck.ImmutableReplicationCheck.ReplicationCheckBuilder> {
            }

            /**
             * Category of the latest replication error, reported through getLastErrorType.
             */
            @KeepProperties
            enum ReplicationErrorCategory {
                NETWORK,
                RPC,
                OTHER
            }

        }

        @ImmutableMarker
        @JsonTypeName("StartupCheck_1")
        interface StartupCheck extends CheckResult, ValueType<StartupCheck, ImmutableHealthCheck.ImmutableStartupCheck, ImmutableHealthCheck.ImmutableStartupCheck.StartupCheckBuilder> {

            Duration getUptime();

            String getDataDir();

            /**
             * Returns the startup warnings raised, as StartupWarning values.
             */
            List<StartupWarning> isCacheEnabled();

            interface Builder extends BuilderBase<StartupCheck, ImmutableHealthCheck.ImmutableStartupCheck.StartupCheckBuilder> {
            }

            enum StartupWarning {
                STARTED_USING_DEPRECATED_CLI,
                USING_DEFAULT_DATA_DIR,
                ACCEPTING_UNTRUSTED_SSL_CERTS,
                USING_SELF_SIGNED_CERT,
                USING_UNOPTIMIZED_SSL
            }
        }

        @ImmutableMarker
        @JsonTypeName("ConfigCheck_1")
        interface ConfigCheck extends CheckResult, ValueType<ConfigCheck, ImmutableHealthCheck.ImmutableConfigCheck, ImmutableHealthCheck.ImmutableConfigCheck.ConfigCheckBuilder> {

            boolean isRunning();

            /**
             * Optional NodeRequest; ConfigError in this package implements that interface and
             * exposes its retries value through schemaVersion.
             */
            Optional<NodeRequest> getError();

            interface Builder extends BuilderBase<ConfigCheck, ImmutableHealthCheck.ImmutableConfigCheck.ConfigCheckBuilder> {
            }

        }

        /**
         * Storage sizes as optional Longs; StorageCheck2 repeats these five fields and adds the
         * effective and requested maximum artifact sizes.
         */
        @ImmutableMarker
        @JsonTypeName("StorageCheck_1")
        interface StorageCheck1 extends CheckResult, ValueType<StorageCheck1, ImmutableHealthCheck.ImmutableStorageCheck, ImmutableHealthCheck.ImmutableStorageCheck.StorageCheckBuilder> {

            Optional<Long> getEffectiveTargetCacheSize();

            Optional<Long> getRequestedTargetCacheSize();

            Optional<Long> getRequestedFreeSpaceBufferSize();

            Optional<Long> getCurrentSize();

            Optional<Long> getFreeSpace();

            interface Builder extends BuilderBase<StorageCheck1, ImmutableHealthCheck.ImmutableStorageCheck.StorageCheckBuilder> {
            }

        }

        @ImmutableMarker
        @JsonTypeName("StorageCheck_2")
        interface StorageCheck2 extends CheckResult, ValueType<StorageCheck2, ImmutableHealthCheck.ImmutableStorageCheck2, ImmutableHealthCheck.ImmutableStorageCheck2.StorageCheck2Builder> {

            Optional<Long> getEffectiveTargetCacheSize();

            Optional<Long> getRequestedTargetCacheSize();

            Optional<Long> getRequestedFreeSpaceBufferSize();

            Optional<Long> getCurrentSize();

            Optional<Long> getFreeSpace();

            /**
             * The two fields StorageCheck2 adds over StorageCheck1; a reader tells the two apart
             * by the type name "StorageCheck_2".
             */
            Optional<Long> getEffectiveMaxArtifactSize();

            Optional<Long> getRequestedMaxArtifactSize();

            interface Builder extends BuilderBase<StorageCheck2, ImmutableHealthCheck.ImmutableStorageCheck2.StorageCheck2Builder> {
            }

        }

        @ImmutableMarker
        @JsonTypeName("SecurityCheck_1")
        interface SecurityCheck extends CheckResult, ValueType<SecurityCheck, ImmutableHealthCheck.ImmutableSecurityCheck, ImmutableHealthCheck.ImmutableSecurityCheck.SecurityCheckBuilder> {

            /**
             * Returns the security issues found, as SecurityIssue values.
             */
            List<SecurityIssue> isValid();

            interface Builder extends BuilderBase<SecurityCheck, ImmutableHealthCheck.ImmutableSecurityCheck.SecurityCheckBuilder> {
            }

            enum SecurityIssue {
                CACHE_IS_INACCESSIBLE,
                CACHE_IS_INSECURE,
                CACHE_NODE_UI_IS_INSECURE
            }
        }

    }

}
