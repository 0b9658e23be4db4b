package com.torronix.ratpack.websocket.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torronix.ratpack.websocket.WebSocketClose;
import com.torronix.ratpack.websocket.WebSocketListener;
import com.torronix.ratpack.websocket.WebSocketMessage;
import com.torronix.ratpack.websocket.WebSocketSession;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.WebSocket;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import ratpack.test.embed.EmbeddedApp;

class WebSocketUpgraderTest {

    /** Echoes each text frame back; raw per-frame events are ignored. */
    static final class Echo implements WebSocketListener<String> {
        @Override
        public String onOpen(WebSocketSession webSocket) {
            return "opened";
        }

        @Override
        public void onMessage(WebSocketMessage<String> message) {
            if (message.isData() && !message.isBinary()) {
                message.getConnection().send(message.getOpenResult() + ": " + message.getText());
            }
        }

        @Override
        public void onClose(WebSocketClose<String> close) {
        }
    }

    @Test
    void upgradedConnectionEchoesTextFrames() throws Exception {
        EmbeddedApp app = EmbeddedApp.fromHandler(ctx -> WebSocketUpgrader.upgrade(ctx, "ws", 65536, new Echo()));
        app.test(http -> {
            CompletableFuture<String> reply = new CompletableFuture<>();
            URI uri = URI.create("ws://localhost:" + app.getAddress().getPort() + "/ws");
            WebSocket client = HttpClient.newHttpClient().newWebSocketBuilder().buildAsync(uri, new WebSocket.Listener() {
                @Override
                public CompletionStage<?> onText(WebSocket webSocket, CharSequence data, boolean last) {
                    reply.complete(data.toString());
                    return null;
                }
            }).get(10, TimeUnit.SECONDS);

            client.sendText("hello", true);

            assertEquals("opened: hello", reply.get(10, TimeUnit.SECONDS));
            client.sendClose(WebSocket.NORMAL_CLOSURE, "done").get(10, TimeUnit.SECONDS);
        });
    }
}
