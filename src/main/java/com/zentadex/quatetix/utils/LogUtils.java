/*
 * Routes log calls under several names to three logcat levels, gated on AppConfig.IS_DEBUG. Every
 * debug-level name ends in d(String, String), while the info and error methods check the flag
 * themselves.
 */
package com.zentadex.quatetix.utils;

import android.util.Log;

import com.zentadex.quatetix.AppConfig;

/**
 * 日志工具类
 * Writes to logcat only in debug builds (AppConfig.IS_DEBUG); release builds log nothing.
 * Calls without a tag use the tag "QuateTix".
 */
public class LogUtils {

    private static final String TAG = "QuateTix";

    public static void d(Object msg) {
        // String.valueOf turns any object, null included, into text, so this overload accepts
        // values that are not strings.
        d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (AppConfig.IS_DEBUG) {
            // The message goes through String.valueOf again, so a null String passed in by the
            // other overloads logs as "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void debug(String msg) {
        d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String msg) {
        d(TAG, msg);
    }

    public static void logDebug(String tag, String msg) {
        d(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        if (AppConfig.IS_DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (AppConfig.IS_DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
