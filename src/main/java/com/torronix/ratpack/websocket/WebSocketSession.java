package com.torronix.ratpack.websocket;

import io.netty.channel.ChannelFuture;

/**
 * The server side of an open websocket connection.
 */
public interface WebSocketSession {

    ChannelFuture send(String text);

    void close();
}
