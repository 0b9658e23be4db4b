/*
 * Upgrades a Ratpack HTTP request to a WebSocket on the same Netty channel. upgrade builds the ws
 * endpoint URI and rebuilds a Netty request carrying the handshake headers. It then either answers
 * 426 for an unsupported version or starts the handshake. When the handshake completes,
 * HandshakeListener takes over the channel: it routes frames to the listener, answers pings,
 * completes close handshakes and reports onClose once, through whichever of three paths fires
 * first. A latch holds frame handling until onOpen has returned.
 */
package com.torronix.ratpack.websocket.internal;

import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.handler.codec.http.DefaultFullHttpRequest;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpMethod;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;
import io.netty.handler.codec.http.websocketx.CloseWebSocketFrame;
import io.netty.handler.codec.http.websocketx.PingWebSocketFrame;
import io.netty.handler.codec.http.websocketx.PongWebSocketFrame;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketServerHandshaker;
import io.netty.handler.codec.http.websocketx.WebSocketServerHandshakerFactory;
import io.netty.handler.codec.http.websocketx.WebSocketVersion;
import io.netty.util.concurrent.Future;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.torronix.ratpack.websocket.WebSocketListener;
import com.torronix.ratpack.websocket.WebSocketSession;

import ratpack.handling.Context;
import ratpack.handling.direct.DirectChannelAccess;
import ratpack.http.Request;
import ratpack.server.PublicAddress;
import ratpack.util.Exceptions;

public class WebSocketUpgrader {

    private static final Logger log = LoggerFactory.getLogger(WebSocketUpgrader.class);

    public static <T> void upgrade(final Context context, String path, int maxLength, final WebSocketListener<T> handler) {
        // determine the location of the websocket endpoint
        PublicAddress publicAddress = context.get(PublicAddress.class);
        URI address = publicAddress.get(context);
        URI httpPath = address.resolve(path);
        URI wsPath;
        try {
            wsPath = new URI("ws", httpPath.getUserInfo(), httpPath.getHost(), httpPath.getPort(), httpPath.getPath(), httpPath.getQuery(), httpPath.getFragment());
        } catch (URISyntaxException e) {
            throw Exceptions.uncheck(e);
        }

        // create a handshaker (based on the ratpack request)
        WebSocketServerHandshakerFactory factory = new WebSocketServerHandshakerFactory(wsPath.toString(), null, false, maxLength);
        Request request = context.getRequest();
        HttpMethod method = HttpMethod.valueOf(request.getMethod().getName());
        // Only the version and key headers are copied onto the Netty request that the factory and
        // handshaker read; an absent header is left off.
        FullHttpRequest nettyRequest = new DefaultFullHttpRequest(HttpVersion.HTTP_1_1, method, request.getUri());
        String wsVersion = request.getHeaders().get(HttpHeaderNames.SEC_WEBSOCKET_VERSION);
        if (wsVersion != null) {
            nettyRequest.headers().add(HttpHeaderNames.SEC_WEBSOCKET_VERSION, wsVersion);
        }
        String wsKey = request.getHeaders().get(HttpHeaderNames.SEC_WEBSOCKET_KEY);
        if (wsKey != null) {
            nettyRequest.headers().add(HttpHeaderNames.SEC_WEBSOCKET_KEY, wsKey);
        }
        WebSocketServerHandshaker handshaker = factory.newHandshaker(nettyRequest);
        if (handshaker == null) {
            // Netty's unsupported-version answer, sent through Ratpack so that it is the only one.
            context.getResponse().getHeaders().set(HttpHeaderNames.SEC_WEBSOCKET_VERSION, WebSocketVersion.V13.toHttpHeaderValue());
            context.getResponse().status(HttpResponseStatus.UPGRADE_REQUIRED.code()).send();
            return;
        }

        // take ownership of the channel, and initialize as a result of the handshake being completed
        DirectChannelAccess directChannelAccess = context.getDirectChannelAccess();
        Channel channel = directChannelAccess.getChannel();
        // Auto-read is switched on so Netty keeps reading frames from the socket after the upgrade
        // without explicit read calls.
        if (!channel.config().isAutoRead()) {
            channel.config().setAutoRead(true);
        }
        // The handshake writes the upgrade response; the listener runs when that write finishes,
        // whether or not it succeeded.
        handshaker.handshake(channel, nettyRequest).addListener(new HandshakeListener<>(context, handshaker, handler));
    }

    /**
     * Per-connection state shared by the handshake, frame and close callbacks. handlerResult is
     * volatile so the value set after onOpen is seen by later callbacks, and ready opens once
     * onOpen has returned.
     */
    private static class HandshakeListener<T> implements ChannelFutureListener {
        private final Context context;
        private final WebSocketServerHandshaker handshaker;
        private final WebSocketListener<T> handler;
        private volatile T handlerResult;
        private final CountDownLatch ready = new CountDownLatch(1);

        public HandshakeListener(Context context, WebSocketServerHandshaker handshaker, WebSocketListener<T> handler) {
            this.context = context;
            this.handshaker = handshaker;
            this.handler = handler;
        }

        public void handleHandshake(ChannelFuture future) throws Exception {
            if (!future.isSuccess()) {
                // A failed handshake write goes to Ratpack's error handling, and onOpen is never
                // called.
                context.error(Exceptions.toException(future.cause()));
            } else {
                // open is handed to the session and set false when a client close frame arrives.
                AtomicBoolean open = new AtomicBoolean(true);
                // Set once onClose has been reported, so it runs only once.
                AtomicBoolean closeReported = new AtomicBoolean(false);

                // The callback passed to the session reports a server-side close, with fromClient
                // false, unless the channel-close or close-frame path has already reported.
                WebSocketSession webSocket = new ChannelWebSocket(context.getDirectChannelAccess().getChannel(), open, () -> {
                    try {
                        if (closeReported.compareAndSet(false, true)) {
                            handler.onClose(new DefaultWebSocketClose(false, handlerResult));
                        }
                    } catch (Exception e1) {
                        throw Exceptions.uncheck(e1);
                    }
                });


                DirectChannelAccess directAccessChannel = context.getDirectChannelAccess();
                Channel channel = directAccessChannel.getChannel();
                // Runs onClose with fromClient true when the channel closes, unless a close was
                // already reported.
                channel.closeFuture().addListener((fu) -> {
                    try {
                        if (closeReported.compareAndSet(false, true)) {
                            handler.onClose(new DefaultWebSocketClose(true, handlerResult));
                        }
                    } catch (Exception e1) {
                        throw Exceptions.uncheck(e1);
                    }
                });
                // From here on Ratpack passes each inbound channel message to this action;
                // messages that are not WebSocket frames get no further handling.
                directAccessChannel.takeOwnership(msg -> {
                    // Blocks until handleHandshake has called onOpen and counted down, so no frame
                    // is handled before handlerResult has been assigned.
                    ready.await();
                    if (msg instanceof WebSocketFrame) {
                        WebSocketFrame frame = (WebSocketFrame) msg;
                        if (channel.isOpen()) {
                            // touch records this access for Netty's buffer leak detection.
                            frame.touch();
                            // Every frame, whatever its type, first goes to onMessage as a
                            // MessageEvent; text and binary frames then go to it a second time, as
                            // FrameEvents through dispatchFrame.
                            handler.onMessage(new MessageEvent(webSocket, frame.content(), handlerResult));
                            if (frame instanceof CloseWebSocketFrame) {

                                open.set(false);

                                CloseWebSocketFrame closeFrame = (CloseWebSocketFrame) frame;
                                int statusCode = closeFrame.statusCode();
                                String reasonText = closeFrame.reasonText();

                                // onClose with the client's status and reason runs after the close
                                // reply is written, unless a close was already reported. It is
                                // claimed now, before the channel closes once the reply is out.
                                boolean report = closeReported.compareAndSet(false, true);
                                // For a client close with status 1000 and reason bye, onClose
                                // receives fromClient true, 1000 and bye. The channel-close
                                // listener then finds the flag already set and reports nothing.
                                handshaker.close(channel, closeFrame).addListener(future1 -> {
                                    if (report) {
                                        handler.onClose(new DefaultWebSocketClose(true, handlerResult, statusCode, reasonText));
                                    }
                                });
                            } else if (frame instanceof PingWebSocketFrame) {
                                // The ping's payload buffer is handed to the pong, and the write
                                // takes it over, so the ping is not released here.
                                channel.writeAndFlush(new PongWebSocketFrame(frame.content()));
                            } else if (frame instanceof TextWebSocketFrame) {
                                dispatchFrame(webSocket, frame, false);
                            } else if (frame instanceof BinaryWebSocketFrame) {
                                dispatchFrame(webSocket, frame, true);
                            } else {
                                // Remaining frame types, such as pong or continuation frames, are
                                // only released.
                                frame.release();
                            }
                        } else {
                            // Frames that arrive after the channel has closed skip every handler
                            // and are released.
                            frame.release();
                        }
                    }
                });

                try {
                    // The open result is kept for every later event. If onOpen throws, the result
                    // stays null and the client gets close code 1011 with reason Internal Server
                    // Error.
                    handlerResult = handler.onOpen(webSocket);
                } catch (Exception e) {
                    log.error("Closing websocket connection due to error while opening", e);
                    handshaker.close(context.getDirectChannelAccess().getChannel(), new CloseWebSocketFrame(1011, "Internal Server Error"));
                }

                // Counted down in both cases, so frames waiting in the message action proceed even
                // after a failed open.
                ready.countDown();
            }
        }

        /**
         * The frame is released once onMessage returns or throws, so a listener that needs the
         * content afterwards must copy it.
         */
        private void dispatchFrame(WebSocketSession webSocket, WebSocketFrame frame, boolean binary) throws Exception {
            try {
                handler.onMessage(new FrameEvent(webSocket, binary, frame.content(), handlerResult));
            } finally {
                frame.release();
            }
        }

        /**
         * Netty's completion callback; all the work happens in handleHandshake.
         */
        @Override
        public void operationComplete(ChannelFuture future) throws Exception {
            handleHandshake((ChannelFuture) future);
        }
    }
}
