/*
 * Turns a certificate choice and an SSL provider choice into a netty SslContext set on the Ratpack
 * server config builder. applyTo calls createSslContext, which either generates a key pair and
 * self-signed certificate in memory or loads a PEM certificate and key from files. A null result
 * means plain HTTP and leaves the builder untouched. Both paths pass through builder, where
 * ContextConfig picks the provider. Problems the user can act on surface as TlsConfigException
 * carrying user-facing messages.
 */
package com.torronix.ratpack.tls;

import com.google.common.collect.ImmutableList;
import com.torronix.nullability.Nullable;

import io.netty.handler.ssl.OpenSsl;
import io.netty.handler.ssl.SslContext;
import io.netty.handler.ssl.SslContextBuilder;
import io.netty.handler.ssl.SslProvider;

import java.io.PrintStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.time.Duration;
import java.time.Instant;
import java.util.Date;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.slf4j.Logger;

import ratpack.server.ServerConfigBuilder;

/**
 * Sets up the server's TLS: from a PEM certificate and private key file (plain HTTP when neither
 * file exists), or from a self-signed certificate generated at startup.
 */
public final class TlsConfigurer {

    /**
     * Used as both issuer and subject, so the certificate is self-issued; also printed in the
     * console notice.
     */
    static final String SELF_SIGNED_SUBJECT = "CN=localhost";
    /**
     * Added to the current time to give the certificate's notAfter.
     */
    static final Duration SELF_SIGNED_VALIDITY = Duration.ofDays(365);

    private final Logger logger;
    private final CertificateConfig certificateConfig;
    private final ContextConfig contextConfig;
    /**
     * The self-signed path prints a notice here as well as logging it.
     */
    private final PrintStream output;

    public TlsConfigurer(Logger logger, CertificateConfig certificateConfig, ContextConfig contextConfig, PrintStream output) {
        this.logger = logger;
        this.certificateConfig = certificateConfig;
        this.contextConfig = contextConfig;
        this.output = output;
    }

    /**
     * Sets the SSL context on the builder, or leaves the server on plain HTTP when no certificate
     * is configured.
     *
     * @throws TlsConfigException when the configured certificate can't be used
     */
    public void applyTo(ServerConfigBuilder serverConfig) {
        SslContext sslContext = createSslContext();
        if (sslContext != null) {
            serverConfig.ssl(sslContext);
        }
    }

    @Nullable
    SslContext createSslContext() {
        // Self-signed takes precedence; its file paths are null and never touched.
        if (certificateConfig.selfSigned) {
            return selfSigned();
        }
        Path certificateFile = certificateConfig.certificateFile;
        Path keyFile = certificateConfig.keyFile;
        // Only existence is checked here; an unreadable or malformed file fails later, when the
        // context is built.
        boolean hasCertificate = Files.exists(certificateFile);
        boolean hasKey = Files.exists(keyFile);
        // Neither file present is not an error: the server runs on plain HTTP.
        if (!hasCertificate && !hasKey) {
            logger.info("No TLS certificate at {}, serving plain HTTP", certificateFile);
            return null;
        }
        // Exactly one file present is an error without a cause trace, e.g. certificate present and
        // key absent gives "Found <certificate> but not <key>." followed by the hint.
        if (!hasCertificate || !hasKey) {
            Path present = hasCertificate ? certificateFile : keyFile;
            Path missing = hasCertificate ? keyFile : certificateFile;
            throw new TlsConfigException(ImmutableList.of(
                "Found " + present + " but not " + missing + ".",
                "To use TLS, provide both the certificate file (" + certificateFile + ") and the private key file (" + keyFile + "), in PEM format."
            ), false, null);
        }
        try {
            // Parsing of the PEM files happens here, so any bad content is wrapped with printCause
            // true and the trace is shown.
            SslContext sslContext = builder(SslContextBuilder.forServer(certificateFile.toFile(), keyFile.toFile())).build();
            logger.info("TLS enabled with certificate {}", certificateFile);
            return sslContext;
        } catch (Exception e) {
            throw new TlsConfigException(ImmutableList.of(
                "Could not use the TLS certificate " + certificateFile + " with the private key " + keyFile + ".",
                "Both files must be in PEM format, the key unencrypted (PKCS#8)."
            ), true, e);
        }
    }

    private SslContext selfSigned() {
        try {
            // 2048-bit RSA key pair seeded from a fresh SecureRandom.
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048, new SecureRandom());
            KeyPair keyPair = generator.generateKeyPair();
            Instant now = Instant.now();
            X500Name subject = new X500Name(SELF_SIGNED_SUBJECT);
            // The serial is a random non-negative 64-bit number. notBefore is backdated one day,
            // so a client whose clock runs up to a day behind still accepts the certificate.
            // notAfter is now plus SELF_SIGNED_VALIDITY.
            JcaX509v3CertificateBuilder certificateBuilder = new JcaX509v3CertificateBuilder(
                subject,
                new BigInteger(64, new SecureRandom()),
                Date.from(now.minus(Duration.ofDays(1))),
                Date.from(now.plus(SELF_SIGNED_VALIDITY)),
                subject,
                keyPair.getPublic()
            );
            // Signed with its own private key using SHA256withRSA.
            X509Certificate certificate = new JcaX509CertificateConverter()
                .getCertificate(certificateBuilder.build(new JcaContentSignerBuilder("SHA256withRSA").build(keyPair.getPrivate())));
            // Built from the in-memory key and certificate; nothing is written to disk.
            SslContext sslContext = builder(SslContextBuilder.forServer(keyPair.getPrivate(), certificate)).build();
            output.println("Using a generated self-signed certificate for TLS (" + SELF_SIGNED_SUBJECT + ").");
            logger.info("TLS enabled with a generated self-signed certificate");
            return sslContext;
        } catch (Exception e) {
            // Any failure in key generation, signing or context building ends up here, with the
            // cause trace shown.
            throw new TlsConfigException(ImmutableList.of("Could not generate a self-signed TLS certificate."), true, e);
        }
    }

    /**
     * The single place the provider is set, shared by the file and self-signed paths.
     */
    private SslContextBuilder builder(SslContextBuilder builder) {
        return builder.sslProvider(contextConfig.provider());
    }

    /**
     * Where the certificate comes from.
     */
    public static final class CertificateConfig {
        private final boolean selfSigned;
        private final Path certificateFile;
        private final Path keyFile;

        /**
         * Private, so only the two factories create it; selfSigned leaves both paths null.
         */
        private CertificateConfig(boolean selfSigned, @Nullable Path certificateFile, @Nullable Path keyFile) {
            this.selfSigned = selfSigned;
            this.certificateFile = certificateFile;
            this.keyFile = keyFile;
        }

        public static CertificateConfig selfSigned() {
            return new CertificateConfig(true, null, null);
        }

        public static CertificateConfig fromFiles(Path certificateFile, Path keyFile) {
            return new CertificateConfig(false, certificateFile, keyFile);
        }
    }

    /**
     * Which SSL implementation runs the context: the JDK's when forced or when OpenSSL is not
     * available, else OpenSSL (its non-reference-counted form when forced).
     */
    public static final class ContextConfig {
        private final boolean forceJavaSsl;
        private final boolean forceNonRefcntSsl;

        public ContextConfig(boolean forceJavaSsl, boolean forceNonRefcntSsl) {
            this.forceJavaSsl = forceJavaSsl;
            this.forceNonRefcntSsl = forceNonRefcntSsl;
        }

        SslProvider provider() {
            // forceJavaSsl wins over forceNonRefcntSsl, and a missing native OpenSSL also gives
            // JDK. With OpenSSL available and forceJavaSsl false, forceNonRefcntSsl true gives
            // OPENSSL and false gives OPENSSL_REFCNT.
            if (forceJavaSsl || !OpenSsl.isAvailable()) {
                return SslProvider.JDK;
            }
            return forceNonRefcntSsl ? SslProvider.OPENSSL : SslProvider.OPENSSL_REFCNT;
        }
    }
}
