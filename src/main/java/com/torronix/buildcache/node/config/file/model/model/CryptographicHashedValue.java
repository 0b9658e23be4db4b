/*
 * Describes a password stored as a hex-encoded hash with its hex-encoded salt and the algorithm
 * that made it; the ValueType parameters bind the interface to its immutable implementation and
 * builder, and Spec types that builder. NodeCacheUser_2 uses it as its password.
 */
package com.torronix.buildcache.node.config.file.model.model;

import com.torronix.enterprise.value.BuilderBase;
import com.torronix.enterprise.value.ImmutableMarker;
import com.torronix.enterprise.value.ValueType;
import com.torronix.enterprise.g.a.annotation.Labels;
import com.torronix.obfuscation.Keep;

@Keep
@ImmutableMarker
@Labels(values = "A cryptographically hashed password")
public interface CryptographicHashedValue extends ValueType<CryptographicHashedValue, ImmutableCryptographicHashedValue, ImmutableCryptographicHashedValue.Builder> {
    @Labels(values = "The hashed password for the user as a hex string")
    HexDigest getHash();

    @Labels(values = "The salt used in generating the hash as a hex string")
    HexDigest getSalt();

    @Labels(values = "The algorithm for generating the hash")
    HashAlgorithm getAlgorithm();

    interface Spec extends BuilderBase<CryptographicHashedValue, ImmutableCryptographicHashedValue.Builder> {
    }

    /**
     * Only one constant is declared, so sha256 is the single algorithm name this enum can hold.
     */
    enum HashAlgorithm {
        sha256
    }
}
