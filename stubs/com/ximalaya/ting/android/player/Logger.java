// Stand-in for the Ximalaya OpenSDK: com.ximalaya.ting.android.player.Logger.
package com.ximalaya.ting.android.player;

import android.util.Log;

public final class Logger {

    private static final String TAG = "XmPlayer";

    private Logger() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
