// Stand-in for the app's backend server, which is not in the repo: a small HTTP server on
// loopback serving the endpoints the app calls, with in-memory state seeded from seed.json, and
// the files under files/ (placeholder images, the update file) and the uploaded ones at its own
// address; the seed's "{server}" is that address.
// Answers use the envelope the app's SystemBaseBean reads: code, status, message, data, total.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {
    /** One request: its query parameters, JSON body (or null) and the caller's token. */
    public static class Request {
        public final Map<String, String> query;
        public final JsonObject body;
        public final String token;
        final byte[] raw;

        Request(Map<String, String> query, JsonObject body, String token, byte[] raw) {
            this.query = query;
            this.body = body;
            this.token = token;
            this.raw = raw;
        }

        public String param(String name, String fallback) {
            String v = query.get(name);
            return v == null ? fallback : v;
        }

        public int intParam(String name, int fallback) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? fallback : Integer.parseInt(v);
        }
    }

    /** A refused request: answered with this status (e.g. "NotLoginException") and message. */
    public static class Refusal extends RuntimeException {
        final String status;

        public Refusal(String status, String message) {
            super(message);
            this.status = status;
        }
    }

    public interface Route {
        Object handle(Request request);
    }

    private static BackendServer running;

    /** The seed data, changed in place as requests come in. */
    public final JsonObject state;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    /** Uploaded files by path. */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** This server's address, e.g. http://127.0.0.1:18080. */
    final String address;
    private final HttpServer server;

    private BackendServer(int port) throws IOException {
        address = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port;
        String seed = new String(BackendServer.class.getResourceAsStream("/backend/seed.json").readAllBytes(), StandardCharsets.UTF_8);
        state = JsonParser.parseString(seed.replace("{server}", address)).getAsJsonObject();
        AdApi.register(this);

        // login and agreements
        LoginApi.register(this);

        // tasks tab
        TasksApi.register(this);

        // drama and games tab
        DramaApi.register(this);

        // mine tab
        MineApi.register(this);

        // points shop
        ShopApi.register(this);

        // igo account screens
        AccountApi.register(this);

        // zwyt dealer and team
        ZwytApi.register(this);

        // v2 video app
        V2Api.register(this);

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts the server on loopback at port (once per process) with fresh seed state. */
    public static synchronized BackendServer start(int port) throws IOException {
        if (running != null) {
            running.server.stop(0);
        }
        running = new BackendServer(port);
        return running;
    }

    /** Serves path (no leading slash) with route. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public JsonArray list(String name) {
        if (!state.has(name)) {
            state.add(name, new JsonArray());
        }
        return state.getAsJsonArray(name);
    }

    /** The entries of the named list that belong to user (by userId). */
    public JsonArray mine(String name, JsonObject user) {
        JsonArray mine = new JsonArray();
        for (JsonElement each : list(name)) {
            if (LoginApi.text(each.getAsJsonObject(), "userId").equals(LoginApi.text(user, "userId"))) {
                mine.add(each);
            }
        }
        return mine;
    }

    /**
     * One page of all, as the app's page beans read it (records, current, pages, total): page
     * current (or page) of size rows, the app's page size (20) where the request names none.
     */
    static JsonObject page(Iterable<? extends JsonElement> all, Request request) {
        JsonArray list = new JsonArray();
        all.forEach(list::add);
        int current = Math.max(1, request.intParam("current", request.intParam("page", 1)));
        int size = Math.max(1, request.intParam("size", 20));
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(list.size(), current * size); i++) {
            records.add(list.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.addProperty("current", current);
        page.addProperty("pages", (list.size() + size - 1) / size);
        page.addProperty("total", list.size());
        return page;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                query.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        byte[] sent = exchange.getRequestBody().readAllBytes();
        String text = new String(sent, StandardCharsets.UTF_8);
        JsonElement body = text.isEmpty() || !text.trim().startsWith("{") ? null : JsonParser.parseString(text);
        Request request = new Request(query, body != null && body.isJsonObject() ? body.getAsJsonObject() : null,
                exchange.getRequestHeaders().getFirst("token"), sent);
        JsonObject answer = new JsonObject();
        Route route = routes.get(path);
        int http = 200;
        byte[] out = files.get(path);
        if (out == null && path.startsWith("files/") && BackendServer.class.getResource("/backend/" + path) != null) {
            out = BackendServer.class.getResourceAsStream("/backend/" + path).readAllBytes();
        }
        if (out != null) {
            exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "application/octet-stream");
        } else if (route == null) {
            http = 404;
            answer.addProperty("code", -1);
            answer.addProperty("status", "NotFound");
            answer.addProperty("message", "no such endpoint: " + path);
        } else {
            try {
                Object data;
                synchronized (this) {
                    data = route.handle(request);
                }
                JsonElement json = new Gson().toJsonTree(data);
                answer.addProperty("code", 1);
                answer.addProperty("status", "success");
                answer.addProperty("message", "ok");
                answer.add("data", json);
                if (json.isJsonArray()) {
                    answer.addProperty("total", json.getAsJsonArray().size());
                }
            } catch (Refusal refusal) {
                answer.addProperty("code", -1);
                answer.addProperty("status", refusal.status);
                answer.addProperty("message", refusal.getMessage());
            }
        }
        if (out == null) {
            out = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(http, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }
}
