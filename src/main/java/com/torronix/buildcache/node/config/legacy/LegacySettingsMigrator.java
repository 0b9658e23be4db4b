/*
 * Converts the node's legacy settings files into a version 1 configuration model and saves it as
 * the modern config file. migrate runs only when the modern file is absent and at least one legacy
 * file exists. It reads the registration, two generations of settings and the UI credentials in
 * sequence, and merges whatever was found into one model. It saves that model through the given
 * store and only then deletes the legacy files. The private helpers translate legacy credential
 * types into the new model, first turning the older two-credential settings into the newer
 * user-list form when no newer settings exist.
 */
package com.torronix.buildcache.node.config.legacy;

import com.google.common.base.Charsets;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.torronix.buildcache.common.access.AnonymousAccessLevel;
import com.torronix.buildcache.common.access.CacheCredentials;
import com.torronix.buildcache.common.access.CacheUser;
import com.torronix.buildcache.common.settings.DualCredentialConfig;
import com.torronix.buildcache.common.settings.MibCacheConfig;
import com.torronix.buildcache.node.config.file.ConfigFileStore;
import com.torronix.buildcache.node.config.file.model.model.AccessLevel;
import com.torronix.buildcache.node.config.file.model.model.ImmutableNodeCacheUser;
import com.torronix.buildcache.node.config.file.model.model.ImmutableNodeSettings1;
import com.torronix.buildcache.node.config.file.model.model.ImmutableUiSettings_1;
import com.torronix.buildcache.node.config.file.model.model.NodeCacheCredentials_1;
import com.torronix.buildcache.node.config.file.model.model.NodeCacheUser_1;
import com.torronix.buildcache.node.config.file.model.model.NodeConfigurationFileModel_1;
import com.torronix.buildcache.node.config.file.model.model.NodeSettings_1;
import com.torronix.buildcache.node.config.file.model.model.UiSettings_1;
import com.torronix.buildcache.node.layout.NodePaths;
import com.torronix.buildcache.node.settings.ConnectionConfig;
import com.torronix.enterprise.util.lang.UnknownValueException;
import com.torronix.enterprise.value.ValueType;
import com.torronix.ratpack.auth.basic.PasswordCredentials;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.exec.Blocking;
import ratpack.exec.Operation;
import ratpack.exec.Promise;

@Singleton
public final class LegacySettingsMigrator {

    private static final Logger log = LoggerFactory.getLogger(LegacySettingsMigrator.class);

    /**
     * Reads the binary legacy files; each read yields an empty Optional when the file is missing
     * or unreadable, so migration continues with partial data.
     */
    private final SmileConfigReader serializationHandler;

    @Inject
    LegacySettingsMigrator(SmileConfigReader serializationHandler) {
        this.serializationHandler = serializationHandler;
    }

    public Operation migrate(ConfigFileStore persistence, NodePaths layout) {
        Path v1Settings = layout.getSystemConfigV1();
        Path v2Settings = layout.getSystemConfigV2();
        Path registration = layout.getRegistrationConfigV1();
        Path ui = layout.getCredentialsFile();

        // Returns a no-op when migration is not needed, so calls after a successful migration do
        // nothing because the modern file then exists.
        if (needsMigration(layout)) {
            log.info("Migrating settings to new format");
            // Each flatRight runs the next read after the previous one completes and pairs the
            // results, giving nested pairs shaped as ((registration, v1), v2), ui.
            return
                serializationHandler.read(ConnectionConfig.class, registration)
                    .flatRight(previous -> serializationHandler.read(DualCredentialConfig.class, v1Settings))
                    .flatRight(previous -> serializationHandler.read(MibCacheConfig.class, v2Settings))
                    .flatRight(previous -> readUiCredentials(ui))
                    .map(loaded -> {
                            // Unpacks the nested pairs in the order they were built; every
                            // component may be empty.
                            Optional<ConnectionConfig> legacyRegistration = loaded.left.left.left;
                            Optional<DualCredentialConfig> legacySettingsV1 = loaded.left.left.right;
                            Optional<MibCacheConfig> legacySettingsV2 = loaded.left.right;
                            Optional<UiSettings_1> legacyUiAccess = loaded.right;

                            return ValueType.build(NodeConfigurationFileModel_1.class, builder -> {
                                // Registration URIs are stored as ASCII strings in the new model.
                                legacyRegistration
                                    .ifPresent(reg ->
                                        builder
                                            .getRegistrationBuilder()
                                            .setKey(reg.key)
                                            .setSecret(reg.secret)
                                            .setServerAddress(reg.controllerAddress.toASCIIString())
                                            .setNodeAddress(reg.address.toASCIIString())
                                    );

                                // The newer settings file wins; the older one is converted only
                                // when the newer is absent, and with neither present the cache
                                // section stays unset.
                                legacySettingsV2
                                    .or(() -> legacySettingsV1.map(LegacySettingsMigrator::toLevelModel))
                                    .ifPresent(settingsV2 -> builder.setCache(toCredentialsModel(settingsV2)));

                                legacyUiAccess.ifPresent(builder::setUiAccess);
                            });
                        }
                    )
                    .nextOp(configuration -> saveMigrated(persistence, configuration, layout))
                    .nextOp(previous -> Blocking.op(() -> {
                            Files.deleteIfExists(v1Settings);
                            Files.deleteIfExists(v2Settings);
                            Files.deleteIfExists(registration);
                            Files.deleteIfExists(ui);
                        })
                    )
                    .operation(ignored -> log.info("The build cache node configuration file (\"{}\") was updated from the legacy configuration to the modern version 1.", layout.getConfigFile()));
        } else {
            return Operation.noop();
        }
    }

    private static Operation saveMigrated(ConfigFileStore persistence, NodeConfigurationFileModel_1 configuration, NodePaths layout) {
        return persistence.save(configuration, layout.getConfigFile());
    }

    /**
     * An existing modern file always wins, even if legacy files remain; otherwise any one of the
     * four legacy files is enough to trigger migration.
     */
    private static boolean needsMigration(NodePaths layout) {
        if (Files.exists(layout.getConfigFile())) {
            return false;
        }

        return
            Files.exists(layout.getSystemConfigV1())
            || Files.exists(layout.getSystemConfigV2())
            || Files.exists(layout.getRegistrationConfigV1())
            || Files.exists(layout.getCredentialsFile());
    }

    /**
     * Reads the plain-text UI credentials file on a blocking thread; it must hold exactly two
     * lines, username then password. A missing file, a different line count or an I/O error all
     * yield empty, so a bad file drops UI access rather than failing the migration.
     */
    private static Promise<Optional<UiSettings_1>> readUiCredentials(Path ui) {
        return Blocking.get(() -> {
            if (!Files.exists(ui)) {
                return Optional.empty();
            }
            try {
                List<String> lines = Files.readAllLines(ui, Charsets.UTF_8);
                if (lines.size() != 2) {
                    log.warn("Unexpected number of lines (" + lines.size() + ") in the ui credentials file.");
                    return Optional.empty();
                }
                String username = lines.get(0);
                String password = lines.get(1);

                return Optional.of(((ImmutableUiSettings_1.UiSettings1Builder) ValueType.builder(UiSettings_1.class)).username(username).password(password).build());
            } catch (IOException ex) {
                log.error("Unexpected error during ui credentials file reading.", ex);
                return Optional.empty();
            }

        });
    }

    /**
     * Turns the two-credential settings into the newer user-list settings, carrying the size
     * limits over unchanged. Each non-empty credential becomes a read-write user with an empty
     * note. For example, primary and alternate both named build collapse to one user, while no
     * usable credentials fall back to the default credentials.
     */
    private static MibCacheConfig toLevelModel(DualCredentialConfig settingsV1) {
        List<CacheUser> users = extractUsers(settingsV1);
        // drop the second user when both share the same username
        if (users.size() == 2 && users.get(0).username.equals(users.get(1).username)) {
            users.remove(1);
        }

        CacheCredentials credentials =
            (users.size() == 0 ? CacheCredentials.defaults() : CacheCredentials.ofUsers(users));

        return new MibCacheConfig(settingsV1.targetSize, settingsV1.maxArtifactSize, credentials);
    }

    /**
     * Copies the newer settings into the version 1 node settings, converting the credentials
     * through toNodeCacheCredentials.
     */
    private static NodeSettings_1 toCredentialsModel(MibCacheConfig settingsV2) {
        return ((ImmutableNodeSettings1.Builder) ValueType.builder(NodeSettings_1.class))
            .setTargetSize(settingsV2.targetSize)
            .setMaxArtifactSize(settingsV2.maxArtifactSize)
            .setCredentials(toNodeCacheCredentials(settingsV2.credentials))
            .build();
    }

    private static NodeCacheCredentials_1 toNodeCacheCredentials(CacheCredentials credentialsV2) {
        // A null anonymous level becomes an empty Optional; each user is rebuilt with its access
        // level mapped by toAccessLevel.
        return ValueType.build(NodeCacheCredentials_1.class, credentialsV1 -> credentialsV1
            .anonymousLevel(Optional.ofNullable(credentialsV2.anonymousLevel).map(LegacySettingsMigrator::toAccessLevel))
            .users(
                Lists.transform(credentialsV2.users, user ->
                    ((ImmutableNodeCacheUser.ImmutableNodeCacheUserBuilder) ValueType.builder(NodeCacheUser_1.class))
                        .setUsername(user.username)
                        .setPassword(user.password)
                        .setLevel(toAccessLevel(user.level))
                        .setNote(user.note)
                        .build()
                )
            ));
    }

    /**
     * Maps the two known legacy access levels one to one; any other value throws
     * UnknownValueException and fails the migration.
     */
    private static AccessLevel toAccessLevel(AnonymousAccessLevel level) {
        switch (level) {
            case READWRITE:
                return AccessLevel.READWRITE;
            case READ:
                return AccessLevel.READ;
            default: throw new UnknownValueException(level);
        }
    }

    private static List<CacheUser> extractUsers(DualCredentialConfig v1) {
        return Lists.newArrayList(
            Iterables.transform(
                legacyPasswordCredentials(v1),
                p -> new CacheUser(p.getUsername(), p.getPassword(), AnonymousAccessLevel.READWRITE, "")
            )
        );
    }

    /**
     * Collects the primary then the alternate credentials, dropping null and empty ones, so the
     * result holds zero, one or two entries in that order.
     */
    private static Iterable<PasswordCredentials> legacyPasswordCredentials(DualCredentialConfig v1) {
        return Iterables.filter(Lists.newArrayList(v1.primary.toCredentials(), v1.alternate.toCredentials()), u -> u != null && !u.isEmpty());
    }

}
