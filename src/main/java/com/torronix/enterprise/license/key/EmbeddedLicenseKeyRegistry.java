/*
 * Resolves license keys from classes bundled with the application. For a requested key id or
 * alias, it loads a class named after that string from the "embedded" subpackage next to this one.
 * It then calls that class's static getters by reflection and assembles an immutable LicenseKey
 * from the results. Results are cached per requested string. A missing class yields an empty
 * Optional, and since nothing is stored for it, the same lookup is attempted again on the next
 * call.
 */
package com.torronix.enterprise.license.key;

import com.google.common.hash.HashCode;
import com.google.inject.Singleton;
import com.torronix.crypto.RsaKeys;
import com.torronix.enterprise.license.model.LicenseFileId;
import com.torronix.enterprise.util.exceptions.Exceptions2;
import com.torronix.enterprise.value.ValueType;
import com.torronix.nullability.Nullable;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import javax.inject.Inject;

@Singleton
public final class EmbeddedLicenseKeyRegistry implements LicenseKeyLookup {

    /**
     * Entries are keyed by the exact string passed to findByAlias, so an id and an alias that name
     * the same key are loaded and cached separately.
     */
    private final Map<String, LicenseKey> cache = new ConcurrentHashMap<>();

    @Inject
    public EmbeddedLicenseKeyRegistry() {
    }

    @Override
    public Optional<LicenseKey> findByAlias(String keyIdOrAlias) {
        // computeIfAbsent stores nothing when loadEmbeddedKey returns null, so an unknown alias
        // triggers a fresh class-loading attempt on every call.
        return Optional.ofNullable(cache.computeIfAbsent(keyIdOrAlias, this::loadEmbeddedKey));
    }

    @Nullable
    private LicenseKey loadEmbeddedKey(String keyIdOrAlias) {
        try {
            // For example, the alias "CurrentSigning" resolves to this package plus
            // ".embedded.LicenseFileSigningKey_CurrentSigning"; the alias is appended verbatim.
            String className = getClass().getPackageName() + ".embedded.LicenseFileSigningKey_" + keyIdOrAlias;
            // The calling thread's context class loader is used, so the classes that can be found
            // depend on which thread triggers the first lookup.
            Class<?> cls = Thread.currentThread().getContextClassLoader().loadClass(className);
            // Each helper returns null on any reflection failure, so a missing getter cannot be
            // told apart from one that returns null; the key id, modulus and public exponent are
            // passed on without null checks.
            String keyId = invokeStringGetter(cls, "getKeyId");
            String modulus = invokeStringGetter(cls, "getRsaModulus");
            String publicExponent = invokeStringGetter(cls, "getRsaPublicExponent");
            // When the private exponent is null, the key can verify licenses but cannot sign them.
            String privateExponent = invokeStringGetter(cls, "getRsaPrivateExponent");
            List<String> revokedLicenses = invokeListGetter(cls, "getRevokedLicenses");
            Map<String, String> signedLicenseHashes = invokeMapGetter(cls, "getSignedLicenseHashes");

            return ValueType.create(LicenseKey.class, builder -> {
                try {
                    builder.setId(LicenseKeyId.parse(keyId))
                        .setPublicKey(RsaKeys.loadPublicKey(modulus, publicExponent));
                    if (privateExponent != null) {
                        builder.setPrivateKey(RsaKeys.loadPrivateKey(modulus, privateExponent));
                    }
                    if (revokedLicenses != null) {
                        builder.setRevokedLicenses(revokedLicenses.stream().map(LicenseFileId::parse).collect(Collectors.toList()));
                    }
                    if (signedLicenseHashes != null) {
                        builder.setSignedLicenseHashes(signedLicenseHashes.entrySet().stream()
                            .collect(Collectors.toMap(e -> LicenseFileId.parse(e.getKey()), e -> HashCode.fromString(e.getValue()))));
                    }
                } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
                    // Checked key-loading exceptions cannot leave the builder lambda, so they are
                    // rethrown unchecked.
                    throw Exceptions2.unchecked(e);
                }
            });
        } catch (ClassNotFoundException e) {
            // Only a missing class is mapped to "no key"; any failure while building the key
            // propagates to the caller.
            return null;
        }
    }

    @Nullable
    private static String invokeStringGetter(Class<?> cls, String methodName) {
        try {
            // invoke(null) calls the getter as a static method; a getter that is not public or not
            // static ends up in the catch block and yields null.
            return (String) cls.getMethod(methodName).invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    private static List<String> invokeListGetter(Class<?> cls, String methodName) {
        try {
            @SuppressWarnings("unchecked")
            List<String> invoke = (List<String>) cls.getMethod(methodName).invoke(null);
            return invoke;
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    private static Map<String, String> invokeMapGetter(Class<?> cls, String methodName) {
        try {
            @SuppressWarnings("unchecked")
            Map<String, String> invoke = (Map<String, String>) cls.getMethod(methodName).invoke(null);
            return invoke;
        } catch (Exception e) {
            return null;
        }
    }
}
