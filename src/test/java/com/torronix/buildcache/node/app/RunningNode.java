package com.torronix.buildcache.node.app;

import com.torronix.buildcache.node.cli.BuildCacheNodeCommand;
import com.torronix.enterprise.cli.CommandContext;
import com.torronix.enterprise.cli.Invocations;
import com.torronix.enterprise.console.Console;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.Instant;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The program's root command run in a thread of this JVM, with its own environment and console, as
 * {@code java -jar build-cache-node.jar <args>} runs it. Closing it closes the command's context, as the JVM's
 * shutdown does.
 */
public final class RunningNode implements AutoCloseable {

    /**
     * Group 1 captures the port the node actually bound, which matters when it was started with
     * "-p 0".
     */
    private static final Pattern STARTED = Pattern.compile("Build cache node started \\(port: (\\d+)\\)");

    /**
     * Written by the command thread and read by the test thread; every read takes a fresh snapshot
     * of all output so far.
     */
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private final CommandContext context;
    private Thread thread;
    /**
     * volatile because the command thread sets it when invoke returns and the test thread reads
     * it; it stays -1 until then.
     */
    private volatile int exitCode = -1;
    /**
     * Set only in run, and only once the start message has been seen; -1 means the node never
     * reported starting.
     */
    private int port = -1;

    private RunningNode(Path workingDir, Map<String, String> env) {
        // Autoflush makes each printed line reach the buffer at once, so polling sees it; out and
        // err share this stream, so output() interleaves both.
        PrintStream out = new PrintStream(console, true, StandardCharsets.UTF_8);
        // An empty stdin makes any read see end of input at once, and an empty Properties keeps
        // the JVM's own system properties out of the command.
        this.context = new CommandContext(env, new Properties(), workingDir, new Console(new ByteArrayInputStream(new byte[0]), out, out));
    }

    /**
     * Runs the command until the node has started and its cache is enabled, or the command has ended.
     */
    public static RunningNode run(Path workingDir, Map<String, String> env, String... args) throws Exception {
        RunningNode node = new RunningNode(workingDir, env);
        // The exit code is stored when invoke returns, which is when the command ends, not when
        // the node starts.
        node.thread = new Thread(() -> node.exitCode = Invocations.invoke(new BuildCacheNodeCommand(), node.context, args), "node-command");
        node.thread.start();
        // One 60-second deadline covers both the start wait and the 503 probe loop below.
        long deadline = System.currentTimeMillis() + 60_000;
        // The loop stops on the first of three events: the start message appears, the thread ends,
        // or the deadline passes.
        while (node.thread.isAlive() && System.currentTimeMillis() < deadline) {
            Matcher started = STARTED.matcher(node.output());
            if (started.find()) {
                node.port = Integer.parseInt(started.group(1));
                break;
            }
            Thread.sleep(50);
        }
        // No port means the command ended or timed out without starting; joining lets exitCode and
        // the final output be read reliably.
        if (node.port == -1) {
            node.thread.join(60_000);
        } else if (!List.of(args).contains("--generate-self-signed-cert")) {
            // the cache answers 503 until the config file has been loaded in the background
            int prefix = List.of(args).indexOf("--path");
            // Example: with "--path" "/my/base" the probe is "my/base/cache/00"; the leading slash
            // is dropped because uri adds one itself.
            String probe = (prefix == -1 ? "" : args[prefix + 1].substring(1) + "/") + "cache/00";
            // Stops at the first status other than 503 or at the deadline; an IOException from the
            // request is not caught and ends run.
            while (node.get(probe, null).statusCode() == 503 && System.currentTimeMillis() < deadline) {
                Thread.sleep(50);
            }
        }
        return node;
    }

    public String output() {
        return console.toString(StandardCharsets.UTF_8);
    }

    /**
     * -1 while the command runs.
     */
    public int exitCode() {
        return exitCode;
    }

    public int port() {
        return port;
    }

    public URI uri(String path) {
        // Always plain http on the loopback address, using the port found by run.
        return URI.create("http://127.0.0.1:" + port + "/" + path);
    }

    public HttpResponse<byte[]> send(String method, String path, byte[] body, String credentials) throws Exception {
        HttpRequest request = request(path, credentials)
            .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofByteArray(body)).build();
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofByteArray());
    }

    public HttpResponse<String> post(String path, String form, String credentials) throws Exception {
        HttpRequest request = request(path, credentials)
            .header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(form)).build();
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
    }

    public HttpResponse<String> get(String path, String credentials) throws Exception {
        return HttpClient.newHttpClient().send(request(path, credentials).build(), HttpResponse.BodyHandlers.ofString());
    }

    /**
     * Credentials are "username:password", sent as Basic authorization; null sends none.
     */
    private HttpRequest.Builder request(String path, String credentials) {
        HttpRequest.Builder request = HttpRequest.newBuilder(uri(path));
        if (credentials != null) {
            // Example: "reader:Reader#pass2" is UTF-8 encoded, Base64-encoded and sent as "Basic
            // <encoding>"; the two fields are not checked here.
            request.header("Authorization", "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
        }
        return request;
    }

    @Override
    public void close() throws InterruptedException {
        // The context is closed first to end the command, as JVM shutdown would; the join is
        // bounded, so a thread that does not stop within 30 seconds is left running.
        context.close();
        thread.join(30_000);
    }

    public static int freePort() throws IOException {
        // The socket is released when this returns, so the number is only likely to still be free
        // when the node binds it.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /**
     * A check may throw any exception, so a lambda can send HTTP requests without wrapping them.
     */
    public interface Check {
        boolean holds() throws Exception;
    }

    /**
     * Waits up to 60 s for the check to hold; an IOException counts as "not yet" (a node not listening yet).
     */
    public static void await(Check check) throws Exception {
        // The check runs at least once before the deadline is tested, with 200 ms between tries;
        // any exception other than IOException ends the wait at once.
        Instant deadline = Instant.now().plusSeconds(60);
        while (true) {
            try {
                if (check.holds()) {
                    return;
                }
            } catch (IOException e) {
                // not listening yet
            }
            if (Instant.now().isAfter(deadline)) {
                throw new AssertionError("not reached within 60 s");
            }
            Thread.sleep(200);
        }
    }
}
