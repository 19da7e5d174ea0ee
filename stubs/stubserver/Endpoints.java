// Part of the stand-in API server (see StubServer): registers every endpoint the app's Retrofit
// interfaces (network/api) declare, split by area into AppEndpoints, UserEndpoints, BookEndpoints,
// ReadEndpoints, SocialEndpoints and AuthorEndpoints, and holds the helpers they share.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

public final class Endpoints {

    /** Items per page when the caller does not say. */
    static final int PAGE_SIZE = 20;

    private Endpoints() {
    }

    public static void register(StubServer server) {
        AppEndpoints.register(server);
        UserEndpoints.register(server);
        BookEndpoints.register(server);
        ReadEndpoints.register(server);
        SocialEndpoints.register(server);
        AuthorEndpoints.register(server);
    }

    /** A refused request: answered as a non-zero header result with the message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final int NOT_LOGGED_IN = 401;
    static final int NOT_FOUND = 404;
    /** Header result the app reads as "balance too low" (buy guard, unseal). */
    static final int LOW_BALANCE = 3;

    /** Registers a JSON endpoint whose Fail answers as a failed envelope. */
    static void on(StubServer server, String path, StubServer.Handler handler) {
        server.route(path, request -> {
            try {
                return handler.handle(request);
            } catch (Fail f) {
                return Envelopes.fail(f.code, f.getMessage());
            }
        });
    }

    // ------------------------------------------------------------------ answers

    /** Success envelope; the body must not be null (the app's RxJava map rejects null). */
    static JsonObject ok(Object body) {
        return Envelopes.result(Store.value(body));
    }

    /** Success for a write whose body the app does not read: says what was done. */
    static JsonObject done(String what) {
        return ok(obj("result", what));
    }

    static Fail fail(String message) {
        return new Fail(1, message);
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.add(String.valueOf(keyValues[i]), Store.value(keyValues[i + 1]));
        }
        return o;
    }

    static JsonArray arr(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static JsonArray strings(String... items) {
        JsonArray a = new JsonArray();
        for (String s : items) a.add(new JsonPrimitive(s));
        return a;
    }

    /** One page (1-based) of a list. */
    static <T> List<T> page(List<T> items, int page, int size) {
        if (size <= 0) size = PAGE_SIZE;
        if (page < 1) page = 1;
        int from = Math.min(items.size(), (page - 1) * size);
        return items.subList(from, Math.min(items.size(), from + size));
    }

    static <T> List<T> page(List<T> items, StubServer.Request r) {
        return page(items, r.intParam("page", 1), r.intParam("page_size", r.intParam("size", PAGE_SIZE)));
    }

    // ------------------------------------------------------------------ callers

    /**
     * The calling user: the auth_code header or field, or a token/user_id field that carries an
     * auth code or (for the calls that send one) a user id. Null for a guest.
     */
    static JsonObject caller(StubServer.Request r) {
        JsonObject u = r.user();
        if (u == null) u = r.store.userByAuthCode(r.param("user_id"));
        return u;
    }

    /** The calling user, or a "please log in" failure. */
    static JsonObject me(StubServer.Request r) {
        JsonObject u = caller(r);
        if (u == null) throw new Fail(NOT_LOGGED_IN, "请先登录");
        return u;
    }

    /** The user a call is about: the user_id field (id or auth code), else the caller. */
    static JsonObject subject(StubServer.Request r, String key) {
        String id = r.param(key);
        JsonObject u = r.store.user(id);
        if (u == null) u = r.store.userByAuthCode(id);
        return u != null ? u : caller(r);
    }

    static JsonObject book(StubServer.Request r) {
        return book(r, "book_id");
    }

    static JsonObject book(StubServer.Request r, String key) {
        JsonObject b = r.store.book(r.param(key));
        if (b == null) throw new Fail(NOT_FOUND, "书籍不存在");
        return b;
    }

    static JsonObject chapter(StubServer.Request r, JsonObject book) {
        JsonObject c = r.store.chapter(book, r.param("chapter_id", ""));
        if (c == null) throw new Fail(NOT_FOUND, "章节不存在");
        return c;
    }

    /** A required text field. */
    static String need(StubServer.Request r, String key, String message) {
        String v = r.param(key);
        if (v == null || v.trim().isEmpty()) throw fail(message);
        return v.trim();
    }

    /** A link to a file this server serves (images, audio), from a seed path like "img/x.png". */
    static String url(StubServer.Request r, String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) return path;
        return r.base + path;
    }
}
