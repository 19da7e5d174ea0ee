// Stand-in for the app's API server (which can't be had here): a small working replacement on
// 127.0.0.1 built on the JDK's com.sun.net.httpserver. It answers the endpoints the Retrofit
// interfaces in network.api declare, computing each answer from an in-memory Store seeded from
// seed.json beside this file. Writes change the store. Started by the tests and by the start command.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubServer {

    /** One endpoint: computes the JSON answer (already in its envelope) from the request. */
    public interface Handler {
        JsonElement handle(Request request);
    }

    /** An endpoint that answers raw bytes (web pages, images, files) instead of JSON. */
    public interface RawHandler {
        Raw handle(Request request);
    }

    /** A raw answer: content type and bytes. */
    public static final class Raw {
        public final String type;
        public final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** What a handler reads: the path, the merged query and form parameters, the caller. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final Store store;
        /** "http://host:port/" as the caller addressed this server (for links to its files). */
        public final String base;

        Request(String method, String path, Map<String, String> params, Store store, String base) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.store = store;
            this.base = base;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (Exception e) {
                return fallback;
            }
        }

        /** The signed-in user, from the auth_code/token the app sends, or null for a guest. */
        public JsonObject user() {
            String code = params.get("auth_code");
            if (code == null || code.isEmpty()) code = params.get("token");
            return store.userByAuthCode(code);
        }
    }

    private static final Gson GSON = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, RawHandler> rawRoutes = new LinkedHashMap<>();
    private RawHandler fallback;
    private final Store store;
    private HttpServer server;
    private String scheme = "http";

    public StubServer() {
        this(Store.seeded());
    }

    public StubServer(Store store) {
        this.store = store;
        Endpoints.register(this);
    }

    public Store store() {
        return store;
    }

    /** Registers an endpoint; path is relative, as in the Retrofit annotations ("v1/login/index"). */
    public void route(String path, Handler handler) {
        routes.put(trim(path), handler);
    }

    /** Registers an endpoint that answers raw bytes (not an envelope). */
    public void rawRoute(String path, RawHandler handler) {
        rawRoutes.put(trim(path), handler);
    }

    /** Answers every unrouted path outside v1/ (web pages, images). */
    public void fallback(RawHandler handler) {
        fallback = handler;
    }

    /** The registered JSON endpoint paths. */
    public java.util.Set<String> paths() {
        return routes.keySet();
    }

    /** Starts on 127.0.0.1; port 0 picks a free one. Returns this. */
    public StubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    /** Starts on 127.0.0.1 over TLS with the given context (the domain probe speaks https). */
    public StubServer startHttps(int port, javax.net.ssl.SSLContext ssl) throws IOException {
        com.sun.net.httpserver.HttpsServer https = com.sun.net.httpserver.HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        https.setHttpsConfigurator(new com.sun.net.httpserver.HttpsConfigurator(ssl));
        server = https;
        scheme = "https";
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    /** The base URL the app's RetrofitHelper is pointed at, ending with "/". */
    public String baseUrl() {
        return scheme + "://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = trim(exchange.getRequestURI().getPath());
        Map<String, String> params = new HashMap<>();
        parseInto(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseInto(new String(body, StandardCharsets.UTF_8), params);
        } else if (type != null && type.startsWith("multipart/")) {
            Multipart.parseInto(type, body, params);
        }
        String auth = exchange.getRequestHeaders().getFirst("auth_code");
        if (auth != null && !params.containsKey("auth_code")) params.put("auth_code", auth);
        String host = exchange.getRequestHeaders().getFirst("Host");
        String base = scheme + "://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort()) + "/";
        Request request = new Request(exchange.getRequestMethod(), path, params, store, base);
        Handler handler = routes.get(path);
        RawHandler raw = rawRoutes.get(path);
        if (raw == null && handler == null && !path.startsWith("v1/")) raw = fallback;
        if (raw != null) {
            Raw out;
            synchronized (store) {
                out = raw.handle(request);
            }
            exchange.getResponseHeaders().set("Content-Type", out.type);
            exchange.sendResponseHeaders(200, out.bytes.length == 0 ? -1 : out.bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out.bytes);
            }
            return;
        }
        int status = 200;
        JsonElement answer;
        if (handler == null) {
            status = 404;
            answer = Envelopes.fail(404, "no such endpoint: " + path);
        } else {
            try {
                synchronized (store) {
                    answer = handler.handle(request);
                }
            } catch (RuntimeException e) {
                answer = Envelopes.fail(500, String.valueOf(e.getMessage()));
            }
        }
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static String trim(String path) {
        while (path.startsWith("/")) path = path.substring(1);
        return path;
    }

    static void parseInto(String raw, Map<String, String> params) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** Start command: java stubserver.StubServer [port] — serves until killed. */
    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server at " + server.baseUrl());
    }
}
