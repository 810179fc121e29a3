// Stand-in for the app's API server (the real one can't be had): a small HTTP server on loopback that
// serves the endpoints the program's start calls, each answer computed from the request and the
// server's own state (ServerState). Started by the tests and the start runner; the app reaches it
// through the base-URL setting (system property "jike.api.baseUrl").
package stubserver;

import com.google.gson.Gson;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer {

    /** The system property that holds the app's API base URL. */
    public static final String BASE_URL_PROPERTY = "jike.api.baseUrl";

    private final HttpServer http;
    private final ServerState state = new ServerState();
    private final Api api = new Api(state);
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());

    private StubServer(HttpServer http) {
        this.http = http;
    }

    private static StubServer shared;

    /**
     * One server for every test in this JVM: the app's HTTP client takes its endpoint once, at its first init
     * (the first Application's start), so the test JVM's base URL names this server's port from the beginning.
     */
    public static synchronized StubServer shared() throws IOException {
        if (shared == null) {
            shared = start();
        }
        return shared;
    }

    /** Starts on the loopback port that BASE_URL_PROPERTY names when it is set, else on a free one. */
    public static StubServer start() throws IOException {
        String set = System.getProperty(BASE_URL_PROPERTY, "");
        int port = set.isEmpty() ? 0 : java.net.URI.create(set).getPort();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Math.max(port, 0)), 0);
        StubServer server = new StubServer(http);
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        server.state.baseUrl = server.baseUrl();
        server.state.realtime = new SocketIoServer(server.state);
        return server;
    }

    public String baseUrl() {
        InetSocketAddress address = http.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    /** Points the app at this server (see BASE_URL_PROPERTY). */
    public StubServer install() {
        System.setProperty(BASE_URL_PROPERTY, baseUrl());
        return this;
    }

    public ServerState state() {
        return state;
    }

    /** The state that a part's Routes of this type keeps (see Routes), or null. */
    public <T> T part(Class<T> type) {
        return api.part(type);
    }

    /** "METHOD /path -> status", one line per request served, in order. */
    public List<String> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    public void stop() {
        http.stop(0);
        state.realtime.stop();
        if (baseUrl().equals(System.getProperty(BASE_URL_PROPERTY))) {
            System.clearProperty(BASE_URL_PROPERTY);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request request;
        Response response;
        try {
            request = Request.read(exchange);
            response = request.path.startsWith("/socket.io/") ? state.realtime.redirect(exchange.getRequestURI()) : ShareWebRoutes.of(state).withKeywordEgg(request, api.serve(request));
        } catch (RuntimeException e) {
            request = null;
            response = Response.error(500, "stub error: " + e);
        }
        String path = exchange.getRequestURI().getPath();
        log.add(exchange.getRequestMethod() + " " + path + " -> " + response.status);
        byte[] body = response.bytes != null ? response.bytes : response.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        for (Map.Entry<String, String> h : response.headers.entrySet()) {
            exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        exchange.sendResponseHeaders(response.status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** Runs the server alone until killed, printing its base URL. */
    public static void main(String[] args) throws Exception {
        StubServer server = start();
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    /** One request: method, path, parameters from the query and the body (JSON or form), headers. */
    static final class Request {
        final String method;
        final String path;
        final Map<String, JsonElement> params = new LinkedHashMap<>();
        final Map<String, String> headers = new LinkedHashMap<>();
        /** The body as sent (a multipart upload is read from it; its parts are not parameters). */
        byte[] body = new byte[0];

        private Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        static Request read(HttpExchange exchange) throws IOException {
            Request r = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath());
            exchange.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            r.parseForm(exchange.getRequestURI().getRawQuery());
            byte[] raw = exchange.getRequestBody().readAllBytes();
            r.body = raw;
            String body = new String(raw, StandardCharsets.UTF_8).trim();
            if (r.header("content-type") != null && r.header("content-type").startsWith("multipart/")) {
                return r;
            } else if (body.startsWith("{")) {
                JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                json.entrySet().forEach(e -> r.params.put(e.getKey(), e.getValue()));
            } else if (!body.isEmpty()) {
                r.parseForm(body);
            }
            return r;
        }

        private void parseForm(String form) {
            if (form == null || form.isEmpty()) return;
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                // Repeated keys (keys=a&keys=b) and bracket lists (keys[]=a) become a JSON array.
                key = key.endsWith("[]") ? key.substring(0, key.length() - 2) : key;
                JsonElement old = params.get(key);
                if (old == null) {
                    params.put(key, new com.google.gson.JsonPrimitive(value));
                } else {
                    com.google.gson.JsonArray array;
                    if (old.isJsonArray()) {
                        array = old.getAsJsonArray();
                    } else {
                        array = new com.google.gson.JsonArray();
                        array.add(old);
                    }
                    array.add(value);
                    params.put(key, array);
                }
            }
        }

        String param(String key) {
            JsonElement e = params.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        List<String> list(String key) {
            JsonElement e = params.get(key);
            List<String> out = new ArrayList<>();
            if (e == null || e.isJsonNull()) return out;
            if (e.isJsonArray()) {
                e.getAsJsonArray().forEach(x -> out.add(x.getAsString()));
            } else {
                for (String s : e.getAsString().split(",")) {
                    if (!s.trim().isEmpty()) out.add(s.trim());
                }
            }
            return out;
        }

        String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    /** One answer: status, JSON body, extra headers. */
    static final class Response {
        private static final Gson GSON = new Gson();
        final int status;
        final String body;
        final Map<String, String> headers = new LinkedHashMap<>();
        String contentType = "application/json; charset=utf-8";
        /** A file's content, answered instead of the JSON body. */
        byte[] bytes;

        private Response(int status, String body) {
            this.status = status;
            this.body = body;
        }

        static Response file(String contentType, byte[] content) {
            Response r = new Response(200, "");
            r.contentType = contentType;
            r.bytes = content;
            return r;
        }

        static Response ok(Object body) {
            return new Response(200, GSON.toJson(body));
        }

        /** A web page. */
        static Response html(String page) {
            return new Response(200, page).header("Content-Type", "text/html; charset=utf-8");
        }

        static Response error(int status, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("success", false);
            o.addProperty("error", message);
            o.addProperty("toast", message);
            return new Response(status, GSON.toJson(o));
        }

        Response header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }
}
