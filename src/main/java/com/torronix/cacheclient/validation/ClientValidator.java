/*
 * Provides a fixed client check and an RSA signing helper; validate rejects by name or major
 * version, and sign turns a challenge into a URL-safe Base64 SHA256withRSA signature.
 */
package com.torronix.cacheclient.validation;

import com.google.common.annotations.VisibleForTesting;
import com.torronix.cacheclient.ClientAcceptance;
import com.torronix.cacheclient.ClientDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.security.interfaces.RSAPrivateKey;
import java.util.Base64;
import java.util.Optional;

import ratpack.util.Exceptions;

public final class ClientValidator {

    @VisibleForTesting
    public static final String CLIENT_NAME = "Gradle Enterprise Maven Extension";

    @VisibleForTesting
    public static final String UNSUPPORTED_CLIENT_MESSAGE = "This client is unsupported.";

    @VisibleForTesting
    public static final String UNSUPPORTED_VERSION_MESSAGE = "The version of this client is unsupported.";

    /**
     * Returns a rejection when the name differs from CLIENT_NAME or the major version is not 1,
     * and empty otherwise, so empty means no objection; for example a matching name with major 2
     * gets UNSUPPORTED_VERSION_MESSAGE.
     */
    public static Optional<ClientAcceptance> validate(ClientDescriptor clientDescriptor) {
        if (!clientDescriptor.name.equals(CLIENT_NAME)) {
            return Optional.of(ClientAcceptance.reject(UNSUPPORTED_CLIENT_MESSAGE));
        } else if (clientDescriptor.version.getMajor() != 1) {
            return Optional.of(ClientAcceptance.reject(UNSUPPORTED_VERSION_MESSAGE));
        }
        return Optional.empty();
    }

    public static String sign(String challenge, RSAPrivateKey key) {
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(key);
            // The challenge is signed as its UTF-8 bytes, so a verifier must hash the same
            // encoding.
            signature.update(challenge.getBytes(StandardCharsets.UTF_8));
            return Base64.getUrlEncoder().encodeToString(signature.sign());
        } catch (Exception e) {
            throw Exceptions.uncheck(e);
        }
    }

}
