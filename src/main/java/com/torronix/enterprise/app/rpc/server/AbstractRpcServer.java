package com.torronix.enterprise.app.rpc.server;

import com.google.common.collect.ImmutableSet;
import com.google.common.reflect.TypeToken;
import com.google.inject.Binding;
import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.util.Types;
import com.torronix.enterprise.app.rpc.AuthToken;
import com.torronix.enterprise.app.rpc.RpcCodec;
import com.torronix.enterprise.app.rpc.RpcEndpoint;
import com.torronix.enterprise.app.rpc.exceptions.response.ErrorResponse;
import com.torronix.enterprise.app.rpc.exceptions.response.ErrorType;
import com.torronix.enterprise.app.rpc.message.MessageType;
import com.torronix.enterprise.app.rpc.stream.EventStreamReply;
import com.torronix.enterprise.app.rpc.stream.StreamEvent;
import com.torronix.enterprise.app.rpc.stream.StreamingResponse;

import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.http.HttpHeaderNames;

import java.io.IOException;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.reactivestreams.Publisher;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ratpack.exec.Promise;
import ratpack.func.Action;
import ratpack.handling.Chain;
import ratpack.handling.Context;
import ratpack.http.Response;
import ratpack.sse.ServerSentEvents;
import ratpack.stream.Streams;

/**
 * Serves a set of RPC handlers under {@link #apiName()}: {@code POST <apiName>/<endpoint path>}.
 * Insert it into the handler chain with {@code chain.insert(TheServer.class)}.
 *
 * <p>The handlers are those bound with {@link RpcHandlers#bind} for the handler type H, and the
 * session token of each request is resolved with the bound V. Wire format: the request body is
 * the request as JSON; a session token travels in the handler's
 * {@link RpcServer#sessionTokenHeaderName() header}; the reply is the response as JSON (200), a
 * {@link StreamingResponse} body, an {@link EventStreamReply} event stream, or an error reply
 * {@code {"type", "message"}} with the status of its {@link ErrorType}.
 *
 * @param <SES> the session type the handlers receive
 * @param <H> the handler type this server serves
 * @param <V> the token validator that resolves sessions
 */
public abstract class AbstractRpcServer<SES, H extends RpcServer<?, ?, SES>, V extends TokenValidator<SES>> implements Action<Chain> {

    private static final Logger LOG = LoggerFactory.getLogger(AbstractRpcServer.class);

    private static final String JSON = "application/json";

    private Set<H> handlers = ImmutableSet.of();
    private V tokenValidator;
    private RpcCodec codec;

    /**
     * The path prefix the handlers are served under, e.g. "cache-node/node-2-node-api".
     */
    protected abstract String apiName();

    @Inject
    @SuppressWarnings({"unchecked", "UnstableApiUsage"})
    void inject(Injector injector, RpcCodec codec) {
        TypeToken<?> self = TypeToken.of(getClass());
        Class<?> handlerType = self.resolveType(AbstractRpcServer.class.getTypeParameters()[1]).getRawType();
        Class<?> validatorType = self.resolveType(AbstractRpcServer.class.getTypeParameters()[2]).getRawType();
        Binding<?> handlerSet = injector.getExistingBinding(Key.get(Types.setOf(handlerType)));
        if (handlerSet != null) {
            this.handlers = (Set<H>) handlerSet.getProvider().get();
        }
        this.tokenValidator = (V) injector.getInstance(validatorType);
        this.codec = codec;
    }

    @Override
    public void execute(Chain chain) throws Exception {
        chain.prefix(apiName(), api -> {
            for (RpcServer<?, ?, SES> handler : handlers) {
                api.post(handler.getEndpoint().path, ctx -> serve(ctx, handler));
            }
        });
    }

    private <REQ, RES> void serve(Context ctx, RpcServer<REQ, RES, SES> handler) {
        RpcEndpoint<REQ, RES> endpoint = handler.getEndpoint();
        resolveSession(ctx, handler)
            .flatMap(session -> ctx.getRequest().getBody()
                .map(body -> readRequest(body.getText(), endpoint))
                .flatMap(request -> handler.handle(ctx, request, session.orElse(null))))
            .onError(error -> sendError(ctx, endpoint, error))
            .then(response -> sendResponse(ctx, endpoint, response));
    }

    private Promise<Optional<SES>> resolveSession(Context ctx, RpcServer<?, ?, SES> handler) {
        if (!handler.requiresSession()) {
            return Promise.value(Optional.empty());
        }
        String token = ctx.getRequest().getHeaders().get(handler.sessionTokenHeaderName());
        if (token == null || token.isEmpty()) {
            return Promise.error(new Refusal(ErrorType.INVALID_SESSION, "No session token"));
        }
        return tokenValidator.validate(new AuthToken(token))
            .map(session -> {
                if (!session.isPresent()) {
                    throw new Refusal(ErrorType.INVALID_SESSION, "Unknown session token");
                }
                return session;
            });
    }

    private <REQ> REQ readRequest(String body, RpcEndpoint<REQ, ?> endpoint) throws Refusal {
        REQ request;
        try {
            request = codec.read(body, endpoint.getRequestType());
        } catch (IOException e) {
            throw new Refusal(ErrorType.INVALID_REQUEST, "Cannot read request: " + e.getMessage());
        }
        if (request == null) {
            throw new Refusal(ErrorType.INVALID_REQUEST, "No request");
        }
        Set<String> violations = codec.violations(request);
        if (!violations.isEmpty()) {
            throw new Refusal(ErrorType.INVALID_REQUEST, "Invalid request: " + String.join("; ", violations));
        }
        return request;
    }

    private void sendError(Context ctx, RpcEndpoint<?, ?> endpoint, Throwable error) {
        ErrorResponse reply;
        if (error instanceof Refusal) {
            reply = ((Refusal) error).reply;
            LOG.debug("RPC {} refused: {}", endpoint, reply);
        } else {
            LOG.error("RPC {} failed", endpoint, error);
            reply = new ErrorResponse(ErrorType.SERVER_ERROR, error.toString());
        }
        ctx.getResponse().status(reply.type.httpStatus).send(JSON, codec.write(reply));
    }

    private void sendResponse(Context ctx, RpcEndpoint<?, ?> endpoint, Object response) {
        if (response instanceof StreamingResponse) {
            sendStreaming(ctx, endpoint, (StreamingResponse<?>) response);
        } else if (response instanceof EventStreamReply) {
            sendEvents(ctx, endpoint, (EventStreamReply<?>) response);
        } else {
            ctx.getResponse().send(JSON, codec.write(response));
        }
    }

    /**
     * The body with its Content-Length and the metadata header. The reader's promise, and with it
     * the handler's hold on the source, ends when the body was sent or the caller went away.
     */
    @SuppressWarnings("unchecked")
    private <M> void sendStreaming(Context ctx, RpcEndpoint<?, ?> endpoint, StreamingResponse<M> response) {
        AtomicBoolean sending = new AtomicBoolean();
        response.read(handle -> Promise.<Void>async(down -> {
                sending.set(true);
                Response httpResponse = ctx.getResponse();
                httpResponse.getHeaders().set(StreamingResponse.METADATA_HEADER, codec.write(handle.metadata()));
                httpResponse.getHeaders().set(HttpHeaderNames.CONTENT_LENGTH, handle.size());
                httpResponse.contentType("application/octet-stream");
                httpResponse.sendStream(Streams.wiretap((Publisher<ByteBuf>) handle.content(), event -> {
                    if (event.isError()) {
                        down.error(event.getThrowable());
                    } else if (event.isComplete() || event.isCancel()) {
                        down.success(null);
                    }
                }));
            }))
            .onError(error -> {
                if (sending.get()) {
                    LOG.warn("RPC {} failed while sending its body", endpoint, error);
                } else {
                    sendError(ctx, endpoint, error);
                }
            })
            .then(__ -> {
            });
    }

    /**
     * A server-sent event per message, named by its tag, with the payload as JSON data; a comment
     * every {@link EventStreamReply#KEEP_ALIVE_INTERVAL} keeps an idle stream alive.
     */
    private <T extends MessageType> void sendEvents(Context ctx, RpcEndpoint<?, ?> endpoint, EventStreamReply<T> response) {
        try {
            readEvents(ctx, response);
        } catch (Exception e) {
            sendError(ctx, endpoint, e);
        }
    }

    private <T extends MessageType> void readEvents(Context ctx, EventStreamReply<T> response) throws Exception {
        response.read(events -> {
            Publisher<Object> withKeepAlive = new KeepAlivePublisher(
                Streams.bindExec(events), EventStreamReply.KEEP_ALIVE_INTERVAL, ctx.getExecution().getEventLoop());
            ctx.render(ServerSentEvents.serverSentEvents(withKeepAlive, event -> {
                Object item = event.getItem();
                if (item == KeepAlivePublisher.KEEP_ALIVE) {
                    event.comment("keep-alive");
                } else {
                    StreamEvent<?> message = (StreamEvent<?>) item;
                    event.event(nameOf(message.type())).data(codec.write(message.payload(Object.class)));
                }
            }));
        });
    }

    private static String nameOf(Object type) {
        return type instanceof Enum ? ((Enum<?>) type).name() : type.toString();
    }

    /**
     * A request the server refuses before its handler runs.
     */
    private static final class Refusal extends Exception {
        private final ErrorResponse reply;

        private Refusal(ErrorType type, String message) {
            super(message, null, false, false);
            this.reply = new ErrorResponse(type, message);
        }
    }
}
