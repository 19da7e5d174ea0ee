/*
 * Sets windows up to draw behind a transparent status bar, sets the status bar icon color, and
 * pads views by the status bar height. transparentStatusBar does the window work, and dialogWindow
 * first adds a transparent background. Every public window method only forwards to one of these
 * two, so a change there reaches every screen or every dialog.
 */
package com.zentadex.quatetix.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 窗口 / 状态栏工具类
 * The app draws behind a transparent status bar: screens and full-size dialogs lay their content
 * out from the top of the screen and pad the first view by the status bar height themselves
 * (setStatusBarPadding / applyStatusPadding). The window methods below all set up a window that
 * way; the dialog ones also give the window a transparent background.
 */
public class WindowUtils {

    /**
     * Transparent status bar with the content laid out behind it.
     */
    private static void transparentStatusBar(Window window) {
        if (window == null) {
            return;
        }
        // The translucent flag makes the system draw its own tint and ignore setStatusBarColor, so
        // it is cleared. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets the window paint the bar
        // with the color set below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decorView = window.getDecorView();
        // The existing flags are kept through OR, so a light status bar set earlier survives.
        // LAYOUT_FULLSCREEN puts the content under the bar, and LAYOUT_STABLE keeps the insets the
        // same when system bars show or hide.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    private static void dialogWindow(Window window) {
        if (window == null) {
            return;
        }
        // With a transparent background, only what the dialog's own layout draws is visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        transparentStatusBar(window);
    }

    // --- 对话框窗口 ---

    public static void adjustWindow(Window window) {
        dialogWindow(window);
    }

    public static void fitWindow(Window window) {
        dialogWindow(window);
    }

    public static void setupWindow(Window window) {
        dialogWindow(window);
    }

    public static void setupDialogWindow(Window window) {
        dialogWindow(window);
    }

    public static void setFullScreen(Window window) {
        dialogWindow(window);
    }

    // --- 页面窗口 ---

    public static void setupWindow(Activity activity) {
        transparentStatusBar(activity.getWindow());
    }

    public static void setStatusBarTransparent(Activity activity) {
        transparentStatusBar(activity.getWindow());
    }

    public static void setTransparentStatusBar(Activity activity) {
        transparentStatusBar(activity.getWindow());
    }

    public static void setStatusBar(Activity activity) {
        transparentStatusBar(activity.getWindow());
    }

    /**
     * 状态栏文字颜色
     *
     * @param light true for dark status bar icons (on a light background)
     */
    public static void setLightStatusBar(Activity activity, boolean light) {
        if (activity == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Only this one bit changes; the other system UI flags, such as the layout ones set
            // above, stay as they are.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * Adds the status bar height to the view's top padding.
     */
    public static void setStatusBarPadding(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // The height is added to the current top padding on every call, so calling this twice on
        // one view pads it twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(context),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Same as {@link #setStatusBarPadding(Context, View)}.
     */
    public static void applyStatusPadding(Context context, View view) {
        setStatusBarPadding(context, view);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's own dimension by name. When it does not exist the height is 0,
        // and no padding is added.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
