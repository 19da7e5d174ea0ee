// Part of the stand-in API server (see StubServer): the in-memory store every endpoint reads and
// writes. It is seeded from seed.json (class-path resource /stubserver/seed.json): users, books of
// each kind with chapters, reviews, community posts, messages, fan circles, products. Per-user
// state (shelf, sign-in days, bought chapters, reading progress...) lives on the user object.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {

    /** Book kinds, as the app's book_type reads them. */
    public static final int NOVEL = 1, COMIC = 2, STORY = 3, AUDIO = 4;

    private final JsonObject data;
    private final Map<String, String> authCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId;

    public Store(JsonObject data) {
        this.data = data;
        this.nextId = data.has("next_id") ? data.get("next_id").getAsLong() : 90000;
    }

    /** A store holding the seed data file. */
    public static Store seeded() {
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json is not on the class path");
            return new Store(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ collections

    /** A top-level list of the seed ("users", "books", "reviews"...); created empty if absent. */
    public JsonArray list(String name) {
        return array(data, name);
    }

    /** A top-level object of the seed ("config", "tasks"...); created empty if absent. */
    public JsonObject object(String name) {
        return child(data, name);
    }

    /** The first element of a list whose key equals the value (compared as text). */
    public JsonObject find(String list, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (value.equals(str(o, key))) return o;
        }
        return null;
    }

    /** Every element of a list whose key equals the value. */
    public List<JsonObject> filter(String list, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (value != null && value.equals(str(o, key))) out.add(o);
        }
        return out;
    }

    public List<JsonObject> all(String list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(list)) out.add(e.getAsJsonObject());
        return out;
    }

    public boolean remove(String list, JsonObject item) {
        return list(list).remove(item);
    }

    public String newId() {
        return String.valueOf(++nextId);
    }

    // ------------------------------------------------------------------ users

    public JsonObject user(String id) {
        return find("users", "user", id);
    }

    public JsonObject userByName(String name) {
        JsonObject u = find("users", "v_user", name);
        return u != null ? u : find("users", "mobile", name);
    }

    /** Issues a new auth code for the user (login). */
    public String issueAuthCode(JsonObject user) {
        byte[] bytes = new byte[12];
        random.nextBytes(bytes);
        StringBuilder code = new StringBuilder();
        for (byte b : bytes) code.append(String.format("%02x", b));
        authCodes.put(code.toString(), str(user, "user"));
        return code.toString();
    }

    public JsonObject userByAuthCode(String code) {
        if (code == null || code.isEmpty()) return null;
        String id = authCodes.get(code);
        return id == null ? null : user(id);
    }

    public int coins(JsonObject user) {
        return user == null ? 0 : num(user, "amount");
    }

    /** Takes coins from the balance; false (and nothing taken) when the balance is short. */
    public boolean spend(JsonObject user, int coins, String kind, JsonObject record) {
        if (coins(user) < coins) return false;
        user.addProperty("amount", coins(user) - coins);
        record(user, kind, coins, record);
        return true;
    }

    public void earn(JsonObject user, int coins, String kind, JsonObject record) {
        user.addProperty("amount", coins(user) + coins);
        record(user, kind, coins, record);
    }

    /** Appends a coin record (charge, subscribe, reward, guard, seal, donate, sign...). */
    public void record(JsonObject user, String kind, int coins, JsonObject record) {
        JsonObject r = record == null ? new JsonObject() : record;
        r.addProperty("user", str(user, "user"));
        r.addProperty("kind", kind);
        r.addProperty("amount", coins);
        r.addProperty("time", now());
        list("records").add(r);
    }

    public boolean isMember(JsonObject user) {
        return user != null && num(user, "is_member") == 1;
    }

    /** A per-user list of texts (shelf, sign_days, bought...), created empty if absent. */
    public JsonArray userList(JsonObject user, String name) {
        return array(user, name);
    }

    public static boolean contains(JsonArray list, String value) {
        for (JsonElement e : list) {
            if (e.isJsonPrimitive() && e.getAsString().equals(value)) return true;
        }
        return false;
    }

    public static void removeValue(JsonArray list, String value) {
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonElement e = list.get(i);
            if (e.isJsonPrimitive() && e.getAsString().equals(value)) list.remove(i);
        }
    }

    // ------------------------------------------------------------------ books and chapters

    public JsonObject book(String id) {
        return find("books", "book", id);
    }

    public List<JsonObject> booksOfType(int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : all("books")) {
            if (type == 0 || num(b, "book_type") == type) out.add(b);
        }
        return out;
    }

    public List<JsonObject> chapters(JsonObject book) {
        List<JsonObject> out = new ArrayList<>();
        if (book == null) return out;
        for (JsonElement e : array(book, "chapters")) out.add(e.getAsJsonObject());
        return out;
    }

    public JsonObject chapter(JsonObject book, String chapterId) {
        for (JsonObject c : chapters(book)) {
            if (str(c, "chapter").equals(chapterId)) return c;
        }
        return null;
    }

    /** Whether the user may read the chapter's text: free, bought, whole book bought, or member-free. */
    public boolean canRead(JsonObject user, JsonObject book, JsonObject chapter) {
        if (num(chapter, "is_vip") != 1) return true;
        if (user == null) return false;
        String bookId = str(book, "book");
        if (contains(userList(user, "bought_chapters"), bookId + ":" + str(chapter, "chapter"))) return true;
        if (contains(userList(user, "bought_books"), bookId)) return true;
        return isMember(user) && bool(book, "member_free");
    }

    /** The coins this user pays for one chapter (members get the member price). */
    public int chapterPrice(JsonObject user, JsonObject chapter) {
        return isMember(user) ? num(chapter, "member_price") : num(chapter, "price");
    }

    /** The coins this user pays for the rest of the book (its unread VIP chapters). */
    public int bookPrice(JsonObject user, JsonObject book) {
        return isMember(user) ? num(book, "member_price") : num(book, "price");
    }

    // ------------------------------------------------------------------ helpers

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static String str(JsonObject o, String key) {
        if (o == null) return "";
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static int num(JsonObject o, String key) {
        try {
            return (int) Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean bool(JsonObject o, String key) {
        String v = str(o, key);
        return v.equals("true") || v.equals("1");
    }

    public static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonArray()) {
            JsonArray a = new JsonArray();
            o.add(key, a);
            return a;
        }
        return e.getAsJsonArray();
    }

    public static JsonObject child(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonObject()) {
            JsonObject c = new JsonObject();
            o.add(key, c);
            return c;
        }
        return e.getAsJsonObject();
    }

    /** A copy of the named keys of an object (missing ones are left out). */
    public static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            JsonElement e = o.get(k);
            if (e != null) out.add(k, e.deepCopy());
        }
        return out;
    }

    public static JsonElement value(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(String.valueOf(v));
    }
}
