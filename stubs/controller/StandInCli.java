/*
 * Command line of the stand-in controller (StandInController), NOT the controller itself: asks a
 * running stand-in to send a call to a node, or to show what it keeps.
 */
package controller;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/**
 * The command line of the stand-in controller (see {@link StandInController}; not the real
 * controller): asks a running stand-in to send a call to a node, or to show what it keeps.
 */
final class StandInCli {

    private StandInCli() {
    }

    /**
     * call [--controller URL] [--token TOKEN | --no-token] [--out FILE] NODE_KEY CALL [JSON]
     */
    static int call(List<String> args) throws IOException, InterruptedException {
        String controller = "http://127.0.0.1:8090/";
        String token = null;
        Path out = null;
        int i = 0;
        for (; i < args.size() && args.get(i).startsWith("--"); i++) {
            switch (args.get(i)) {
                case "--controller":
                    controller = args.get(++i);
                    break;
                case "--token":
                    token = args.get(++i);
                    break;
                case "--no-token":
                    token = "";
                    break;
                case "--out":
                    out = Path.of(args.get(++i));
                    break;
                default:
                    throw new IllegalArgumentException("unknown option " + args.get(i));
            }
        }
        if (args.size() - i < 2) {
            throw new IllegalArgumentException("call needs NODE_KEY and CALL");
        }
        String body = args.size() - i > 2 ? args.get(i + 2) : "{}";
        String query = token == null ? "" : "?token=" + URLEncoder.encode(token, StandardCharsets.UTF_8);
        HttpRequest request = HttpRequest.newBuilder(base(controller).resolve("stand-in/call/" + args.get(i) + "/" + args.get(i + 1) + query))
            .POST(HttpRequest.BodyPublishers.ofString(body))
            .build();
        HttpResponse<byte[]> response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofByteArray());
        System.out.println("HTTP " + response.statusCode());
        response.headers().firstValue(StandInController.METADATA_HEADER).ifPresent(m -> System.out.println("metadata: " + m));
        if (out != null) {
            Files.write(out, response.body());
            System.out.println(response.body().length + " bytes written to " + out);
        } else {
            System.out.println(new String(response.body(), StandardCharsets.UTF_8));
        }
        return response.statusCode() == 200 ? 0 : 1;
    }

    /**
     * show [--controller URL] nodes|events|config
     */
    static int show(List<String> args) throws IOException, InterruptedException {
        String controller = "http://127.0.0.1:8090/";
        int i = 0;
        if (args.size() > 1 && args.get(0).equals("--controller")) {
            controller = args.get(1);
            i = 2;
        }
        String what = i < args.size() ? args.get(i) : "nodes";
        HttpResponse<String> response = HttpClient.newHttpClient().send(
            HttpRequest.newBuilder(base(controller).resolve("stand-in/" + what)).build(),
            HttpResponse.BodyHandlers.ofString());
        System.out.println(response.body());
        return response.statusCode() == 200 ? 0 : 1;
    }

    private static URI base(String address) {
        return URI.create(address.endsWith("/") ? address : address + "/");
    }
}
