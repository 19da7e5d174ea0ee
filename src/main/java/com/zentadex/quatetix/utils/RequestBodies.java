/*
 * Wraps plain strings as UTF-8 text request bodies for OkHttp multipart uploads.
 */
package com.zentadex.quatetix.utils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 请求体工具类
 */
public class RequestBodies {

    /**
     * @return a text/plain (UTF-8) multipart part body holding the value
     */
    public static RequestBody createTextBody(String value) {
        // Null becomes an empty body instead of failing.
        return RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), value == null ? "" : value);
    }
}
