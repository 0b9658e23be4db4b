/*
 * Checks that CsrfModule, with sessions from SessionModule, refuses a POST unless the X-CSRF-Token
 * header holds exactly the token the GET handler rendered for that session. The test client
 * carries the session from the GET to the POSTs, so the token belongs to the same session.
 */
package com.torronix.ratpack.csrf;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import ratpack.guice.Guice;
import ratpack.http.client.ReceivedResponse;
import ratpack.session.SessionModule;
import ratpack.test.embed.EmbeddedApp;

class CsrfModuleTest {

    @Test
    void stateChangingRequestNeedsTheSessionsToken() throws Exception {
        try (EmbeddedApp app = EmbeddedApp.of(s -> s
            .registry(Guice.registry(b -> b.module(SessionModule.class).module(CsrfModule.class)))
            .handlers(chain -> chain
                .get(ctx -> ctx.render(ctx.get(CsrfToken.class).value()))
                .post("change", ctx -> ctx.render("changed"))))) {
            app.test(http -> {
                String token = http.getText();

                // No header and a header with one extra character are both refused with 403 before
                // the handler runs.
                assertEquals(403, http.post("change").getStatusCode());
                assertEquals(403, http.request("change", r -> r.post().getHeaders().set("X-CSRF-Token", token + "x")).getStatusCode());

                ReceivedResponse accepted = http.request("change", r -> r.post().getHeaders().set("X-CSRF-Token", token));
                assertEquals(200, accepted.getStatusCode());
                assertEquals("changed", accepted.getBody().getText());
            });
        }
    }
}
