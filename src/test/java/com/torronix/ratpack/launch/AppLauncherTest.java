/*
 * Starts a minimal AppLauncher subclass on a port the system picks, with a fresh base directory
 * for each test, and checks over real HTTP how config sources layer, how an appPath prefix mounts
 * the handler chain, and that a service-file plugin supplies the error handler. Each test builds a
 * ServerInvocation. start() creates and starts the server and stores it, so the AfterEach hook can
 * stop it and get() can read its bound port; get() therefore only works after start(). TestApp
 * binds a Values object from the "/values" config path, and its "values" handler renders the five
 * fields joined by commas.
 */
package com.torronix.ratpack.launch;

import com.google.inject.Module;
import com.torronix.ratpack.app.requesterror.RequestErrorHandler;
import com.torronix.ratpack.appmeta.version.VersionModule;
import com.torronix.ratpack.error.AppErrorHandler;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ratpack.handling.Chain;
import ratpack.server.RatpackServer;
import ratpack.server.ServerConfigBuilder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AppLauncherTest {

    /**
     * JUnit creates a new directory for each test; it serves as the server's base dir, where the
     * bundled yaml is written.
     */
    @TempDir
    Path baseDir;

    /**
     * Stays null if a test fails before start() runs, which is why stop() checks it before
     * stopping.
     */
    private RatpackServer server;

    @BeforeEach
    void bundledConfig() throws Exception {
        // An empty YAML map, so every test has a bundled file; its name carries the same testapp
        // prefix that the system properties and env variables below use.
        Files.writeString(baseDir.resolve("testapp-conf.yaml"), "{}\n");
    }

    @AfterEach
    void stop() throws Exception {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Bundled yaml < app system properties < app env vars < command line < override file.
     */
    @Test
    void configSourcesApplyInPrecedenceOrder() throws Exception {
        // Every field starts as yaml so each later source's win is visible; a stays yaml because
        // its only other setting sits under the other. prefix.
        Files.writeString(baseDir.resolve("testapp-conf.yaml"), "values:\n  a: yaml\n  b: yaml\n  c: yaml\n  d: yaml\n  e: yaml\n");
        // The file sets e with the prefix and d without; d still ends as arg, so the unprefixed
        // line does not take effect over the command line.
        Path override = Files.writeString(baseDir.resolve("override.properties"), "testapp.values.e=file\nvalues.d=unprefixed\n");

        // Trace: b is set only by sys; c by sys and env, and env wins; d by env and args, and args
        // win; e by args and the file, and the file wins. The override file is located through the
        // TESTAPP_CONFIG_OVERRIDE_FILE env variable, and command-line keys carry no prefix.
        start(ServerInvocation.builder()
            .baseDir(baseDir)
            .sysProps(Map.of("testapp.values.b", "sys", "testapp.values.c", "sys", "other.values.a", "ignored"))
            .env(Map.of("TESTAPP_VALUES__C", "env", "TESTAPP_VALUES__D", "env", "TESTAPP_CONFIG_OVERRIDE_FILE", override.toString()))
            .args(new String[]{"values.d=arg", "values.e=arg"}));

        assertEquals("yaml,sys,env,arg,file", get("values").body());
    }

    @Test
    void appPathMountsHandlersUnderPrefix() throws Exception {
        start(ServerInvocation.builder().baseDir(baseDir).args(new String[]{"appPath.base=/node/"}));

        // The chain's "values" handler answers only under the /node/ prefix; the bare path gives
        // 404.
        assertEquals(200, get("node/values").statusCode());
        assertEquals(404, get("values").statusCode());
    }

    /**
     * The plugin listed in META-INF/services is loaded and its module installed: its error handler
     * answers unknown paths, even though its client error logging feature resolves off.
     */
    @Test
    void pluginFromServiceFileIsInstalled() throws Exception {
        start(ServerInvocation.builder().baseDir(baseDir));

        // getRegistry returns an Optional that holds a value here because start() has already run.
        assertInstanceOf(RequestErrorHandler.class, server.getRegistry().orElseThrow().get(AppErrorHandler.class));
        // Asks for JSON so that the error handler's JSON body is the one checked.
        HttpResponse<String> response = get("missing", "application/json");
        assertEquals(404, response.statusCode());
        // The body is passed as the failure message, so a mismatch shows what actually came back.
        assertTrue(response.body().contains("\"errorMessage\":\"This page does not exist.\""), response.body());
    }

    /**
     * Takes the builder still unbuilt so each test can chain only the options it needs.
     */
    private void start(ServerInvocation.Builder invocation) throws Exception {
        server = new TestApp().createServerForInvocation(invocation.build());
        server.start();
    }

    private HttpResponse<String> get(String path) throws Exception {
        return get(path, "*/*");
    }

    private HttpResponse<String> get(String path, String accept) throws Exception {
        return HttpClient.newHttpClient().send(
            HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + server.getBindPort() + "/" + path)).header("Accept", accept).build(),
            HttpResponse.BodyHandlers.ofString());
    }

    /**
     * Public fields that the config binding fills from the values node; a missing key stays null,
     * and String.join would then print "null".
     */
    public static final class Values {
        public String a;
        public String b;
        public String c;
        public String d;
        public String e;
    }

    private static final class TestApp extends AppLauncher {
        @Override
        protected String getAppName() {
            return "TestApp";
        }

        @Override
        protected int getPort() {
            // Port 0 lets the operating system choose a free port, which the tests read back with
            // getBindPort.
            return 0;
        }

        /**
         * Like the node, the app binds its identity (the UI plugin's error pages show it).
         */
        @Override
        protected Module getUserModule() {
            return new VersionModule();
        }

        @Override
        protected void customizeServerConfig(ServerConfigBuilder serverConfig) {
            // Binds the "/values" config subtree to Values, so the handler can fetch it with
            // ctx.get.
            serverConfig.require("/values", Values.class);
        }

        @Override
        protected void configureChain(Chain chain) {
            chain.get("values", ctx -> {
                Values v = ctx.get(Values.class);
                ctx.render(String.join(",", v.a, v.b, v.c, v.d, v.e));
            });
        }
    }
}
