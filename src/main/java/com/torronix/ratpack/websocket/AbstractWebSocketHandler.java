/*
 * Base listener that ties a per-connection resource to the socket's life: openSession's result
 * becomes the open result, and onClose closes it. Incoming messages are ignored unless onMessage
 * is overridden.
 */
package com.torronix.ratpack.websocket;

public abstract class AbstractWebSocketHandler<T extends AutoCloseable> implements WebSocketListener {

    public abstract T openSession(WebSocketSession session) throws Exception;

    @Override
    public void onClose(WebSocketClose close) throws Exception {
        // The result is null when openSession threw, because WebSocketUpgrader then leaves it
        // unset; nothing is closed in that case.
        if (close.getResult() != null) {
            ((AutoCloseable) close.getResult()).close();
        }
    }

    @Override
    public void onMessage(WebSocketMessage message) throws Exception {

    }

    @Override
    public Object onOpen(WebSocketSession webSocket) throws Exception {
        return openSession(webSocket);
    }
}
