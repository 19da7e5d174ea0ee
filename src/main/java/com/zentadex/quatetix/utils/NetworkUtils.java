/*
 * Answers connectivity questions from the active network that ConnectivityManager reports, and
 * reads the user's mobile-data playback setting from shared preferences. Every network check goes
 * through activeNetwork, so a missing service, no active network or a network that is not
 * connected all give false. The no-argument checks use the application context; the others use the
 * context passed in.
 */
package com.zentadex.quatetix.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zentadex.quatetix.QuateTixApplication;

/**
 * 网络状态工具类
 */
public class NetworkUtils {

    private static final String PREFS = "network_settings";
    private static final String KEY_MOBILE_ALLOWED = "mobile_allowed";

    /**
     * Returns null when the connectivity service is unavailable, so callers must check for null
     * before reading the info.
     */
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected() {
        NetworkInfo info = activeNetwork(QuateTixApplication.getAppContext());
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * @return true when the active connection is mobile data
     */
    public static boolean isMobileNetwork() {
        NetworkInfo info = activeNetwork(QuateTixApplication.getAppContext());
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * @return whether the user allowed playback over mobile data (saved setting, off by default)
     */
    public static boolean isMobileAllowed(Context context) {
        // Only reads the preference; a missing file or key gives false, so mobile use stays off
        // until true is stored under this key.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_MOBILE_ALLOWED, false);
    }
}
