/*
 * Static helpers that switch an activity's system bars through decor-view flags and one window
 * flag. hideSystemBars and showSystemBars share the same three layout flags, so toggling between
 * them changes bar visibility without resizing or moving the content.
 */
package com.zentadex.quatetix.utils;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * 全屏与系统栏显示
 */
public class ActivityHelper {

    /**
     * Hides the status and navigation bars; a swipe from the edge shows them for a moment.
     */
    public static void hideSystemBars(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Shows the bars again; the content stays laid out behind them.
     */
    public static void showSystemBars(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // Setting the whole value replaces the old flags, which clears HIDE_NAVIGATION, FULLSCREEN
        // and IMMERSIVE_STICKY left by hideSystemBars.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Lays the window out over the whole screen, under the status bar.
     */
    public static void setFullScreen(Activity activity) {
        // Added to the window rather than the decor view; nothing in this class removes it, and
        // the bar helpers leave it in place.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
}
