/*
 * Runs AssetHandler in an embedded Ratpack app ahead of a catch-all handler that answers 404 with
 * the body "next". A request for a shipped asset is served with a JavaScript content type, and a
 * path the handler does not serve falls through to the catch-all.
 */
package com.torronix.ratpack.asset;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import ratpack.http.client.ReceivedResponse;
import ratpack.test.embed.EmbeddedApp;

class AssetHandlerTest {

    /**
     * The base dir is found as the launcher finds it: the class-path folder of gebcn-conf.yaml.
     */
    @Test
    void servesTheShippedAssetsAndPassesOnOthers() throws Exception {
        EmbeddedApp.of(server -> server
            .serverConfig(config -> config.findBaseDir("gebcn-conf.yaml"))
            .handlers(chain -> chain
                .insert(new AssetHandler())
                .all(ctx -> ctx.getResponse().status(404).send("next")))
        ).test(client -> {
            ReceivedResponse script = client.get("assets/js/app.js");
            assertEquals(200, script.getStatusCode());
            assertTrue(script.getHeaders().get("Content-Type").contains("javascript"));
            // The body is checked for a known line, so the right file is served, not just some
            // response.
            assertTrue(script.getBody().getText().contains("InaccessibleWarningBanner = {"));

            ReceivedResponse missing = client.get("assets/js/jquery-3.6.0.min.js");
            assertEquals("next", missing.getBody().getText());
        });
    }
}
