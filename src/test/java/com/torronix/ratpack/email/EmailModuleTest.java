package com.torronix.ratpack.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import ratpack.guice.Guice;
import ratpack.test.embed.EmbeddedApp;

/**
 * Checks that EmailModule sends mail to the SMTP host, port and sender given in server config. A
 * minimal SMTP server on a loopback socket accepts one session and records every line the client
 * sends. The app sends one message from a request handler, and the recorded session is then
 * searched for the envelope sender, recipient, subject and body.
 */
class EmailModuleTest {

    /**
     * Accepts one SMTP session on loopback and completes with everything the client sent.
     */
    private static CompletableFuture<String> receiveOneMail(ServerSocket server) {
        // Runs on another thread, since accept blocks until the client connects.
        return CompletableFuture.supplyAsync(() -> {
            StringBuilder received = new StringBuilder();
            try (Socket socket = server.accept();
                 BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                 PrintWriter out = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8)) {
                // The 220 greeting comes first, as an SMTP client waits for it before sending
                // anything.
                out.print("220 test\r\n");
                out.flush();
                // While inside DATA, lines are message content and get no reply; only the lone "."
                // that ends the message is answered.
                boolean inData = false;
                for (String line; (line = in.readLine()) != null; ) {
                    received.append(line).append('\n');
                    if (inData) {
                        if (line.equals(".")) {
                            inData = false;
                            out.print("250 queued\r\n");
                        }
                    } else if (line.startsWith("DATA")) {
                        inData = true;
                        out.print("354 go on\r\n");
                    } else if (line.startsWith("QUIT")) {
                        out.print("221 bye\r\n");
                        out.flush();
                        break;
                    } else {
                        // Every other command, such as the greeting and the envelope lines, gets a
                        // plain 250.
                        out.print("250 ok\r\n");
                    }
                    out.flush();
                }
            } catch (Exception e) {
                // A socket failure completes the future exceptionally, so received.get in the test
                // fails instead of returning a partial session.
                throw new IllegalStateException(e);
            }
            return received.toString();
        });
    }

    @Test
    void emailSentThroughTheModuleReachesTheConfiguredSmtpServer() throws Exception {
        // Port 0 on loopback picks a free local port, and a backlog of 1 is enough for the single
        // connection.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // The listener starts before the app exists, so it is already accepting when the
            // handler sends.
            CompletableFuture<String> received = receiveOneMail(server);
            // Development mode is turned off, and the SMTP settings are given as props, which the
            // module reads.
            EmbeddedApp app = EmbeddedApp.of(s -> s
                .serverConfig(c -> c.development(false).props(Map.of(
                    "smtp.host", "127.0.0.1", "smtp.port", String.valueOf(server.getLocalPort()), "smtp.from", "cache@example.test")))
                .registry(Guice.registry(b -> b.module(EmailModule.class)))
                .handlers(chain -> chain.get(ctx -> ctx.get(EmailSender.class)
                    .send(new EmailMessage(List.of("ops@example.test"), "Disk full", "Node is out of space"))
                    .then(() -> ctx.render("sent")))));

            // The app is closed once the request has answered "sent", while the socket is kept
            // open for the wait below.
            try (app) {
                assertEquals("sent", app.getHttpClient().getText());
            }

            // Waits at most ten seconds for the session, so a client that never quits fails the
            // test instead of hanging.
            String session = received.get(10, TimeUnit.SECONDS);
            assertTrue(session.contains("MAIL FROM:<cache@example.test>"), session);
            assertTrue(session.contains("RCPT TO:<ops@example.test>"), session);
            assertTrue(session.contains("Subject: Disk full"), session);
            assertTrue(session.contains("Node is out of space"), session);
        }
    }
}
