/*
 * Runs an RPC client made by RpcClientFactory against handlers mounted by an AbstractRpcServer on
 * an embedded Ratpack server over loopback. The server, HTTP client and RPC client are static,
 * started once before all tests and closed after them. Every endpoint names "test-api", which is
 * the TestServer's apiName, and RpcHandlers binds the four handlers under the TestHandler base
 * type. TestValidator turns GOOD_TOKEN into the session "node-1", which handlers receive as their
 * session argument. Each test runs its call through ExecHarness and inspects the ExecResult: the
 * reply value, the ErrorType of a failed reply, or a connection failure.
 */
package com.torronix.enterprise.app.rpc;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.common.reflect.TypeToken;
import com.google.inject.AbstractModule;
import com.torronix.buildcache.rpc.session.SessionRpcServer;
import com.torronix.enterprise.app.rpc.client.HttpRpcClientConfig;
import com.torronix.enterprise.app.rpc.client.RpcClient;
import com.torronix.enterprise.app.rpc.client.RpcClientFactory;
import com.torronix.enterprise.app.rpc.exceptions.ConnectionException;
import com.torronix.enterprise.app.rpc.exceptions.ErrorRpcResponseException;
import com.torronix.enterprise.app.rpc.exceptions.response.ErrorType;
import com.torronix.enterprise.app.rpc.message.MessageType;
import com.torronix.enterprise.app.rpc.server.AbstractRpcServer;
import com.torronix.enterprise.app.rpc.server.RpcHandlers;
import com.torronix.enterprise.app.rpc.server.TokenValidator;
import com.torronix.enterprise.app.rpc.stream.EventStreamReply;
import com.torronix.enterprise.app.rpc.stream.StreamEvent;
import com.torronix.enterprise.app.rpc.stream.StreamingResponse;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import javax.validation.constraints.NotBlank;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ratpack.exec.ExecResult;
import ratpack.exec.Promise;
import ratpack.guice.Guice;
import ratpack.http.client.HttpClient;
import ratpack.stream.Streams;
import ratpack.test.embed.EmbeddedApp;
import ratpack.test.exec.ExecHarness;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

/**
 * A client made by RpcClientFactory calling handlers mounted by an AbstractRpcServer, over HTTP on
 * loopback.
 */
public class RpcFrameworkTest {

    /**
     * The only token the validator accepts; RpcClientModuleTest uses it too.
     */
    public static final AuthToken GOOD_TOKEN = new AuthToken("node-1:secret-session");

    static EmbeddedApp server;
    static HttpClient httpClient;
    static RpcClient client;

    @BeforeAll
    static void start() throws Exception {
        server = EmbeddedApp.of(s -> s
            .registry(Guice.registry(b -> b.module(new AbstractModule() {
                @Override
                protected void configure() {
                    install(new AppRpcModule());
                    bind(TestServer.class);
                    // TestHandler is the base type the handlers are bound under, followed by each
                    // concrete handler.
                    RpcHandlers.bind(binder(), TestHandler.class, EchoHandler.class, EntryHandler.class, EventsHandler.class);
                }
            })))
            .handlers(chain -> chain.insert(TestServer.class)));
        // The JDK address resolver resolves the loopback address the server gives.
        httpClient = HttpClient.of(spec -> spec.useJdkAddressResolver());
        client = client(httpClient);
    }

    /**
     * Takes the HttpClient as an argument so the event-stream test can build a client with a
     * shorter read timeout; calls send the session token in the X-Build-Cache-Node-Session-Token
     * header.
     */
    static RpcClient client(HttpClient httpClient) {
        return new RpcClientFactory(httpClient, new HttpRpcClientConfig(null), new RpcCodec())
            .create(c -> c.sessionTokenHeader("X-Build-Cache-Node-Session-Token"));
    }

    @AfterAll
    static void stop() {
        // The server is closed first, then the shared HTTP client.
        server.close();
        httpClient.close();
    }

    /**
     * Runs the call on an execution with the server's address as base URI and returns the
     * ExecResult, so a failure can be inspected instead of being thrown.
     */
    static <T> ExecResult<T> call(ratpack.func.Function<URI, Promise<T>> call) throws Exception {
        return ExecHarness.yieldSingle(e -> call.apply(server.getAddress()));
    }

    /**
     * Fails unless the call failed with ErrorRpcResponseException, and returns the error type of
     * its response.
     */
    static ErrorType errorType(ExecResult<?> result) {
        return assertInstanceOf(ErrorRpcResponseException.class, result.getThrowable()).response.getType();
    }

    @Test
    void requestAndResponseRoundTrip() throws Exception {
        Echo.Reply reply = call(base -> client.call(base, Echo.ENDPOINT, new Echo.Request("hello"), GOOD_TOKEN)).getValueOrThrow();

        assertEquals("hello", reply.text);
        // The caller is the session string the validator produced from GOOD_TOKEN.
        assertEquals("node-1", reply.caller);
    }

    @Test
    void errorRepliesReachTheClientAsTheirType() throws Exception {
        // "fail" makes the handler return a failed promise, which reaches the client as
        // SERVER_ERROR; a blank text breaks @NotBlank and comes back as INVALID_REQUEST.
        assertEquals(ErrorType.SERVER_ERROR, errorType(call(base -> client.call(base, Echo.ENDPOINT, new Echo.Request("fail"), GOOD_TOKEN))));
        assertEquals(ErrorType.INVALID_REQUEST, errorType(call(base -> client.call(base, Echo.ENDPOINT, new Echo.Request(" "), GOOD_TOKEN))));
    }

    @Test
    void missingOrWrongSessionTokenIsRefused() throws Exception {
        // A missing token and a token the validator does not accept both give INVALID_SESSION.
        ExecResult<?> missing = call(base -> client.call(base, Echo.ENDPOINT, new Echo.Request("hello"), null));
        ExecResult<?> wrong = call(base -> client.call(base, Echo.ENDPOINT, new Echo.Request("hello"), new AuthToken("node-1:other")));

        assertEquals(ErrorType.INVALID_SESSION, errorType(missing));
        assertEquals(ErrorType.INVALID_SESSION, errorType(wrong));
        assertEquals(true, ErrorRpcResponseException.indicatesInvalidSession(wrong.getThrowable()));
    }

    @Test
    void binaryReplyIsReadWithItsLengthAndMetadata() throws Exception {
        List<Object> found = call(base -> client.call(base, Entry.ENDPOINT, new Entry.Request("abc"), GOOD_TOKEN)
            .flatMap(RpcFrameworkTest::readEntry)).getValueOrThrow();
        List<Object> missing = call(base -> client.call(base, Entry.ENDPOINT, new Entry.Request("none"), GOOD_TOKEN)
            .flatMap(RpcFrameworkTest::readEntry)).getValueOrThrow();

        // "bytes:abc" is 9 UTF-8 bytes, with metadata true; the key "none" gives size 0, false and
        // no content.
        assertEquals(List.of(9L, true, "bytes:abc"), found);
        assertEquals(List.of(0L, false, ""), missing);
    }

    /**
     * Joins the buffers of the content stream into text and releases each buffer once it has been
     * decoded, then returns the size, the metadata and that text.
     */
    static Promise<List<Object>> readEntry(StreamingResponse<Boolean> reply) {
        return reply.read(handle -> Streams.toList(handle.content()).map(buffers -> {
            String text = buffers.stream().map(b -> {
                String s = b.toString(StandardCharsets.UTF_8);
                b.release();
                return s;
            }).collect(Collectors.joining());
            return List.of(handle.size(), handle.metadata(), text);
        }));
    }

    @Test
    void eventStreamIsReadTypedAndOutlastsTheReadTimeout() throws Exception {
        // A read timeout clearly shorter than the handler's pause between the two events.
        try (HttpClient shortTimeout = HttpClient.of(spec -> spec.readTimeout(Duration.ofSeconds(2)).useJdkAddressResolver())) {
            RpcClient streamClient = client(shortTimeout);
            // The read callback stores the promise in an AtomicReference; read.get() is taken
            // right after read returns, so the callback has to have run by then.
            List<String> events = call(base -> streamClient.call(base, Events.ENDPOINT, new Events.Request(), GOOD_TOKEN)
                .flatMap(reply -> {
                    AtomicReference<Promise<List<StreamEvent<Events.Op>>>> read = new AtomicReference<>();
                    reply.read(stream -> read.set(Streams.toList(stream)));
                    return read.get();
                })
                .map(list -> list.stream().map(e -> e.type() + ":" + e.payload(Events.Key.class).key).collect(Collectors.toList())))
                .getValueOrThrow();

            // Both events arrive in order even though REMOVE comes 5 seconds after ADD, longer
            // than the 2-second read timeout.
            assertEquals(List.of("ADD:a", "REMOVE:a"), events);
        }
    }

    @Test
    void unreachableServerIsAConnectionFailure() throws Exception {
        // Port 1 on loopback is where the test expects nothing to be listening, so the call fails
        // before any RPC reply.
        ExecResult<?> result = ExecHarness.yieldSingle(e -> client.call(URI.create("http://127.0.0.1:1"), Echo.ENDPOINT, new Echo.Request("x"), GOOD_TOKEN));

        assertInstanceOf(ConnectionException.class, result.getThrowable());
    }

    // The endpoints, handlers and server the tests mount, wired as the program wires its own.

    public static final class TestServer extends AbstractRpcServer<String, TestHandler<?, ?>, TestValidator> {
        @Override
        protected String apiName() {
            // Matches the first argument of each endpoint below, so their calls reach this server.
            return "test-api";
        }
    }

    public static final class TestValidator implements TokenValidator<String> {
        @Override
        public Promise<Optional<String>> validate(AuthToken token) {
            // Only a token equal to GOOD_TOKEN yields a session, always "node-1"; any other token
            // gives an empty Optional.
            return Promise.value(Optional.of(token).filter(GOOD_TOKEN::equals).map(t -> "node-1"));
        }
    }

    /**
     * Fixes the session type to String, the type the validator produces.
     */
    public abstract static class TestHandler<REQ, RES> extends SessionRpcServer<REQ, RES, String> {
        TestHandler(RpcEndpoint<REQ, RES> endpoint) {
            super(endpoint);
        }
    }

    public static final class Echo extends RpcEndpoint<Echo.Request, Echo.Reply> {
        public static final Echo ENDPOINT = new Echo();

        Echo() {
            super("test-api", "echo/v1");
        }

        public static final class Request {
            /**
             * A blank text fails validation, which the client sees as INVALID_REQUEST.
             */
            @NotBlank
            public final String text;

            @JsonCreator
            public Request(String text) {
                this.text = text;
            }
        }

        public static final class Reply {
            public final String text;
            public final String caller;

            @JsonCreator
            Reply(String text, String caller) {
                this.text = text;
                this.caller = caller;
            }
        }
    }

    public static final class EchoHandler extends TestHandler<Echo.Request, Echo.Reply> {
        EchoHandler() {
            super(Echo.ENDPOINT);
        }

        @Override
        public Promise<Echo.Reply> handle(ratpack.handling.Context ctx, Echo.Request request, String session) {
            // Only the text "fail" gives an error; any other text is echoed back together with the
            // session.
            if (request.text.equals("fail")) {
                return Promise.error(new IllegalStateException("failed on purpose"));
            }
            return Promise.value(new Echo.Reply(request.text, session));
        }
    }

    /**
     * The reply is a binary stream whose Boolean metadata says whether the entry was found.
     */
    static final class Entry extends RpcEndpoint<Entry.Request, StreamingResponse<Boolean>> {
        static final Entry ENDPOINT = new Entry();

        Entry() {
            super("test-api", "entry/v1");
        }

        static final class Request {
            public final String key;

            @JsonCreator
            Request(String key) {
                this.key = key;
            }
        }
    }

    static final class EntryHandler extends TestHandler<Entry.Request, StreamingResponse<Boolean>> {
        EntryHandler() {
            super(Entry.ENDPOINT);
        }

        @Override
        public Promise<StreamingResponse<Boolean>> handle(ratpack.handling.Context ctx, Entry.Request request, String session) {
            return Promise.value(new StreamingResponse<Boolean>() {
                @Override
                public <T> Promise<T> read(ratpack.func.Function<? super Handle<Boolean>, ? extends Promise<T>> reader) throws RuntimeException {
                    try {
                        if (request.key.equals("none")) {
                            return reader.apply(Handle.of(0L, false, Streams.empty()));
                        }
                        byte[] bytes = ("bytes:" + request.key).getBytes(StandardCharsets.UTF_8);
                        // The handle's size is the byte length, the same number readEntry reports.
                        return reader.apply(Handle.of(bytes.length, true, Streams.publish(List.<ByteBuf>of(Unpooled.wrappedBuffer(bytes)))));
                    } catch (Exception e) {
                        return Promise.error(e);
                    }
                }
            });
        }
    }

    static final class Events extends RpcEndpoint<Events.Request, EventStreamReply<Events.Op>> {
        static final Events ENDPOINT = new Events();

        Events() {
            super("test-api", "events/v1");
        }

        static final class Request {
        }

        /**
         * getType gives Key as the payload type of both operations, and the client decodes each
         * event's payload with it.
         */
        enum Op implements MessageType {
            ADD, REMOVE;

            @Override
            public TypeToken<?> getType() {
                return TypeToken.of(Key.class);
            }
        }

        static final class Key {
            public final String key;

            @JsonCreator
            Key(String key) {
                this.key = key;
            }
        }
    }

    static final class EventsHandler extends TestHandler<Events.Request, EventStreamReply<Events.Op>> {
        EventsHandler() {
            super(Events.ENDPOINT);
        }

        @Override
        public Promise<EventStreamReply<Events.Op>> handle(ratpack.handling.Context ctx, Events.Request request, String session) {
            // ADD at once, then REMOVE after a pause longer than the client's read timeout.
            return Promise.value(reader -> reader.execute(Streams.flatYield(r -> {
                // flatYield asks once per element: request 0 yields ADD, request 1 yields REMOVE
                // after a 5-second delay, and the null from any later request ends the stream.
                switch ((int) r.getRequestNum()) {
                    case 0:
                        return Promise.value(StreamEvent.of(Events.Op.ADD, new Events.Key("a")));
                    case 1:
                        return Promise.value(StreamEvent.of(Events.Op.REMOVE, new Events.Key("a"))).defer(Duration.ofSeconds(5));
                    default:
                        return Promise.ofNull();
                }
            })));
        }
    }
}
