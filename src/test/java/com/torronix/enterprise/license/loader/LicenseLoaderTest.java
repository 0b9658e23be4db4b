/*
 * Checks that licence text placed in the environment is read through the licence services that a
 * Guice injector builds from LicenseModule and LicenseKeyFileModule, with the trusted keys taken
 * from a JSON key set file named in server config. signed() builds an injector whose key set holds
 * the private key and writes DETAILS under KID; readerTrusting() builds another that only
 * verifies. load() hands the text to LicenseLoader as the APP_LICENSE variable with a fixed clock.
 * Acceptance, a wrong key, revocation, expiry, an unknown key id and unreadable text each show up
 * as a result or a specific exception.
 */
package com.torronix.enterprise.license.loader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.torronix.enterprise.jackson.ObjectMapperModules;
import com.torronix.enterprise.license.LicenseModule;
import com.torronix.enterprise.license.codec.LicenseFormat;
import com.torronix.enterprise.license.codec.LicenseReader;
import com.torronix.enterprise.license.codec.LicenseWriter;
import com.torronix.enterprise.license.key.LicenseKeyFileModule;
import com.torronix.enterprise.license.key.LicenseKeyId;
import com.torronix.enterprise.license.model.LicenseFileDetails;
import com.torronix.enterprise.license.model.LicenseFileId;
import com.torronix.enterprise.value.ValueType;

import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateCrtKey;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ratpack.server.ServerConfig;

/**
 * Licences here are signed with keys made in the test and handed to the code as a key set; the
 * embedded key registry never sees them.
 */
class LicenseLoaderTest {

    /**
     * Truncated to whole seconds, so NOW and the issue and expiry times derived from it carry no
     * fraction of a second.
     */
    private static final Instant NOW = Instant.now().truncatedTo(ChronoUnit.SECONDS);
    /**
     * A fixed clock makes the expiry check repeatable: every load sees exactly NOW unless a test
     * offsets it.
     */
    private static final Clock CLOCK = Clock.fixed(NOW, ZoneOffset.UTC);
    /**
     * A fresh id on each run, so the embedded key registry behind LicenseReader.createDefault()
     * does not know it (see the last case of the refusal test).
     */
    private static final String KID = LicenseKeyId.generate().asString();
    private static final KeyPair SIGNING = newKeyPair();
    /**
     * Issued one day before NOW and expiring 30 days after it, so the 31-day offset used later
     * puts the clock one day past expiry.
     */
    private static final LicenseFileDetails DETAILS = ValueType.builder(LicenseFileDetails.class)
        .setId(LicenseFileId.random())
        .setIssuedTo("Test Org")
        .setIssuedAt(NOW.minus(Duration.ofDays(1)))
        .setExpiresAt(NOW.plus(Duration.ofDays(30)))
        .setEntitlements(List.of("cache"))
        .build();

    /**
     * Makes a 2048-bit RSA pair and turns the checked exceptions from key generation into an
     * unchecked one, so it can initialise static fields.
     */
    private static KeyPair newKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * BigInteger.toByteArray is two's complement, so a value whose top bit is set gets a leading
     * zero sign byte; for a 2048-bit modulus that gives 257 bytes, and dropping the zero leaves
     * the 256 unsigned bytes that JWK base64url fields hold.
     */
    private static String b64(BigInteger value) {
        byte[] bytes = value.toByteArray();
        if (bytes[0] == 0) {
            bytes = Arrays.copyOfRange(bytes, 1, bytes.length);
        }
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /**
     * Builds a JWK set with one RS256 key under KID from the pair's modulus and public exponent,
     * plus the private exponent when withPrivate is set. extra is inserted before the closing
     * brace of the key object, so anything passed in, such as a revokedLicenses list, becomes a
     * member of that key.
     */
    private static String keySet(KeyPair keys, boolean withPrivate, String extra) {
        RSAPrivateCrtKey key = (RSAPrivateCrtKey) keys.getPrivate();
        return "{\"keys\":[{\"kty\":\"RSA\",\"alg\":\"RS256\",\"kid\":\"" + KID + "\",\"n\":\"" + b64(key.getModulus())
            + "\",\"e\":\"" + b64(key.getPublicExponent()) + "\""
            + (withPrivate ? ",\"d\":\"" + b64(key.getPrivateExponent()) + "\"" : "") + extra + "}]}";
    }

    @TempDir
    Path dir;

    /**
     * The licence services as a caller installs them: LicenseModule, with keys from the key set
     * file that the "licenseSigningKeys" config names.
     */
    private Injector licenceServices(String keySet) throws Exception {
        // The key set is written to a new file in the test's temporary directory, and the config
        // points at it with a "file:" prefix.
        Path file = Files.writeString(Files.createTempFile(dir, "keys", ".json"), keySet);
        // The object mapper gets every module from ObjectMapperModules, which the key set file is
        // read with.
        ServerConfig serverConfig = ServerConfig.builder()
            .configureObjectMapper(mapper -> ObjectMapperModules.all().forEach(mapper::registerModule))
            .props(Map.of("licenseSigningKeys.filePath", "file:" + file))
            .build();
        // ServerConfig is bound as an instance, so the licence modules read the
        // "licenseSigningKeys" settings from it rather than from a running server.
        return Guice.createInjector(new LicenseModule(), new LicenseKeyFileModule(), b -> b.bind(ServerConfig.class).toInstance(serverConfig));
    }

    private LicenseReader readerTrusting(String keySet) throws Exception {
        return licenceServices(keySet).getInstance(LicenseReader.class);
    }

    /**
     * Only the writer needs the private exponent; the readers in the tests are given public-only
     * key sets.
     */
    private String signed(LicenseFormat format) throws Exception {
        return licenceServices(keySet(SIGNING, true, "")).getInstance(LicenseWriter.class).format(DETAILS, format, KID);
    }

    /**
     * Ratpack-style prefix lookup: with prefix "APP_" the loader finds the text under APP_LICENSE.
     * orElseThrow makes an empty result fail the test instead of passing silently.
     */
    private static License load(String text, Clock clock, LicenseReader reader) {
        return LicenseLoader.load("APP_", Map.of("APP_LICENSE", text), clock, reader).orElseThrow();
    }

    @Test
    void licenceTextSignedByATrustedKeyIsRead() throws Exception {
        // A public-only key set is enough to verify, and the loop covers every LicenseFormat the
        // writer can produce.
        LicenseReader reader = readerTrusting(keySet(SIGNING, false, ""));
        for (LicenseFormat format : LicenseFormat.values()) {
            License license = load(signed(format), CLOCK, reader);
            assertEquals(DETAILS.id(), license.details().id());
            assertEquals(LicenseKeyId.parse(KID), license.details().signingKeyId().orElseThrow());
        }
    }

    @Test
    void licenceIsRefusedWhenSignatureRevocationOrExpiryDoesNotHold() throws Exception {
        String text = signed(LicenseFormat.STANDARD);

        // The key set reuses KID but with a different key pair, so the signature does not verify;
        // the loader wraps the reader's error, so the message is checked on the cause.
        Exception otherKey = assertThrows(IllegalStateException.class, () -> load(text, CLOCK, readerTrusting(keySet(newKeyPair(), false, ""))));
        assertEquals("Error verifying license JWT", otherKey.getCause().getMessage());

        // The revocation list sits inside the trusted key's entry and names DETAILS by id, so a
        // correctly signed licence is still refused.
        String revoked = ",\"revokedLicenses\":[{\"id\":\"" + DETAILS.id().asString() + "\"}]";
        Exception revokedError = assertThrows(IllegalStateException.class, () -> load(text, CLOCK, readerTrusting(keySet(SIGNING, false, revoked))));
        assertEquals("License " + DETAILS.id().asString() + " has been revoked", revokedError.getCause().getMessage());

        // 31 days after NOW is one day past the 30-day expiry. This failure comes as an
        // IllegalArgumentException with the message on the exception itself, not wrapped like the
        // signature and revocation failures.
        Clock afterExpiry = Clock.offset(CLOCK, Duration.ofDays(31));
        Exception expired = assertThrows(IllegalArgumentException.class, () -> load(text, afterExpiry, readerTrusting(keySet(SIGNING, false, ""))));
        assertTrue(expired.getMessage().contains("expired at"), expired.getMessage());

        Exception embedded = assertThrows(IllegalStateException.class, () -> load(text, CLOCK, LicenseReader.createDefault()));
        assertEquals("Unknown license signing key " + KID, embedded.getCause().getMessage());
    }

    @Test
    void textThatIsNoLicenceIsReportedAsUnreadable() {
        // Valid Base64 that decodes to plain text, so the failure is in reading the licence itself
        // and is reported directly with its own message.
        String notALicence = Base64.getEncoder().encodeToString("not a licence".getBytes());
        Exception e = assertThrows(IllegalStateException.class, () -> load(notALicence, CLOCK, LicenseReader.createDefault()));
        assertEquals("Could not read license", e.getMessage());
    }
}
