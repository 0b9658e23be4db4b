/*
 * Tests how MaxNodeVersionClient compares a node's major version with the maximum a server
 * announces. It queries a controller handler answering 4, a server answering plain text "1" at the
 * same path, and a port with nothing listening. The Ratpack HttpClient is built on the harness's
 * exec controller, so each check runs as a harness execution and its result or error is inspected.
 */
package com.torronix.buildcache.node.controller.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.torronix.buildcache.rpc.config.CacheAdminMaxNodeVersionHandler;
import com.torronix.enterprise.app.rpc.client.HttpRpcClientConfig;
import com.torronix.enterprise.app.rpc.exceptions.ConnectionException;

import java.net.ServerSocket;
import java.net.URI;

import org.junit.jupiter.api.Test;

import ratpack.exec.ExecResult;
import ratpack.http.client.HttpClient;
import ratpack.test.embed.EmbeddedApp;
import ratpack.test.exec.ExecHarness;

class MaxNodeVersionClientTest {

    @Test
    void refusesOnlyAControllerThatAnswersALowerMaxVersion() throws Exception {
        try (EmbeddedApp controller = EmbeddedApp.fromHandlers(chain -> chain
                .get(CacheAdminMaxNodeVersionHandler.PATH, new CacheAdminMaxNodeVersionHandler(4)));
             EmbeddedApp otherServer = EmbeddedApp.fromHandlers(chain -> chain
                 .get(CacheAdminMaxNodeVersionHandler.PATH, ctx -> ctx.render("1")));
             ExecHarness harness = ExecHarness.harness()) {
            // Binding the client to the harness controller keeps its promises on the same
            // executions that harness.yield runs.
            MaxNodeVersionClient client = new MaxNodeVersionClient(HttpClient.of(spec -> spec.execController(harness.getController())), new HttpRpcClientConfig(false));

            // With a maximum of 4, major 5 is refused and major 4 is allowed.
            assertEquals(false, check(harness, client, controller.getAddress(), 5).getValue());
            assertEquals(true, check(harness, client, controller.getAddress(), 4).getValue());
            // a text answer without the version header is no version answer: sign-in goes ahead
            assertEquals(true, check(harness, client, otherServer.getAddress(), 5).getValue());

            int closedPort;
            // The socket is closed at once, leaving a port with nothing listening; the check then
            // fails with ConnectionException instead of giving a value.
            try (ServerSocket socket = new ServerSocket(0)) {
                closedPort = socket.getLocalPort();
            }
            ExecResult<Boolean> unreachable = check(harness, client, URI.create("http://127.0.0.1:" + closedPort + "/"), 5);
            assertInstanceOf(ConnectionException.class, unreachable.getThrowable());
        }
    }

    private static ExecResult<Boolean> check(ExecHarness harness, MaxNodeVersionClient client, URI controller, int major) throws Exception {
        // yield returns the ExecResult rather than throwing, so a failure can be inspected.
        return harness.yield(execution -> client.checkMaxNodeVersion(controller, major));
    }
}
