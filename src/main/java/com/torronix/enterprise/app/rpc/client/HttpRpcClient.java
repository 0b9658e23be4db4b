/*
 * Sends RPC requests as JSON POSTs through the Ratpack HTTP client and turns each reply into a
 * promise of the endpoint's response type. call builds the URI and request spec once, then picks
 * one of three paths by the raw response type: a byte stream with JSON metadata in a header, a
 * server-sent-event stream decoded into typed events, or a single JSON body. A non-200 reply on
 * any path goes through errorReply. Failures are then sorted into RPC, SSL-trust and connection
 * exceptions.
 */
package com.torronix.enterprise.app.rpc.client;

import com.google.common.reflect.TypeToken;
import com.torronix.enterprise.app.rpc.AuthToken;
import com.torronix.enterprise.app.rpc.RpcCodec;
import com.torronix.enterprise.app.rpc.RpcEndpoint;
import com.torronix.enterprise.app.rpc.exceptions.ConnectionException;
import com.torronix.enterprise.app.rpc.exceptions.ErrorRpcResponseException;
import com.torronix.enterprise.app.rpc.exceptions.NotControllerException;
import com.torronix.enterprise.app.rpc.exceptions.response.ErrorResponse;
import com.torronix.enterprise.app.rpc.message.MessageType;
import com.torronix.enterprise.app.rpc.stream.EventStreamReply;
import com.torronix.enterprise.app.rpc.stream.StreamEvent;
import com.torronix.enterprise.app.rpc.stream.StreamingResponse;

import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.http.HttpHeaderNames;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import javax.annotation.Nullable;

import org.reactivestreams.Publisher;

import ratpack.exec.Promise;
import ratpack.func.Action;
import ratpack.http.HttpUrlBuilder;
import ratpack.http.client.HttpClient;
import ratpack.http.client.RequestSpec;
import ratpack.http.client.StreamedResponse;
import ratpack.sse.Event;
import ratpack.sse.internal.ServerSentEventDecodingPublisher;
import ratpack.stream.Streams;
import ratpack.util.Exceptions;

/**
 * The wire format of {@link com.torronix.enterprise.app.rpc.server.AbstractRpcServer}, client
 * side: the reply's kind follows from the endpoint's response type.
 */
final class HttpRpcClient implements RpcClient {

    private static final String JSON = "application/json";

    private final HttpClient httpClient;
    private final HttpRpcClientConfig config;
    private final RpcCodec codec;
    private final String sessionTokenHeader;

    HttpRpcClient(HttpClient httpClient, HttpRpcClientConfig config, RpcCodec codec, String sessionTokenHeader) {
        this.httpClient = httpClient;
        this.config = config;
        this.codec = codec;
        this.sessionTokenHeader = sessionTokenHeader;
    }

    @Override
    public <REQ, RES> Promise<RES> call(URI baseAddress, RpcEndpoint<REQ, RES> endpoint, REQ request, @Nullable AuthToken sessionToken) {
        // Promise.flatten builds the URI and writes the body only when the promise runs, so an
        // IllegalArgumentException from codec.write becomes a failed promise rather than a thrown
        // exception.
        return Promise.flatten(() -> {
            URI uri = HttpUrlBuilder.base(baseAddress).path(endpoint.getFullPath()).build();
            String body = codec.write(request);
            Action<RequestSpec> spec = s -> s.post()
                .sslContext(config.getSslContext())
                .headers(h -> {
                    // With a null token the request is sent without the session header.
                    if (sessionToken != null) {
                        h.set(sessionTokenHeader, sessionToken.value);
                    }
                })
                .body(b -> b.type(JSON).text(body));

            // StreamingResponse is checked before EventStreamReply; a type that is neither is read
            // as one JSON body.
            Class<? super RES> responseType = endpoint.getResponseType().getRawType();
            Promise<RES> reply;
            if (StreamingResponse.class.isAssignableFrom(responseType)) {
                reply = callStreaming(uri, spec, endpoint);
            } else if (EventStreamReply.class.isAssignableFrom(responseType)) {
                reply = callEvents(uri, spec, endpoint);
            } else {
                reply = httpClient.request(uri, spec).map(response -> {
                    // The body is read before the status check so that an error status can still
                    // be parsed as an error reply.
                    String text = response.getBody().getText();
                    if (response.getStatusCode() != 200) {
                        throw errorReply(uri, response.getStatusCode(), text);
                    }
                    try {
                        return codec.read(text, endpoint.getResponseType());
                    } catch (IOException e) {
                        // A body Jackson cannot map to the response type becomes a
                        // NotControllerException that carries the parse message.
                        throw new NotControllerException(uri + " answered with a reply that is not a " + endpoint.getResponseType() + ": " + e.getMessage());
                    }
                });
            }
            // RpcExceptions from the branches pass through unchanged; SSL trust failures are
            // tested before general connection failures so they keep their own message; anything
            // else is rethrown through Exceptions.toException.
            return reply.mapError(error -> {
                if (error instanceof RpcException) {
                    throw (RpcException) error;
                } else if (RpcClient.isSslTrustFailure(error)) {
                    throw new ConnectionException("SSL trust exception for " + uri, error);
                } else if (ConnectionException.isConnectionFailure(error)) {
                    throw new ConnectionException("Unable to contact " + uri, error);
                }
                throw Exceptions.toException(error);
            });
        });
    }

    @SuppressWarnings({"unchecked", "UnstableApiUsage"})
    private <RES> Promise<RES> callStreaming(URI uri, Action<RequestSpec> spec, RpcEndpoint<?, RES> endpoint) {
        // The metadata type is StreamingResponse's type argument as resolved against the
        // endpoint's response type, e.g. M for a response type of StreamingResponse<M>.
        TypeToken<?> metadataType = endpoint.getResponseType().resolveType(StreamingResponse.class.getTypeParameters()[0]);
        return httpClient.requestStream(uri, spec).flatMap(response -> {
            String metadataJson = response.getHeaders().get(StreamingResponse.METADATA_HEADER);
            // A missing metadata header is handled like an error status: the body is drained and
            // turned into an error reply.
            if (response.getStatusCode() != 200 || metadataJson == null) {
                return failWithBody(uri, response);
            }
            Object metadata = codec.read(metadataJson, metadataType);
            String length = response.getHeaders().get(HttpHeaderNames.CONTENT_LENGTH);
            // A missing Content-Length gives size -1; a non-numeric value makes parseLong throw,
            // which fails the promise.
            long size = length == null ? -1 : Long.parseLong(length);
            if (size == 0) {
                // Nothing to read: release the connection now rather than when someone reads.
                return response.getBody().toList().map(buffers -> {
                    buffers.forEach(ByteBuf::release);
                    return (RES) streamingResponse(0, metadata, Streams.empty());
                });
            }
            // Otherwise the body publisher is handed over unread, so whoever reads the Handle
            // consumes its buffers.
            return Promise.value((RES) streamingResponse(size, metadata, response.getBody()));
        });
    }

    /**
     * Every read call receives a Handle built from the same size, metadata and content; flatten
     * turns a reader that throws into a failed promise.
     */
    private static <M> StreamingResponse<M> streamingResponse(long size, M metadata, Publisher<? extends ByteBuf> content) {
        return new StreamingResponse<M>() {
            @Override
            public <T> Promise<T> read(ratpack.func.Function<? super Handle<M>, ? extends Promise<T>> reader) {
                return Promise.flatten(() -> reader.apply(Handle.of(size, metadata, content)));
            }
        };
    }

    @SuppressWarnings({"unchecked", "rawtypes", "UnstableApiUsage"})
    private <RES> Promise<RES> callEvents(URI uri, Action<RequestSpec> spec, RpcEndpoint<?, RES> endpoint) {
        Class<?> messageType = endpoint.getResponseType().resolveType(EventStreamReply.class.getTypeParameters()[0]).getRawType();
        // An idle stream gets a keep-alive comment every KEEP_ALIVE_INTERVAL, so it is not cut by a
        // shorter read timeout; a server gone silent for three intervals is noticed.
        Duration minimumReadTimeout = EventStreamReply.KEEP_ALIVE_INTERVAL.multipliedBy(3);
        // Uses the larger of the client's read timeout and three keep-alive intervals, e.g. a
        // 10-second client timeout with a 15-second interval gives max(10, 45) = 45 seconds.
        Duration readTimeout = httpClient.getReadTimeout().compareTo(minimumReadTimeout) < 0 ? minimumReadTimeout : httpClient.getReadTimeout();
        Action<RequestSpec> streamSpec = spec.append(s -> s.readTimeout(readTimeout));
        return httpClient.requestStream(uri, streamSpec).flatMap(response -> {
            if (response.getStatusCode() != 200) {
                return failWithBody(uri, response);
            }
            // Events with no event name are dropped; each remaining name is looked up as a
            // constant of the reply's message enum, and its data is read as that constant's type.
            // An unknown name makes Enum.valueOf throw IllegalArgumentException.
            Publisher<StreamEvent<MessageType>> events = Streams.filter(
                    new ServerSentEventDecodingPublisher(response.getBody(), httpClient.getByteBufAllocator()),
                    event -> event.getEvent() != null)
                .map(event -> {
                    MessageType type = (MessageType) Enum.valueOf((Class) messageType, event.getEvent());
                    return StreamEvent.of(type, codec.read(event.getData(), type.getType()));
                });
            // The reply passes the events publisher to the reader; the stream is only consumed
            // once the reader subscribes.
            EventStreamReply<MessageType> reply = reader -> reader.execute(events);
            return Promise.value((RES) reply);
        });
    }

    /**
     * Reads the whole body before building the error, so the response is fully consumed; the
     * returned promise always fails.
     */
    private <T> Promise<T> failWithBody(URI uri, StreamedResponse response) {
        return response.getBody().toList().map(buffers -> {
            throw errorReply(uri, response.getStatusCode(), text(buffers));
        });
    }

    /**
     * Each buffer is decoded as UTF-8 on its own and released once copied.
     */
    private static String text(List<ByteBuf> buffers) {
        StringBuilder text = new StringBuilder();
        for (ByteBuf buffer : buffers) {
            text.append(buffer.toString(StandardCharsets.UTF_8));
            buffer.release();
        }
        return text.toString();
    }

    /**
     * Returns the exception rather than throwing it, so callers can throw it from inside their
     * lambdas.
     */
    private RpcException errorReply(URI uri, int status, String body) {
        try {
            ErrorResponse error = codec.read(body, TypeToken.of(ErrorResponse.class));
            // A JSON null body gives a null error, and an object without a type is not treated as
            // an error reply.
            if (error != null && error.type != null) {
                return new ErrorRpcResponseException(error);
            }
        } catch (IOException ignore) {
            // not an RPC error reply
        }
        // A body that is not an error reply, e.g. an HTML page from a 502, ends up here.
        return new NotControllerException(uri + " answered " + status + " without an RPC reply");
    }
}
