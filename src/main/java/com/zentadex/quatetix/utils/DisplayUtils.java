/*
 * Converts dp to pixels and reads the screen size from the given Context's resources, so results
 * follow that Context's configuration, unlike DensityUtils, which always reads the system
 * resources.
 */
package com.zentadex.quatetix.utils;

import android.content.Context;

/**
 * 屏幕尺寸工具类（使用给定 Context 的资源）
 */
public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 makes the cast round positive values to the nearest pixel.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Same as {@link #dp2px(Context, float)}.
     */
    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
