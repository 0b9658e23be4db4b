/*
 * Sends plain text mail through Mandrill's send endpoint. It builds the JSON body from the config
 * and the message, posts it with the HttpClient, and checks the status in the returned Operation.
 */
package com.torronix.ratpack.email;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.net.URI;

import javax.inject.Inject;
import javax.inject.Singleton;

import ratpack.exec.Operation;
import ratpack.http.client.HttpClient;

/**
 * Posts messages to the Mandrill API address that MandrillConfig names. A response other than 2xx
 * fails the operation with the response text.
 */
@Singleton
public final class MandrillEmailSender implements EmailSender {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final MandrillConfig config;
    private final HttpClient httpClient;

    @Inject
    public MandrillEmailSender(MandrillConfig config, HttpClient httpClient) {
        this.config = config;
        this.httpClient = httpClient;
    }

    @Override
    public Operation send(EmailMessage descriptor) {
        // A slash is appended so that resolve keeps the last path segment. For example,
        // ".../api/1.0" gives ".../api/1.0/messages/send.json"; without the slash it would give
        // ".../api/messages/send.json".
        URI uri = URI.create(config.getApiUrl().endsWith("/") ? config.getApiUrl() : config.getApiUrl() + "/").resolve("messages/send.json");
        // The body is built before the request exists, so a serialization failure is thrown from
        // send itself.
        byte[] body = requestBody(descriptor);
        return httpClient.post(uri, request -> request
                .headers(headers -> headers.set("Content-Type", "application/json"))
                .body(b -> b.bytes(body)))
            .operation(response -> {
                // Integer division keeps the status class: 204/100 is 2 and passes, while 302/100
                // is 3 and fails.
                if (response.getStatus().getCode() / 100 != 2) {
                    throw new IllegalStateException("Mandrill returned " + response.getStatus().getCode() + ": " + response.getBody().getText());
                }
            });
    }

    private byte[] requestBody(EmailMessage descriptor) {
        ObjectNode root = MAPPER.createObjectNode();
        root.put("key", config.getApiKey());
        ObjectNode message = root.putObject("message");
        message.put("from_email", config.getFromEmail());
        message.put("subject", descriptor.subject);
        message.put("text", descriptor.body);
        // The first call creates the "to" array and later calls append to it. Each recipient
        // becomes an object with "email" set to the address and "type" set to "to".
        descriptor.to.forEach(to -> message.withArrayProperty("to").addObject().put("email", to).put("type", "to"));
        // The headers object is created only on the first entry, so with no headers the message
        // has none.
        headers().forEach((name, value) -> message.withObjectProperty("headers").put(name, value));
        try {
            return MAPPER.writeValueAsBytes(root);
        } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
            // The checked exception is wrapped so that requestBody needs no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
