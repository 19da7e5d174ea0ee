/*
 * Turns touch input for an activity's whole window off and on through the not-touchable window
 * flag.
 */
package com.zentadex.quatetix.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 触摸开关：blocks or restores touch input for the whole window (e.g. during an animation).
 */
public class TouchUtils {

    public static void setTouchEnabled(Activity activity, boolean enabled) {
        if (activity == null) {
            return;
        }
        if (enabled) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            // While the flag is set, touches go to whatever is behind the window, so every disable
            // needs a matching enable.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}
