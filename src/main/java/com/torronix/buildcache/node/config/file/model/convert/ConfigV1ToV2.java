/*
 * Migrates a version 1 node configuration model into the version 2 model. convert gets one version
 * 2 builder and fills its cache, registration and UI access sections in that order through the
 * copy helpers, which write into that builder's nested sub-builders before build is called.
 * Plain-text passwords of cache users and of the UI settings go through copyPassword, which stores
 * a salt and hash tagged as sha256 in place of the secret. A registration or UI section that is
 * absent in version 1 is set to empty in version 2.
 */
package com.torronix.buildcache.node.config.file.model.convert;

import com.torronix.buildcache.node.config.file.model.model.CacheUserCredentials;
import com.torronix.buildcache.node.config.file.model.model.CryptographicHashedValue;
import com.torronix.buildcache.node.config.file.model.model.HexDigest;
import com.torronix.buildcache.node.config.file.model.model.ImmutableCryptographicHashedValue;
import com.torronix.buildcache.node.config.file.model.model.ImmutableNodeCacheCredentials2;
import com.torronix.buildcache.node.config.file.model.model.ImmutableNodeConfigurationFileModel2;
import com.torronix.buildcache.node.config.file.model.model.ImmutableNodeSettings2;
import com.torronix.buildcache.node.config.file.model.model.ImmutableUiSettings2;
import com.torronix.buildcache.node.config.file.model.model.NodeCacheCredentials_1;
import com.torronix.buildcache.node.config.file.model.model.NodeCacheUser_1;
import com.torronix.buildcache.node.config.file.model.model.NodeConfigurationFileModel_1;
import com.torronix.buildcache.node.config.file.model.model.NodeConfigurationFileModel_2;
import com.torronix.buildcache.node.config.file.model.model.NodeRegistration;
import com.torronix.buildcache.node.config.file.model.model.NodeSettings_1;
import com.torronix.buildcache.node.config.file.model.model.UiSettings_1;
import com.torronix.buildcache.rpc.access.SaltedHash;
import com.torronix.enterprise.value.ValueType;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class ConfigV1ToV2 {

    public static NodeConfigurationFileModel_2 convert(NodeConfigurationFileModel_1 config) {
        // The cast relies on ValueType.builder returning the generated builder type for
        // NodeConfigurationFileModel_2; the concrete type is needed for the sub-builder getters
        // used below.
        ImmutableNodeConfigurationFileModel2.Builder newConfig = (ImmutableNodeConfigurationFileModel2.Builder) ValueType.builder(NodeConfigurationFileModel_2.class);
        // getCacheBuilder hands out the nested cache builder, and copyCache writes into it in
        // place, so nothing has to be set back on newConfig afterwards.
        copyCache(config.getCache(), newConfig.getCacheBuilder());
        copyRegistration(config.getRegistration(), newConfig);
        copyUiAccess(config.getUiAccess(), newConfig);
        return newConfig.build();
    }

    /**
     * Target size and max artifact size carry over unchanged; the credentials then go into the
     * nested credentials builder.
     */
    private static void copyCache(NodeSettings_1 oldCache, ImmutableNodeSettings2.Builder newCache) {
        newCache.setTargetSize(oldCache.getTargetSize()).setMaxArtifactSize(oldCache.getMaxArtifactSize());
        copyCredentials(oldCache.getCredentials(), newCache.getCredentialsBuilder());
    }

    private static void copyCredentials(NodeCacheCredentials_1 oldCacheCredentials, ImmutableNodeCacheCredentials2.Builder newCredentials) {
        newCredentials.anonymousLevel(oldCacheCredentials.getAnonymousLevel());
        copyUsers(oldCacheCredentials.getUsers(), newCredentials);
    }

    /**
     * Each old user becomes its own CacheUserCredentials builder, and the builders rather than
     * built values are passed to addAllUserBuilders. Every entry is kept, including repeated
     * usernames, and an empty list adds no users.
     */
    private static void copyUsers(List<NodeCacheUser_1> oldUsers, ImmutableNodeCacheCredentials2.Builder newCredentialsBuilder) {
        newCredentialsBuilder.addAllUserBuilders(
            oldUsers.stream()
                .map(cacheUser -> {
                    CacheUserCredentials.Builder builder = CacheUserCredentials.builder();
                    // The chained setters return the same builder, so the getPasswordBuilder at
                    // the end yields this user's password sub-builder, which copyPassword fills
                    // with the salted hash.
                    copyPassword(cacheUser.getPassword(), builder.setUsername(cacheUser.getUsername())
                        .setNote(cacheUser.getNote())
                        .setLevel(cacheUser.getLevel())
                        .getPasswordBuilder());
                    return builder;
                })
                .collect(Collectors.toList())
        );
    }

    /**
     * SaltedHash.fromSecret turns the plain secret into a hash and a salt string. Both are stored
     * as hex digests, and the algorithm is recorded as sha256.
     */
    private static void copyPassword(String old, ImmutableCryptographicHashedValue.Builder newPassword) {
        SaltedHash saltedHash = SaltedHash.fromSecret(old);
        newPassword.setAlgorithm(CryptographicHashedValue.HashAlgorithm.sha256)
            .setHash(HexDigest.fromString(saltedHash.hash))
            .setSalt(HexDigest.fromString(saltedHash.salt));
    }

    /**
     * A present registration is copied into the registration sub-builder through copyFrom. An
     * absent one is set explicitly to Optional.empty, so the new model has no registration either.
     */
    private static void copyRegistration(Optional<NodeRegistration> oldRegistration, ImmutableNodeConfigurationFileModel2.Builder newConfig) {
        oldRegistration.ifPresentOrElse(
            newConfig.getRegistrationBuilder()::copyFrom,
            () -> newConfig.setRegistration(Optional.empty()));
    }

    /**
     * This uses the same present or absent handling as registration, but present UI settings go
     * through copyUiSettings so that their password is hashed rather than copied.
     */
    private static void copyUiAccess(Optional<UiSettings_1> oldUiAccess, ImmutableNodeConfigurationFileModel2.Builder newConfig) {
        oldUiAccess.ifPresentOrElse(
            uiAccess -> copyUiSettings(uiAccess, newConfig.getUiAccessBuilder()),
            () -> newConfig.setUiAccess(Optional.empty()));
    }

    /**
     * The username is copied as is. The plain password is hashed into the UI password sub-builder
     * obtained from the chained setUsername call.
     */
    private static void copyUiSettings(UiSettings_1 oldUiAccess, ImmutableUiSettings2.Builder newUiAccess) {
        copyPassword(oldUiAccess.getPassword(), newUiAccess.setUsername(oldUiAccess.getUsername())
            .passwordBuilder());
    }
}
