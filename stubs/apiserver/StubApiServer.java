package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the shop's API server, which is not available here: a small JDK HTTP server that
 * answers the app's endpoints from a data file of records "kind key rest" (stubs/api-data.txt).
 * Products and reviews are answered as stored; counts, paging, coupon and sign-in checks are
 * computed per request. Run from the project root: java stubs/apiserver/StubApiServer.java
 */
public class StubApiServer {
    private final HttpServer server;
    private final List<String[]> records = new ArrayList<>();
    public final AtomicInteger viewers = new AtomicInteger();

    public StubApiServer(int port, Path data) throws IOException {
        for (String line : Files.readAllLines(data)) {
            records.add(line.split(" ", 3));
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            query.put(pair.replaceAll("=.*", ""), pair.replaceAll("^[^=]*=?", ""));
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath().substring(1);
        String answer = null;
        String[] found = find(path, query.getOrDefault("id", query.get("product_id")));
        if (path.equals("notification")) {
            // Kept oldest first, answered newest first and ten a page; "scroll" asks for older ones.
            long after = Long.parseLong(query.getOrDefault("time_after", "0"));
            long before = Long.parseLong(query.getOrDefault("scroll", "" + Long.MAX_VALUE));
            List<String> items = new ArrayList<>();
            for (int i = records.size() - 1; i >= 0; i--) {
                String[] r = records.get(i);
                if (r[0].equals("notification") && Long.parseLong(r[1]) > after && Long.parseLong(r[1]) < before) {
                    String[] text = r[2].split("\\|");
                    items.add("{\"id\":" + r[1] + ",\"title\":" + quote(text[0]) + ",\"message\":" + quote(text[1]) + "}");
                }
            }
            answer = query.containsKey("action") ? "{\"count\":" + items.size() + "}"
                    : "{\"notifications\":[" + String.join(",", items.subList(0, Math.min(10, items.size()))) + "]}";
        } else if (path.equals("coupon")) {
            found = find("coupon", field(body, "code"));
            answer = found == null ? "{\"valid\":false,\"message\":" + quote("Coupon " + field(body, "code") + " is not valid") + "}"
                    : "{\"valid\":true,\"code\":" + quote(found[1]) + ",\"discount\":" + quote(found[2]) + "}";
        } else if (path.equals("login")) {
            found = find("account", field(body, "email"));
            answer = "{\"success\":" + (found != null && found[2].equals(field(body, "password"))) + ",\"message\":\"Wrong e-mail or password\"}";
        } else if (path.equals("live/join")) {
            viewers.incrementAndGet();
            answer = "";
        } else if (found != null) {
            answer = found[2];
        }
        byte[] bytes = (answer == null ? "{\"message\":\"Not found\"}" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private String[] find(String kind, String key) {
        return records.stream().filter(r -> r[0].equals(kind) && r.length > 2 && r[1].equals(key)).findFirst().orElse(null);
    }

    private static String field(String json, String name) {
        Matcher matcher = Pattern.compile("\"" + name + "\":\"([^\"]*)\"").matcher(json);
        return matcher.find() ? matcher.group(1) : "";
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public static void main(String[] args) throws IOException {
        new StubApiServer(18089, Path.of("stubs/api-data.txt"));
    }
}
