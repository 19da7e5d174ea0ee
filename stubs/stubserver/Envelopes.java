// Part of the stand-in API server (see StubServer): the two answer envelopes the app's beans read.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public final class Envelopes {

    private Envelopes() {
    }

    /** HttpResult: {"header":{"result":0,"message":""},"body":...}. */
    public static JsonObject result(JsonElement body) {
        return result(0, "", body);
    }

    public static JsonObject result(int result, String message, JsonElement body) {
        JsonObject header = new JsonObject();
        header.addProperty("result", result);
        header.addProperty("message", message);
        JsonObject answer = new JsonObject();
        answer.add("header", header);
        answer.add("body", body == null ? JsonNull.INSTANCE : body);
        return answer;
    }

    /** A failed HttpResult: non-zero result with the server's message and no body. */
    public static JsonObject fail(int result, String message) {
        return result(result, message, null);
    }

    /** HttpResponseBean: {"code":0,"message":"","data":...}. */
    public static JsonObject response(JsonElement data) {
        return response(0, "", data);
    }

    public static JsonObject response(int code, String message, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        answer.add("data", data == null ? JsonNull.INSTANCE : data);
        return answer;
    }
}
