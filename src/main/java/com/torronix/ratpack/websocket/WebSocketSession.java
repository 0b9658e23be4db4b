package com.torronix.ratpack.websocket;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelFuture;

/**
 * The server side of an open websocket connection.
 */
public interface WebSocketSession {

    boolean isOpen();

    ChannelFuture send(String text);

    ChannelFuture send(ByteBuf binary);

    void close();
}
