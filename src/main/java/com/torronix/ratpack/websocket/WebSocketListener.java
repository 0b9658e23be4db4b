package com.torronix.ratpack.websocket;

/**
 * Receives the events of one websocket connection. The value onOpen returns is handed back with
 * every message and with the close.
 */
public interface WebSocketListener<T> {

    T onOpen(WebSocketSession webSocket) throws Exception;

    void onMessage(WebSocketMessage<T> message) throws Exception;

    void onClose(WebSocketClose<T> close) throws Exception;
}
