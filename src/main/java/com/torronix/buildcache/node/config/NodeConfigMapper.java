/*
 * Converts between the common node settings and registration types used at runtime and the
 * versioned configuration file model. Going to the file, settings become the cache section with
 * sizes stored as mebibyte counts and users keyed by name. Going back, the cache section becomes
 * settings, and an exclusive volume forces a max-available target. Each enum translation is a
 * switch that throws UnknownValueException for a constant it does not handle, and registration
 * addresses are URI strings in the file and URIs at runtime.
 */
package com.torronix.buildcache.node.config;

import com.google.common.collect.ImmutableList;
import com.torronix.buildcache.common.access.AccessControl;
import com.torronix.buildcache.common.access.AccessLevel;
import com.torronix.buildcache.common.access.AnonymousAccessLevel;
import com.torronix.buildcache.common.access.HashedCacheUser;
import com.torronix.buildcache.common.access.TargetCacheSize;
import com.torronix.buildcache.common.settings.NodeSettingsSpec;
import com.torronix.buildcache.node.builtin.RegistrationConfig;
import com.torronix.buildcache.node.config.file.model.model.NodeCacheCredentials_3;
import com.torronix.buildcache.node.config.file.model.model.NodeCacheUser_3;
import com.torronix.buildcache.node.config.file.model.model.NodeRegistration;
import com.torronix.buildcache.node.config.file.model.model.NodeSettings_5;
import com.torronix.buildcache.node.config.file.model.model.Sha256HashedSecretString;
import com.torronix.buildcache.node.config.file.model.model.TargetSize;
import com.torronix.buildcache.node.config.file.model.model.TargetSizeFixed;
import com.torronix.buildcache.node.config.file.model.model.TargetSizeMaxAvailable;
import com.torronix.buildcache.node.config.file.model.model.UiAccessLevel;
import com.torronix.buildcache.node.config.file.model.mode.TargetSizeKind;
import com.torronix.buildcache.node.settings.ConnectionConfig;
import com.torronix.buildcache.rpc.access.SaltedHash;
import com.torronix.enterprise.util.lang.UnknownValueException;
import com.torronix.enterprise.util.size.ByteSize;
import com.torronix.enterprise.value.ValueType;
import com.torronix.nullability.Nullable;
import com.torronix.ratpack.util.collect.PropertiesCollector;

import java.net.URI;
import java.util.Optional;

import javax.inject.Singleton;

@Singleton
final class NodeConfigMapper {

    /**
     * Builds the file form of the access settings: the anonymous level plus one entry per user
     * keyed by username, with level, the user's password secret wrapped as
     * Sha256HashedSecretString, and the note, where a null note becomes an empty Optional.
     */
    private static NodeCacheCredentials_3 toNodeCredentials(AccessControl credentials) {
        return ValueType.build(
            NodeCacheCredentials_3.class,
            credentialsBuilder -> {
                credentialsBuilder.setAnonymousLevel(toModelAnonymousLevel(credentials.anonymousLevel));
                credentials
                    .users
                    .forEach(
                        user ->
                            credentialsBuilder.putUser(
                                user.username,
                                ValueType.build(
                                    NodeCacheUser_3.class,
                                    userBuilder ->
                                        userBuilder
                                            .setLevel(toModelAccessLevel(user.level))
                                            .setPassword(Sha256HashedSecretString.of(user.password.toSecret()))
                                            .setNote(Optional.ofNullable(user.note))
                                )
                            )
                    );
            }
        );
    }

    /**
     * Maps the runtime per-user level to the file model's AccessLevel; only READ and READWRITE are
     * handled, and any other constant throws.
     */
    private static com.torronix.buildcache.node.config.file.model.model.AccessLevel toModelAccessLevel(AnonymousAccessLevel accessLevel) {
        switch (accessLevel) {
            case READ:
                return com.torronix.buildcache.node.config.file.model.model.AccessLevel.READ;
            case READWRITE:
                return com.torronix.buildcache.node.config.file.model.model.AccessLevel.READWRITE;
            default:
                throw new UnknownValueException(accessLevel);
        }
    }

    /**
     * Maps the runtime anonymous setting, which can also be NONE, to the file model's
     * UiAccessLevel.
     */
    private static UiAccessLevel toModelAnonymousLevel(AccessLevel accessLevel) {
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

    /**
     * Sizes are written as MiB counts: a 2 GiB maximum artifact size is stored as 2048. The
     * maximum entry age stays optional and is copied unchanged.
     */
    static NodeSettings_5 toNodeSettings(NodeSettingsSpec nodeSettings) {
        return ValueType
            .build(
                NodeSettings_5.class,
                builder ->
                    builder
                        .setTargetSize(toNodeTargetSize(nodeSettings.getTargetCacheSize()))
                        .setMaxArtifactSize(nodeSettings.getMaxArtifactSize().to(ByteSize.Unit.MiB))
                        .setFreeSpaceBufferSize(nodeSettings.getFreeSpaceBufferSize().to(ByteSize.Unit.MiB))
                        .setMaxEntryAgeInHoursOptional(nodeSettings.getMaxEntryAgeInHours())
                        .setAccessControl(toNodeCredentials(nodeSettings.getCredentials()))
            );
    }

    /**
     * A fixed target must carry a size, or orElseThrow fails with NoSuchElementException;
     * max-available is created without setting any field.
     */
    private static TargetSize toNodeTargetSize(TargetCacheSize targetSize) {
        switch (targetSize.getType()) {
            case MAX_AVAILABLE:
                return ValueType.create(TargetSizeMaxAvailable.class);
            case FIXED:
                return ValueType.build(
                    TargetSizeFixed.class,
                    builder -> builder.setSize(targetSize.getSize().orElseThrow().to(ByteSize.Unit.MiB))
                );
            default:
                throw new UnknownValueException(targetSize.getType());
        }
    }

    /**
     * Addresses are stored with toASCIIString, so non-ASCII characters are percent-encoded and
     * toRegistrationFromModel can parse them back with URI.create.
     */
    static NodeRegistration toNodeRegistration(ConnectionConfig registrationSettings) {
        return ValueType
            .build(
                NodeRegistration.class,
                builder -> builder
                    .setKey(registrationSettings.key)
                    .setSecret(registrationSettings.secret)
                    .setServerAddress(registrationSettings.controllerAddress.toASCIIString())
                    .setNodeAddress(registrationSettings.address.toASCIIString())
            );
    }

    /**
     * Reverse of toModelAnonymousLevel: file model UiAccessLevel back to the runtime AccessLevel.
     */
    private static AccessLevel toCommonAnonymousLevel(UiAccessLevel accessLevel) {
        switch (accessLevel) {
            case NONE:
                return AccessLevel.NONE;
            case READ:
                return AccessLevel.READ;
            case READWRITE:
                return AccessLevel.READWRITE;
            default:
                throw new UnknownValueException(accessLevel);
        }
    }

    /**
     * Reverse of toModelAccessLevel, for per-user levels.
     */
    private static AnonymousAccessLevel toCommonAccessLevel(com.torronix.buildcache.node.config.file.model.model.AccessLevel accessLevel) {
        switch (accessLevel) {
            case READ:
                return AnonymousAccessLevel.READ;
            case READWRITE:
                return AnonymousAccessLevel.READWRITE;
            default:
                throw new UnknownValueException(accessLevel);
        }
    }

    /**
     * Returns null rather than an empty value when the file holds no registration; the service's
     * applyRegistration treats null as nothing to connect.
     */
    @Nullable
    static ConnectionConfig toRegistrationSettings(Optional<NodeRegistration> registration) {
        return registration
            .map(NodeConfigMapper::toRegistrationFromModel)
            .orElse(null);
    }

    /**
     * Takes the controller and self addresses from the built-in configuration, in the same
     * constructor order as the file form: controller, node, key, secret.
     */
    static ConnectionConfig toRegistrationFromBuiltIn(RegistrationConfig registration) {
        return new ConnectionConfig(
            registration.getController().toUri(),
            registration.getSelf().toUri(),
            registration.getKey(),
            registration.getSecret()
        );
    }

    /**
     * URI.create throws IllegalArgumentException if a stored address is not a valid URI.
     */
    static ConnectionConfig toRegistrationFromModel(NodeRegistration nodeRegistration) {
        return new ConnectionConfig(
            URI.create(nodeRegistration.getServerAddress()),
            URI.create(nodeRegistration.getNodeAddress()),
            nodeRegistration.getKey(),
            nodeRegistration.getSecret()
        );
    }

    /**
     * When an exclusive volume size is given, the file's target size is ignored, max-available is
     * used and the volume size is passed along. Stored MiB counts turn back into sizes, so 2048
     * becomes 2 GiB.
     */
    static NodeSettingsSpec toCacheSettings(NodeSettings_5 cache, Optional<ByteSize> exclusiveVolumeSize) {
        return ValueType.build(
            NodeSettingsSpec.class,
            builder ->
                builder
                    .withTargetCacheSize(exclusiveVolumeSize.isPresent() ? TargetCacheSize.maxAvailable() : toCommonTargetSize(cache.getTargetSize()))
                    .withExclusiveVolumeSize(exclusiveVolumeSize)
                    .withFreeSpaceBufferSize(ByteSize.ofMiB(cache.getFreeSpaceBufferSize()))
                    .withMaxArtifactSize(ByteSize.ofMiB(cache.getMaxArtifactSize()))
                    .withMaxEntryAgeInHours(cache.getMaxEntryAgeInHours())
                    .withCredentials(toCommonCredentials(cache.getAccessControl()))
        );
    }

    /**
     * The visitor picks the branch by the concrete target size type; a fixed size is read as a MiB
     * count.
     */
    private static TargetCacheSize toCommonTargetSize(TargetSize targetSize) {
        return TargetSizeKind.accept(
            targetSize,
            new TargetSizeKind.TargetSizeVisitor<TargetCacheSize>() {
                @Override
                public TargetCacheSize visitFixed(TargetSizeFixed targetSize) {
                    return TargetCacheSize.fixed(ByteSize.ofMiB(targetSize.getSize()));
                }

                @Override
                public TargetCacheSize visitMaxAvailable(TargetSizeMaxAvailable targetSize) {
                    return TargetCacheSize.maxAvailable();
                }
            }
        );
    }

    /**
     * Anonymous read-write with no users is replaced by AccessControl.createDefault() instead of
     * an explicit policy. Otherwise each user map entry becomes a HashedCacheUser, the stored hash
     * is read back as a SaltedHash and an absent note becomes null.
     */
    private static AccessControl toCommonCredentials(NodeCacheCredentials_3 credentials) {
        if (credentials.getAnonymousLevel() == UiAccessLevel.READWRITE && credentials.getUsers().isEmpty()) {
            return AccessControl.createDefault();
        }
        return new AccessControl(
            toCommonAnonymousLevel(credentials.getAnonymousLevel()),
            PropertiesCollector.buildList((ImmutableList.Builder<HashedCacheUser> collector) -> credentials.getUsers().forEach(
                (username, user) ->
                    collector.add(
                        new HashedCacheUser(
                            username,
                            SaltedHash.fromHashedSecret(user.getPassword().secret),
                            toCommonAccessLevel(user.getLevel()),
                            user.getNote().orElse(null)
                        )
                    )
            ))
        );
    }

}
