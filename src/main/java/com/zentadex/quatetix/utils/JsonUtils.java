/*
 * Parses JSON text into an object or a list of one class through one shared Gson instance, and
 * turns every parse failure into null instead of an exception.
 */
package com.zentadex.quatetix.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * JSON 解析工具类（Gson）
 * Every method returns null when the text is empty or is not JSON of the expected shape.
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Gson returns null for the JSON literal null. A syntax error throws
            // JsonSyntaxException, a RuntimeException that is caught below.
            return gson.fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Same as {@link #fromJson(String, Class)}.
     */
    public static <T> T parseObject(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    /**
     * Parses a JSON array into a list of the given element type.
     */
    public static <T> ArrayList<T> parseList(String json, Class<T> clazz) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            if (!element.isJsonArray()) {
                return null;
            }
            JsonArray array = element.getAsJsonArray();
            // The list is sized up front to the array length. Each element is bound separately, so
            // one element of the wrong shape throws and the whole result becomes null. A JSON null
            // element becomes a null entry.
            ArrayList<T> list = new ArrayList<>(array.size());
            for (JsonElement item : array) {
                list.add(gson.fromJson(item, clazz));
            }
            return list;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Same as {@link #parseList(String, Class)}.
     */
    public static <T> ArrayList<T> fromJsonArray(String json, Class<T> clazz) {
        return parseList(json, clazz);
    }
}
