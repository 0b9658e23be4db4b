/*
 * Turns encoded RSA key numbers into JCA key objects: each loader decodes modulus and exponent
 * into non-negative BigIntegers, wraps them in a key spec, and asks the RSA KeyFactory for the
 * key.
 */
package com.torronix.crypto;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.Base64;

/**
 * Builds RSA keys from a modulus and an exponent, each given as URL-safe Base64 of unsigned
 * big-endian bytes, or as those bytes.
 */
public final class RsaKeys {

    private RsaKeys() {}

    /**
     * The URL-safe decoder expects '-' and '_' in place of '+' and '/', so standard Base64 input
     * containing those characters fails to decode.
     */
    private static final Base64.Decoder URL_DECODER = Base64.getUrlDecoder();

    //
    // Private
    //

    public static RSAPrivateKey loadPrivateKey(String modulus, String exponent) throws NoSuchAlgorithmException, InvalidKeySpecException {
        RSAPrivateKeySpec keySpec = new RSAPrivateKeySpec(
            toUnsignedBigInteger(modulus),
            toUnsignedBigInteger(exponent)
        );
        // The cast holds because an RSA factory given an RSAPrivateKeySpec produces an
        // RSAPrivateKey.
        return (RSAPrivateKey) KeyFactory.getInstance("RSA").generatePrivate(keySpec);
    }

    /**
     * Same as the String overload but skips Base64 decoding.
     */
    public static RSAPrivateKey loadPrivateKey(byte[] modulus, byte[] exponent) throws NoSuchAlgorithmException, InvalidKeySpecException {
        RSAPrivateKeySpec keySpec = new RSAPrivateKeySpec(
            toUnsignedBigInteger(modulus),
            toUnsignedBigInteger(exponent)
        );
        return (RSAPrivateKey) KeyFactory.getInstance("RSA").generatePrivate(keySpec);
    }

    //
    // Public
    //

    public static RSAPublicKey loadPublicKey(String modulus, String exponent) throws NoSuchAlgorithmException, InvalidKeySpecException {
        RSAPublicKeySpec keySpec = new RSAPublicKeySpec(
            toUnsignedBigInteger(modulus),
            toUnsignedBigInteger(exponent)
        );
        return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(keySpec);
    }

    //
    // Utils
    //

    private static BigInteger toUnsignedBigInteger(String encoded) {
        // Signum 1 reads the bytes as unsigned, so the single byte 0x80 gives 128 rather than -128
        // and a modulus never turns negative.
        return new BigInteger(1, URL_DECODER.decode(encoded));
    }

    private static BigInteger toUnsignedBigInteger(byte[] encoded) {
        // This overload takes the raw unsigned big-endian bytes (already decoded, e.g. a JSON
        // byte[] field).
        return new BigInteger(1, encoded);
    }

}
