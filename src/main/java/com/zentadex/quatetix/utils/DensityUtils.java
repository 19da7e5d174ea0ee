/*
 * Converts dp and sp to pixels and reads screen and bar sizes, all from Resources.getSystem(),
 * which is fetched again on each call and never stored. The system resources hold only framework
 * values, so the bar heights are looked up by name in the "android" package.
 */
package com.zentadex.quatetix.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 尺寸换算工具类
 * Uses the system display metrics, so no Context is needed.
 */
public class DensityUtils {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(int dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5 + 0.5 = 28 px.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static float dp2pxFloat(float dp) {
        return dp * metrics().density;
    }

    /**
     * Same as {@link #dp2px(int)}.
     */
    public static int dp(int dp) {
        return dp2px(dp);
    }

    public static int sp2px(int sp) {
        return (int) (sp * metrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    /**
     * Same as {@link #getScreenWidth()}.
     */
    public static int screenWidth() {
        return getScreenWidth();
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /**
     * @return the status bar height, or 0 when the system declares none
     */
    public static int getStatusBarHeight() {
        return systemDimen("status_bar_height");
    }

    /**
     * @return the navigation bar height, or 0 when the system declares none
     */
    public static int getNavigationBarHeight() {
        return systemDimen("navigation_bar_height");
    }

    private static int systemDimen(String name) {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 when no such dimen exists, and this check turns that into a
        // height of 0.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
