/*
 * Static helpers that read the system brightness settings and override brightness for one window
 * through screenBrightness. Each setter reads the window's current attributes, changes that single
 * field and writes them back, so other attributes are kept. getSystemBrightness and
 * setWindowBrightness forward unchanged to the main methods.
 */
package com.zentadex.quatetix.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * 屏幕亮度工具类
 * Brightness values are 0–255 as in the system setting. Setting a brightness only changes the
 * current window; the system setting is only read.
 */
public class BrightnessUtils {

    /**
     * @return true when the system brightness is in automatic mode
     */
    public static boolean isAutoMode(Context context) {
        try {
            // A missing mode setting counts as manual.
            return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE)
                    == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            return false;
        }
    }

    /**
     * @return the system brightness, 0–255 (255 when it cannot be read)
     */
    public static int getBrightness(Context context) {
        ContentResolver resolver = context.getContentResolver();
        // This form of getInt returns the 255 default instead of throwing when the setting is
        // absent.
        return Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    /**
     * Same as {@link #getBrightness(Context)}.
     */
    public static int getSystemBrightness(Context context) {
        return getBrightness(context);
    }

    /**
     * Sets the window brightness; values are clamped to 0–255.
     */
    public static void setBrightness(Activity activity, int brightness) {
        int value = Math.max(0, Math.min(255, brightness));
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Maps 0–255 onto the window's 0.0–1.0 range. For example, 128 gives about 0.502, 300 is
        // clamped to 255 and gives 1.0, and -5 gives 0.0.
        lp.screenBrightness = value / 255f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Same as {@link #setBrightness(Activity, int)}.
     */
    public static void setWindowBrightness(Activity activity, int brightness) {
        setBrightness(activity, brightness);
    }

    /**
     * Lets the window follow the system brightness again.
     */
    public static void setAutoMode(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // BRIGHTNESS_OVERRIDE_NONE removes the window's override rather than picking a value.
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        activity.getWindow().setAttributes(lp);
    }
}
