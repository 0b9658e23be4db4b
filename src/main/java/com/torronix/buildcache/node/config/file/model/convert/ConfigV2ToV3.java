/*
 * Migrates a version 2 node configuration into the version 3 model, filling one builder with
 * cache, registration and UI access in that order, as the previous step does. Along the way the
 * optional anonymous level is given a concrete value, and cache users are re-keyed by username
 * into a map. The stored hex hash and salt pairs are re-wrapped as Sha256HashedSecretString
 * values. An absent UI section becomes the explicit disabled UI access mode rather than an empty
 * optional.
 */
package com.torronix.buildcache.node.config.file.model.convert;

import com.torronix.buildcache.node.config.file.model.model.CacheNodeSettings;
import com.torronix.buildcache.node.config.file.model.model.CryptographicHashedValue;
import com.torronix.buildcache.node.config.file.model.model.ImmutableNodeCacheCredentials;
import com.torronix.buildcache.node.config.file.model.model.ImmutableNodeConfigurationFileModel;
import com.torronix.buildcache.node.config.file.model.model.ImmutableUiAccessSecure;
import com.torronix.buildcache.node.config.file.model.model.NodeCacheCredentials_2;
import com.torronix.buildcache.node.config.file.model.model.NodeCacheUser_2;
import com.torronix.buildcache.node.config.file.model.model.NodeCacheUser_3;
import com.torronix.buildcache.node.config.file.model.model.NodeConfigurationFileModel_2;
import com.torronix.buildcache.node.config.file.model.model.NodeConfigurationFileModel_3;
import com.torronix.buildcache.node.config.file.model.model.NodeRegistration;
import com.torronix.buildcache.node.config.file.model.model.NodeSettings_2;
import com.torronix.buildcache.node.config.file.model.model.Sha256HashedSecretString;
import com.torronix.buildcache.node.config.file.model.model.UiAccessLevel;
import com.torronix.buildcache.node.config.file.model.model.UiSettings_2;
import com.torronix.enterprise.value.ValueType;
import com.torronix.enterprise.util.lang.UnknownValueException;
import com.torronix.security.secret.SecureString;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class ConfigV2ToV3 {

    public static NodeConfigurationFileModel_3 convert(NodeConfigurationFileModel_2 config) {
        ImmutableNodeConfigurationFileModel.Builder newModel = (ImmutableNodeConfigurationFileModel.Builder) ValueType.builder(NodeConfigurationFileModel_3.class);
        copyCache(config.getCache(), newModel.getCacheBuilder());
        copyRegistration(config.getRegistration(), newModel);
        copyUiAccess(config.getUiAccess(), newModel);
        return newModel.build();
    }

    /**
     * Target size and max artifact size carry over unchanged. The credentials go into the
     * access-control sub-builder, which is the version 3 home of the cache credentials.
     */
    private static void copyCache(NodeSettings_2 cache, CacheNodeSettings.CacheNodeSettingsBuilder builder) {
        builder.targetSize(cache.getTargetSize())
            .maxArtifactSize(cache.getMaxArtifactSize());
        copyCredentials(cache.getCredentials(), builder.getAccessControlBuilder());
    }

    /**
     * A present registration is copied through copyFrom, and an absent one is set to empty with
     * setOptionalRegistration.
     */
    private static void copyRegistration(Optional<NodeRegistration> oldRegistration, ImmutableNodeConfigurationFileModel.Builder newConfig) {
        oldRegistration.ifPresentOrElse(
            newConfig.getRegistrationBuilder()::copyFrom,
            () -> newConfig.setOptionalRegistration(Optional.empty()));
    }

    /**
     * READ and READWRITE map to the UiAccessLevel constants of the same name. Any other value
     * throws UnknownValueException and aborts the migration. Only an absent level falls through to
     * the default chosen in orElseGet.
     */
    private static void copyCredentials(NodeCacheCredentials_2 oldCredentials, ImmutableNodeCacheCredentials.ImmutableNodeCacheCredentialsBuilder newCredentials) {
        newCredentials.setAnonymousLevel(
            oldCredentials.getAnonymousLevel().map(val -> {
                switch (val) {
                    case READ:
                        return UiAccessLevel.READ;
                    case READWRITE:
                        return UiAccessLevel.READWRITE;
                    default:
                        throw new UnknownValueException(val);
                }
            }).orElseGet(() ->
                // So if the user defined some user credentials, we assume the anon user was "off", otherwise "readwrite"
                oldCredentials.getUsers().isEmpty() ? UiAccessLevel.READWRITE : UiAccessLevel.NONE));
        copyUsers(oldCredentials.getUsers(), newCredentials);
    }

    /**
     * A LinkedHashMap keyed by username keeps users in file order. computeIfAbsent keeps only the
     * first entry for a repeated username, and later duplicates are dropped without error. For
     * example, the users alice (READ), bob, alice (READWRITE) become a map of alice with READ,
     * then bob.
     */
    private static void copyUsers(List<NodeCacheUser_2> credentials, ImmutableNodeCacheCredentials.ImmutableNodeCacheCredentialsBuilder builder) {
        Map<String, NodeCacheUser_3> passwordMap = new LinkedHashMap<>();
        // The username serves only as the map key; NodeCacheUser_3 is built from level, note and
        // password alone.
        credentials.forEach(u -> passwordMap.computeIfAbsent(u.getUsername(), k -> {
            return ValueType.create(NodeCacheUser_3.class, userBuilder -> {
                userBuilder.setLevel(u.getLevel())
                    .setNote(u.getNote())
                    .setPassword(Sha256HashedSecretString.of(toSecureHash(u.getPassword())));
            });
        }));

        builder.setUsers(passwordMap);
    }

    /**
     * Decodes the stored hex hash and salt back to bytes and hands them, hash first and salt
     * second, to create of the DEFAULT hashing algorithm. The original plain secret is therefore
     * not needed.
     */
    private static SecureString<SecureString.Hashing.Algorithm> toSecureHash(CryptographicHashedValue hash) {
        return SecureString.Hashing.Algorithm.DEFAULT.create(
            hash.getHash().toBytes(), hash.getSalt()
                .toBytes());
    }

    /**
     * When there are no UI settings, the disabled mode is selected. Otherwise the secure mode is
     * selected and given the old username and the converted password hash.
     */
    private static void copyUiAccess(Optional<UiSettings_2> oldUiAccess, ImmutableNodeConfigurationFileModel.Builder newModel) {
        if (oldUiAccess.isEmpty()) {
            newModel.getUiAccessBuilder().disabled();
        } else {
            UiSettings_2 uiSettings = oldUiAccess.get();
            ImmutableUiAccessSecure.UiAccessSecureBuilder builder = newModel.getUiAccessBuilder().secure();
            builder.username(uiSettings.getUsername())
                .password(Sha256HashedSecretString.of(toSecureHash(uiSettings.getPassword())));
        }
    }
}
