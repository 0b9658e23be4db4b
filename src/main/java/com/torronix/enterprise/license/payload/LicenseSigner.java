/*
 * Produces a signed license file. It looks up a key by id or alias, checks that the key may sign
 * the given license, and builds an RS256 JWT from the license details. It then writes the header
 * (the magic bytes followed by one version byte) and appends the deflate-compressed token.
 * LicenseVerifier reads this same layout back, and addClaims is protected so that subclasses can
 * change the custom claims.
 */
package com.torronix.enterprise.license.payload;

import com.auth0.jwt.JWT;
import com.auth0.jwt.JWTCreator;
import com.auth0.jwt.algorithms.Algorithm;
import com.google.inject.Inject;
import com.torronix.enterprise.license.key.LicenseKey;
import com.torronix.enterprise.license.key.LicenseKeyLookup;
import com.torronix.enterprise.license.model.LicenseFileDetails;
import com.torronix.enterprise.util.Checks;
import com.torronix.enterprise.util.exceptions.Exceptions2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.interfaces.RSAPrivateKey;
import java.util.Date;
import java.util.zip.DeflaterOutputStream;

import javax.inject.Singleton;

@Singleton
public class LicenseSigner {

    private final LicenseKeyLookup keyRegistry;

    @Inject
    public LicenseSigner(LicenseKeyLookup licenseKeyRegistry) {
        this.keyRegistry = licenseKeyRegistry;
    }

    public LicensePayload sign(LicenseFileDetails details) {
        // "CurrentSigning" is an alias that the registry must resolve to a key; if it cannot, an
        // IllegalArgumentException is thrown.
        return signWithKey(details, "CurrentSigning");
    }

    public LicensePayload signWithKey(LicenseFileDetails licenseFileDetails, String keyIdOrAlias) {
        LicenseKey key = keyRegistry.findByAlias(keyIdOrAlias).orElseThrow(() -> new IllegalArgumentException("Could not find signing key " + keyIdOrAlias));
        // If the details already name a key id, it must match the key that was found, so a license
        // cannot switch keys unless that id is cleared first.
        licenseFileDetails.signingKeyId().ifPresent(keyId -> Checks.checkArgument(keyId.equals(key.id()), () -> "License details specifies different key id, clear to reset"));
        // A key with a non-empty hash map signs only license ids that are already in that map; any
        // other id is refused with the revoked-key message.
        if (!key.signedLicenseHashes().isEmpty() && !key.signedLicenseHashes().containsKey(licenseFileDetails.id())) {
            throw new IllegalArgumentException("Provided signing key was revoked, it's not possible to sign new licenses with it.");
        }

        JWTCreator.Builder jwt = JWT.create()
            .withKeyId(key.id().asString()) // aka kid
            .withSubject(licenseFileDetails.issuedTo()) // aka sub
            .withIssuedAt(Date.from(licenseFileDetails.issuedAt())) // aka iat
            .withExpiresAt(Date.from(licenseFileDetails.expiresAt())) // aka exp
            .withJWTId(licenseFileDetails.id().asString()); // aka jti

        jwt = addClaims(jwt, licenseFileDetails);

        // The private key is checked only after the claims are built, so a key that has just a
        // public half fails at this step.
        RSAPrivateKey rsaPrivateKey = key.privateKey().orElseThrow(() -> new IllegalArgumentException("License key does not contain private key"));
        // Signing needs only the private key, which is why the public key argument is null.
        String token = jwt.sign(Algorithm.RSA256(null, rsaPrivateKey));

        // The token length only sets the initial buffer size; the array grows as needed.
        ByteArrayOutputStream out = new ByteArrayOutputStream(token.length());
        out.writeBytes(LicenseFileFormat.magic);
        out.write(LicenseFileFormat.version);
        // Closing the deflater in writeCompressed finishes the compressed data, and closing a
        // ByteArrayOutputStream has no effect, so toByteArray still returns the full bytes
        // afterwards.
        writeCompressed(out, token);
        return new LicensePayload(out.toByteArray());
    }

    protected JWTCreator.Builder addClaims(JWTCreator.Builder jwt, LicenseFileDetails licenseFileDetails) {
        return jwt
            .withArrayClaim(LicenseFileFormat.ENTITLEMENTS_CLAIM, licenseFileDetails.entitlements().toArray(new String[0]))
            .withClaim(LicenseFileFormat.SEAT_COUNT_CLAIM, licenseFileDetails.seatCount().orElse(null))
            .withClaim(LicenseFileFormat.CUSTOMER_ID_CLAIM,
                licenseFileDetails.customerId().map(com.torronix.enterprise.common.id.Identifier::asString).orElse(null));
    }

    private static void writeCompressed(ByteArrayOutputStream out, String token) {
        // Try-with-resources closes the stream, which writes out the final compressed block;
        // without this, the payload would be truncated.
        try (DeflaterOutputStream zipStream = new DeflaterOutputStream(out)) {
            zipStream.write(token.getBytes(LicenseFileFormat.charset));
        } catch (IOException e) {
            throw Exceptions2.unchecked(e);
        }
    }
}
