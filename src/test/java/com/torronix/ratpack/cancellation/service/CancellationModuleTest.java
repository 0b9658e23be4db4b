/*
 * Checks that the ServiceCancellationToken from CancellationModule is not cancelled while the app
 * serves requests and becomes cancelled once the server stops.
 */
package com.torronix.ratpack.cancellation.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import ratpack.guice.Guice;
import ratpack.test.embed.EmbeddedApp;

class CancellationModuleTest {

    @Test
    void serviceTokenIsCancelledWhenTheServerStops() throws Exception {
        EmbeddedApp app = EmbeddedApp.of(s -> s
            .registry(Guice.registry(b -> b.module(CancellationModule.class)))
            .handlers(chain -> chain.get(ctx -> ctx.render(String.valueOf(ctx.get(ServiceCancellationToken.class).isCancelled())))));

        assertEquals("false", app.getHttpClient().getText());
        // The token is taken from the server's registry before closing, since after close it can
        // only be held, not looked up.
        ServiceCancellationToken token = app.getServer().getRegistry().orElseThrow().get(ServiceCancellationToken.class);
        app.close();

        assertTrue(token.isCancelled());
    }
}
