// Stand-in for Umeng share (com.umeng.socialize.UMShareAPI). The social platforms can't be
// reached here: this keeps the settings, and a login request ends in the listener's error path.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareConfig shareConfig = new UMShareConfig();

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.shareConfig = config != null ? config : new UMShareConfig();
    }

    /**
     * Asks the platform's app for the user's authorization and info. No social platform can be
     * reached here, so the listener always gets the error path, saying so.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        listener.onError(platform, 0, new UnsupportedOperationException(
                "login with " + platform + " is not available: no social platform can be reached"));
    }

    /** A platform's answer arrives here; no platform is ever opened, so there is none to read. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Drops what was kept for the activity that shared. */
    public void release() {
        shareConfig = new UMShareConfig();
    }
}
