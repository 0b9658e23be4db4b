package com.torronix.security.password;

import com.torronix.security.secret.SecureString;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class PasswordSecrets {

    private PasswordSecrets() {
    }

    /**
     * Hashes a password held in a char array with a random salt; the intermediate bytes are wiped.
     */
    public static SecureString<SecureString.Hashing.Algorithm> fromChars(char[] password) {
        ByteBuffer encoded = StandardCharsets.UTF_8.encode(CharBuffer.wrap(password));
        byte[] bytes = Arrays.copyOfRange(encoded.array(), encoded.position(), encoded.limit());
        try {
            return SecureString.Hashing.Algorithm.DEFAULT.hash(bytes);
        } finally {
            Arrays.fill(bytes, (byte) 0);
            Arrays.fill(encoded.array(), (byte) 0);
        }
    }
}
