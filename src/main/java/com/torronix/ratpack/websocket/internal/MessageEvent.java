/*
 * Holds the connection, the frame content and the listener's onOpen result, and returns them
 * unchanged. isData and isBinary are false here; FrameEvent overrides both for data frames.
 */
package com.torronix.ratpack.websocket.internal;

import com.torronix.ratpack.websocket.WebSocketMessage;
import com.torronix.ratpack.websocket.WebSocketSession;

import io.netty.buffer.ByteBuf;

/**
 * Raw event reported for every frame, control frames included.
 */
class MessageEvent<T> implements WebSocketMessage<T> {

    private final WebSocketSession connection;
    /**
     * Stored as given: this class neither retains nor releases the buffer.
     */
    private final ByteBuf content;
    private final T openResult;

    MessageEvent(WebSocketSession connection, ByteBuf content, T openResult) {
        this.connection = connection;
        this.content = content;
        this.openResult = openResult;
    }

    @Override
    public WebSocketSession getConnection() {
        return connection;
    }

    @Override
    public T getOpenResult() {
        return openResult;
    }

    @Override
    public ByteBuf getContent() {
        return content;
    }

    @Override
    public boolean isData() {
        return false;
    }

    @Override
    public boolean isBinary() {
        return false;
    }
}
