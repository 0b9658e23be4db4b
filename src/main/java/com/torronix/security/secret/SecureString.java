package com.torronix.security.secret;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Objects;

/**
 * A secret kept only as a salted hash: {@code hash = SHA-256(salt || UTF-8 bytes of the secret)}.
 * Two secure strings are equal when their algorithm, salt and hash are.
 *
 * @param <T> the hashing algorithm, {@link Hashing.Algorithm}
 */
public final class SecureString<T> {

    public final T algorithm;
    public final byte[] salt;
    public final byte[] hash;

    public SecureString(T algorithm, byte[] salt, byte[] hash) {
        this.algorithm = Objects.requireNonNull(algorithm);
        this.salt = salt.clone();
        this.hash = hash.clone();
    }

    /**
     * Whether the given plain text hashes to this secret with this secret's salt (compared in constant time).
     */
    public boolean matches(String plain) {
        return MessageDigest.isEqual(hash, Hashing.Algorithm.DEFAULT.digest(salt, plain.getBytes(StandardCharsets.UTF_8)));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SecureString)) {
            return false;
        }
        SecureString<?> that = (SecureString<?>) o;
        return algorithm.equals(that.algorithm) && Arrays.equals(salt, that.salt) && Arrays.equals(hash, that.hash);
    }

    @Override
    public int hashCode() {
        return 31 * (31 * algorithm.hashCode() + Arrays.hashCode(salt)) + Arrays.hashCode(hash);
    }

    /**
     * Never shows the hash or salt.
     */
    @Override
    public String toString() {
        return "SecureString{" + algorithm + "}";
    }

    public static final class Hashing {

        private Hashing() {
        }

        /**
         * The one hashing scheme, with the ways callers make secure strings with it.
         */
        public enum Algorithm {
            /**
             * Salted SHA-256 with a 32 byte salt.
             */
            DEFAULT;

            private static final int SALT_SIZE = 32;
            private static final SecureRandom RANDOM = new SecureRandom();
            /**
             * The salt used when reproducible hashes are asked for: the same plain text always gives the same hash.
             */
            private static final byte[] CONSTANT_SALT = new byte[SALT_SIZE];

            /**
             * Hashes the plain text with a new random salt.
             */
            public SecureString<Algorithm> hash(String plain) {
                return withRandomSalt(plain);
            }

            public SecureString<Algorithm> withRandomSalt(String plain) {
                byte[] salt = new byte[SALT_SIZE];
                RANDOM.nextBytes(salt);
                return withSalt(salt, plain.getBytes(StandardCharsets.UTF_8));
            }

            public SecureString<Algorithm> withConstantSalt(String plain) {
                return withSalt(CONSTANT_SALT, plain.getBytes(StandardCharsets.UTF_8));
            }

            /**
             * Hashes the given bytes with a new random salt.
             */
            public SecureString<Algorithm> hash(byte[] plain) {
                byte[] salt = new byte[SALT_SIZE];
                RANDOM.nextBytes(salt);
                return withSalt(salt, plain);
            }

            /**
             * A secure string from a stored hash and salt (note the order: hash first).
             */
            public SecureString<Algorithm> create(byte[] hash, byte[] salt) {
                return new SecureString<>(this, salt, hash);
            }

            private SecureString<Algorithm> withSalt(byte[] salt, byte[] plain) {
                return new SecureString<>(this, salt, digest(salt, plain));
            }

            byte[] digest(byte[] salt, byte[] plain) {
                try {
                    MessageDigest digest = MessageDigest.getInstance("SHA-256");
                    digest.update(salt);
                    digest.update(plain);
                    return digest.digest();
                } catch (NoSuchAlgorithmException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
