package com.torronix.ratpack.websocket;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

/**
 * A frame received on a connection. The content is released after onMessage returns: copy or
 * retain what you keep.
 */
public interface WebSocketMessage<T> {

    WebSocketSession getConnection();

    T getOpenResult();

    ByteBuf getContent();

    /**
     * True for the text and binary data frames; false for the raw event that every frame, control
     * frames included, is first reported as.
     */
    boolean isData();

    boolean isBinary();

    default String getText() {
        return getContent().toString(StandardCharsets.UTF_8);
    }
}
