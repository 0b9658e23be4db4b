/*
 * Runs WebSocketUpgrader inside an embedded Ratpack app and talks to it with the JDK WebSocket
 * client. A text frame must come back prefixed with the listener's open result, and a close from
 * the client must reach onClose exactly once, with its code and reason. The handler stores the
 * Netty channel so the test can wait for that connection to close and then read the listener's
 * records on the channel's own event loop.
 */
package com.torronix.ratpack.websocket.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torronix.ratpack.websocket.WebSocketClose;
import com.torronix.ratpack.websocket.WebSocketListener;
import com.torronix.ratpack.websocket.WebSocketMessage;
import com.torronix.ratpack.websocket.WebSocketSession;

import io.netty.channel.Channel;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.WebSocket;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

import ratpack.test.embed.EmbeddedApp;

class WebSocketUpgraderTest {

    /** Echoes each text frame back; raw per-frame events are ignored. Records each close. */
    static final class Echo implements WebSocketListener<String> {
        /**
         * A thread-safe list, because onClose runs on a Netty thread while the test thread reads
         * the list.
         */
        final List<String> closes = new CopyOnWriteArrayList<>();

        @Override
        public String onOpen(WebSocketSession webSocket) {
            // Each later message carries this value as its open result, which supplies the
            // "opened: " prefix of the echo.
            return "opened";
        }

        @Override
        public void onMessage(WebSocketMessage<String> message) {
            // Skips events that are not data and skips binary frames, so only text is echoed.
            if (message.isData() && !message.isBinary()) {
                message.getConnection().send(message.getOpenResult() + ": " + message.getText());
            }
        }

        @Override
        public void onClose(WebSocketClose<String> close) {
            // Absent code or reason become -1 and ""; the client's normal close with reason "done"
            // records "1000 done".
            closes.add(close.getStatusCode().orElse(-1) + " " + close.getReasonText().orElse(""));
        }
    }

    @Test
    void upgradedConnectionEchoesTextFramesAndReportsTheClientsCloseOnce() throws Exception {
        Echo echo = new Echo();
        AtomicReference<Channel> channel = new AtomicReference<>();
        EmbeddedApp app = EmbeddedApp.fromHandler(ctx -> {
            // Captured before the upgrade so the test can later wait on this connection's close.
            channel.set(ctx.getDirectChannelAccess().getChannel());
            WebSocketUpgrader.upgrade(ctx, "ws", 65536, echo);
        });
        app.test(http -> {
            CompletableFuture<String> reply = new CompletableFuture<>();
            URI uri = URI.create("ws://localhost:" + app.getAddress().getPort() + "/ws");
            WebSocket client = HttpClient.newHttpClient().newWebSocketBuilder().buildAsync(uri, new WebSocket.Listener() {
                @Override
                public CompletionStage<?> onText(WebSocket webSocket, CharSequence data, boolean last) {
                    // Only the first text frame matters; any later complete call on the future is
                    // ignored.
                    reply.complete(data.toString());
                    return null;
                }
            }).get(10, TimeUnit.SECONDS);

            // true marks this frame as the whole message.
            client.sendText("hello", true);

            assertEquals("opened: hello", reply.get(10, TimeUnit.SECONDS));
            client.sendClose(WebSocket.NORMAL_CLOSURE, "done").get(10, TimeUnit.SECONDS);

            // Read on the channel's event loop once the channel has closed, after its close
            // listeners have run.
            channel.get().closeFuture().await(10, TimeUnit.SECONDS);
            // The copy is taken on the event loop after the close completes; a list holding
            // exactly one entry shows onClose ran once.
            assertEquals(List.of("1000 done"), channel.get().eventLoop().submit(() -> List.copyOf(echo.closes)).get(10, TimeUnit.SECONDS));
        });
    }
}
