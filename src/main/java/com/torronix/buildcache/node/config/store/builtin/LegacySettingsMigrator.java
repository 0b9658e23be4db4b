/*
 * Converts legacy settings bytes into the current configuration model. The bytes are read as JSON
 * into MbCacheConfig, falling back to defaults when they cannot be read. Credentials go from the
 * legacy payload to the RPC access-control form, through AccessControl.fromRpc, and then into the
 * model's credential types. Maximum artifact size and a fixed target size are copied across
 * directly.
 */
package com.torronix.buildcache.node.config.store.builtin;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Lists;
import com.torronix.buildcache.common.access.AccessControl;
import com.torronix.buildcache.common.access.CacheCredentialsPayload;
import com.torronix.buildcache.common.access.HashedCacheUser;
import com.torronix.buildcache.common.settings.MbCacheConfig;
import com.torronix.buildcache.node.config.file.model.model.AccessLevel;
import com.torronix.buildcache.node.config.file.model.model.NodeCacheCredentials_3;
import com.torronix.buildcache.node.config.file.model.model.NodeCacheUser_3;
import com.torronix.buildcache.node.config.file.model.model.NodeConfigurationFileModel_5;
import com.torronix.buildcache.node.config.file.model.model.Sha256HashedSecretString;
import com.torronix.buildcache.node.config.file.model.model.UiAccessLevel;
import com.torronix.buildcache.rpc.access.HashedUserCredentials;
import com.torronix.enterprise.util.lang.UnknownValueException;
import com.torronix.enterprise.value.ValueType;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Optional;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
final class LegacySettingsMigrator {

    private static final Logger LOG = LoggerFactory.getLogger(LegacySettingsMigrator.class);

    private final ObjectMapper objectMapper;

    @Inject
    LegacySettingsMigrator(ObjectMapper mapper) {
        this.objectMapper = mapper;
    }

    public NodeConfigurationFileModel_5 toConfigurationModel(byte[] legacySettings) {
        MbCacheConfig settings = parseLegacySettings(legacySettings);
        // Credentials are routed through the RPC type so AccessControl.fromRpc can be reused to
        // build the in-memory form that toCredentialsModel reads.
        AccessControl credentials = AccessControl.fromRpc(toRpcCredentials(settings.credentials));
        // The legacy targetSize becomes a fixed target size inside the cache section of the model.
        return ValueType.build(NodeConfigurationFileModel_5.class, builder -> builder
                .getCacheBuilder()
                .setAccessControl(toCredentialsModel(credentials))
                .setMaxArtifactSize(settings.maxArtifactSize)
                .getTargetSizeBuilder()
                .toFixed()
                .setSize(settings.targetSize)
        );
    }

    /**
     * Users are added keyed by username. Each stored hash is wrapped as a
     * Sha256HashedSecretString, and a null note becomes an empty Optional.
     */
    private static NodeCacheCredentials_3 toCredentialsModel(AccessControl credentials) {
        return ValueType.build(NodeCacheCredentials_3.class, builder -> {
            builder.setAnonymousLevel(toAnonymousAccessLevel(credentials.anonymousLevel));
            credentials.users.forEach(u -> builder
                    .putUser(u.username,
                            ValueType.build(NodeCacheUser_3.class, userBuilder -> userBuilder
                                    .setLevel(toUserAccessLevel(u.level))
                                    .setPassword(Sha256HashedSecretString.of(u.password.toSecret()))
                                    .setNote(Optional.ofNullable(u.note))
                            ))
            );
        });
    }

    /**
     * Maps READ and READWRITE to the model's AccessLevel; any other constant throws
     * UnknownValueException.
     */
    private static AccessLevel toUserAccessLevel(com.torronix.buildcache.common.access.AnonymousAccessLevel accessLevel) {
        switch (accessLevel) {
            case READ:
                return AccessLevel.READ;
            case READWRITE:
                return AccessLevel.READWRITE;
            default:
                throw new UnknownValueException(accessLevel);
        }
    }

    /**
     * Maps NONE, READ and READWRITE one to one onto UiAccessLevel; any other constant throws.
     */
    private static UiAccessLevel toAnonymousAccessLevel(com.torronix.buildcache.common.access.AccessLevel accessLevel) {
        switch (accessLevel) {
            case NONE:
                return UiAccessLevel.NONE;
            case READ:
                return UiAccessLevel.READ;
            case READWRITE:
                return UiAccessLevel.READWRITE;
            default:
                throw new UnknownValueException(accessLevel);
        }
    }

    private static com.torronix.buildcache.rpc.access.AccessControl toRpcCredentials(CacheCredentialsPayload input) {
        return new com.torronix.buildcache.rpc.access.AccessControl(
                toRpcAnonymousLevel(input),
                toRpcUsers(input.users)
        );
    }

    /**
     * Lists.transform returns a lazy view, so the mapping runs each time an element is read and
     * follows later changes to the source list.
     */
    private static List<HashedUserCredentials> toRpcUsers(List<HashedCacheUser> users) {
        return Lists.transform(users,
                u -> new HashedUserCredentials(u.username, u.password, u.level.toRpc(), u.note));
    }

    /**
     * A missing anonymous level is derived from the users. With an empty user list the result is
     * READ_WRITE; with at least one user it is NONE. A stored READ or READWRITE maps directly, and
     * any other stored value throws.
     */
    private static com.torronix.buildcache.rpc.access.AnonymousAccessLevel toRpcAnonymousLevel(CacheCredentialsPayload input) {
        if (input.anonymousLevel == null) {
            return input.users.isEmpty() ? com.torronix.buildcache.rpc.access.AnonymousAccessLevel.READ_WRITE : com.torronix.buildcache.rpc.access.AnonymousAccessLevel.NONE;
        }
        switch (input.anonymousLevel) {
            case READ:
                return com.torronix.buildcache.rpc.access.AnonymousAccessLevel.READ;
            case READWRITE:
                return com.torronix.buildcache.rpc.access.AnonymousAccessLevel.READ_WRITE;
            default:
                throw new UnknownValueException(input.anonymousLevel);
        }
    }

    /**
     * On an IOException the raw content is logged and defaults are returned, so an unreadable
     * record still yields a model. loadLegacySerialized then saves those defaults to the
     * controller.
     */
    private MbCacheConfig parseLegacySettings(byte[] record) {
        try {
            return objectMapper.readValue(record, MbCacheConfig.class);
        } catch (IOException e) {
            LOG.error("Cannot deserialize {} to NodeSettings_3.  Reverting to defaults", new String(record, StandardCharsets.UTF_8));
            return MbCacheConfig.defaults();
        }
    }
}
