/*
 * Wraps a SecureString hash and salt so Jackson reads and writes them as one encoded string.
 * fromString decodes the string into two byte arrays and rebuilds the secret with the default
 * hashing algorithm, and asString encodes them again in the same order. Equality, hashing and
 * toString all go through the wrapped secret.
 */
package com.torronix.buildcache.node.config.file.model.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.torronix.enterprise.g.a.base64.Base64Codec;
import com.torronix.enterprise.g.a.regex.EcmaPattern;
import com.torronix.obfuscation.Keep;
import com.torronix.security.secret.SecureString;

import java.util.List;

/**
 * This class simplifies mapping encoded string hashes
 * to Jackson objects if their length is fixed to SHA256 hashes.
 */
@Keep
public final class Sha256HashedSecretString {

    /**
     * The first segment is fixed at 32 bytes, the length of a SHA-256 digest, and the second may
     * be any length, which fits a salt.
     */
    private static final Base64Codec.Layout SERIALIZER = Base64Codec.layout(s -> s.withSize(32).withAnySize());

    /**
     * Public so other code can match the encoded form against the layout's pattern without
     * decoding it.
     */
    public static final EcmaPattern PATTERN = SERIALIZER.pattern;

    /**
     * Public and final, so readers use the secret directly and the reference cannot change after
     * construction.
     */
    public final SecureString<?> secret;

    /**
     * Private, so instances come only from fromString or of.
     */
    private Sha256HashedSecretString(SecureString<?> secret) {
        this.secret = secret;
    }

    @JsonValue
    public String asString() {
        // Writes hash before salt; fromString reads index 0 as the hash and index 1 as the salt,
        // so the two must keep this order to round-trip.
        return SERIALIZER.encode(secret.hash, secret.salt);
    }

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    public static Sha256HashedSecretString fromString(String string) {
        // The two get calls below expect the decoder to have returned at least two parts.
        List<byte[]> parts = SERIALIZER.decode(string);
        return new Sha256HashedSecretString(
            SecureString.Hashing.Algorithm.DEFAULT.create(parts.get(0), parts.get(1))
        );
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because the class is final, the getClass test matches the same objects an instanceof
        // test would.
        if (o == null || getClass() != o.getClass()) return false;

        Sha256HashedSecretString that = (Sha256HashedSecretString) o;

        // Two wrappers are equal exactly when their secrets are equal, and hashCode below uses the
        // same field so the two agree.
        return secret.equals(that.secret);
    }

    @Override
    public int hashCode() {
        return secret.hashCode();
    }

    @Override
    public String toString() {
        // Shows the encoded hash and salt through asString, so the string form carries no more
        // than the JSON form does.
        return "HashedSecret{" + asString() + '}';
    }

    /**
     * Wraps a SecureString that already exists, skipping the decode step of fromString.
     */
    public static Sha256HashedSecretString of(SecureString<?> secret) {
        return new Sha256HashedSecretString(secret);
    }

}
