/*
 * Builds a full NodeHomePageViewModel by hand and renders NodeHomePage.template through Rocker
 * inside an embedded app mounted under the "node" prefix. The test then checks fragments of the
 * returned HTML: asset and form URLs under the app path, the warning banner calls, status markup,
 * escaping of user-supplied text, storage figures, the settings forms and the registration fields.
 * No node runs here, so every figure on the page comes from the model built at the start.
 */
package com.torronix.buildcache.node.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torronix.buildcache.common.access.AccessControl;
import com.torronix.buildcache.common.access.AccessLevel;
import com.torronix.buildcache.common.access.AnonymousAccessLevel;
import com.torronix.buildcache.common.access.HashedCacheUser;
import com.torronix.buildcache.common.access.TargetCacheSize;
import com.torronix.buildcache.node.config.file.model.mode.UiAccessKind;
import com.torronix.buildcache.node.settings.ConnectionConfig;
import com.torronix.buildcache.rpc.access.SaltedHash;
import com.torronix.enterprise.ratpack.filestore.cache.FileStoreManagerConfig;
import com.torronix.enterprise.util.size.ByteSize;
import com.torronix.ratpack.apppath.AppPath;
import com.torronix.ratpack.asset.AssetManifest;
import com.torronix.ratpack.html.HtmlMessage;

import java.net.URI;
import java.time.LocalDate;
import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

import ratpack.guice.Guice;
import ratpack.http.client.ReceivedResponse;
import ratpack.rocker.RockerModule;
import ratpack.test.embed.EmbeddedApp;

class NodeHomePageTest {

    @Test
    void rendersTheViewModelThroughTheRockerRendererUnderTheAppPath() throws Exception {
        // Anonymous access is READ and there is one known user "ci"; the user's note contains
        // angle brackets so the escaping check further down has something to escape.
        AccessControl access = new AccessControl(AccessLevel.READ, List.of(
            new HashedCacheUser("ci", new SaltedHash("h", "s", "SHA-256"), AnonymousAccessLevel.READWRITE, "<build agents>")));
        // The fixed target of 2048 MiB shows up as the number in the size field, and the first
        // CacheSize figure, 3, is the entry count in "contains 3 entries".
        StorageSnapshot snapshot = new StorageSnapshot(
            new StorageSnapshot.CacheSettings(TargetCacheSize.fixed(ByteSize.ofMiB(2048)), Optional.empty(), 100, 50, null, access, ByteSize.ofMiB(50)),
            new StorageSnapshot.CacheSize(3, 1024, 4096),
            new StorageState());
        // The three flags true, false, true are the values the two banner initialize calls are
        // expected to carry.
        NodeHomePageViewModel model = ImmutableNodeHomePageViewModel.builder()
            .withUiOpenAccessible(true)
            .withAnonymousWritable(false)
            .withCacheEffectivelyInaccessible(true)
            .withSettingsOpt(Optional.of(new ConnectionConfig(URI.create("https://server.local"), URI.create("http://node.local:5071"), "node-key", "node-secret")))
            .withSnapshot(snapshot)
            .withUiAccessType(UiAccessKind.GENERATED)
            .withStatus(new StatusMessage(false, HtmlMessage.unsafeOf("<span class='connecting'>Connecting…</span>")))
            .withNow(LocalDate.of(2026, 1, 2))
            .withAppId("Build cache node 17.0")
            .build();

        // AppPath("node") and the "node" prefix must agree, because links such as
        // /node/assets/css/app.css are built from the AppPath binding and not from the request.
        EmbeddedApp.of(server -> server
            .registry(Guice.registry(bindings -> bindings
                // installed twice, as NodeUiModule and the error-page plugin both do
                .module(new RockerModule())
                .module(new RockerModule())
                .bindInstance(AppPath.class, new AppPath("node"))
                .bind(AssetManifest.class)))
            .handlers(chain -> chain.prefix("node", node -> node.get(ctx -> ctx.render(NodeHomePage.template(model)))))
        ).test(client -> {
            ReceivedResponse response = client.get("node");
            String html = response.getBody().getText();

            assertEquals(200, response.getStatusCode(), html);
            assertTrue(response.getHeaders().get("Content-Type").startsWith("text/html"));
            // layout: assets and app links under the app path, banner flags in order
            assertTrue(html.contains("<link href=\"/node/assets/css/app.css\""), html);
            assertTrue(html.contains("InsecureWarningBanner.initialize(true, false);"), html);
            assertTrue(html.contains("InaccessibleWarningBanner.initialize(true);"), html);
            assertTrue(html.contains("<span>Build cache node 17.0</span>") && html.contains("2026</span>"), html);
            // status markup as is, outside values escaped
            assertTrue(html.contains("<span class='connecting'>Connecting…</span>"), html);
            // The note "<build agents>" must come out HTML-escaped inside the value attribute.
            assertTrue(html.contains("value=\"&lt;build agents&gt;\""), html);
            // storage and the settings forms, posting to the router's routes
            assertTrue(html.contains("The build cache contains 3 entries"), html);
            // The target type option FIXED is selected and the size field shows 2048, the target
            // expressed in MiB.
            assertTrue(html.contains("<option value=\"FIXED\" selected>") && html.contains("name=\"size\" type=\"number\" min=\"1\" value=\"2048\""), html);
            // Every settings form posts to a route under /node/; a missing route fails with that
            // route's name as the message.
            for (String route : List.of("registration", "purge", "target-cache-size", "max-artifact-size", "free-space-buffer-size", "max-entry-age", "credentials", "ui-access")) {
                assertTrue(html.contains("action=\"/node/" + route + "\""), route);
            }
            // With this snapshot the max entry age field is rendered with an empty value.
            assertTrue(html.contains("name=\"maxEntryAgeInHours\" type=\"number\" min=\"1\" value=\"\""), html);
            // access: anonymous level, the known user, then an empty row for a new one
            assertTrue(html.contains("<option value=\"READ\" selected>Read</option>"), html);
            // The existing user fills row 0, and row 1 is left empty so that a new user can be
            // added.
            assertTrue(html.contains("name=\"username[0]\" value=\"ci\"") && html.contains("name=\"username[1]\" value=\"\""), html);
            assertTrue(html.contains("<option value=\"GENERATED\" selected>"), html);
            // registration: shown, but never its secret
            assertTrue(html.contains("value=\"node-key\"") && !html.contains("node-secret"), html);
        });
    }

    /**
     * Reports no requested, current or free-space size, so the page has only the cache settings
     * and size counts to show.
     */
    private static final class StorageState implements FileStoreManagerConfig {
        @Override
        public Optional<ByteSize> getRequestedTargetSize() {
            return Optional.empty();
        }

        @Override
        public Optional<ByteSize> getCurrentSize() {
            return Optional.empty();
        }

        @Override
        public Optional<ByteSize> getFreeSpaceSize() {
            return Optional.empty();
        }
    }
}
