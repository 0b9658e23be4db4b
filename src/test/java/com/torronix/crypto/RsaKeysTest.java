package com.torronix.crypto;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.util.Arrays;
import java.util.Base64;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The signing key a node gets at sign-in comes as byte arrays (already decoded from the JSON);
 * the same key also comes as URL-safe Base64 text (license keys).
 */
class RsaKeysTest {

    @Test
    void rawBytesAndBase64TextGiveTheSameKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        RSAPrivateKey key = (RSAPrivateKey) generator.generateKeyPair().getPrivate();

        RSAPrivateKey fromBytes = RsaKeys.loadPrivateKey(unsigned(key.getModulus()), unsigned(key.getPrivateExponent()));
        RSAPrivateKey fromText = RsaKeys.loadPrivateKey(base64(key.getModulus()), base64(key.getPrivateExponent()));

        assertEquals(key.getModulus(), fromBytes.getModulus());
        assertEquals(key.getPrivateExponent(), fromBytes.getPrivateExponent());
        assertEquals(fromBytes, fromText);
    }

    private static byte[] unsigned(BigInteger value) {
        byte[] bytes = value.toByteArray();
        return bytes[0] == 0 ? Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }

    private static String base64(BigInteger value) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(unsigned(value));
    }
}
