/*
 * Stores a hash and its salt as lowercase hex strings with an algorithm label, and converts to and
 * from SecureString.
 */
package com.torronix.buildcache.rpc.access;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.common.io.BaseEncoding;
import com.torronix.obfuscation.KeepProperties;

import com.torronix.security.secret.SecureString;

@KeepProperties
public final class SaltedHash {
    public final String hash;
    public final String salt;
    public final String algorithm;
    /**
     * One lowercase base16 codec both encodes and decodes, so stored hash and salt must be
     * lowercase hex for toSecret to read them.
     */
    private final static BaseEncoding HEX_CODEC = BaseEncoding.base16().lowerCase();

    @JsonCreator
    public SaltedHash(String hash, String salt, String algorithm) {
        this.hash = hash;
        this.salt = salt;
        this.algorithm = algorithm;
    }

    public static SaltedHash fromSecret(String secret) {
        return fromHashedSecret(SecureString.Hashing.Algorithm.DEFAULT.hash(secret));
    }

    public static SaltedHash fromHashedSecret(SecureString<?> secret) {
        // The label is fixed to "sha256" here rather than taken from the input.
        return new SaltedHash(HEX_CODEC.encode(secret.hash), HEX_CODEC.encode(secret.salt), "sha256");
    }

    public SecureString<SecureString.Hashing.Algorithm> toSecret() {
        // The stored algorithm field is not read; the default algorithm is used, and salt is
        // passed before hash.
        return new SecureString<>(
            SecureString.Hashing.Algorithm.DEFAULT,
            HEX_CODEC.decode(salt),
            HEX_CODEC.decode(hash)
        );
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;

        final SaltedHash that = (SaltedHash) other;

        // All three strings must be non-null, since equals and hashCode call methods on them
        // directly.
        if (!hash.equals(that.hash)) return false;
        if (!salt.equals(that.salt)) return false;
        return algorithm.equals(that.algorithm);

    }

    @Override
    public int hashCode() {
        int result = hash.hashCode();
        result = 31 * result + salt.hashCode();
        result = 31 * result + algorithm.hashCode();
        return result;
    }
}
