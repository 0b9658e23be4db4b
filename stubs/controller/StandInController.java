/*
 * Stand-in for the controller (the central server that commands build cache nodes), NOT the
 * controller itself: a plain loopback server that lets this project's controller link run here.
 * See the README, "Stand-in controller".
 */
package controller;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.torronix.buildcache.rpc.access.CallbackErrorCode;
import com.torronix.buildcache.rpc.config.AuthenticateNodeDescriptor.AuthenticateNodeResponse;
import com.torronix.buildcache.rpc.config.AuthenticateNodeDescriptor.AuthenticateNodeResponse.NodeAuthStatus;
import com.torronix.buildcache.rpc.config.CacheAdminMaxNodeVersionHandler;
import com.torronix.buildcache.rpc.config.SignInEndpoint.SignInResponse;
import com.torronix.buildcache.rpc.config.SignInEndpoint.SignInResponse.KeyMaterial;
import com.torronix.buildcache.rpc.config.SignInEndpoint.SignInResponse.SignInSession;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * A plain stand-in for the controller, the central server that commands build cache nodes. It is
 * NOT the controller; it only lets this project's controller link run on one machine.
 *
 * <p>It listens on loopback and speaks the RPC wire format of enterprise.app.rpc (README, "RPC
 * wire format"). Node to controller ({@code cache-admin/node-api/...}): max-node-version,
 * sign-in/v4 (after calling the node back on sign-in-callback/v2, a fresh token and a freshly
 * generated RSA key; Maven requests stay refused), check-in/v1, cache-events/v1 (kept to show),
 * authenticate-node2node/v1 (against the nodes it was started with), get-config/v1 and
 * set-config/v1 (keeps the last config). Controller to node: {@code call} sends one of the
 * controller's calls to a signed-in node with the token issued to it.
 *
 * <pre>
 * serve [--port 8090] [--max-node-version 99] --node KEY=SECRET [--node KEY=SECRET ...]
 * call [--controller URL] [--token TOKEN | --no-token] [--out FILE] NODE_KEY CALL [JSON]
 * show [--controller URL] nodes|events|config
 * </pre>
 */
public final class StandInController {

    static final String TOKEN_HEADER = "X-Build-Cache-Node-Session-Token";
    static final String NODE_API = "/cache-admin/node-api/";
    static final String CONTROLLER_API = "cache-node/controller-api/";
    static final String METADATA_HEADER = "X-Rpc-Metadata";
    private static final int KEPT_EVENTS = 100_000;

    /**
     * The controller's calls to a node, by the name used on the command line.
     */
    static final Map<String, String> CALLS = Map.of(
        "health-check", "health-check/v1",
        "initiate-purge", "initiate-purge/v1",
        "purge-artifact", "purge-artifact/v1",
        "set-settings", "set-settings/v6",
        "set-node-parent", "set-node-parent/v2",
        "sign-out-node", "sign-out-node/v1",
        "state-snapshot", "state-snapshot/v8",
        "query-entry", "query-entry/v1",
        "download-entry", "download-entry/v2"
    );

    private final ObjectMapper json = new ObjectMapper();
    private final HttpClient http = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(5)).build();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> secrets;
    private final int maxNodeVersion;
    private final Map<String, Session> sessionsByToken = new ConcurrentHashMap<>();
    private final Map<String, Session> sessionsByKey = new ConcurrentHashMap<>();
    private final Map<String, ObjectNode> configs = new ConcurrentHashMap<>();
    private final List<JsonNode> events = new ArrayList<>();
    private HttpServer server;

    /**
     * What the controller holds about a signed-in node.
     */
    public static final class Session {
        public final String key;
        public final String token;
        public final URI address;
        public final String instanceId;
        public final Instant signedInAt;
        public volatile Instant lastCheckIn;

        Session(String key, String token, URI address, String instanceId, Instant signedInAt) {
            this.key = key;
            this.token = token;
            this.address = address;
            this.instanceId = instanceId;
            this.signedInAt = signedInAt;
        }
    }

    public StandInController(Map<String, String> secrets, int maxNodeVersion) {
        this.secrets = Map.copyOf(secrets);
        this.maxNodeVersion = maxNodeVersion;
    }

    public static void main(String[] args) throws Exception {
        List<String> rest = new ArrayList<>(Arrays.asList(args));
        String command = rest.isEmpty() ? "help" : rest.remove(0);
        switch (command) {
            case "serve":
                serve(rest);
                break;
            case "call":
                System.exit(StandInCli.call(rest));
                break;
            case "show":
                System.exit(StandInCli.show(rest));
                break;
            default:
                System.err.println("usage:\n"
                    + "  serve [--port 8090] [--max-node-version 99] --node KEY=SECRET [--node KEY=SECRET ...]\n"
                    + "  call [--controller URL] [--token TOKEN | --no-token] [--out FILE] NODE_KEY CALL [JSON]\n"
                    + "       CALL: " + String.join(", ", CALLS.keySet()) + "\n"
                    + "  show [--controller URL] nodes|events|config");
                System.exit(command.equals("help") ? 0 : 2);
        }
    }

    private static void serve(List<String> args) throws IOException {
        int port = 8090;
        int maxNodeVersion = 99;
        Map<String, String> secrets = new LinkedHashMap<>();
        for (int i = 0; i < args.size(); i++) {
            String value = i + 1 < args.size() ? args.get(i + 1) : "";
            switch (args.get(i)) {
                case "--port":
                    port = Integer.parseInt(value);
                    i++;
                    break;
                case "--max-node-version":
                    maxNodeVersion = Integer.parseInt(value);
                    i++;
                    break;
                case "--node":
                    int eq = value.indexOf('=');
                    if (eq < 1) {
                        throw new IllegalArgumentException("--node takes KEY=SECRET, got " + value);
                    }
                    secrets.put(value.substring(0, eq), value.substring(eq + 1));
                    i++;
                    break;
                default:
                    throw new IllegalArgumentException("unknown option " + args.get(i));
            }
        }
        StandInController controller = new StandInController(secrets, maxNodeVersion);
        controller.start(port);
        System.out.println("Stand-in controller listening on " + controller.address() + " for nodes " + secrets.keySet());
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            try {
                route(exchange);
            } catch (Exception e) {
                e.printStackTrace();
                error(exchange, 500, "SERVER_ERROR", e.toString());
            } finally {
                exchange.close();
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public URI address() {
        return URI.create("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /**
     * The events received so far, oldest first, as sent: {node, timestamp, ordinal, descriptor}.
     */
    public List<JsonNode> events() {
        synchronized (events) {
            return List.copyOf(events);
        }
    }

    public Session session(String nodeKey) {
        return sessionsByKey.get(nodeKey);
    }

    private void route(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals(NODE_API + "max-node-version")) {
            String version = Integer.toString(maxNodeVersion);
            exchange.getResponseHeaders().set(CacheAdminMaxNodeVersionHandler.MAX_NODE_VERSION_HEADER.toString(), version);
            send(exchange, 200, "text/plain;charset=UTF-8", version.getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith(NODE_API)) {
            nodeApi(exchange, path.substring(NODE_API.length()));
        } else if (path.startsWith("/stand-in/call/")) {
            String[] parts = path.substring("/stand-in/call/".length()).split("/", 2);
            forward(exchange, parts[0], parts.length > 1 ? parts[1] : "");
        } else if (path.equals("/stand-in/nodes")) {
            ArrayNode nodes = json.createArrayNode();
            secrets.keySet().forEach(key -> {
                ObjectNode node = nodes.addObject().put("key", key);
                Session session = sessionsByKey.get(key);
                if (session != null) {
                    node.put("address", session.address.toString())
                        .put("instanceId", session.instanceId)
                        .put("signedInAt", session.signedInAt.toString())
                        .put("lastCheckIn", session.lastCheckIn == null ? null : session.lastCheckIn.toString());
                }
            });
            sendJson(exchange, 200, nodes);
        } else if (path.equals("/stand-in/events")) {
            ArrayNode list = json.createArrayNode();
            list.addAll(events());
            sendJson(exchange, 200, list);
        } else if (path.equals("/stand-in/config")) {
            ObjectNode all = json.createObjectNode();
            configs.forEach((key, config) -> all.set(key, json.createObjectNode()
                .put("format", config.path("format").asInt())
                .put("config", new String(Base64.getDecoder().decode(config.path("config").asText()), StandardCharsets.UTF_8))));
            sendJson(exchange, 200, all);
        } else {
            error(exchange, 404, "INVALID_REQUEST", "No such path " + path);
        }
    }

    private void nodeApi(HttpExchange exchange, String call) throws IOException {
        JsonNode request = readJson(exchange.getRequestBody());
        if (call.equals("sign-in/v4")) {
            sendJson(exchange, 200, json.valueToTree(signIn(request)));
            return;
        }
        String token = exchange.getRequestHeaders().getFirst(TOKEN_HEADER);
        Session session = token == null ? null : sessionsByToken.get(token);
        if (session == null) {
            error(exchange, 401, "INVALID_SESSION", token == null ? "No session token" : "Unknown session token");
            return;
        }
        switch (call) {
            case "check-in/v1":
                session.lastCheckIn = Instant.now();
                sendJson(exchange, 200, json.createObjectNode());
                break;
            case "cache-events/v1":
                synchronized (events) {
                    for (JsonNode event : request.path("events")) {
                        ObjectNode kept = json.createObjectNode().put("node", session.key);
                        kept.setAll((ObjectNode) event);
                        events.add(kept);
                    }
                    if (events.size() > KEPT_EVENTS) {
                        events.subList(0, events.size() - KEPT_EVENTS).clear();
                    }
                }
                sendJson(exchange, 200, json.createObjectNode());
                break;
            case "authenticate-node2node/v1":
                sendJson(exchange, 200, json.valueToTree(new AuthenticateNodeResponse(
                    authenticate(request.path("nodeKey").asText(null), request.path("nodeSecret").asText(null)))));
                break;
            case "get-config/v1":
                ObjectNode config = configs.get(session.key);
                ObjectNode response = json.createObjectNode();
                if (config != null) {
                    response.set("config", config);
                }
                sendJson(exchange, 200, response);
                break;
            case "set-config/v1":
                if (!request.hasNonNull("serializedConfig")) {
                    error(exchange, 400, "INVALID_REQUEST", "No serializedConfig");
                    return;
                }
                configs.put(session.key, json.createObjectNode()
                    .put("format", request.path("format").asInt())
                    .put("config", request.path("serializedConfig").asText()));
                sendJson(exchange, 200, json.createObjectNode());
                break;
            default:
                error(exchange, 404, "INVALID_REQUEST", "No such call " + call);
        }
    }

    private NodeAuthStatus authenticate(String key, String secret) {
        String known = key == null ? null : secrets.get(key);
        if (known == null) {
            return NodeAuthStatus.UNKNOWN_NODE;
        }
        return known.equals(secret) ? NodeAuthStatus.OK : NodeAuthStatus.INCORRECT_SECRET;
    }

    /**
     * Checks the node's key and secret and version, calls the node back at its public address with
     * its instance id, and only then issues a session.
     */
    private SignInResponse signIn(JsonNode request) {
        String key = request.path("key").asText(null);
        NodeAuthStatus auth = authenticate(key, request.path("secret").asText(null));
        if (auth == NodeAuthStatus.UNKNOWN_NODE) {
            return SignInResponse.ofFailure(CallbackErrorCode.UNKNOWN_NODE);
        } else if (auth == NodeAuthStatus.INCORRECT_SECRET) {
            return SignInResponse.ofFailure(CallbackErrorCode.INCORRECT_SECRET);
        }
        if (request.path("version").path("major").asInt() > maxNodeVersion) {
            return SignInResponse.ofFailure(CallbackErrorCode.UNSUPPORTED_VERSION);
        }
        URI address = URI.create(request.path("publicAddress").asText());
        String instanceId = request.path("instanceId").asText();
        try {
            HttpResponse<String> callback = post(address, "sign-in-callback/v2", null,
                json.writeValueAsString(json.createObjectNode().put("instanceId", instanceId)), HttpResponse.BodyHandlers.ofString());
            if (callback.statusCode() != 200 || !json.readTree(callback.body()).path("accepted").asBoolean()) {
                return SignInResponse.ofFailure(CallbackErrorCode.CALLBACK_REJECTED);
            }
        } catch (IOException | InterruptedException e) {
            return SignInResponse.ofFailure(CallbackErrorCode.CALLBACK_ERRORED);
        }

        byte[] tokenBytes = new byte[24];
        random.nextBytes(tokenBytes);
        Session session = new Session(key, Base64.getUrlEncoder().withoutPadding().encodeToString(tokenBytes), address, instanceId, Instant.now());
        Session previous = sessionsByKey.put(key, session);
        if (previous != null) {
            sessionsByToken.remove(previous.token);
        }
        sessionsByToken.put(session.token, session);

        RSAPrivateKey signingKey = generateKey();
        return SignInResponse.ofSession(new SignInSession(
            session.token,
            address().resolve("stand-in/nodes"),
            "stand-in",
            // The Maven-client entitlement is never granted here.
            new SignInSession.SessionOptions(new KeyMaterial(unsigned(signingKey.getModulus()), unsigned(signingKey.getPrivateExponent())), false)
        ));
    }

    private static RSAPrivateKey generateKey() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return (RSAPrivateKey) generator.generateKeyPair().getPrivate();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Big-endian bytes without the sign byte BigInteger adds, as crypto.RsaKeys reads them.
     */
    private static byte[] unsigned(BigInteger value) {
        byte[] bytes = value.toByteArray();
        return bytes[0] == 0 ? Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }

    /**
     * Sends one of the controller's calls to a signed-in node with the token it was issued; a
     * {@code token} query parameter replaces it (empty: none), to see the node refuse.
     */
    private void forward(HttpExchange exchange, String nodeKey, String call) throws IOException {
        Session session = sessionsByKey.get(nodeKey);
        String path = CALLS.get(call);
        if (session == null || path == null) {
            error(exchange, 404, "INVALID_REQUEST", session == null ? "Node " + nodeKey + " is not signed in" : "No such call " + call);
            return;
        }
        String token = session.token;
        String query = exchange.getRequestURI().getQuery();
        if (query != null && query.startsWith("token=")) {
            token = query.substring("token=".length());
        }
        byte[] body = exchange.getRequestBody().readAllBytes();
        try {
            HttpResponse<byte[]> response = post(session.address, path, token.isEmpty() ? null : token,
                body.length == 0 ? "{}" : new String(body, StandardCharsets.UTF_8), HttpResponse.BodyHandlers.ofByteArray());
            response.headers().firstValue(METADATA_HEADER).ifPresent(m -> exchange.getResponseHeaders().set(METADATA_HEADER, m));
            send(exchange, response.statusCode(), response.headers().firstValue("Content-Type").orElse("application/json"), response.body());
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    private <T> HttpResponse<T> post(URI node, String path, String token, String body, HttpResponse.BodyHandler<T> handler) throws IOException, InterruptedException {
        String base = node.toString().endsWith("/") ? node.toString() : node + "/";
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(base + CONTROLLER_API + path))
            .timeout(Duration.ofSeconds(30))
            .header("Content-Type", "application/json")
            .POST(HttpRequest.BodyPublishers.ofString(body));
        if (token != null) {
            request.header(TOKEN_HEADER, token);
        }
        return http.send(request.build(), handler);
    }

    private JsonNode readJson(InputStream in) throws IOException {
        byte[] bytes = in.readAllBytes();
        return bytes.length == 0 ? json.createObjectNode() : json.readTree(bytes);
    }

    private void sendJson(HttpExchange exchange, int status, JsonNode body) throws IOException {
        send(exchange, status, "application/json", json.writeValueAsBytes(body));
    }

    private void error(HttpExchange exchange, int status, String type, String message) throws IOException {
        sendJson(exchange, status, json.createObjectNode().put("type", type).put("message", message));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
