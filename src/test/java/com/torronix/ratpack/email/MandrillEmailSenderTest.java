/*
 * Checks MandrillEmailSender against an embedded app that stands in for the Mandrill API. One stub
 * records the JSON the sender posts and replies "[]"; the other answers 401, and the sender must
 * turn that into an exception carrying the status and body.
 */
package com.torronix.ratpack.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import ratpack.http.client.HttpClient;
import ratpack.test.embed.EmbeddedApp;
import ratpack.test.exec.ExecHarness;

class MandrillEmailSenderTest {

    private static final EmailMessage MESSAGE = new EmailMessage(List.of("ops@example.test"), "Disk full", "Node is out of space");

    /**
     * The embedded app's address ends with a slash, so the API URL is its root plus "api/1.0"; the
     * stub's route shows the sender posts to "/messages/send.json" under it.
     */
    private static MandrillConfig configFor(EmbeddedApp api) {
        MandrillConfig config = new MandrillConfig();
        config.setApiUrl(api.getAddress() + "api/1.0");
        config.setApiKey("test-key");
        config.setFromEmail("cache@example.test");
        return config;
    }

    @Test
    void postsTheMessageToTheConfiguredApiAddress() throws Exception {
        CompletableFuture<JsonNode> posted = new CompletableFuture<>();
        // The stub completes the future with the parsed request body, so the test can inspect what
        // was sent after send returns.
        EmbeddedApp api = EmbeddedApp.fromHandlers(chain -> chain.post("api/1.0/messages/send.json", ctx ->
            ctx.getRequest().getBody().then(body -> {
                posted.complete(new ObjectMapper().readTree(body.getText()));
                ctx.render("[]");
            })));
        try (api) {
            // executeSingle runs send inside a Ratpack execution and waits for it; the HttpClient
            // uses default settings.
            ExecHarness.executeSingle(e -> new MandrillEmailSender(configFor(api), HttpClient.of(s -> { })).send(MESSAGE));

            JsonNode body = posted.get(10, TimeUnit.SECONDS);
            // The API key goes in the body as "key", and the subject, first recipient and sender
            // sit under "message".
            assertEquals("test-key", body.get("key").asText());
            assertEquals("Disk full", body.at("/message/subject").asText());
            assertEquals("ops@example.test", body.at("/message/to/0/email").asText());
            assertEquals("cache@example.test", body.at("/message/from_email").asText());
        }
    }

    @Test
    void failsWhenTheApiRefusesTheMessage() throws Exception {
        // The stub refuses every request with 401 and a text body.
        try (EmbeddedApp api = EmbeddedApp.fromHandler(ctx -> ctx.getResponse().status(401).send("Invalid API key"))) {
            Exception e = assertThrows(IllegalStateException.class, () ->
                ExecHarness.executeSingle(x -> new MandrillEmailSender(configFor(api), HttpClient.of(s -> { })).send(MESSAGE)));
            // The thrown message combines the status code and the response body.
            assertEquals("Mandrill returned 401: Invalid API key", e.getMessage());
        }
    }
}
