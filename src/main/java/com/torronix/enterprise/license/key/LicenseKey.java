/*
 * Immutable value describing one RSA license-signing key: its id, its public key, an optional
 * private key used for signing, the licenses revoked under it, and per-license hashes.
 * LicenseSigner and LicenseVerifier read these fields.
 */
package com.torronix.enterprise.license.key;

import com.google.common.hash.HashCode;
import com.torronix.enterprise.license.model.LicenseFileId;
import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.ImmutableMarker;
import com.torronix.enterprise.value.ValueType;
import com.torronix.obfuscation.Keep;

import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.List;
import java.util.Map;
import java.util.Optional;

@Keep
@ImmutableMarker
public interface LicenseKey extends ValueType<LicenseKey, ImmutableLicenseKey, ImmutableLicenseKey.Builder> {
    LicenseKeyId id();

    RSAPublicKey publicKey();

    /**
     * This is empty when only the public half of the key is known, and then LicenseSigner refuses
     * to sign with the key.
     */
    Optional<RSAPrivateKey> privateKey();

    List<LicenseFileId> revokedLicenses();

    /**
     * When this map is non-empty, only the license ids it contains can be signed or verified with
     * the key.
     */
    Map<LicenseFileId, HashCode> signedLicenseHashes();

    interface Builder extends BuilderBase<LicenseKey, ImmutableLicenseKey.Builder> {
    }
}
