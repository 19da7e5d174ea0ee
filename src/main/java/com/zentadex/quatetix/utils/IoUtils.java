/*
 * Closes a stream while swallowing IOException, so it fits in finally blocks after other failures.
 * A RuntimeException thrown by close still escapes.
 */
package com.zentadex.quatetix.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * IO 工具类
 */
public class IoUtils {

    /**
     * Closes the stream, ignoring null and any IOException.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
