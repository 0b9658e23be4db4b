/*
 * Reads license files written by LicenseSigner. It checks the magic bytes and version byte,
 * inflates the remaining bytes into a JWT string, decodes it, and maps its claims to
 * LicenseFileDetails. verify also resolves the signing key from the token's kid and checks the
 * RS256 signature and expiry. It then checks the key's revocation list and, when the key lists
 * hashes, the SHA-256 of the entire payload. parse and decode perform none of these signature or
 * key checks, and failures in the header, decompression, decoding and verification steps are
 * raised as IllegalArgumentException.
 */
package com.torronix.enterprise.license.payload;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.exceptions.JWTVerificationException;
import com.auth0.jwt.interfaces.DecodedJWT;
import com.google.common.base.Strings;
import com.google.common.hash.HashCode;
import com.google.common.hash.HashFunction;
import com.google.common.hash.Hashing;
import com.google.inject.Inject;
import com.torronix.enterprise.license.key.LicenseKey;
import com.torronix.enterprise.license.key.LicenseKeyId;
import com.torronix.enterprise.license.key.LicenseKeyLookup;
import com.torronix.enterprise.license.model.CustomerId;
import com.torronix.enterprise.license.model.LicenseFileDetails;
import com.torronix.enterprise.license.model.LicenseFileId;
import com.torronix.enterprise.util.Checks;
import com.torronix.enterprise.value.ValueType;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.zip.InflaterInputStream;

import javax.inject.Singleton;

@Singleton
public final class LicenseVerifier {

    /**
     * This value is passed to acceptExpiresAt as the exp leeway, so a token up to this many
     * seconds past its expiry still passes verifySignature.
     */
    private static final long MAX_EXPIRY_SECONDS = TimeUnit.DAYS.toSeconds(3650); // approx 10 years

    /**
     * The hash covers the complete payload bytes, including the header, and is compared against
     * the hash stored for the license on its key.
     */
    private static final HashFunction hashFunction = Hashing.sha256();
    private final LicenseKeyLookup keyRegistry;

    @Inject
    public LicenseVerifier(LicenseKeyLookup licenseKeyRegistry) {
        keyRegistry = licenseKeyRegistry;
    }

    public LicenseFileDetails verify(LicensePayload payload) {
        DecodedJWT decodedJwt = decode(payload);
        // The token is decoded once, and the same decoded token supplies the kid and jti for the
        // checks and the returned details.
        verifyLicense(decodedJwt, payload); // verification throws if it fails
        return toLicenseFileDetails(decodedJwt);
    }

    /**
     * Returns the details without any signature, key, revocation or hash check.
     */
    public LicenseFileDetails parse(LicensePayload payload) {
        return toLicenseFileDetails(decode(payload));
    }

    public DecodedJWT decode(LicensePayload payload) {
        checkHeader(payload);
        String jwtString = decompress(payload);
        return decodeJwt(jwtString);
    }

    private LicenseFileDetails toLicenseFileDetails(DecodedJWT decodedJWT) {
        return ValueType.builder(LicenseFileDetails.class)
            .setId(LicenseFileId.tryParse(decodedJWT.getId()).get()) // aka jti
            .setCustomerId(Optional.ofNullable(decodedJWT.getClaim(LicenseFileFormat.CUSTOMER_ID_CLAIM).asString())
                .flatMap(CustomerId::tryParse))
            .setIssuedTo(decodedJWT.getSubject()) // aka sub
            .setIssuedAt(decodedJWT.getIssuedAt().toInstant()) // aka iat
            .setExpiresAt(decodedJWT.getExpiresAt().toInstant()) // aka exp
            .setEntitlements(decodedJWT.getClaim(LicenseFileFormat.ENTITLEMENTS_CLAIM).asList(String.class))
            .setSeatCount(Optional.ofNullable(decodedJWT.getClaim(LicenseFileFormat.SEAT_COUNT_CLAIM).asInt()))
            .setSigningKeyId(LicenseKeyId.parse(decodedJWT.getKeyId())) // aka kid
            .build();
    }

    /**
     * The data must be strictly longer than the magic, so data consisting of exactly the magic
     * bytes returns false; the version byte is not examined here.
     */
    public static boolean hasSignature(byte[] data) {
        return data.length > LicenseFileFormat.magic.length
            && Arrays.equals(LicenseFileFormat.magic, 0, LicenseFileFormat.magic.length, data, 0, LicenseFileFormat.magic.length);
    }

    /**
     * The checks run in order so that the message names the first problem found: too short for the
     * magic, wrong magic, no version byte, then an unknown version.
     */
    private static void checkHeader(LicensePayload payload) {
        Checks.checkArgument(payload.bytes.length >= LicenseFileFormat.magic.length,
            () -> "Malformed license data - no signature");
        Checks.checkArgument(Arrays.equals(LicenseFileFormat.magic, 0, LicenseFileFormat.magic.length, payload.bytes, 0, LicenseFileFormat.magic.length),
            () -> "Malformed license data - signature is not for a Gradle Enterprise license file");
        Checks.checkArgument(payload.bytes.length >= LicenseFileFormat.headerLength,
            () -> "Malformed license data - no version");
        Checks.checkArgument(payload.bytes[LicenseFileFormat.magic.length] == LicenseFileFormat.version,
            () -> "Malformed license data - unknown version " + payload.bytes[LicenseFileFormat.magic.length]);
    }

    private static String decompress(LicensePayload payload) {
        byte[] buf = new byte[1000];
        try (InflaterInputStream stream = new InflaterInputStream(
            new ByteArrayInputStream(payload.bytes, LicenseFileFormat.headerLength, payload.bytes.length - LicenseFileFormat.headerLength))) {
            StringBuilder result = new StringBuilder();
            int bytesRead;
            // read returns -1 at the end of the stream, which ends the loop; a return of 0 just
            // repeats the loop.
            while ((bytesRead = stream.read(buf)) >= 0) {
                result.append(new String(buf, 0, bytesRead, LicenseFileFormat.charset));
            }
            return result.toString();
        } catch (IOException e) {
            // Corrupt or truncated compressed data ends up here and is reported as malformed
            // license data.
            throw new IllegalArgumentException("Malformed license data - error decompressing data", e);
        }
    }

    private static DecodedJWT decodeJwt(String token) {
        try {
            // JWT.decode only parses the token's structure; the signature is checked later, in
            // verifySignature.
            return JWT.decode(token);
        } catch (Exception e) {
            throw new IllegalArgumentException("Malformed license data - could not decode JWT", e);
        }
    }

    private void verifyLicense(DecodedJWT decodedJWT, LicensePayload payload) {
        // The missing-kid case is checked before the lookup so that it gets its own message
        // instead of an unknown-key error.
        Checks.checkArgument(!Strings.isNullOrEmpty(decodedJWT.getKeyId()),
            () -> "License has no signing key id");

        // The kid can be either a key id or an alias, because the registries index keys under
        // both.
        Optional<LicenseKey> maybeLicenseKey = keyRegistry.findByAlias(decodedJWT.getKeyId());
        Checks.checkArgument(maybeLicenseKey.isPresent(),
            () -> "Unknown license signing key " + decodedJWT.getKeyId());

        LicenseKey licenseKey = maybeLicenseKey.get();
        // The jti is parsed before the signature is checked, so a malformed license id fails at
        // this point first.
        LicenseFileId licenseId = LicenseFileId.parse(decodedJWT.getId());

        // The signature is checked first, and revocation and the stored hash are checked only for
        // an authentic token.
        verifySignature(decodedJWT, licenseKey);
        checkRevoked(licenseId, licenseKey);
        checkSignedHash(licenseId, licenseKey, payload);
    }

    private static void verifySignature(DecodedJWT decodedJWT, LicenseKey licenseKey) {
        try {
            // Verification needs only the public key, which is why the private key argument is
            // null.
            JWT.require(Algorithm.RSA256(licenseKey.publicKey(), null))
                .acceptExpiresAt(MAX_EXPIRY_SECONDS)
                .build()
                .verify(decodedJWT);
        } catch (JWTVerificationException e) {
            throw new IllegalArgumentException("Error verifying license JWT", e);
        }
    }

    private static void checkRevoked(LicenseFileId id, LicenseKey licenseKey) {
        if (licenseKey.revokedLicenses().contains(id)) {
            throw new IllegalArgumentException("License " + id.asString() + " has been revoked");
        }
    }

    private static void checkSignedHash(LicenseFileId id, LicenseKey licenseKey, LicensePayload payload) {
        Map<LicenseFileId, HashCode> signedHashes = licenseKey.signedLicenseHashes();
        // A key with no stored hashes accepts any license it signed; a key that has stored hashes
        // also requires the license to be listed with a matching hash.
        if (signedHashes.isEmpty()) {
            return;
        }
        HashCode storedHash = signedHashes.get(id);
        if (storedHash == null) {
            throw new IllegalArgumentException("License " + id.asString() + " is not known to be signed by key " + licenseKey.id().asString());
        }
        // Any byte-level difference, even in the header or the compressed form, makes this hash
        // differ from the stored one.
        HashCode calculatedHash = hashFunction.hashBytes(payload.bytes);
        if (!calculatedHash.equals(storedHash)) {
            throw new IllegalArgumentException("License " + id.asString() + " known checksum mismatch");
        }
    }
}
