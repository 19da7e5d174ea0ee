// Stand-in for Umeng share (com.umeng.socialize.UMShareAPI). The social platforms can't be
// reached here: this keeps the settings and has no platform results to deliver.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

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

    /** A platform's answer arrives here; no platform is ever opened, so there is none to read. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Drops what was kept for the activity that shared. */
    public void release() {
        shareConfig = new UMShareConfig();
    }
}
