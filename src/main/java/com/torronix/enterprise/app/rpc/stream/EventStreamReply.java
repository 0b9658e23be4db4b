package com.torronix.enterprise.app.rpc.stream;

import com.torronix.enterprise.app.rpc.message.MessageType;

import java.time.Duration;

import org.reactivestreams.Publisher;

import ratpack.func.Action;

/**
 * A reply that is a long-lived stream of typed messages. On the wire it is a server-sent event
 * stream: each message is an event named by its tag whose data is the payload as JSON.
 *
 * <p>The server's handler gives the stream to the reader; on the client, read gives the stream
 * received from the server. The stream can be read once.
 */
@FunctionalInterface
public interface EventStreamReply<T extends MessageType> {

    /**
     * How often the server sends a keep-alive comment on an idle stream. The client reads a stream
     * with a read timeout of at least three times this, so an idle stream stays open and a
     * vanished server is noticed.
     */
    Duration KEEP_ALIVE_INTERVAL = Duration.ofSeconds(10);

    void read(Action<? super Publisher<StreamEvent<T>>> reader) throws Exception;
}
