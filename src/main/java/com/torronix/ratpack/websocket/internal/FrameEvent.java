/*
 * The data-frame form of MessageEvent. isData reports true, and the flag given at construction
 * tells text frames from binary ones. The content and open result come from the superclass.
 */
package com.torronix.ratpack.websocket.internal;

import com.torronix.ratpack.websocket.WebSocketSession;

import io.netty.buffer.ByteBuf;

/**
 * A text or binary data frame.
 */
class FrameEvent<T> extends MessageEvent<T> {

    private final boolean binary;

    FrameEvent(WebSocketSession connection, boolean binary, ByteBuf content, T openResult) {
        super(connection, content, openResult);
        this.binary = binary;
    }

    @Override
    public boolean isData() {
        return true;
    }

    @Override
    public boolean isBinary() {
        return binary;
    }
}
