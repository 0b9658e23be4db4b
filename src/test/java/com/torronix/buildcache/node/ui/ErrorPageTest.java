/*
 * Renders an ErrorPageModel through the UI renderer plugin that PluginLoader finds, and checks the
 * HTML that comes back. The plugin's user module is installed in an embedded Ratpack app next to
 * the values the page reads: an ObjectMapper, the application identity, an empty AppPath and the
 * asset manifest. A single GET handler renders the model directly, so the request never goes
 * through error handling.
 */
package com.torronix.buildcache.node.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.inject.Module;
import com.torronix.ratpack.app.requesterror.ErrorPageModel;
import com.torronix.ratpack.apppath.AppPath;
import com.torronix.ratpack.appmeta.version.ApplicationIdentity;
import com.torronix.ratpack.asset.AssetManifest;
import com.torronix.ratpack.plugin.PluginLoader;
import com.torronix.ratpack.plugin.RatpackAppPlugin;

import org.junit.jupiter.api.Test;

import ratpack.guice.Guice;
import ratpack.http.client.ReceivedResponse;
import ratpack.test.embed.EmbeddedApp;

class ErrorPageTest {

    /**
     * The launcher loads the plugins the same way; the plugin's module brings the error-page
     * renderer.
     */
    @Test
    void errorPagesRenderThroughTheRegisteredUiPlugin() throws Exception {
        // Picks the first loaded plugin that is a BuildCacheNodeUiRendererPlugin; orElseThrow
        // fails the test with NoSuchElementException if the loader returns none.
        Module pluginModule = PluginLoader.instance().load().stream()
            .filter(plugin -> plugin instanceof BuildCacheNodeUiRendererPlugin)
            .map(RatpackAppPlugin::userModule)
            .findFirst()
            .orElseThrow();

        EmbeddedApp.of(server -> server
            .registry(Guice.registry(bindings -> bindings
                .module(pluginModule)
                .bindInstance(ObjectMapper.class, new ObjectMapper())
                .bindInstance(ApplicationIdentity.class, new ApplicationIdentity("Build cache node", "17.0"))
                .bindInstance(AppPath.class, new AppPath(""))
                .bind(AssetManifest.class)))
            .handlers(chain -> chain.get(ctx -> ctx.render(new ErrorPageModel("Not found", "No page <here>", null, null))))
        ).test(client -> {
            ReceivedResponse response = client.get();
            String html = response.getBody().getText();

            // The status is 200 because the handler renders the model itself instead of raising an
            // error.
            assertEquals(200, response.getStatusCode(), html);
            assertTrue(response.getHeaders().get("Content-Type").startsWith("text/html"), html);
            assertTrue(html.contains("window.pageData = {"), html);
            // The angle brackets of the message appear unchanged inside the JSON page data.
            assertTrue(html.contains("\"errorMessage\":\"No page <here>\""), html);
            assertTrue(html.contains("\"applicationVersion\":\"17.0\""), html);
            // With AppPath("") the script path starts at /assets, where NodeHomePageTest expects
            // /node/assets under its own app path.
            assertTrue(html.contains("<script type='text/javascript' src='/assets/js/errorPage.js'>"), html);
        });
    }
}
