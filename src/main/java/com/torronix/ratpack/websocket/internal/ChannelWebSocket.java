package com.torronix.ratpack.websocket.internal;

import com.torronix.ratpack.websocket.WebSocketSession;

import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.handler.codec.http.websocketx.CloseWebSocketFrame;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Session over the channel taken from Ratpack after the handshake. The open flag is shared with
 * the upgrader, which clears it when the client sends a close frame.
 */
class ChannelWebSocket implements WebSocketSession {

    private final Channel channel;
    private final AtomicBoolean open;
    private final Runnable onClose;

    ChannelWebSocket(Channel channel, AtomicBoolean open, Runnable onClose) {
        this.channel = channel;
        this.open = open;
        this.onClose = onClose;
    }

    @Override
    public ChannelFuture send(String text) {
        return channel.writeAndFlush(new TextWebSocketFrame(text));
    }

    /**
     * Sends a close frame, closes the channel once it is written and reports the close.
     */
    @Override
    public void close() {
        if (open.compareAndSet(true, false)) {
            channel.writeAndFlush(new CloseWebSocketFrame()).addListener(ChannelFutureListener.CLOSE);
            onClose.run();
        }
    }
}
