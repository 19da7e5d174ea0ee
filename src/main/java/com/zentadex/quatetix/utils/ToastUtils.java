/*
 * Shows short toasts with the application context from any thread. Every overload ends in
 * show(CharSequence), which drops empty text and hands the toast to the main thread when needed.
 */
package com.zentadex.quatetix.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.zentadex.quatetix.QuateTixApplication;

/**
 * Toast 工具类
 * Shows short toasts on the application context. Calls from a background thread are posted to the
 * main thread. Empty texts are not shown. show, showToast, showShort and showText are the same.
 */
public class ToastUtils {

    /**
     * Built on the main looper when the class loads, so a post from any thread runs on the main
     * thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void show(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Comparing loopers detects the main thread. A background thread without a looper gets
        // null and is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(QuateTixApplication.getAppContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN_HANDLER.post(() -> Toast.makeText(QuateTixApplication.getAppContext(), text, Toast.LENGTH_SHORT).show());
        }
    }

    public static void show(int resId) {
        // The resource is resolved on the calling thread before the hand-off, so an empty string
        // resource shows nothing.
        show(QuateTixApplication.getAppContext().getString(resId));
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showShort(CharSequence text) {
        show(text);
    }

    public static void showText(CharSequence text) {
        show(text);
    }

    /**
     * For warnings such as "already on the last page".
     */
    public static void showWarning(int resId) {
        show(resId);
    }
}
