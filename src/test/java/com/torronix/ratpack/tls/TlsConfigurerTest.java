/*
 * Drives TlsConfigurer against certificate and key files in a temp directory and inspects either
 * the resulting Ratpack ServerConfig or the TlsConfigException it throws. apply() makes a new
 * config builder on each call. It hands TlsConfigurer a logger, a ContextConfig with both flags
 * false and a PrintStream into the shared buffer, then builds the config, so a null Netty SSL
 * context means plain HTTP. The cases run from no files, to a certificate alone, to unparsable
 * contents, to a real self-signed RSA pair written as PEM.
 */
package com.torronix.ratpack.tls;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Date;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.openssl.jcajce.JcaPEMWriter;
import org.bouncycastle.openssl.jcajce.JcaPKCS8Generator;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.slf4j.LoggerFactory;

import ratpack.server.ServerConfig;
import ratpack.server.ServerConfigBuilder;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TlsConfigurerTest {

    @TempDir
    Path dir;

    /**
     * Receives whatever TlsConfigurer prints; no test here reads it.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();

    @Test
    void noCertificateFilesMeansPlainHttp() {
        // Neither file exists, so the config ends up without an SSL context instead of failing.
        assertNull(apply(TlsConfigurer.CertificateConfig.fromFiles(dir.resolve("ssl.crt"), dir.resolve("ssl.key"))).getNettySslContext());
    }

    @Test
    void certificateWithoutKeyIsRefused() throws Exception {
        // Only the certificate file exists, and it holds nothing but a PEM header line.
        Files.writeString(dir.resolve("ssl.crt"), "-----BEGIN CERTIFICATE-----\n");

        TlsConfigException e = assertThrows(TlsConfigException.class,
            () -> apply(TlsConfigurer.CertificateConfig.fromFiles(dir.resolve("ssl.crt"), dir.resolve("ssl.key"))));
        // The first message names the missing key file, and printCause stays false.
        assertTrue(e.messages.get(0).contains("ssl.key"));
        assertFalse(e.printCause);
    }

    @Test
    void unreadableCertificateIsRefusedWithCause() throws Exception {
        // Both files exist but hold no PEM, so reading them fails; the exception keeps that
        // failure as its cause and sets printCause.
        Files.writeString(dir.resolve("ssl.crt"), "not a certificate");
        Files.writeString(dir.resolve("ssl.key"), "not a key");

        TlsConfigException e = assertThrows(TlsConfigException.class,
            () -> apply(TlsConfigurer.CertificateConfig.fromFiles(dir.resolve("ssl.crt"), dir.resolve("ssl.key"))));
        assertTrue(e.printCause);
        assertNotNull(e.getCause());
    }

    @Test
    void pemCertificateAndKeyFilesAreUsed() throws Exception {
        // Self-signed certificate: issuer and subject are the same name, the serial is 1, it is
        // valid from now for 86,400,000 ms (one day), and it is signed with the pair's own private
        // key.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keyPair = generator.generateKeyPair();
        X500Name name = new X500Name("CN=node.example");
        X509CertificateHolder certificate = new JcaX509v3CertificateBuilder(name, BigInteger.ONE,
            new Date(), new Date(System.currentTimeMillis() + 86_400_000L), name, keyPair.getPublic())
            .build(new JcaContentSignerBuilder("SHA256withRSA").build(keyPair.getPrivate()));
        writePem(dir.resolve("ssl.crt"), certificate);
        // A null encryptor makes the generator emit an unencrypted PKCS#8 private key.
        writePem(dir.resolve("ssl.key"), new JcaPKCS8Generator(keyPair.getPrivate(), null));

        assertNotNull(apply(TlsConfigurer.CertificateConfig.fromFiles(dir.resolve("ssl.crt"), dir.resolve("ssl.key"))).getNettySslContext());
    }

    private static void writePem(Path file, Object object) throws Exception {
        try (JcaPEMWriter writer = new JcaPEMWriter(Files.newBufferedWriter(file))) {
            // A JcaPKCS8Generator is not written directly; generate() produces the PEM object for
            // it, while the certificate holder is written as it is.
            writer.writeObject(object instanceof JcaPKCS8Generator ? ((JcaPKCS8Generator) object).generate() : object);
        }
    }

    private ServerConfig apply(TlsConfigurer.CertificateConfig certificateConfig) {
        ServerConfigBuilder builder = ServerConfig.builder();
        new TlsConfigurer(LoggerFactory.getLogger(TlsConfigurerTest.class), certificateConfig,
            new TlsConfigurer.ContextConfig(false, false), new PrintStream(output, true)).applyTo(builder);
        // Built after applyTo, so the returned config shows exactly what TlsConfigurer set on the
        // builder.
        return builder.build();
    }
}
